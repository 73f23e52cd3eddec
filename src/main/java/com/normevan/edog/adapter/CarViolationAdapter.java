/*
 * Lists records for a single plate number, using two row layouts chosen by each record's handled
 * flag. getItemViewType maps handled == 1 to type 1 and every other value to type 0.
 * getViewTypeCount reports 2, so the list only hands back recycled rows of the matching layout.
 * Each row shows the plate number plus the record's fen, money, date, area and act fields.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.CarViolationResultBean.CarViolationInfo;

import java.util.ArrayList;

public class CarViolationAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	
	String plateNumber;
	ArrayList<CarViolationInfo> records;

	public CarViolationAdapter(Context context, String plateNumber, ArrayList<CarViolationInfo> records) {
		super();
		this.context = context;
		this.plateNumber = plateNumber;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Any handled value other than 1, such as 0 or 2, gets the unhandled layout; the list and
		// the record must be non-null here.
		return records.get(position).handled == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CarViolationViewHolder holder;
		if (view == null) {
			if (this.getItemViewType(position) == 0) {
				// Inflating with the parent and false takes layout params from the list without
				// attaching the row, because the adapter view attaches it itself.
				view = inflater.inflate(R.layout.item_car_violation_unhandled, parent, false);
			} else {
				view = inflater.inflate(R.layout.item_car_violation_handled, parent, false);
			}
			holder = new CarViolationViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.view_title);
			holder.fenView = (TextView) view.findViewById(R.id.view_fen);
			holder.moneyView = (TextView) view.findViewById(R.id.view_money);
			holder.dateView = (TextView) view.findViewById(R.id.view_date);
			holder.areaView = (TextView) view.findViewById(R.id.view_area);
			holder.actView = (TextView) view.findViewById(R.id.view_act);
			view.setTag(holder);
		} else {
			holder = (CarViolationViewHolder) view.getTag();
		}

		// The title is the adapter's plate number on every row, not a field of the record.
		holder.titleView.setText(plateNumber);
		holder.fenView.setText(records.get(position).fen);
		holder.moneyView.setText(records.get(position).money);
		holder.dateView.setText(records.get(position).date);
		holder.areaView.setText(records.get(position).area);
		holder.actView.setText(records.get(position).act);

		return view;
	}

}
