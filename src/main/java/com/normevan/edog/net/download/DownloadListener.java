/*
 * Callbacks a download reports through: status changes, progress against a total, the saved file
 * path, and the failure reason.
 */
package com.normevan.edog.net.download;

public interface DownloadListener {
	/**
	 * 状态改变
	 */
	void onStatusChanged(int newStatus);

	/**
	 * 进度变化
	 */
	void onProgressUpdate(int progress, int total);

	/** 回传已下载文件保存的地址 */
	void onFileSaved(String file);

	/** 下载失败，传回错误原因 */
	void onFailure(String reason);
}
