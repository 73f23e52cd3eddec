/*
 * First password-recovery screen: the user enters a phone number, asks for a verification code,
 * and then has it checked. requestCode and verifyCode both reject a number that
 * CommonUtil.isPhoneNumber refuses, with a toast and before any request. Both show a progress
 * dialog while their request is out.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;
import com.normevan.sdk.utils.CommonUtil;

public class PasswordRetake1Activity extends BaseActivity {

	View backView;
	Button nextButton;
	EditText phoneEdit;
	TextView titleView;
	Button sendCodeButton;
	EditText codeEdit;

	View.OnClickListener clickListener = new PasswordRetake1ClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_password_retake_1);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		nextButton = (Button) findViewById(R.id.button_next);
		sendCodeButton = (Button) findViewById(R.id.button_send_code);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		titleView = (TextView) findViewById(R.id.txt_title);
	}

	@Override
	protected void loadData() {
		titleView.setText(R.string.title_password_retake);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
	}

	protected void requestCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(PasswordRetake1Activity.this,
					R.string.please_input_right_phone_number, Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog goes up only after validation, so a rejected number never leaves a dialog
		// open.
		showProgressDialog();
		ApiClient.getInstance(this).sendVerifyCode(phone,
				new PasswordRetake1CodeListener(this), null);
	}

	protected void verifyCode() {
		final String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.please_input_right_phone_number,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone is trimmed but the code is sent as typed; the phone also goes to the verify
		// listener so the result can be tied to that number.
		final String code = codeEdit.getText().toString();
		showProgressDialog();
		ApiClient.getInstance(this).verifyRandCode(phone, code,
				new PasswordRetake1VerifyListener(this, phone), null);
	}

}
