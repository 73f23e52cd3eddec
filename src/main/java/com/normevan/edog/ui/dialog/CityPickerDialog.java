/*
 * Runs a two-step place choice in a fragment dialog, listing either provinces or the cities of one
 * province, depending on whether a province argument is given. The list, province and style number
 * travel as arguments and are read in onCreate; onCreateView inflates the shared picker layout,
 * sets the title and header and attaches listeners. Taps are forwarded with the current level and
 * province to the host activity's CitySelectListener, captured in onAttach.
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

import java.util.ArrayList;

public class CityPickerDialog extends DialogFragment {

    /**
     * Pass a null province to show the province level; the list is stored as a Serializable
     * ArrayList.
     */
    public static CityPickerDialog newInstance(int num, String province ,ArrayList<String> cities) {
        CityPickerDialog fragment = new CityPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        bundle.putString("province", province);
        bundle.putSerializable("list", cities);
        fragment.setArguments(bundle);
        return fragment;
    }

    CitySelectListener listener;
    View cancelView;
    TextView titleView, provinceView;
    ListView cityList;
    /**
     * 0 while listing provinces, set to 1 by populateCityList when a province is given;
     * CitySelectItemListener reports it with every tap.
     */
    int level = 0;
    String province;
    ArrayList<String> cities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int num = args.getInt("num");
        province = args.getString("province");
        // Unchecked cast back to the list that newInstance stored.
        cities = (ArrayList)args.getSerializable("list");

        int style = DialogFragment.STYLE_NORMAL;
        // Same mapping as the other pickers: remainder 0 no title, 1 no frame, 2 no input, 3
        // normal; e.g. num 2 gives STYLE_NO_INPUT, and a negative remainder matches no case and
        // stays normal.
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
            case 3:
                style = DialogFragment.STYLE_NORMAL;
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
        bindViews(view);
        populateCityList();
        bindListeners();
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.car_dialog_cancel);
        // This header TextView shows the chosen province at the city level.
        provinceView = (TextView)view.findViewById(R.id.car_dialog_header);
        titleView = (TextView)view.findViewById(R.id.car_dialog_title);
        cityList = (ListView)view.findViewById(R.id.city_picker_list);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(cancelClickListener);
        cityList.setOnItemClickListener(itemClickListener);
    }

    private void populateCityList() {
        // A non-null province marks the city level: the header shows the province and the title
        // reads "选择城市"; otherwise the title reads "选择省份" and level stays 0.
        if (province != null) {
            level = 1;
            provinceView.setVisibility(View.VISIBLE);
            provinceView.setText(province);
            titleView.setText("选择城市");
        } else {
            titleView.setText("选择省份");
        }
        // Rows are the passed list in order, so a tap's position indexes cities.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1, cities);
        cityList.setAdapter(adapter);
    }

    /**
     * Created at construction, so both exist before onCreateView binds them to the views.
     */
    AdapterView.OnItemClickListener itemClickListener = new CitySelectItemListener(this);
    View.OnClickListener cancelClickListener = new CitySelectCancelListener(this);
    /**
     * The host activity must implement CitySelectListener, or attaching throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CitySelectListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCitySelectListener");
        }
    }



}
