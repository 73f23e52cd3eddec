/*
 * Changes the logged-in user's password. The save button leads to submitPasswordChange, which
 * checks the three inputs on the device before any request is sent.
 */
package com.normevan.edog.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.net.ApiClient;

public class ChangePwdActivity extends BaseActivity {

  /**
   * One listener handles both the back and save buttons.
   */
  View.OnClickListener clickListener = new PwdClickListener(this);

  View backButton, saveButton;
  EditText  oldPwdInput, newPwdInput, confirmPwdInput;


  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_change_pwd);
  }

  @Override
  protected void findViews() {
    backButton = findViewById(R.id.action_back);
    saveButton = findViewById(R.id.action_save);
    oldPwdInput = (EditText) findViewById(R.id.et_old_pwd);
    newPwdInput = (EditText) findViewById(R.id.et_new_pwd);
    confirmPwdInput = (EditText) findViewById(R.id.et_confirm_pwd);
  }

  @Override
  protected void initViews() {
    setTitleRes(R.string.change_pwd);
  }

  @Override
  protected void setListeners() {
    backButton.setOnClickListener(clickListener);
    saveButton.setOnClickListener(clickListener);
  }

  protected void submitPasswordChange() {
    String oldPwd = oldPwdInput.getText().toString();
    String newPwd = newPwdInput.getText().toString();
    String confirmPwd = confirmPwdInput.getText().toString();
    // All three fields must be non-empty, and the new password must equal its confirmation. Each
    // failure shows its own toast and sends nothing.
    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
      Toast.makeText(this, R.string.infors_incomplete, Toast.LENGTH_SHORT).show();
    } else if (!newPwd.equals(confirmPwd)) {
      Toast.makeText(this, R.string.pwd_2nd_dismatch, Toast.LENGTH_SHORT).show();
    } else {
      showLoading();
      // The new password comes before the old one in this call, and both are sent exactly as typed
      // with no trimming.
      ApiClient.getInstance(this).resetPassword(BaseApplication.getInstance().userId,
          newPwd, oldPwd,
          new ChangePwdListener(this),
          new NetworkErrorListener(this));
    }
  }
}
