/*
 * Shows a direction dialog with four radio buttons, a label showing the bean's type, and cancel
 * and confirm buttons. onCreate sets the layout, then finds views, fills them and binds listeners,
 * in that order. A RadioGroupHelper groups the radio buttons. The confirm listener maps the
 * group's checked index onto directionNames and hands the bean to the listener.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.ui.views.radio.RadioGroupHelper;

/**
 * 方向对话框
 * 
 */
public class DirectionDialog extends BaseActionDialog {
    
    RadioGroupHelper radioGroup;
    
    /**
     * Filled in findViews from radioIds; this array, radioIds and directionNames share positions,
     * so the button at index 2 maps to the third name.
     */
    RadioButton[] radioButtons = new RadioButton[4];
    
    int[] radioIds = { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 };
    
    TextView directionLabel;
    
    AddDataBean dataBean;
    private View cancelButton;
    private View confirmButton;
    
    /**
     * Same length and order as radioIds, so adding a button also needs a matching name here.
     */
    String[] directionNames = { "单向", "反向", "双向", "四向" };
    
    public DirectionDialog(Context context, AddDataBean dataBean, DialogActionListener listener) {
        this(context, R.style.dialog_fullscreen, dataBean, listener);
    }
    
    public DirectionDialog(Context context, int theme, AddDataBean dataBean, DialogActionListener listener) {
        super(context, theme, listener);
        this.dataBean = dataBean;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_direction);
        setupViews();
    }

    private void setupViews() {
        // findViews must come first, because populateViews reads directionLabel and the
        // radioButtons that findViews fills.
        findViews();
        populateViews();
        bindListeners();
    }
    
    private void bindListeners() {
        cancelButton.setOnClickListener(new DirectionCancelListener(this));
        confirmButton.setOnClickListener(new DirectionConfirmListener(this));
    }

    private void populateViews() {
        directionLabel.setText(dataBean.type);
        setupRadioGroup();
    }

    private void setupRadioGroup() {
        radioGroup = new RadioGroupHelper();
        for ( int i=0; i<radioButtons.length; i++ ) {
            radioGroup.addButton(radioButtons[i]);
        }
    }

    private void findViews() {
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        directionLabel = (TextView)findViewById(R.id.direction_label);
        for ( int i=0; i<radioIds.length; i++ ) {
            radioButtons[i] = (RadioButton)findViewById(radioIds[i]);
        }
    }
}
