package com.normevan.edog.net.download;

import android.util.Log;

/**
 * Runs one task's download off the calling thread, logging source and position first when enabled.
 */
class DownloadThread extends Thread{
	final DownloadTask task;
	DownloadThread(DownloadTask task){
		this.task = task;
	}
	public void run(){
		if (task.logEnabled) {
			Log.e("FileLoadHelper", "下载位置：" + task.position + " # 来源："
					+ task.source);
		}
		task.download(task.source, task.position, task.listener);
	}
}
