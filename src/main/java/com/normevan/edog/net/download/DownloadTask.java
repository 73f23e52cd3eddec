/*
 * execute hands the task to a new DownloadThread, and download copies the response in 8192-byte
 * chunks into path. Every listener call is posted through a main-looper Handler, so listener
 * methods never run on the download thread.
 */
package com.normevan.edog.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file with an HTTP GET into the given path, on its own thread. The listener hears,
 * on the main thread: onStatusChanged with the file's size when the download starts, the progress
 * (when shown), then the saved path or the failure.
 */
public class DownloadTask {

	final String url;
	final String path;
	final DownloadListener listener;
	boolean logEnabled = false;
	private boolean showProgress;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadTask(String url, String path, DownloadListener listener) {
		this.url = url;
		this.path = path;
		this.listener = listener;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void execute() {
		new DownloadThread(this).start();
	}

	void download(String url, String path, final DownloadListener listener) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status but 200 is reported as a failure with the status code, and nothing is
			// written.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				fail(listener, "HTTP " + connection.getResponseCode());
				return;
			}
			// This is -1 when the server sends no length; the listener gets that value as is.
			final int total = connection.getContentLength();
			post(new Runnable() {
				public void run() {
					listener.onStatusChanged(total);
				}
			});
			// Both streams close when the block ends, even on an exception; the file at path is
			// created or overwritten.
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
				byte[] buffer = new byte[8192];
				int count;
				int done = 0;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
					done += count;
					if (showProgress) {
						// Copied into a final local because the Runnable runs later, after done
						// has moved on; for example, after two 8192-byte chunks progress is 16384
						// of total.
						final int progress = done;
						post(new Runnable() {
							public void run() {
								listener.onProgressUpdate(progress, total);
							}
						});
					}
				}
			}
			final String saved = path;
			post(new Runnable() {
				public void run() {
					listener.onFileSaved(saved);
				}
			});
		} catch (IOException e) {
			fail(listener, e.toString());
		}
	}

	private void fail(final DownloadListener listener, final String reason) {
		post(new Runnable() {
			public void run() {
				listener.onFailure(reason);
			}
		});
	}

	private void post(Runnable runnable) {
		handler.post(runnable);
	}
}
