/*
 * Shows a static contact screen whose only control is a back button handled by
 * ContactClickListener.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class ContactActivity extends BaseActivity {

  View backButton;
  /**
   * Created with the field, so it exists before setListeners attaches it.
   */
  View.OnClickListener clickListener = new ContactClickListener(this);

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_contact);
  }

  @Override
  protected void findViews() {
    backButton = findViewById(R.id.action_back);
  }

  @Override
  protected void initViews() {
    setTitleRes(R.string.menu_contact);
  }

  @Override
  protected void setListeners() {
    backButton.setOnClickListener(clickListener);
  }
}
