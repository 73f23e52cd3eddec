/*
 * Holds the title and count text views of one group header row in the driving records list.
 */
package com.normevan.edog.adapter;

import android.widget.TextView;

class GroupViewHolder {
	final DrivingRecordsAdapter adapter;

	public TextView titleView, countView;

	public GroupViewHolder(DrivingRecordsAdapter adapter, TextView titleView, TextView countView) {
		this.adapter = adapter;
		this.titleView = titleView;
		this.countView = countView;
	}

}
