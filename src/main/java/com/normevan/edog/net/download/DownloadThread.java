package com.normevan.edog.net.download;

import android.util.Log;

/**
 * Runs one task's download off the calling thread, logging the path and url first when enabled.
 */
class DownloadThread extends Thread{
	final DownloadTask task;
	DownloadThread(DownloadTask task){
		this.task = task;
	}
	public void run(){
		if (task.logEnabled) {
			Log.e("FileLoadHelper", "下载位置：" + task.path + " # 来源："
					+ task.url);
		}
		task.download(task.url, task.path, task.listener);
	}
}
