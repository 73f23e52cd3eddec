/*
 * Shows a static company information screen whose only control is a back button handled by
 * CompanyClickListener.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

public class CompanyInfoActivity extends BaseActivity {

  View backButton;
  /**
   * Created with the field, so it exists before setListeners attaches it.
   */
  View.OnClickListener clickListener = new CompanyClickListener(this);

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_company);
  }

  @Override
  protected void findViews() {
    backButton = findViewById(R.id.action_back);
  }

  @Override
  protected void initViews() {
    setTitleRes(R.string.info_company);
  }

  @Override
  protected void setListeners() {
    backButton.setOnClickListener(clickListener);
  }
}
