/*
 * Shows a text-input dialog with cancel and confirm buttons. A caller registers a
 * TextInputListener through setInputListener, and the confirm listener reads inputField and
 * reports the text before closing.
 */
package com.normevan.edog.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.normevan.edog.R;
import com.normevan.edog.ui.AddCustomActivity;

/**
 * 输入对话框
 * 
 */
public class CustomInputDialog extends Dialog {
    
    /**
     * Null until setInputListener is called; the confirm listener checks for null, so confirming
     * without a listener just closes the dialog.
     */
    TextInputListener listener;
    AddCustomActivity activity;
    
    EditText inputField;
    
    View cancelButton;
    View confirmButton;
    
    public CustomInputDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }
    
    public CustomInputDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an AddCustomActivity, otherwise this cast throws ClassCastException
        // during construction.
        activity = (AddCustomActivity)context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        setupViews();
    }
    
    private void setupViews() {
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.input_confirm_button).setOnClickListener(new CustomInputConfirmListener(this));
        cancelButton.setOnClickListener(new CustomInputCancelListener(this));
    }

    /**
     * Runs before bindListeners, which relies on cancelButton having been found here.
     */
    private void findViews() {
        cancelButton = findViewById(R.id.input_cancel_button);
        confirmButton = findViewById(R.id.input_confirm_button);
        inputField = (EditText)findViewById(R.id.custom_text);
    }
    
    public void setInputListener(TextInputListener listener) {
        this.listener = listener;
    }
    
}
