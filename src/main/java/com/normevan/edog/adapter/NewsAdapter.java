/*
 * Builds one row per message from item_news, showing its title, time and content.
 */
package com.normevan.edog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.NewsBean.NewsItem;

import java.util.List;

/**
 * The user's messages: title, time and content.
 */
public class NewsAdapter extends ItemsAdapter<NewsItem> {

	public NewsAdapter(Context context, List<NewsItem> news) {
		super(context, news);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused; all three texts are set every time, so no earlier message's
		// text stays in a reused row.
		if (view == null) {
			view = inflater.inflate(R.layout.item_news, null);
		}
		((TextView) view.findViewById(R.id.view_title)).setText(getItem(position).title);
		((TextView) view.findViewById(R.id.view_time)).setText(getItem(position).time);
		((TextView) view.findViewById(R.id.view_content)).setText(getItem(position).content);
		return view;
	}
}
