/*
 * Caches the views of one coordinate row, including the container that is hidden in edit mode,
 * plus the list position the row was last bound to. getView updates that position on every bind,
 * and GpsRecordsClickListener reads it to find the record to delete.
 */
package com.normevan.edog.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class GpsRecordViewHolder {
	final GpsRecordsAdapter adapter;

	public TextView longitudeView, latitudeView, directionView;
	public ImageView speedIcon;
	public ImageButton deleteButton;
	public View container;
	public int position;

	public GpsRecordViewHolder(GpsRecordsAdapter adapter, TextView longitudeView, TextView latitudeView,
			TextView direction,ImageView speedIcon, ImageButton deleteButton, View container) {
		this.adapter = adapter;
		this.longitudeView = longitudeView;
		this.latitudeView = latitudeView;
		this.directionView = direction;
		this.speedIcon = speedIcon;
		this.deleteButton = deleteButton;
		this.container = container;
	}

}
