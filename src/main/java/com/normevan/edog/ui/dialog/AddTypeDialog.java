/*
 * Shows the add-type dialog, whose layout offers a cancel button, two type options and three
 * shortcuts to add-activities. onCreate sets the layout, then finds each button and attaches a
 * small listener class holding this dialog. The photo and safety listeners write a name from
 * typeNames into dataBean and report the choice through the listener given to the constructor. The
 * three add listeners each start an activity.
 */
package com.normevan.edog.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.sdk.log.Logger;

/**
 * 增加类型对话框
 * 
 */
public class AddTypeDialog extends BaseActionDialog {
    
    View cancelButton;
    View photoInfoButton;
    View safetyInfoButton;
    
    View addRecordButton;
    View addPointButton;
    View addCustomButton;
    
    /**
     * Shared with the option listeners, which set its type1 field before passing it on.
     */
    AddDataBean dataBean;
    
    /**
     * PhotoOptionListener reads index 0 and SafetyOptionListener reads index 1, so reordering
     * changes which name each option stores.
     */
    String[] typeNames = { "照相信息", "安全信息" };
    
    public AddTypeDialog(Context context, AddDataBean dataBean, DialogActionListener listener) {
        this(context, R.style.dialog_fullscreen, dataBean, listener);
    }
    
    public AddTypeDialog(Context context, int theme, AddDataBean dataBean, DialogActionListener listener) {
        super(context, theme, listener);
        this.dataBean = dataBean;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error(this, "onCreate!!!");
        // Must run before setupViews, because findViewById only finds views once the content view
        // is set.
        setContentView(R.layout.dialog_add_type);
        setupViews();
    }

    private void setupViews() {
        findViews();
        bindListeners();
    }
    
    private void bindListeners() {
        cancelButton.setOnClickListener(new AddTypeCancelListener(this));
        photoInfoButton.setOnClickListener(new PhotoOptionListener(this));
        safetyInfoButton.setOnClickListener(new SafetyOptionListener(this));
        
        addRecordButton.setOnClickListener(new AddRecordClickListener(this));
        addPointButton.setOnClickListener(new AddPointClickListener(this));
        addCustomButton.setOnClickListener(new AddCustomClickListener(this));
    }

    private void findViews() {
        cancelButton = findViewById(R.id.cancel_button);
        photoInfoButton = findViewById(R.id.photo_info_button);
        safetyInfoButton = findViewById(R.id.safety_info_button);
        addRecordButton = findViewById(R.id.add_record_button);
        addPointButton = findViewById(R.id.add_point_button);
        addCustomButton = findViewById(R.id.add_custom_button);
    }
}
