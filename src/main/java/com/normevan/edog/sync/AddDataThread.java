/*
 * Writes one added record as a row of the youbite table. It is queued through YouBiteDao.execute,
 * so run happens on the DAO's worker after the database is open, and each bean field goes to the
 * column of the same name.
 */
package com.normevan.edog.sync;

import android.content.ContentValues;

import com.normevan.edog.control.codec.CharOffsetCodec;
import com.normevan.edog.model.AddDataBean;

/**
 * 添加开辟的线程。
 */
class AddDataThread extends Thread {
	final YouBiteDao dao;
	private final AddDataBean addData;

	AddDataThread(YouBiteDao dao, AddDataBean addData) {
		this.dao = dao;
		this.addData = addData;
	}

	@Override
	public void run() {
		ContentValues cv = new ContentValues();
		cv.put("id", addData.id);
		cv.put("begin_latitude", addData.begin_latitude);
		cv.put("begin_longitude", addData.begin_longitude);
		cv.put("diff_latitude", addData.diff_latitude);
		cv.put("diff_longitude", addData.diff_longitude);
		// Only the type column is stored encoded, with the record's id as text as the second
		// argument to encode.
		cv.put("type", CharOffsetCodec.encode(addData.type, addData.id + ""));
		cv.put("rate_limiting", addData.rate_limiting);
		cv.put("end_angle", addData.end_angle);
		cv.put("begin_angle", addData.begin_angle);
		cv.put("status", addData.status);
		cv.put("version", addData.version);
		dao.database.insert("youbite", null, cv);
	}
}
