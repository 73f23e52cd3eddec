/*
 * Signs the user in with a phone number and password, or through a QQ Zone or Sina Weibo account
 * using ShareSDK. Phone login validates the input in a fixed order. It then either checks offline
 * against the credentials saved in Preferences or calls ApiClient.login. Third-party results from
 * the ShareSDK callbacks are posted as numbered messages through UIHandler to handleMessage.
 * Message 2 carries the platform user id and a platform code, and loginThirdPartyAccount sends
 * both to loginByThirdParty. Both server calls report to listener classes built around this
 * activity.
 */
package com.normevan.edog.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.net.NetworkUtils;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.util.ActivityLauncher;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.CommonUtil;

import java.util.HashMap;

/**
 * 登录页面，包括第三方授权登录
 * 
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	
	EditText phoneEdit;
	EditText passwordEdit;
	CheckBox keepPwdCheck;
	CheckBox agreeCheck;
	TextView retakePwdView;
	TextView protocolView;
	Button loginButton;
	Button registerButton;
	View qqLoginView;
	View weiboLoginView;
	
	/* Temp values */
	String savedUserName;
	/**
	 * These values come from Preferences in initData; loadData fills the form from them, and
	 * offline login compares the input against them.
	 */
	String savedPassword;
	boolean keepPassword;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_login);
	}
	
	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		keepPwdCheck = (CheckBox) findViewById(R.id.check_keep_password);
		agreeCheck = (CheckBox) findViewById(R.id.check_agreement);
		retakePwdView = (TextView) findViewById(R.id.text_retake_password);
		protocolView = (TextView) findViewById(R.id.text_protocol);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);
		qqLoginView = findViewById(R.id.layout_qq);
		weiboLoginView = findViewById(R.id.layout_weibo);
	}

	@Override
	protected void loadData() {
		// With nothing saved, the defaults give an empty phone field, an empty password field and
		// an unchecked box.
		keepPwdCheck.setChecked(keepPassword);
		phoneEdit.setText(savedUserName);
		if (keepPassword) {
			passwordEdit.setText(savedPassword);
		} else {
			passwordEdit.setText("");
		}
	}

	@Override
	protected void bindListeners() {
		loginButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		retakePwdView.setOnClickListener(this);
		qqLoginView.setOnClickListener(this);
		weiboLoginView.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		savedUserName = Preferences.getInstance().getString(
				"user_name", "");

		savedPassword = Preferences.getInstance().getString(
				"user_password", "");

		keepPassword = Preferences.getInstance().getBoolean(
				"user_keep_pwd",
				false);
	}

	// ----------------------------用户登录相关操作------------------------------
	
	/** 校验输入并用手机号登录 */
	private void loginByPhone() {
		// Checks stop at the first failure, in this order: agreement ticked, trimmed phone format,
		// non-empty password, then network availability.
		if (agreeCheck.isChecked()) {
			if (!CommonUtil.isPhoneNumber(phoneEdit.getText().toString().trim())) {
				Toast.makeText(this, R.string.invaild_phone, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				Toast.makeText(this, R.string.input_password_hint, Toast.LENGTH_SHORT).show();
				/* 如果没有网络，则判断是否是已登录过的手机号，密码是否正确 */
			} else if (!NetworkUtils.isNetworkAvailable(this)) {
				// Offline login makes no server call and accepts only the exact saved user name
				// and password.
				if (!phoneEdit.getText().toString().equals(savedUserName)) {
					showToastText("离线状态只能登录之前的帐号");
				} else if (!passwordEdit.getText().toString().equals(savedPassword)) {
					showToastText("密码错误");
				} else {
					// loginType is set before DriveActivity opens; MineActivity later reads it to
					// decide which options to allow.
					BaseApplication.getInstance().loginType = LoginType.TEL;
					ActivityLauncher.startActivity(LoginActivity.this, DriveActivity.class);
					finish();
				}
			} else {
				showLoading();
				// The untrimmed field text is sent; both listeners receive this activity.
				ApiClient.getInstance(this).login(
						phoneEdit.getText().toString(), 
						passwordEdit.getText().toString(),
						new PhoneLoginSuccessListener(this),
						new PhoneLoginErrorListener(this));
			}
		} else {
			Toast.makeText(this, R.string.read_agreement_hint, Toast.LENGTH_SHORT).show();
		}
	}

	// -------------------------------第三方登录相关操作-----------------------------
	
	@Override
	public boolean handleMessage(Message msg) {
		// Message codes: 1 means already authorized, 2 carries the user id to log in with, 3 means
		// cancelled, 4 means an error, and 5 means user info was fetched.
		switch (msg.what) {
		case 1:
			Toast.makeText(this, R.string.third_party_success, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			loginThirdPartyAccount(msg);
			break;
		case 3:
			Toast.makeText(this, R.string.third_party_cancel, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this, R.string.http_error, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(this, R.string.authorize_complete, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return false;
	}
	
	/** 验证第三方的用户数据 */
	private void authorizePlatform(Platform plat) {
		// If the platform already has a valid session with a user id, that cached id is sent
		// straight away. Otherwise showUser starts authorization, which ends in onComplete,
		// onCancel or onError.
		if (plat != null) {
			boolean isValid = plat.isValid();
			if (isValid) {
				String userId = plat.getDb().getUserId();
				if (userId != null) {
					UIHandler.sendEmptyMessage(1, this);
					Logger.info(this, "authorized: " + plat.getName());
					sendPlatformResult(plat.getName(), userId, null);
					return;
				}
			}
			plat.setPlatformActionListener(this);
			plat.SSOSetting(true);
			plat.showUser(null);
		}
	}
	
	/** 发送第三方授权结果 */
	private void sendPlatformResult(String platName, String userId, HashMap<String, Object> res) {
		Logger.info(this, platName + " " + userId);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = userId;
		// arg1 tells loadByThirdParty the platform: 0 for QZone, 1 for Sina Weibo. Any other name
		// leaves arg1 at its default 0 and loginType unchanged.
		if (platName.equals(QZone.NAME)) {
			msg.arg1 = 0;
			BaseApplication.getInstance().loginType = LoginType.QQ;
		} else if (platName.equals(SinaWeibo.NAME)) {
			msg.arg1 = 1;
			BaseApplication.getInstance().loginType = LoginType.WEIBO;
		}
		// Even on the already-authorized path, the server login is deferred to case 2 of
		// handleMessage.
		UIHandler.sendMessage(msg, this);
	}
	
	/** 用第三方帐号登录 */
	private void loginThirdPartyAccount(Message msg) {
		showLoading();
		// msg.obj holds the platform user id, and toString needs it to be non-null.
		ApiClient.getInstance(this).loginByThirdParty(
				msg.obj.toString(), 
				msg.arg1, 
				new LoginThirdPartyListener(this),
				new PhoneLoginErrorListener(this));
	}
	
	// -------------------------------事件处理-------------------------------
	
	@Override
	public void onCancel(Platform platform, int action) {
		// Only a cancelled user-info request shows a toast, but the stored account is removed for
		// every action, so the next attempt authorizes again.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
		platform.removeAccount();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			loginByPhone();
			break;
		case R.id.layout_qq:
			Platform qz = new QZone(this);
			authorizePlatform(qz);
			break;
		case R.id.layout_weibo:
			Platform weibo = new SinaWeibo(this);
			authorizePlatform(weibo);
			break;
		case R.id.text_retake_password:
			ActivityLauncher.startActivity(this, PasswordRetake1Activity.class);
			break;
		case R.id.text_protocol:
			ActivityLauncher.startActivity(this, ProtocolActivity.class);
			break;
		case R.id.btn_register:
			ActivityLauncher.startActivity(this, RegisterActivity.class);
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Only the user-info action goes on to a server login; other actions just log the result.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			sendPlatformResult(platform.getName(), platform.getDb().getUserId(), res);
		}
		if (res != null) {
			Logger.info(this, res.toString());
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
		platform.removeAccount();
	}
}
