package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.normevan.edog.R;
import com.normevan.edog.util.CarResources;

import java.util.ArrayList;

/**
 * Car rows for a single-choice list: the car's picture and its name. The n-th name (from 1) shows
 * car picture n.
 */
public class IconTextAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> names;

	public IconTextAdapter(Context context, ArrayList<String> names) {
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_item_icon_text, parent, false));
		row.setText(names.get(position));
		row.setCompoundDrawablesWithIntrinsicBounds(CarResources.loadCarDrawable(context, position + 1), null, null, null);
		return row;
	}
}
