package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.CarsInfoBean.CarInfo;

import java.util.ArrayList;

/**
 * The user's cars: plate number and car type.
 */
public class CarsAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<CarInfo> cars;

	public CarsAdapter(Context context, ArrayList<CarInfo> cars) {
		this.context = context;
		this.cars = cars;
		inflater = LayoutInflater.from(context);
	}

	public void setCars(ArrayList<CarInfo> cars) {
		this.cars = cars;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cars == null ? 0 : cars.size();
	}

	@Override
	public CarInfo getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_car, null);
		}
		((TextView) view.findViewById(R.id.view_car_num)).setText(getItem(position).car_num);
		((TextView) view.findViewById(R.id.view_car_type)).setText(getItem(position).car_type);
		return view;
	}
}
