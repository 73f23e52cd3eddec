/*
 * Shows the signed-in user's profile and lets them change the password, bind a phone, or link QQ
 * Zone and Sina Weibo accounts. loadUserInfo fetches the binding state through ApiClient.getMyYybt
 * into UserInfoCallback. The open and bind methods read flags from bindingInfo, so it must be set
 * before they run. Linking always starts a fresh ShareSDK authorization. Its callbacks post
 * numbered messages through UIHandler, and handleMessage sends the platform user id to bindQq or
 * bindWeibo on the server. A child screen that finishes with RESULT_OK triggers a reload.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.normevan.edog.model.MyybtBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.util.ActivityLauncher;
import com.normevan.sdk.log.Logger;

import java.util.HashMap;

/**
 * 我的页面，展示用户基本信息
 * 
 */
public class MineActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	
	/* Views */
	View backView;
	TextView titleView;
	View editInfoView; // 编辑用户资料
	View changePwdView; // 修改密码
	View ruleView; // 积分规则
	View phoneBindView; // 绑定手机
	View qqBindView; // 绑定QQ
	View weiboBindView; // 绑定微博
	View settingsView; // 车型设置
	
	TextView levelView;
	TextView userNameView;
	TextView phoneStatusView; // 电话绑定状态
	TextView qqStatusView; // QQ绑定状态
	TextView weiboStatusView; // 微博绑定状态
	TextView pwdStatusView; // 密码状态
	ImageView avatarView; // 用户头像
	
	/* Temp values */
	MyybtBean bindingInfo;
	/**
	 * One listener instance serves all eight views wired in bindListeners.
	 */
	View.OnClickListener clickListener = new MineClickListener(this);
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_mine);
	}
	
	@Override
	protected void initViews() {
		backView = findViewById(R.id.layout_close);
		titleView = (TextView) findViewById(R.id.text_title);
		editInfoView = findViewById(R.id.layout_basic_information);
		changePwdView = findViewById(R.id.layout_password);
		ruleView = findViewById(R.id.layout_rule);
		phoneBindView = findViewById(R.id.layout_phone_bind);
		settingsView = findViewById(R.id.layout_car_setting);
		qqBindView = findViewById(R.id.layout_qq);
		weiboBindView = findViewById(R.id.layout_weibo);
		
		phoneStatusView = (TextView) findViewById(R.id.text_phone_bind_status);
		weiboStatusView = (TextView) findViewById(R.id.text_weibo_bind_status);
		qqStatusView = (TextView) findViewById(R.id.text_qq_bind_status);
		pwdStatusView = (TextView) findViewById(R.id.text_pwd_status);
		
		levelView = (TextView) findViewById(R.id.text_level);
		userNameView = (TextView) findViewById(R.id.text_user_account);
		avatarView = (ImageView) findViewById(R.id.img_my_photo);
	}
	
	@Override
	protected void loadData() {
		titleView.setText(R.string.person_information);
		// The raw userId appears as the account name before any server data arrives.
		userNameView.setText(BaseApplication.getInstance().userId);
		loadUserInfo();
	}
	
	final void loadUserInfo() {
		showLoading();
		ApiClient.getInstance(this).getMyYybt(
				BaseApplication.getInstance().userId,
				new UserInfoCallback(this),
				null);
	}
	
	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		editInfoView.setOnClickListener(clickListener);
		changePwdView.setOnClickListener(clickListener);
		ruleView.setOnClickListener(clickListener);
		phoneBindView.setOnClickListener(clickListener);
		settingsView.setOnClickListener(clickListener);
		qqBindView.setOnClickListener(clickListener);
		weiboBindView.setOnClickListener(clickListener);
	}
	
	protected void openChangePwd() {
		// Password changes are offered only to phone logins; any other login type gets a hint
		// instead.
		if (BaseApplication.getInstance().loginType != LoginType.TEL) {
			Toast.makeText(this, R.string.change_pwd_hint, Toast.LENGTH_SHORT).show();
		} else {
			ActivityLauncher.startActivity(this, ChangePwdActivity.class);
		}
	}

	protected void openPhoneBinding() {
		// A flag of 1 means already bound. Phone binding is also refused when the session itself
		// is a phone login.
		if (bindingInfo.tel == 1) {
			Toast.makeText(this, R.string.already_binded, Toast.LENGTH_SHORT).show();
		} else if (BaseApplication.getInstance().loginType == LoginType.TEL) {
			Toast.makeText(this, R.string.cannot_binded, Toast.LENGTH_SHORT).show();
		} else {
			ActivityLauncher.startActivity(this, PhoneBindingActivity.class);
		}	
	}

	protected void bindWeibo() {
		if (bindingInfo.weibo == 1) {
			Toast.makeText(this, R.string.already_binded, Toast.LENGTH_SHORT).show();
		} else {
			Platform weibo = new SinaWeibo(this);
			authorizePlatform(weibo);
		}
	}

	protected void bindQq() {
		if (bindingInfo.qq == 1) {
			Toast.makeText(this, R.string.already_binded, Toast.LENGTH_SHORT).show();
		} else {
			Platform qz = new QZone(this);
			authorizePlatform(qz);
		}
	}
	
	// --------------------------------- 界面响应操作 -----------------------------------
	
	@Override
	public boolean handleMessage(Message msg) {
		// These codes differ from LoginActivity's: 1 means cancelled, 2 an error, 3 a success
		// toast, 4 a QZone user id to bind, and 5 a Weibo user id to bind.
		switch (msg.what) {
		case 1:
			Toast.makeText(this, R.string.third_party_cancel, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this, R.string.http_error, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this, R.string.third_party_success, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			bindThirdParty(msg);
			break;
		case 5:
			bindWeiboAccount(msg);
			break;
		default:
			break;
		}
		return false;
	}



	private void bindWeiboAccount(Message msg) {
		showLoading();
		ApiClient.getInstance(this).bindWeibo(
				BaseApplication.getInstance().userId, 
				(String) msg.obj, 
				BaseApplication.getInstance().loginType, 
				new WeiboBindSuccessListener(this),
				new WeiboBindErrorListener(this));
	}

	private void bindThirdParty(Message msg) {
		showLoading();
		ApiClient.getInstance(this).bindQq(
				BaseApplication.getInstance().userId,
				(String) msg.obj,
				BaseApplication.getInstance().loginType, 
				new BindSuccessListener(this), 
				new BindErrorListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			// Any child result of RESULT_OK, whatever the request code, fetches the binding state
			// again.
			loadUserInfo();
		}
	}
	
	// ------------------------------------ 事件处理 ---------------------------------------
	
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(1, this);
		}
		platform.removeAccount();
	}
	
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Message 0 has no case in handleMessage and falls to its default branch.
			UIHandler.sendEmptyMessage(0, this);
			sendPlatformResult(plat.getName(), plat.getDb().getUserId(), res);
		}
		if (res != null) {
			Logger.info(this, "第三方 onComplete : " + res.toString());
		}
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(2, this);
		}
		t.printStackTrace();
		platform.removeAccount();
	}
	
	// ------------------------------------ 第三方授权相关 ----------------------------------
	
	/** 验证第三方的用户数据 */
	private void authorizePlatform(Platform plat) {
		// Unlike LoginActivity, this never reuses a cached session; it always calls showUser.
		if (plat != null) {
			plat.setPlatformActionListener(this);
			plat.SSOSetting(true);
			plat.showUser(null);
		}
	}
	
	/** 发送第三方授权结果 */
	private void sendPlatformResult(String platName, String userId, HashMap<String, Object> res) {
		Logger.info(this, platName + " " + userId);
		Message msg = new Message();
		msg.obj = userId;
		if (platName.equals(QZone.NAME)) {
			// what selects the server call: 4 goes to bindQq and 5 to bindWeibo. Any other
			// platform name leaves what at 0, which handleMessage ignores.
			msg.what = 4;
		} else if (platName.equals(SinaWeibo.NAME)) {
			msg.what = 5;
		}
		UIHandler.sendMessage(msg, this);
	}


}
