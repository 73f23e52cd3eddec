/*
 * Second password-recovery screen: takes a new password twice and sends it with the phone number
 * passed in the starting intent.
 */
package com.normevan.edog.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;

public class PasswordRetake2Activity extends BaseActivity {

	View backView;
	Button nextButton;
	EditText passwordEdit;
	EditText confirmEdit;
	String tel;

	View.OnClickListener clickListener = new PasswordRetake2ClickListener(this);

	@Override
	protected void initData() {
		// Null when the intent has no "tel_string_extra"; it goes to resetLoginPassword unchanged.
		tel = getIntent().getStringExtra("tel_string_extra");
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_password_retake_2);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		nextButton = (Button) findViewById(R.id.button_next);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		confirmEdit = (EditText) findViewById(R.id.edit_confirm);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	protected void submitPassword() {
		String psd1 = passwordEdit.getText().toString();
		String psd2 = confirmEdit.getText().toString();

		// Checks run in order: an empty password stops first, then a mismatch. Neither value is
		// trimmed, so "abc " and "abc" count as different.
		if (TextUtils.isEmpty(psd1)) {
			Toast.makeText(this, R.string.please_input_password,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!psd1.equals(psd2)) {
			Toast.makeText(this, R.string.password_not_equal,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Only psd1 is sent, since it equals psd2 by this point.
		showProgressDialog();
		ApiClient.getInstance(this).resetLoginPassword(tel, psd1,
				new PasswordRetake2ResponseListener(this), null);
	}

}
