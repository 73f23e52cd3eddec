/*
 * Caches the views of one added-point row together with the row's list position, which getView
 * updates on every bind and the click listener uses to find the record to remove.
 */
package com.normevan.edog.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class AddRecordsViewHolder {
	final AddRecordsAdapter adapter;

	public TextView nameView, timeView;
	public ImageButton deleteButton;
	public View container;
	public int position;

	public AddRecordsViewHolder(AddRecordsAdapter adapter, TextView nameView, TextView timeView,
			ImageButton deleteButton, View container) {
		this.adapter = adapter;
		this.nameView = nameView;
		this.timeView = timeView;
		this.deleteButton = deleteButton;
		this.container = container;
	}

}
