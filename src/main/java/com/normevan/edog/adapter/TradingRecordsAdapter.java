/*
 * Binds a list of trading records to rows that show name, price, quantity, time and a remote
 * image. The list is held by reference and replaced as a whole through setRecords. Rows are
 * inflated once and reused through the holder stored as the view tag. Images load through the
 * supplied Volley ImageLoader into a NetworkImageView.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normevan.edog.R;
import com.normevan.edog.model.TradingRecordsBean.TradingRecord;

import java.util.ArrayList;

public class TradingRecordsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	ArrayList<TradingRecord> records;

	public TradingRecordsAdapter(Context context, ImageLoader imageLoader, ArrayList<TradingRecord> records) {
		super();
		this.context = context;
		this.imageLoader = imageLoader;
		this.records = records;
		inflater = LayoutInflater.from(this.context);
	}

	public TradingRecord getRecord(int position) {
		return records.get(position);
	}

	public void setRecords(ArrayList<TradingRecord> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TradingRecordViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_trading, null);
			holder = new TradingRecordViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.view_name);
			holder.priceView = (TextView) view.findViewById(R.id.view_price);
			holder.countView = (TextView) view.findViewById(R.id.view_count);
			holder.timeView = (TextView) view.findViewById(R.id.view_trade_time);
			holder.imageView = (NetworkImageView) view.findViewById(R.id.image_product);
			// These drawables are set once when the row is created; NetworkImageView shows the
			// default image while loading and the error image when loading fails.
			holder.imageView.setDefaultImageResId(R.drawable.product_default_icon);
			holder.imageView.setErrorImageResId(R.drawable.product_error_icon);
			view.setTag(holder);
		} else {
			holder = (TradingRecordViewHolder) view.getTag();
		}
		// The count text comes from a format string resource filled with the record's num, so the
		// resource must contain one placeholder that matches it.
		String countTip = String.format(context.getString(R.string.tip_trading_count), getRecord(position).num);
		holder.nameView.setText(getRecord(position).prname);
		// The price is prefixed with the fullwidth yen sign and shown unformatted.
		holder.priceView.setText("￥" + getRecord(position).price);
		holder.countView.setText(countTip);
		holder.timeView.setText(getRecord(position).time);
		// setImageUrl cancels any pending load for a recycled view's previous URL before it starts
		// the new one.
		holder.imageView.setImageUrl(getRecord(position).imgurl, imageLoader);
		return view;
	}

}
