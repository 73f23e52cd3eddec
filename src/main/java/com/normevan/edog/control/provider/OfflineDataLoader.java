/*
 * Loads an OfflineDataFileBean from a file path in GBK, using OfflineDataFileBean.parse instead of
 * Gson. The parse runs on the reader thread before the callback receives the bean.
 */
package com.normevan.edog.control.provider;

import com.normevan.edog.model.OfflineDataFileBean;

public class OfflineDataLoader extends
		FileLoader<OfflineDataFileBean> {

	public OfflineDataLoader(String filePath,
			LoadCallback<OfflineDataFileBean> callback) {
		super(filePath, OfflineDataFileBean.class, callback);
	}

	@Override
	protected OfflineDataFileBean parse(String content) {
		return parseBean(content);
	}

	protected OfflineDataFileBean parseBean(String content) {
		return OfflineDataFileBean.parse(content);
	}
}
