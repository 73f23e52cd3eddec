/*
 * Shows a fragment dialog with a title, a message and two buttons whose clicks go to the host
 * activity. newInstance packs the request code, style number, texts and a caller tag bundle into
 * arguments; onCreate unpacks them into fields and sets the style, and onCreateView inflates
 * common_msg_dialog and binds the texts and click handler. MessageButtonClickListener reads
 * requestCode, tagBundle and listener straight from this fragment's package-visible fields, so
 * onAttach must have set listener before any click.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevan.edog.R;

public class MessageDialog extends DialogFragment {

    /**
     * Host activity cast in onAttach; called by MessageButtonClickListener on every button click.
     */
    DialogClickListener listener;
    /**
     * Echoed back with each click so the host can tell which dialog it came from.
     */
    int requestCode;
    /**
     * Caller-supplied bundle handed back unchanged with each click; may be null.
     */
    Bundle tagBundle;
    TextView titleView;
    TextView messageView;
    TextView firstButton;
    TextView secondButton;
    String title,message,firstButtonText,secondButtonText;

    /**
     * 创建带确定和取消按钮的dialog
     */
    public static MessageDialog newInstance(int requestCode,int style,String title,String msg,Bundle bundle) {
        // The first button, reported as which 0, gets "确定" and the second, which 1, gets "取消".
        return newInstance(requestCode, style, title, msg, "确定", "取消", bundle);
    }
    
    /**
     * 创建自定义按钮文字的dialog
     */
    public static MessageDialog newInstance(int requestCode,int style,String title,String msg,String firstButtonText,String secondButtonText,Bundle bundle) {
        MessageDialog frag = new MessageDialog();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("style", style);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("buttonStr1", firstButtonText);
        args.putString("buttonStr2", secondButtonText);
        args.putBundle("tagBundle", bundle);
        frag.setArguments(args);
        return frag;
    }

    private void bindViews(View view) {
        titleView = (TextView)view.findViewById(R.id.car_dialog_title);
        messageView = (TextView)view.findViewById(R.id.custom_dialog_msg_tv);
        firstButton = (TextView)view.findViewById(R.id.custom_dialog_firstnbtn);
        secondButton = (TextView)view.findViewById(R.id.custom_dialog_secondnbtn);
        // A null title or message leaves the layout's own text in place.
        if(title != null) {
            titleView.setText(title);
        }
        if(message != null) {
            messageView.setText(message);
        }
        // These checks test the views rather than the strings, so a null button text is still
        // applied.
        if(firstButton != null) {
            firstButton.setText(firstButtonText);
        }
        if(secondButton != null) {
            secondButton.setText(secondButtonText);
        }
        // Both buttons share one listener, which tells them apart by view id.
        firstButton.setOnClickListener(buttonClickListener);
        secondButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Initialised at construction, so it exists before onCreateView calls bindViews.
     */
    private View.OnClickListener buttonClickListener = new MessageButtonClickListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement DialogClickListener throws here, naming
        // the activity.
        try {
            listener = (DialogClickListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnClickListener");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        requestCode = args.getInt("requestCode");
        int num = args.getInt("style");
        title = args.getString("title");
        message = args.getString("msg");
        firstButtonText = args.getString("buttonStr1");
        secondButtonText = args.getString("buttonStr2");
        // Null when newInstance was given a null bundle.
        tagBundle = args.getBundle("tagBundle");

        int style = DialogFragment.STYLE_NORMAL;
        // Style number decoded as in the pickers: remainder 0 no title, 1 no frame, 2 no input,
        // anything else stays normal; e.g. style 6 gives STYLE_NO_INPUT.
        switch (num % 4) {
            case 0:
                style = DialogFragment.STYLE_NO_TITLE;
                break;
            case 1:
                style = DialogFragment.STYLE_NO_FRAME;
                break;
            case 2:
                style = DialogFragment.STYLE_NO_INPUT;
                break;
        }
        setStyle(style, R.style.msg_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews depends on onCreate having filled the text fields, which the fragment
        // lifecycle runs first.
        View view = inflater.inflate(R.layout.common_msg_dialog, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
