/*
 * Acts as the splash screen that prepares the app before routing the user onward. loadData sets up
 * sound and registers a receiver for package add and remove events. It then plays the fade
 * animation, sets location flags and starts database setup with a progress dialog and
 * DatabaseInitCallback. initTts either asks the user to install the TTS package or waits two
 * seconds before posting message 1 to jumpHandler. navigateNext opens LoginActivity when no user
 * id is stored; otherwise it restores the id and login type and opens DriveActivity. onResume
 * replays message 1 when needsJump is set.
 */
package com.normevan.edog.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.R;
import com.normevan.edog.control.sound.SoundManager;
import com.normevan.edog.control.startup.StartupHelper;
import com.normevan.edog.install.ApkInstaller;
import com.normevan.edog.install.XunfeiTtsHelper;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.edog.util.ActivityLauncher;
import com.normevan.sdk.log.Logger;

/**
 * 欢迎页面，预加载应用数据
 * 
 */
public class LogoActivity extends BaseActivity {

	/* Views */
	private View logoView;

	/* Temp values */
	private Animation fadeAnimation;
	boolean needsJump;
	boolean paused;
	BroadcastReceiver packageReceiver = new PackageReceiver(this);
	Handler jumpHandler = new LogoHandler(this);

		/**
		 * Returns true only when the install from assets reports success; on failure it shows a
		 * toast and returns false.
		 */
		boolean installPackage(Context context, String pkgName, String assetApkName) {
			boolean result = false;
			if (!ApkInstaller.installFromAssets(context, assetApkName)) {
				Toast.makeText(LogoActivity.this, "安装失败", Toast.LENGTH_SHORT).show();
			} else {
				result = true;
			}

			return result;
		}

	final void navigateNext() {
		Logger.error(this, "postFinish");
		hideLoading();
		// A missing or empty stored id sends the user to the login screen.
		String userId = Preferences.getInstance().getString("prefs_user_id_string", null);
		Logger.info(this, "uid " + userId);
		if (TextUtils.isEmpty(userId)) {
			ActivityLauncher.startActivity(LogoActivity.this,
					LoginActivity.class);
			finish();
		} else {
			BaseApplication.getInstance().userId = userId;
			// valueOf needs the stored string to match a LoginType constant name exactly; TEL is
			// used when nothing is stored.
			BaseApplication.getInstance().loginType = LoginType.valueOf(
					Preferences.getInstance().getString("prefs_login_type_string", LoginType.TEL.name()));
			ActivityLauncher.startActivity(LogoActivity.this,
					DriveActivity.class);
			finish();
		}
	}

	final void initTts() {
		Logger.error(this, "initXunfeiTTSApk");
		if (!XunfeiTtsHelper.isInstalled(this)) {
			new AlertDialog.Builder(this).setMessage(getString(R.string.tipxufeiinstall)).setTitle(R.string.dialogInstallTip).setCancelable(false)
					.setPositiveButton(R.string.ok, new InstallDialogListener(this)).create().show();
		} else {
			hideLoading();
			// The 2000 ms delay keeps the splash visible before message 1 reaches jumpHandler.
			jumpHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	final void startInitThread() {
		new TtsInitThread(this).start();
	}

	@Override
	protected void preInit(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_logo);
	}

	@Override
	protected void initViews() {
		logoView = findViewById(R.id.layout_logo);
	}

	@Override
	protected void initData() {
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_out_in);
	}

	@Override
	protected void loadData() {
		SoundManager.getInstance(getApplicationContext());

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);

		logoView.startAnimation(fadeAnimation);
		StartupHelper.enableLocationFlags();
		initDatabase();
	}
	
	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in loadData; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(packageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		Logger.error(this, "onResume");
		super.onResume();
		paused = false;
		// A pending jump is cleared before it is sent, so it fires once, on the next resume.
		if (needsJump) {
			needsJump = false;
			jumpHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	protected void initDatabase() {
		Logger.error(this, "initEDogDB");
		YouBiteDao ds = YouBiteDao.getInstance(this);
		showProgress(false, "初始化", "初始化中，请耐心等待...");
		ds.setListener(new DatabaseInitCallback(this));
	}

	protected void onTtsInitFailed() {
		Logger.info(this, "TTS初始化不在这执行！");
		// Reports through jumpHandler with message 2, which is separate from jump message 1.
		jumpHandler.sendEmptyMessage(2);
	}
}
