/*
 * isValid is always false in this stub, unlike ShareSDK, where it is true once an account is
 * authorized; share and showUser only post onError.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ShareSDK's Platform, the third-party (QQ, Weibo) sign-in service, which is not
 * rebuilt here. No account is ever signed in: isValid is false, the user id is null, and showUser
 * and share always end in the listener's onError, on the main thread.
 */
public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	public static final int ACTION_SHARE = 9;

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

	/** What to share. */
	public static class ShareParams {

		private String text;

		public void setText(String text) {
			this.text = text;
		}
	}

	/** Shares through the signed-in account; with no service and no account, this reports an error. */
	public void share(ShareParams params) {
		fail(ACTION_SHARE);
	}

	/** Asks the service for the user's profile; with no service, this reports an error. */
	public void showUser(String account) {
		fail(ACTION_USER_INFOR);
	}

	private void fail(final int action) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(Platform.this, action, new IllegalStateException(getName() + " sign-in is not available"));
				}
			}
		});
	}

	public void removeAccount() {
	}
}
