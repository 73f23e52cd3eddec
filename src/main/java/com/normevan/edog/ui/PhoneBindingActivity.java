/*
 * Binds a phone number to the logged-in account. sendCode asks the server for a verification code.
 * bindPhone sends the user id, phone, code and login type held by BaseApplication. Each request
 * first validates its input, showing a toast and returning early on bad input, and shows a
 * progress dialog only when the request goes out.
 */
package com.normevan.edog.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;
import com.normevan.sdk.utils.CommonUtil;

public class PhoneBindingActivity extends BaseActivity {

	View backView;
	TextView titleView;

	View sendCodeView;
	View submitView;
	EditText codeEdit;
	EditText phoneEdit;

	View.OnClickListener clickListener = new PhoneBindingClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_phone_binding);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		sendCodeView = findViewById(R.id.button_get_code);
		titleView = (TextView) findViewById(R.id.txt_title);
		submitView = findViewById(R.id.button_submit);
		codeEdit = (EditText) findViewById(R.id.vali_code_et);
		phoneEdit = (EditText) findViewById(R.id.phone_number_et);
	}

	@Override
	protected void loadData() {
		titleView.setText(R.string.title_phone_binding);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		submitView.setOnClickListener(clickListener);
		sendCodeView.setOnClickListener(clickListener);
	}

	protected void bindPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.please_input_right_phone_number,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String code = codeEdit.getText().toString();
		// The code is only checked for being non-empty; its length and characters are not checked
		// here.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.input_check_code, Toast.LENGTH_SHORT).show();
			return;
		}
		// Checked after both inputs, so a TEL login sees input errors first and gets this toast
		// only once the input is valid; no request is made for a TEL login.
		if (BaseApplication.getInstance().loginType == LoginType.TEL) {
			Toast.makeText(this, R.string.third_login_cant_bind, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		// The login type goes with the request along with the user id, both read from the
		// application instance at send time.
		ApiClient.getInstance(this).bindTel(BaseApplication.getInstance().userId, phone, code,
				BaseApplication.getInstance().loginType, new PhoneBindingBindListener(this), null);
	}

	/**
	 * Uses the same phone check as bindPhone. The reply goes to PhoneBindingCodeListener.
	 */
	protected void sendCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.please_input_right_phone_number,
					Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		ApiClient.getInstance(this).sendVerifyCode(phone,
				new PhoneBindingCodeListener(this), null);
	}

}
