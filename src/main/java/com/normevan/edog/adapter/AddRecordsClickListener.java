/*
 * Handles a row's delete button by reading the row index from the holder tag. It sends a server
 * delete request for records whose type is not the local marker, then removes the entry from the
 * adapter's list and refreshes it immediately, without waiting for the reply.
 */
package com.normevan.edog.adapter;

import android.view.View;

import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.net.ApiClient;

class AddRecordsClickListener implements View.OnClickListener {
	final AddRecordsAdapter adapter;

	AddRecordsClickListener(AddRecordsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AddRecordsViewHolder holder = (AddRecordsViewHolder) v.getTag();
		AddDataInfo info = adapter.records.data.get(holder.position);
		if (!"本地信息".equals(info.type)) {//不是本地未保存的记录，网络记录需调用删除接口
			ApiClient.getInstance(adapter.context).deleteData(info.id, new AddRecordsDeleteCallback(this), null);
		}
		adapter.records.data.remove(holder.position);
		adapter.notifyDataSetChanged();
	}

}
