/*
 * Fills the account screen from the user info reply. The reply is kept on MineActivity as
 * bindingInfo, and each bound flag becomes a bound or not-bound label. The password row depends on
 * whether the user signed in by phone.
 */
package com.normevan.edog.ui;

import android.widget.TextView;

import com.android.volley.Response;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.R;
import com.normevan.edog.model.MyybtBean;
import com.normevan.edog.util.CarResources;

/**
 * Shows the signed-in user's account: points, nickname, car avatar and what is bound.
 */
class UserInfoCallback implements Response.Listener<MyybtBean> {

	final MineActivity activity;

	UserInfoCallback(MineActivity activity) {
		this.activity = activity;
	}

	public void onResponse(MyybtBean resp) {
		this.activity.dismissLoading();
		// Stored for the activity to use after this reply, for example by later binding actions.
		this.activity.bindingInfo = resp;
		this.activity.levelView.setText(this.activity.getString(R.string.label_points, resp.total));
		((TextView) this.activity.findViewById(R.id.text_nickname)).setText(resp.nickname);
		this.activity.phoneStatusView.setText(status(resp.tel));
		this.activity.qqStatusView.setText(status(resp.qq));
		this.activity.weiboStatusView.setText(status(resp.weibo));
		// Only a TEL sign-in offers a password change; any other login type, or none, shows
		// pwd_none.
		this.activity.pwdStatusView.setText(BaseApplication.getInstance().loginType == LoginType.TEL
				? R.string.pwd_can_change : R.string.pwd_none);
		// The car photo is loaded from the photoid the reply carries.
		this.activity.avatarView.setImageBitmap(CarResources.loadCarPhoto(this.activity, resp.photoid));
	}

	private static int status(int bound) {
		// Only 1 counts as bound; 0 or any other value shows not_binded.
		return bound == 1 ? R.string.binded : R.string.not_binded;
	}
}
