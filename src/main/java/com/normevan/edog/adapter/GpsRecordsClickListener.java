/*
 * Handles a coordinate row's delete button by taking the list index from the tagged holder.
 * Records whose type is not the local marker get a server delete request with a toast callback,
 * and the entry is removed locally and the list refreshed right away.
 */
package com.normevan.edog.adapter;

import android.view.View;

import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.net.ApiClient;

class GpsRecordsClickListener implements View.OnClickListener {
	final GpsRecordsAdapter adapter;

	GpsRecordsClickListener(GpsRecordsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		GpsRecordViewHolder holder = (GpsRecordViewHolder) v.getTag();
		AddDataInfo info = adapter.records.data.get(holder.position);
		if (!"本地信息".equals(info.type)) {//不是本地未保存的记录，网络记录需调用删除接口
			ApiClient.getInstance(adapter.context).deleteData(info.id, new GpsDeleteCallback(this), null);
		}
		adapter.records.data.remove(holder.position);
		adapter.notifyDataSetChanged();
	}

}
