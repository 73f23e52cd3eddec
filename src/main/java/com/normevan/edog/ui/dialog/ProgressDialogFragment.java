/*
 * Shows a spinner progress dialog with a title and a message. newInstance stores the values in the
 * arguments, and onCreate reads them back and sets the style. onCreateDialog, which the fragment
 * calls after onCreate, builds the ProgressDialog from the fields read there.
 */
package com.normevan.edog.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.normevan.edog.R;

/**
 * <p>
 * 进度条
 * </p> 
 */
public class ProgressDialogFragment extends android.support.v4.app.DialogFragment {
    
    int requestCode;
    String title, message;
    /**
     * Applied to the fragment in onCreateDialog and decides whether the back key dismisses the
     * dialog; touches outside never do.
     */
    boolean cancelable;
    
    public static ProgressDialogFragment newInstance(int requestCode, 
                                                     int style, 
                                                     String title, 
                                                     String message,
                                                     boolean cancelable) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("style", style);
        args.putString("title", title);
        args.putString("msg", message);
        args.putBoolean("cancelable", cancelable);
        f.setArguments(args);
        return f;
    }
    public static ProgressDialogFragment newInstanceDefault(int requestCode, 
                                                            int style, 
                                                            boolean cancelable) {
        // Fills in the default title and loading message.
        return newInstance(requestCode, style, "提醒", "努力加载中...", cancelable);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false); //设置是否能触摸窗口外取消窗口
        // Set on the fragment rather than on the dialog, because a DialogFragment applies its own
        // cancelable flag to the dialog it shows.
        setCancelable(cancelable); //对话框被取消时可以被回退取消
        return dialog;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getArguments().getInt("requestCode");
        int style = getArguments().getInt("style");
        title = getArguments().getString("title");
        message = getArguments().getString("msg");
        cancelable = getArguments().getBoolean("cancelable");
        // Starts as STYLE_NORMAL, which case 3 and the default keep; style 2 or 6 gives
        // STYLE_NO_INPUT.
        int fStyle = STYLE_NORMAL;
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
            break;
        }
        // Called in onCreate so the style and theme take effect before onCreateDialog builds the
        // dialog.
        setStyle(fStyle, R.style.dialog_fullscreen);
        
    }
}
