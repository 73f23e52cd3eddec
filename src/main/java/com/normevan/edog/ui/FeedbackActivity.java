/*
 * Collects feedback text and a contact, checks that both are filled in, and sends them with the
 * user id to the server. clickListener sends the back button to finish and the submit button to
 * validateAndSubmit. That method calls submitFeedback only when both fields are non-empty;
 * otherwise it shows a warning toast.
 */
package com.normevan.edog.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.model.NetResponseBean;
import com.normevan.edog.net.ApiClient;

public class FeedbackActivity extends BaseActivity {

	View backButton;

	View submitButton;

	EditText contentInput;

	EditText contactInput;

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_back:
				finish();
				break;
			case R.id.button_submit:
				validateAndSubmit();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void findViews() {
		backButton = findViewById(R.id.button_back);
		submitButton = findViewById(R.id.button_submit);
		contentInput = (EditText) findViewById(R.id.editText_input);
		contactInput = (EditText) findViewById(R.id.editText_contact);
	}

	@Override
	protected void initData() {
		setTitleText(R.string.feedback_title);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	protected void validateAndSubmit() {
		String content = contentInput.getText().toString().trim();
		String contact = contactInput.getText().toString().trim();
		// Both fields are trimmed first, so input of only spaces counts as empty.
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(contact)) {
			Toast.makeText(this, R.string.feedback_warn_input_empty, Toast.LENGTH_SHORT).show();
		} else {
			submitFeedback(content, contact);
		}
	}

	private void submitFeedback(String content, String contact) {
		// The progress indicator is shown before the request. Success closes the screen, and
		// failures go to NetworkErrorListener with this activity.
		showProgress();
		ApiClient.getInstance(this).submitOpinion(BaseApplication.getInstance().userId, contact, content,
				new Response.Listener<NetResponseBean>() {

					@Override
					public void onResponse(NetResponseBean response) {
						// The response body is not inspected; any response finishes the activity.
						finish();
					}
				}, new NetworkErrorListener(this));
	}
}
