/*
 * Shows a dialog with three labelled buttons that act on one data bean. newInstanceWithLabels
 * stores the labels, request code, style and bean in the arguments, and onCreate reads them back
 * by the same keys. onCreateView inflates the layout and binds the buttons. All three buttons
 * share one ThreeButtonClickListener, which reports the pressed button's index to the hosting
 * activity; that activity must implement ThreeButtonListener.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;

/**
 * 三个按钮的对话框
 */
public class ThreeButtonDialogFragment extends android.support.v4.app.DialogFragment {
    
    int requestCode;
    ThreeButtonListener listener;
    
    Button button1;
    Button button2;
    Button button3;
    
    String button1Text;
    String button2Text;
    String button3Text;
    
    AddDataBean dataBean;
    
    /**
     * One instance serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new ThreeButtonClickListener(this);
    
    private void bindViews(View v) {
        button1 = (Button)v.findViewById(R.id.button1);
        button2 = (Button)v.findViewById(R.id.button2);
        button3 = (Button)v.findViewById(R.id.button3);
        // Each label is set only when its button is found in the layout.
        if ( button1 != null ) {
            button1.setText(button1Text);
        }
        if ( button2 != null ) {
            button2.setText(button2Text);
        }
        if ( button3 != null ) {
            button3.setText(button3Text);
        }
        // The labels come from onCreate, which runs before onCreateView calls this method.
        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);
        button3.setOnClickListener(clickListener);
    }
    
    public static ThreeButtonDialogFragment newInstance(int requestCode, int style, AddDataBean dataBean) {
        // Supplies the three default labels; their order fixes which label reports index 0, 1 or
        // 2.
        return newInstanceWithLabels(requestCode, style, "修改", "删除", "取消", dataBean);
    }
    
    public static ThreeButtonDialogFragment newInstanceWithLabels(int requestCode,
                          int style,
                          String button1,
                          String button2,
                          String button3,
                          AddDataBean dataBean) {
        ThreeButtonDialogFragment f = new ThreeButtonDialogFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("style", style);
        args.putString("buttonStr1", button1);
        args.putString("buttonStr2", button2);
        args.putString("buttonStr3", button3);
        // AddDataBean must be Serializable to be stored in the arguments here.
        args.putSerializable("bean", dataBean);
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Runs before onCreate, so listener is set before any click; a host not implementing
            // ThreeButtonListener fails here with ClassCastException.
            listener = (ThreeButtonListener) activity;
        } catch ( ClassCastException e ) {
            throw new ClassCastException(activity.toString() + " must implement OnClickListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getArguments().getInt("requestCode");
        int style = getArguments().getInt("style");
        button1Text = getArguments().getString("buttonStr1");
        button2Text = getArguments().getString("buttonStr2");
        button3Text = getArguments().getString("buttonStr3");
        dataBean = (AddDataBean)getArguments().getSerializable("bean");
        int fStyle;
        // Same remainder mapping as the other fragments (style 4 gives STYLE_NO_TITLE, for
        // example), but this dialog uses the dialog_normal theme.
        switch (style % 4) {
        case 0:
            fStyle = STYLE_NO_TITLE;
            break;
        case 1:
            fStyle = STYLE_NO_FRAME;
            break;
        case 2:
            fStyle = STYLE_NO_INPUT;
            break;
        case 3:
        default:
            fStyle = STYLE_NORMAL;
            break;
        }
        setStyle(fStyle, R.style.dialog_normal);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.dialog_three_button, container, false);
        bindViews(v);
        return v;
    }
}
