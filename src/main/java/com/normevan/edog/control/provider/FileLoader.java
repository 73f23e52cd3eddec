/*
 * Reads a file on a background thread, turns its text into an object with parse, and delivers it
 * to the callback through a Handler bound to the constructing thread's Looper. The constructor
 * sets every field before startLoading starts the thread.
 */
package com.normevan.edog.control.provider;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.Serializable;

public class FileLoader<T extends Serializable> {
	String filePath;
	String charsetName;
	private Class<T> dataType;
	LoadCallback<T> callback;
	Thread thread = new FileReaderThread(this);
	Handler handler = new ResultHandler(this);

	public FileLoader(String filePath, Class<T> dataType,
			LoadCallback<T> callback) {
		this(filePath, dataType, "gbk", callback);
	}

	public FileLoader(String filePath, Class<T> dataType, String charsetName,
			LoadCallback<T> callback) {
		this.filePath = filePath;
		this.dataType = dataType;
		this.charsetName = charsetName;
		this.callback = callback;
		startLoading();
	}

	private void startLoading() {
		thread.start();
	}

	protected T parse(String content) {
		return new Gson()
		.fromJson(content, dataType);
	}

}
