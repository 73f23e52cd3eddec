/*
 * Loads the simulated route once on first start and posts step on the main thread. Each run turns
 * the next point into a Location, broadcasts it with the number of points left, and posts itself
 * again a second later. When the points run out it stops the service, and onDestroy removes the
 * pending step and sends the final broadcast.
 */
package com.normevan.edog.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.normevan.edog.control.provider.SimulatedDataManager;
import com.normevan.edog.control.provider.SimulatedDataManager.SimulatedData;

import java.util.ArrayList;

/**
 * A simulated drive: plays the points of assets/SimulateData.txt, one a second, as
 * android.intent.action.SIMULATOR2_DATA broadcasts, then stops. Stopping sends running false and
 * remaining -1.
 */
public class DrivingSimulator2Service extends Service {

	static final String ACTION = "android.intent.action.SIMULATOR2_DATA";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ArrayList<SimulatedData> route;
	private int next;
	private Location last;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			// For example, with 3 points the broadcasts carry 2, 1 and 0 remaining, and the fourth
			// run stops the service.
			if (next >= route.size()) {
				stopSelf();
				return;
			}
			SimulatedData data = route.get(next++);
			last = new Location("simulator");
			last.setLatitude(data.latitude);
			last.setLongitude(data.longitude);
			last.setBearing(data.direction);
			// The route gives km/h; a Location takes m/s.
			last.setSpeed(data.speed / 3.6f);
			last.setTime(System.currentTimeMillis());
			last.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			broadcast(true, route.size() - next);
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later start commands while the drive runs do not restart it.
		if (route == null) {
			route = SimulatedDataManager.getInstance(this).getDataSet().SimulateData;
			handler.post(step);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(step);
		broadcast(false, -1);
		super.onDestroy();
	}

	private void broadcast(boolean running, int remaining) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("extra_running_boolean", running);
		// This is null if the service stops before the first point.
		intent.putExtra("extra_last_location_parcelable", last);
		intent.putExtra("extra_remaining_time_int", remaining);
		intent.putExtra("extra_total_time_int", route == null ? 0 : route.size());
		sendBroadcast(intent);
	}
}
