/*
 * Base list adapter holding a context, its inflater and the item list; subclasses only turn
 * getItem results into rows.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of items shown one row each; subclasses make the rows.
 */
abstract class ItemsAdapter<T> extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * The list passed in, held as is; null counts as empty.
	 */
	List<T> items;

	ItemsAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Throws when items is null or position is out of range; the list only asks for positions
		// below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
