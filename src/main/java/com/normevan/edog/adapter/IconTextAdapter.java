/*
 * Builds single-choice car rows: each row is one CheckedTextView with the name as its text and a
 * car picture on its left.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.normevan.edog.R;
import com.normevan.edog.util.CarResources;

import java.util.ArrayList;

/**
 * Car rows for a single-choice list: the car's picture and its name. The n-th name (from 1) shows
 * car picture n.
 */
public class IconTextAdapter extends ItemsAdapter<String> {

	public IconTextAdapter(Context context, ArrayList<String> names) {
		super(context, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated against parent without attaching, so the layout's own parameters apply; the
		// checked mark is left to the list.
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.list_item_icon_text, parent, false));
		row.setText(getItem(position));
		row.setCompoundDrawablesWithIntrinsicBounds(CarResources.loadCarDrawable(context, position + 1), null, null, null);
		return row;
	}
}
