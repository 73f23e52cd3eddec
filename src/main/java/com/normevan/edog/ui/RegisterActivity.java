/*
 * Registration screen: phone, password typed twice, verification code, and a province and city
 * chosen from lists loaded from a bundled JSON file. The province dialog (type 1) and the city
 * dialog (type 2) report through onListItemClick, which keeps provinceId, provinceIndex and cityId
 * in step. sendCode disables the code button and starts a 60 second countdown, whose pending task
 * is removed on restart and in onDestroy. submitRegister validates the phone and passwords and
 * sends the chosen ids, 0 where none is chosen.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.model.ProvincesBean;
import com.normevan.edog.model.ProvincesBean.CityBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.ui.dialog.ListDialogFragment;
import com.normevan.edog.ui.dialog.ListItemListener;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class RegisterActivity extends BaseActivity implements ListItemListener {

	View backView;
	TextView titleView;

	EditText phoneEdit;
	EditText passwordEdit;
	EditText confirmEdit;
	EditText codeEdit;
	Button sendCodeButton;
	Button registerButton;

	View provinceLayout;
	TextView provinceText;
	View cityLayout;
	TextView cityText;

	/**
	 * -1 until a province is picked; showCityDialog shows nothing for a negative index, so the
	 * city list needs a province first.
	 */
	int provinceIndex = -1;
	/**
	 * Both 0 until chosen; submitRegister sends them as they are.
	 */
	int provinceId;
	int cityId;

	View.OnClickListener clickListener = new RegisterClickListener(this);

	/**
	 * 省市列表，包含市
	 */
	ArrayList<ProvincesBean> provinces;

	/** Whether the user agrees to the user agreement; registering needs it. */
	boolean agreed = true;

	/** The screen that shows the user agreement. */
	Class<? extends Activity> protocol = ProtocolActivity.class;

	/**
	 * 取验证码不能频繁点击
	 */
	Handler handler = new Handler();
	/**
	 * Runs once on the handler after the countdown ends; startCountdown and stopCountdown add and
	 * remove this one instance.
	 */
	Runnable enableRunnable = new RegisterEnableRunnable(this);

	void showCityDialog(int province) {
		if (province >= 0) {
			// The index points into provinces, the same list the province dialog shows, so a
			// position from that dialog maps to the same entry.
			ProvincesBean bean = provinces.get(province);
			showDialogFragment(ListDialogFragment.newInstance(
					2, 0, "城市选择",
					bean.list));
		}
	}

	private void startCountdown() {
		// Removing the pending task first means a second send restarts the 60,000 ms wait instead
		// of queueing two tasks.
		stopCountdown();
		handler.postDelayed(enableRunnable, 60 * 1000);
	}

	private void stopCountdown() {
		handler.removeCallbacks(enableRunnable);
	}

	private void resetCity() {
		cityId = 0;
		cityText.setText("");
	}

	@Override
	public void onListItemClick(int dialogType, AdapterView<?> adapterView,
			View view, int position, long id) {
		// Type 1 is the province dialog, as created in showProvinceDialog; every other type is
		// treated as the city dialog.
		if (dialogType == 1) {
			Adapter adapter = adapterView.getAdapter();
			int newProvinceId = ((ProvincesBean) adapter.getItem(position)).id;
			// Picking the same province again keeps the chosen city; picking a different one sets
			// cityId back to 0 and clears the city text.
			if (newProvinceId != provinceId) {
				provinceId = newProvinceId;
				provinceIndex = position;
				provinceText.setText(provinces.get(provinceIndex).provinces);
				resetCity();
			}
		} else {
			Adapter adapter = adapterView.getAdapter();
			CityBean cityBean = (CityBean) adapter.getItem(position);
			// A null item logs and returns without dismissing the dialog, so the list stays open.
			if (cityBean == null) {
				Logger.info(this, "get item null!!");
				return;
			} else {
				cityId = cityBean.id;
				cityText.setText(cityBean.city);
			}
		}
		dismissDialog();
	}

	static void showProtocol(Activity activity, Class<? extends Activity> protocol) {
		activity.startActivity(new Intent(activity, protocol));
	}

	void toggleAgreement() {
		// agreed starts true, so the first toggle disables the register button and the second
		// enables it again.
		agreed = !agreed;
		registerButton.setEnabled(agreed);
	}

	/** The provinces and their cities, from assets/provinces.json. */
	@Override
	protected void initData() {
		// A read failure leaves an empty list instead of null, so showProvinceDialog still has a
		// list to pass.
		try (Reader reader = new InputStreamReader(getAssets().open("provinces.json"), "UTF-8")) {
			provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<ProvincesBean>>() {}.getType());
		} catch (IOException e) {
			provinces = new ArrayList<ProvincesBean>();
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.back_view);
		titleView = (TextView) findViewById(R.id.txt_title);

		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		confirmEdit = (EditText) findViewById(R.id.edit_confirm);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		sendCodeButton = (Button) findViewById(R.id.button_send_code);
		registerButton = (Button) findViewById(R.id.button_register);

		provinceLayout = findViewById(R.id.province_layout);
		provinceText = (TextView) findViewById(R.id.txt_province);
		cityLayout = findViewById(R.id.city_layout);
		cityText = (TextView) findViewById(R.id.txt_city);
	}

	@Override
	protected void loadData() {
		titleView.setText(R.string.title_register);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		provinceLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		findViewById(R.id.register_cb_check).setOnClickListener(clickListener);
		findViewById(R.id.register_tv_protocol).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		super.onDestroy();
	}

	protected void sendCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(RegisterActivity.this,
					R.string.please_input_right_phone_number, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// The button is disabled and the countdown started before the request, so repeated taps
		// cannot send again while it waits.
		sendCodeButton.setEnabled(false);
		startCountdown();

		showProgressDialog();
		ApiClient.getInstance(RegisterActivity.this).sendVerifyCode(phone,
				new RegisterResponseListener(this),
				new RegisterErrorListener(this));

	}

	protected void submitRegister() {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(RegisterActivity.this,
					R.string.please_input_right_phone_number, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String psd1 = passwordEdit.getText().toString();
		String psd2 = confirmEdit.getText().toString();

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

		// The code is taken as typed, with no trimming or emptiness check, and sent with the
		// chosen province and city ids.
		String code = codeEdit.getText().toString();

		showProgressDialog();
		ApiClient.getInstance(this).register(phone, psd1, code, provinceId,
				cityId, new RegisterResultListener(RegisterActivity.this),
				new RegisterErrorListener(this));
	}

	protected void showProvinceDialog() {
		showDialogFragment(ListDialogFragment.newInstance(
				1, 0, "省份选择",
				provinces));
	}

}
