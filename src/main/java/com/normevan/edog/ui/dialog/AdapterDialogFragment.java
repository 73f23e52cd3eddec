/*
 * Builds one of six action dialogs for a host activity. newInstance stores the dialog type and an
 * AddDataBean as serializable arguments, onCreateDialog reads them back, and createDialog maps the
 * type to a BaseActionDialog subclass. The host activity is captured as the DialogActionListener
 * in onAttach, which the fragment lifecycle runs before onCreateDialog, so every dialog built here
 * receives that listener.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.normevan.edog.model.AddDataBean;

public class AdapterDialogFragment extends DialogFragment {

    public enum DialogType {
        Main, SimpleMain, Photo, Safety, PhotoFlishling, Direction;
    }

    /**
     * Set in onAttach and handed to every dialog constructor in createDialog.
     */
    DialogActionListener callback;

    /**
     * Type and bean go into the argument bundle, not fields, so they are restored when the system
     * recreates the fragment.
     */
    public static AdapterDialogFragment newInstance(DialogType type, AddDataBean bean) {
        AdapterDialogFragment fragment = new AdapterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the bundle having been built by newInstance, with both keys present.
        Bundle arguments = getArguments();
        DialogType type = (DialogType) arguments.getSerializable("type");
        AddDataBean bean = (AddDataBean) arguments.getSerializable("bean");
        return createDialog(type, bean);
    }

    /**
     * Each of the six enum constants has its own case, so a non-null type always yields a dialog;
     * a null type makes the switch throw NullPointerException.
     */
    Dialog createDialog(DialogType type, AddDataBean bean) {
        BaseActionDialog dialog = null;
        
        switch (type) {
            case Main:
                dialog = new AddTypeDialog(getActivity(), bean, callback);
                break;
            case SimpleMain:
                dialog = new InfoTypeDialog(getActivity(), bean, callback);
                break;
            case Photo:
                dialog = new PhotoTypeDialog(getActivity(), bean, callback);
                break;
            case Safety:
                dialog = new RoadTypeDialog(getActivity(), bean, callback);
                break;
            case PhotoFlishling:
                dialog = new SpeedLimitDialog(getActivity(), bean, callback);
                break;
            case Direction:
                dialog = new DirectionDialog(getActivity(), bean, callback);
                break;
        }
        
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, replacing the bare cast failure with a message that names the
        // activity.
        try {
            callback = (DialogActionListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Callback");
        }
    }

}
