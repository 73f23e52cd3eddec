package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ShareSDK's Platform, the third-party (QQ, Weibo) sign-in service, which is not
 * rebuilt here. No account is ever signed in: isValid is false, the user id is null, and showUser
 * always ends in the listener's onError, on the main thread.
 */
public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private final PlatformDb db = new PlatformDb();

	private PlatformActionListener listener;

	protected Platform(Context context) {
	}

	public abstract String getName();

	public boolean isValid() {
		return false;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	/** Asks the service for the user's profile; with no service, this reports an error. */
	public void showUser(String account) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(Platform.this, ACTION_USER_INFOR,
							new IllegalStateException(getName() + " sign-in is not available"));
				}
			}
		});
	}

	public void removeAccount() {
	}
}
