/*
 * Caches the views of one driving-record child row, along with the group and child indexes it was
 * last bound to. getChildView refreshes both indexes on every bind, and the delete listener uses
 * them to locate the record in the nested lists.
 */
package com.normevan.edog.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class DrivingRecordViewHolder {
	final DrivingRecordsAdapter adapter;

	public TextView titleView, timeView;
	public TextView directionView;
	public ImageView speedIcon;
	public ImageButton deleteButton;
	public int groupPosition, childPosition;

	public DrivingRecordViewHolder(DrivingRecordsAdapter adapter, TextView titleView, TextView timeView, TextView direction, ImageView speedIcon,
			ImageButton deleteButton) {
		this.adapter = adapter;
		this.titleView = titleView;
		this.timeView = timeView;
		this.directionView = direction;
		this.speedIcon = speedIcon;
		this.deleteButton = deleteButton;
	}

}
