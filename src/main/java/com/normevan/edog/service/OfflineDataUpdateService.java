/*
 * Runs one offline data update per service instance. update starts one download per URL into the
 * cache directory, a loader parses each saved file, and each parsed result is written through the
 * shared dao. A counter shared by all callbacks reaches zero after the last parse. Only then is
 * finish queued on the dao to store the version fields, broadcast and stop.
 */
package com.normevan.edog.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.normevan.edog.control.provider.LoadCallback;
import com.normevan.edog.control.provider.OfflineDataLoader;
import com.normevan.edog.model.OfflineDataBean;
import com.normevan.edog.model.OfflineDataFileBean;
import com.normevan.edog.net.download.DownloadListener;
import com.normevan.edog.net.download.DownloadTask;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.sdk.utils.StorageUtil;

import java.io.File;

/**
 * Brings the camera database up to the data package in extra_offline_data_bean: downloads each of
 * its files, parses them and writes them through YouBiteDao, then stores the package's version,
 * size and date, broadcasts action_update_finish and stops.
 */
public class OfflineDataUpdateService extends Service {

	/**
	 * Set on the first start and not reset in this class, so a second start while this instance
	 * lives does nothing.
	 */
	private boolean updating;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!updating) {
			updating = true;
			update((OfflineDataBean) intent.getSerializableExtra("extra_offline_data_bean"));
		}
		return START_NOT_STICKY;
	}

	private void update(final OfflineDataBean offlineData) {
		if (offlineData.url == null || offlineData.url.isEmpty()) {
			// The stored data is current: there is nothing to fetch.
			stopSelf();
			return;
		}
		final YouBiteDao dao = YouBiteDao.getInstance(getApplicationContext());
		dao.setListener(null);
		// A one-element array lets the callbacks change the count; with three URLs it starts at 3,
		// and the third parse brings it to 0.
		final int[] remaining = { offlineData.url.size() };
		for (int i = 0; i < offlineData.url.size(); i++) {
			// Files are named by index (offline_data_0.txt, offline_data_1.txt and so on), so each
			// URL gets its own file.
			String path = StorageUtil.getCachePath(this) + File.separator + "offline_data_" + i + ".txt";
			new DownloadTask(offlineData.url.get(i), path, new DownloadListener() {
				public void onStatusChanged(int newStatus) {
				}

				public void onProgressUpdate(int progress, int total) {
				}

				public void onFileSaved(String file) {
					new OfflineDataLoader(file, new LoadCallback<OfflineDataFileBean>() {
						@Override
						public void onLoaded(OfflineDataFileBean result) {
							dao.syncOfflineData(result);
							if (--remaining[0] == 0) {
								// Queued behind the writes, so the new version is stored once they are done.
								dao.execute(new Runnable() {
									@Override
									public void run() {
										finish(offlineData);
									}
								});
							}
						}
					});
				}

				// A failed file never decrements the counter, so finish does not run and no
				// version is stored.
				public void onFailure(String reason) {
					stopSelf();
				}
			}).execute();
		}
	}

	private void finish(OfflineDataBean offlineData) {
		Preferences prefs = Preferences.getInstance();
		prefs.put("offline_data_version_id", offlineData.versionId);
		prefs.put("offline_data_version", offlineData.version);
		prefs.put("offline_data_size", offlineData.size);
		prefs.put("offline_data_date", offlineData.date);
		sendBroadcast(new Intent("action_update_finish"));
		stopSelf();
	}
}
