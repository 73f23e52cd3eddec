/*
 * Receives the server's reply to a point deletion and shows its message as a short toast using the
 * adapter's context; the same message is shown whether succ is 1 or not.
 */
package com.normevan.edog.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

class AddRecordsDeleteCallback implements Response.Listener<NetResponseBean> {
	final AddRecordsClickListener listener;

	AddRecordsDeleteCallback(AddRecordsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(NetResponseBean bean) {
		if (bean.succ == 1) {
			Toast.makeText(listener.adapter.context, bean.msg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(listener.adapter.context, bean.msg, Toast.LENGTH_SHORT).show();
		}
	}

}
