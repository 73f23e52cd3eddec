/*
 * Keeps one chain of polls on the main looper: each start cancels any pending poll and posts a new
 * one at once, and each poll reschedules itself. A poll stops the service when the preference,
 * read with a default of true, is false. Otherwise a reply with succ 1 and data becomes
 * notification 1.
 */
package com.normevan.edog.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.volley.Response;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.model.PushMsgBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.prefs.Preferences;

/**
 * While pushed messages are wanted (prefs_need_push_boolean), asks the server for the user's
 * pushed message every minute and shows it as a notification; stops once they are not wanted.
 */
public class PullService extends Service {

	/**
	 * One minute in milliseconds: 60 * 1000 = 60000.
	 */
	static final long INTERVAL = 60 * 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (!Preferences.getInstance().getBoolean("prefs_need_push_boolean", true)) {
				stopSelf();
				return;
			}
			ApiClient.getInstance(PullService.this).getPushMessages(BaseApplication.getInstance().userId,
					new Response.Listener<PushMsgBean>() {
						@Override
						public void onResponse(PushMsgBean resp) {
							if (resp.succ == 1 && resp.data != null) {
								notifyMessage(resp.data.info);
							}
						}
					}, null);
			// Scheduled without waiting for the reply, so polls stay a minute apart however long
			// the request takes.
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated starts from running two chains.
		handler.removeCallbacks(poll);
		handler.post(poll);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Cancels the pending poll so none runs after the service is destroyed.
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	private void notifyMessage(String info) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8.0 and later require a channel, so the builder is tied to the channel id push.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.label_msg),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "push");
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(info)
				.setAutoCancel(true);
		// A fixed id, so each new message replaces the previous notification.
		manager.notify(1, builder.build());
	}
}
