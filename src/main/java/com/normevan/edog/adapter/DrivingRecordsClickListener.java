/*
 * Deletes a driving record when its row's delete button is clicked. It sends the delete request
 * for the record's id and removes the child from its group. Once a group is empty, it drops that
 * group from both parallel lists at the same index to keep them aligned, then refreshes the list.
 */
package com.normevan.edog.adapter;

import android.view.View;

import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.net.ApiClient;

class DrivingRecordsClickListener implements View.OnClickListener {
	final DrivingRecordsAdapter adapter;

	DrivingRecordsClickListener(DrivingRecordsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DrivingRecordViewHolder holder = (DrivingRecordViewHolder) v.getTag();
		AddDataInfo info = adapter.childRecords.get(holder.groupPosition).get(holder.childPosition);
		// 所有行驶记录都要访问删除接口
		ApiClient.getInstance(adapter.context).deleteData(info.id, new DrivingDeleteCallback(this), null);
		adapter.childRecords.get(holder.groupPosition).remove(holder.childPosition);
		if (adapter.childRecords.get(holder.groupPosition).isEmpty()) {
			adapter.childRecords.remove(holder.groupPosition);
			adapter.groupNames.remove(holder.groupPosition);
		}
		adapter.notifyDataSetChanged();
	}

}
