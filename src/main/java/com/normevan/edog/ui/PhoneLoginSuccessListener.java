/*
 * Completes a phone sign-in. A refusal shows the server's reason and stores nothing; an accepted
 * reply stores the typed credentials and the keep-password choice, then hands the user id to
 * signedIn. signedIn is static, so it works from any LoginActivity. It saves the id and login type
 * in memory and in Preferences, opens DriveActivity and closes the login screen.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.model.LoginBean;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.util.ActivityLauncher;

/**
 * A phone sign-in the server accepted: the user and how they signed in are kept, the name and
 * password too for signing in offline, and the drive screen opens.
 */
class PhoneLoginSuccessListener implements Response.Listener<LoginBean> {

	final LoginActivity activity;

	PhoneLoginSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onResponse(LoginBean resp) {
		this.activity.dismissLoading();
		// Any succ other than 1 counts as refused and returns before anything is written.
		if (resp.succ != 1) {
			this.activity.showToastText(resp.reason);
			return;
		}
		Preferences prefs = Preferences.getInstance();
		// The name and password are read from the fields when the reply arrives and are stored
		// whatever the checkbox says; user_keep_pwd records the checkbox state next to them.
		prefs.put("user_name", this.activity.phoneEdit.getText().toString());
		prefs.put("user_password", this.activity.passwordEdit.getText().toString());
		prefs.put("user_keep_pwd", this.activity.keepPwdCheck.isChecked());
		signedIn(this.activity, resp.u_id, LoginType.TEL);
	}

	/** Keeps the signed-in user, with how they signed in, and opens the drive screen. */
	static void signedIn(LoginActivity activity, String userId, LoginType type) {
		// The in-memory copy is for the running app; the Preferences copy below keeps the same
		// values after a restart.
		BaseApplication.getInstance().userId = userId;
		BaseApplication.getInstance().loginType = type;
		Preferences.getInstance().put("prefs_user_id_string", userId);
		// The enum is stored by name, so TEL is saved as the text TEL.
		Preferences.getInstance().put("prefs_login_type_string", type.name());
		ActivityLauncher.startActivity(activity, DriveActivity.class);
		// Finishing takes the login screen off the back stack, so back from the drive screen does
		// not return to it.
		activity.finish();
	}
}
