/*
 * Lists the car types from the car_types string array in a fragment dialog and reports a tapped
 * row to the host activity. onAttach casts the activity to CarListItemListener, onCreate picks the
 * window style from the num argument, and onCreateView inflates the picker layout, binds views,
 * fills the list and attaches the cancel and item listeners. Those two listeners hold this
 * fragment and read its listener field and dialog.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normevan.edog.R;

public class CarTypeDialog extends DialogFragment {
    
    /**
     * num is used only to choose the window style in onCreate.
     */
    public static CarTypeDialog newInstance(int num) {
        CarTypeDialog fragment = new CarTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    CarListItemListener listener;
    View cancelView;
    TextView titleView, subtitleView;
    ListView typeList;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int num = args.getInt("num");

        // num % 4 chooses 0 no title, 1 no frame, 2 no input; 3 keeps normal. E.g. num 5 gives 1,
        // STYLE_NO_FRAME. A negative num not divisible by 4 leaves a negative remainder, which
        // matches no case and stays normal.
        int style = DialogFragment.STYLE_NORMAL;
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
        View view = inflater.inflate(R.layout.car_type_picker_dialog, container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        // Views must be bound first, because both following steps use the bound fields.
        bindViews(view);
        populateCarTypes();
        bindListeners();
    }
    
    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.car_dialog_cancel);
        subtitleView = (TextView)view.findViewById(R.id.car_dialog_header);
        titleView = (TextView)view.findViewById(R.id.car_dialog_title);
        typeList = (ListView)view.findViewById(R.id.city_picker_list);
    }
    
    private void bindListeners() {
        cancelView.setOnClickListener(cancelClickListener);
        typeList.setOnItemClickListener(itemClickListener);
    }
    
    private void populateCarTypes() {
        titleView.setText("选择车辆种类");
        // Rows come from the resource array in order, so the position passed to the listener is an
        // index into it.
        String[] carArray = getActivity().getResources().getStringArray(R.array.car_types);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1, carArray);
        typeList.setAdapter(adapter);
    }
    
    /**
     * Field initialisers run at construction, before onCreateView, so both listeners exist when
     * bindListeners attaches them.
     */
    AdapterView.OnItemClickListener itemClickListener = new CarTypeItemListener(this);
    View.OnClickListener cancelClickListener = new CarTypeCancelListener(this);
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that lacks the callback throws a ClassCastException naming that
        // activity.
        try {
            listener = (CarListItemListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCarTypeSelectListener");
        }
    }
    
}
