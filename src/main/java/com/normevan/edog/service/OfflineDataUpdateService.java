package com.normevan.edog.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.normevan.edog.control.provider.LoadCallback;
import com.normevan.edog.control.provider.OfflineDataLoader;
import com.normevan.edog.model.OfflineDataBean;
import com.normevan.edog.model.OfflineDataFileBean;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.sdk.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Brings the camera database up to the data package in extra_offline_data_bean: downloads each of
 * its files, parses them and writes them through YouBiteDao, then stores the package's version,
 * size and date, broadcasts action_update_finish and stops.
 */
public class OfflineDataUpdateService extends Service {

	private HandlerThread worker;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final OfflineDataBean offlineData = (OfflineDataBean) intent.getSerializableExtra("extra_offline_data_bean");
		if (offlineData.url == null || offlineData.url.isEmpty()) {
			// The stored data is current: there is nothing to fetch.
			stopSelf();
			return START_NOT_STICKY;
		}
		if (worker == null) {
			// The loaders' handlers need a Looper, and the downloads must stay off the main thread.
			worker = new HandlerThread("offline-data");
			worker.start();
			new Handler(worker.getLooper()).post(new Runnable() {
				@Override
				public void run() {
					update(offlineData);
				}
			});
		}
		return START_NOT_STICKY;
	}

	private void update(final OfflineDataBean offlineData) {
		final YouBiteDao dao = YouBiteDao.getInstance(getApplicationContext());
		dao.setListener(null);
		final int[] remaining = { offlineData.url.size() };
		for (int i = 0; i < offlineData.url.size(); i++) {
			String path = StorageUtil.getCachePath(this) + File.separator + "offline_data_" + i + ".txt";
			try {
				download(offlineData.url.get(i), path);
			} catch (IOException e) {
				e.printStackTrace();
				stopSelf();
				return;
			}
			new OfflineDataLoader(path, new LoadCallback<OfflineDataFileBean>() {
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
	}

	private static void download(String url, String path) throws IOException {
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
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

	@Override
	public void onDestroy() {
		if (worker != null) {
			worker.quit();
		}
		super.onDestroy();
	}
}
