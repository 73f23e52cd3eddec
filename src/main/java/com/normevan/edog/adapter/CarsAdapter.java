/*
 * Builds one row per car from item_car, showing its plate number and car type.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.CarsInfoBean.CarInfo;

import java.util.List;

/**
 * The user's cars: plate number and car type.
 */
public class CarsAdapter extends ItemsAdapter<CarInfo> {

	public CarsAdapter(Context context, List<CarInfo> cars) {
		super(context, cars);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is and only the two texts are overwritten; a new row is
		// inflated only when the list gives none.
		if (view == null) {
			view = inflater.inflate(R.layout.item_car, null);
		}
		((TextView) view.findViewById(R.id.view_car_num)).setText(getItem(position).car_num);
		((TextView) view.findViewById(R.id.view_car_type)).setText(getItem(position).car_type);
		return view;
	}
}
