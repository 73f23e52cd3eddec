/*
 * Handles the server reply for one uploaded camera bean. On succ == 1 it sets that bean's local
 * row to status 1. Any other reply leaves the row as it was, so it stays eligible for the next
 * upload run.
 */
package com.normevan.edog.sync;

import android.content.ContentValues;

import com.android.volley.Response;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.NetResponseBean;
import com.normevan.sdk.log.Logger;

/**摄像头数据上传结果监听*/
class UploadResponseListener implements Response.Listener<NetResponseBean>{

	final LocalDataHelper uploader;
	private final AddDataBean bean;

	UploadResponseListener(LocalDataHelper helper, AddDataBean bean){
		uploader = helper;
		this.bean = bean;
	}
	
	@Override
	public void onResponse(NetResponseBean response) {
		Logger.info(this, "本地数据上传反馈 ： " + response);
		//返回success，证明数据上传成功，则将该条数据的上传标识置为1
		if(response.succ == 1){
			ContentValues cv = new ContentValues();
			cv.put("status", 1);
			// The row is matched by the bean id converted to a string.
			uploader.dao.updateStatus(bean.id + "", cv);
		}
	}
}
