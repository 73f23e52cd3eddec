/*
 * Shares the app on Weibo through ShareSDK. The share button starts ShareThread, which calls
 * doShare off the main thread, and this activity acts as the platform listener. A completed share
 * submits SHARE_POINTS for the signed-in user. Cancel and error are passed through UIHandler to
 * handleMessage, which shows a toast.
 */
package com.normevan.edog.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Shares the app on Weibo; a completed share earns points.
 */
public class ShareActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

	/** The points a completed share earns. */
	static final int SHARE_POINTS = 10;

	/**
	 * Any view other than the title's back button starts a share, so only back and share_btn
	 * should be given this listener.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.title_left_btn) {
				finish();
			} else {
				// Each click starts a new ShareThread, so repeated taps can send repeated shares.
				new ShareThread(ShareActivity.this).start();
			}
		}
	};

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_share);
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.title_share);
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.title_left_btn).setOnClickListener(clickListener);
		findViewById(R.id.share_btn).setOnClickListener(clickListener);
	}

	/** Runs on ShareThread, off the main thread. */
	void doShare() {
		Platform weibo = new SinaWeibo(this);
		weibo.setPlatformActionListener(this);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(getString(R.string.share_text));
		weibo.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The points go to the user id held in BaseApplication at completion time, and
		// SharePointsResponseListener handles the reply.
		ApiClient.getInstance(this).submitScore(BaseApplication.getInstance().userId, SHARE_POINTS,
				new SharePointsResponseListener(this), null);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Message code 2 is the failure case, because handleMessage only treats 1 as a cancel.
		UIHandler.sendEmptyMessage(2, this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Message code 1 selects the share_cancel text in handleMessage.
		UIHandler.sendEmptyMessage(1, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any code other than 1 shows share_failed; returning false marks the message as not fully
		// handled by this callback.
		Toast.makeText(this, msg.what == 1 ? R.string.share_cancel : R.string.share_failed, Toast.LENGTH_SHORT).show();
		return false;
	}
}
