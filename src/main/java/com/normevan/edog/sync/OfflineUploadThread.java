/*
 * Background upload of locally stored camera points that have not yet reached the server. run
 * reads every row of table youbite whose status is -2 and rebuilds each one as an AddDataBean. All
 * rows are collected and the cursor is closed before uploading starts. Each bean is then handed to
 * LocalDataHelper.uploadBean. UploadResponseListener later marks a row with status 1 once the
 * server confirms it.
 */
package com.normevan.edog.sync;

import android.database.Cursor;

import com.normevan.edog.control.codec.CharOffsetCodec;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.util.CarResources;
import com.normevan.sdk.log.Logger;

import java.util.ArrayList;

/**本地摄像头数据上传线程*/
class OfflineUploadThread extends Thread{
	
	/**
	 * Shared helper that supplies the dao used for the query and performs the per-bean upload.
	 */
	final LocalDataHelper uploader;
	OfflineUploadThread(LocalDataHelper helper){
		uploader = helper;
	}
	
    @Override
    public void run() {
    	ArrayList<AddDataBean> unUpdateBeans = new ArrayList<AddDataBean>();
    	// Selects rows with status -2. Rows already set to 1 by UploadResponseListener are not
    	// picked up again.
    	Cursor c = uploader.dao.query(
    			"youbite", null, 
    			"status=?", new String[]{"-2"}, 
    			null, null, null);
    	while (c.moveToNext()) {
    		AddDataBean bean = new AddDataBean();
    		bean.id = c.getLong(c
    				.getColumnIndex("id"));
    		// 由开始点和差值计算结束点
    		double bLatitude = c.getDouble(c
    				.getColumnIndex("begin_latitude"));
    		double bLongitude = c.getDouble(c.getColumnIndex("begin_longitude"));
    		double diffLatitude = c.getDouble(c.getColumnIndex("diff_latitude"));
    		double diffLongitude = c.getDouble(c.getColumnIndex("diff_longitude"));
    		bean.begin_latitude = bLatitude;
    		bean.begin_longitude = bLongitude;
    		// The end point is the start point plus the stored difference, e.g. a begin latitude
    		// of 30.0 with a diff of 0.002 gives 30.002.
    		bean.endLatitude = bLatitude + diffLatitude;
    		bean.endLongitude = bLongitude + diffLongitude;
    		bean.diff_latitude = diffLatitude;
    		bean.diff_longitude = diffLongitude;
    		String ioType = c.getString(c
    				.getColumnIndex("type"));
    		// The stored type is decoded with the row id as its key, matching
    		// CarResources.toContentValues, which encodes it with the same id.
    		bean.type = CharOffsetCodec.decode(ioType, bean.id + "");
    		// Types listed in CarResources.cameraTypeNames are labelled 安全信息; all other types are
    		// labelled 照相信息.
    		bean.type1 = CarResources.isCameraType(bean.type) ? "安全信息" : "照相信息";
    		bean.rate_limiting = c.getInt(c
    				.getColumnIndex("rate_limiting"));
			//角度
    		bean.begin_angle =  c.getString(c.getColumnIndex("begin_angle"));
    		bean.end_angle =  c.getString(c.getColumnIndex("end_angle"));
    		unUpdateBeans.add(bean);
    	}
    	// Closing the cursor before the uploads keeps the database cursor from staying open during
    	// network work.
    	c.close();
    	if(unUpdateBeans.size() == 0){
    		Logger.info(this, "本地数据均已上传");
    	}else{
    		Logger.info(this, "本地数据正在上传 size = " + unUpdateBeans.size());
    		for (AddDataBean bean : unUpdateBeans) {
    			uploader.uploadBean(bean);
    		}
    	}
    }
}
