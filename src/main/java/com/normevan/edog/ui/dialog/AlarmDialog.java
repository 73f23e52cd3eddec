/*
 * Shows a themed dialog with two label and value text pairs and closes on any touch. The
 * constructors only store the four strings; onCreate inflates alarm_dialog, then findViews and
 * bindText run in that order, since bindText writes into the views that findViews looks up.
 */
package com.normevan.edog.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.sdk.log.Logger;

public class AlarmDialog extends Dialog {

    TextView frequencyLabelView;
    TextView frequencyValueView;
    TextView codeLabelView;
    TextView codeValueView;
    String frequencyLabel;
    String frequencyValue;
    String codeLabel;
    String codeValue;

    public AlarmDialog(Context context, int theme, String frequencyLabel, String frequencyValue, String codeLabel, String codeValue) {
        super(context, theme);
        this.frequencyLabel = frequencyLabel;
        this.frequencyValue = frequencyValue;
        this.codeLabel = codeLabel;
        this.codeValue = codeValue;
    }

    /**
     * Convenience form using the msg_dialog_style theme and the fixed labels "频段" and "码段", so
     * callers supply only the two values.
     */
    public AlarmDialog(Context context, String frequencyValue, String codeValue) {
        this(context, R.style.msg_dialog_style, "频段", frequencyValue, "码段", codeValue);
    }

    private void initialize() {
        findViews();
        bindText();
    }

    private void bindText() {
        frequencyLabelView.setText(frequencyLabel);
        frequencyValueView.setText(frequencyValue);
        codeLabelView.setText(codeLabel);
        codeValueView.setText(codeValue);
    }

    /**
     * Must run after setContentView; before that, findViewById finds no views and every field
     * stays null.
     */
    private void findViews() {
        frequencyLabelView = (TextView)findViewById(R.id.warning_frequency_text);
        frequencyValueView = (TextView)findViewById(R.id.warning_code_text);
        codeLabelView = (TextView)findViewById(R.id.alarm_dialog_text_label);
        codeValueView = (TextView)findViewById(R.id.alarm_dialog_text_value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error(this,"onCreate!!!");
        setContentView(R.layout.alarm_dialog);
        initialize();
    }

    /**
     * Any touch that reaches the dialog dismisses it, and the event is still passed to the default
     * handling afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

}
