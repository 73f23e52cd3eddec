/*
 * Closes loading, then passes the reply's data list unchanged to the activity's message adapter;
 * no success code is checked.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NewsBean;

/**
 * Lists the user's messages.
 */
class MessageLoadCallback implements Response.Listener<NewsBean> {

	final MessageActivity activity;

	MessageLoadCallback(MessageActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NewsBean resp) {
		this.activity.dismissLoading();
		this.activity.messageAdapter.setData(resp.data);
	}
}
