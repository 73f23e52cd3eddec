/*
 * Caches the image view and four text views of one trading record row.
 */
package com.normevan.edog.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class TradingRecordViewHolder {
	NetworkImageView imageView;
	TextView nameView, priceView, countView, timeView;
}
