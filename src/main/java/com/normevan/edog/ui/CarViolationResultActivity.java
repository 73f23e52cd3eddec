/*
 * Shows the records of a violation query. The result bean arrives as a serializable intent extra
 * under the key the query screen writes, and its plate (hphm) and record list fill a list view
 * through CarViolationAdapter.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.ListView;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.adapter.CarViolationAdapter;
import com.normevan.edog.model.CarViolationResultBean;

public class CarViolationResultActivity extends BaseActivity {

  View backButton;
  ListView resultList;
  CarViolationResultBean resultBean;

  View.OnClickListener backListener = new ResultBackListener(this);

  @Override protected void readIntent() {
    // The bean is null when the intent carries no extra under this key.
    resultBean = (CarViolationResultBean) getIntent().getSerializableExtra(
        "car_violation_result_bean_extra");
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_car_violation_result);
  }

  @Override
  protected void findViews() {
    backButton = findViewById(R.id.action_back);
    resultList = (ListView) findViewById(R.id.result_list);
  }

  @Override
  protected void initViews() {
    setTitleRes(R.string.car_violation);

    fillResultList();
  }

  @Override
  protected void setListeners() {
    backButton.setOnClickListener(backListener);
  }

  private void fillResultList() {
    // With no bean or no result the list gets no adapter and stays empty. An empty lists still
    // builds an adapter.
    if (resultBean != null && resultBean.result != null) {
      CarViolationAdapter adapter = new CarViolationAdapter(
          this, resultBean.result.hphm, resultBean.result.lists);
      resultList.setAdapter(adapter);
    }
  }
}
