/*
 * Lets the user look up traffic violations for a car. The user picks a province and then a city in
 * a picker dialog, picks a car type in a second dialog, and fills in a plate number plus whichever
 * extra inputs the city needs. Submitting checks the form and sends one request to the shared API
 * client. handleResult reads a result bean and either shows a message or opens the result screen.
 * A separate path loads the user's saved cars, lets one be chosen from a list, and fetches that
 * car's records.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.control.provider.CarPlateNumManager;
import com.normevan.edog.control.provider.CarPlateNumManager.CityBean;
import com.normevan.edog.model.CarViolationArgsBean;
import com.normevan.edog.model.CarViolationResultBean;
import com.normevan.edog.model.CarsInfoBean;
import com.normevan.edog.model.CarsInfoBean.CarInfo;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.ui.dialog.CarListItemListener;
import com.normevan.edog.ui.dialog.CitySelectListener;
import com.normevan.edog.ui.dialog.CarTypeDialog;
import com.normevan.edog.ui.dialog.CityPickerDialog;
import com.normevan.edog.ui.dialog.ListItemListener;
import com.normevan.sdk.utils.SetConverter;

public class CarViolationActivity extends BaseActivity
    implements CitySelectListener, CarListItemListener, ListItemListener {

  /**
   * Each of these three listeners is one instance shared by every button or request that uses it,
   * so all failed requests end at the same errorListener.
   */
  View.OnClickListener clickListener = new ViolationClickListener(this);
  Response.Listener<CarViolationResultBean> resultListener = new QueryResultListener(this);
  Response.ErrorListener errorListener = new QueryErrorListener(this);

  CarPlateNumManager plateNumManager;

  View backButton, selectPlateButton, selectCarTypeButton, selectCarButton;
  TextView plateProvinceText, carTypeText, carNumText;
  Button submitButton, addCarButton;
  EditText plateNumInput, classNumInput, engineNumInput, registNumInput;
  View classNumRow, engineNumRow, registNumRow;
  View classNumLabel, engineNumLabel, registNumLabel;

  CityBean selectedCity;

  CarsInfoBean carsInfo;
  CarViolationArgsBean argsBean;
  /**
   * -1 means no car has been picked from the list yet; onListItemClick sets it to the clicked
   * position in carsInfo.data.
   */
  int selectedIndex = -1;

  @Override protected void setContentLayout() {
    setContentView(R.layout.activity_car_manage);
  }

  @Override protected void findViews() {
    backButton = findViewById(R.id.action_back);
    selectPlateButton = findViewById(R.id.btn_select_plate);
    selectCarTypeButton = findViewById(R.id.btn_select_city);
    selectCarButton = findViewById(R.id.btn_select_car);
    plateProvinceText = (TextView) findViewById(R.id.tv_province);
    carTypeText = (TextView) findViewById(R.id.tv_city);
    carNumText = (TextView) findViewById(R.id.tv_car_num);

    submitButton = (Button) findViewById(R.id.btn_submit);
    addCarButton = (Button) findViewById(R.id.btn_add_car);

    plateNumInput = (EditText) findViewById(R.id.tv_plate_num);
    classNumInput = (EditText) findViewById(R.id.tv_class_num);
    engineNumInput = (EditText) findViewById(R.id.tv_engine_num);
    registNumInput = (EditText) findViewById(R.id.tv_regist_num);

    classNumRow = findViewById(R.id.row_class_num);
    engineNumRow = findViewById(R.id.row_engine_num);
    registNumRow = findViewById(R.id.row_regist_num);
    classNumLabel = findViewById(R.id.lb_class_num);
    engineNumLabel = findViewById(R.id.lb_engine_num);
    registNumLabel = findViewById(R.id.lb_regist_num);
  }

  @Override protected void initViews() {
    setTitleRes(R.string.car_violation);

    plateNumManager = CarPlateNumManager.getInstance(this);
  }

  @Override protected void setListeners() {
    backButton.setOnClickListener(clickListener);
    selectPlateButton.setOnClickListener(clickListener);
    selectCarTypeButton.setOnClickListener(clickListener);
    selectCarButton.setOnClickListener(clickListener);
    submitButton.setOnClickListener(clickListener);
    addCarButton.setOnClickListener(clickListener);
  }

  final void showCarTypeDialog() {
    showDialogFragment(CarTypeDialog.newInstance(0));
  }

  // Without a province the provinces are listed, otherwise that province's cities.
  final void showCityDialog(String province) {
    // The same picker dialog and flag 0 serve both steps; only the province argument and the list
    // of names change.
    showDialogFragment(CityPickerDialog.newInstance(0, province,
        province == null
            ? SetConverter.toList(plateNumManager.getProvinces())
            : plateNumManager.getCityNames(province)));
  }

  private void queryCityRules(CityBean city) {
    showLoading();
    ApiClient.getInstance(this).queryCity(city.province, city.city, new CityRulesListener(this, city), errorListener);
  }

  /**
   * The car list is requested for the user id held by the application object.
   */
  final void loadCars() {
    showLoading();
    ApiClient.getInstance(this).getCarsInfo(BaseApplication.getInstance().userId, new CarsListListener(this), errorListener);
  }

  // Shows only the inputs the selected city asks for; all of them when no rules are known.
  void applyArgsVisibility(CarViolationArgsBean args) {
    // A row and its label are always shown or hidden together, and isFormComplete only requires
    // inputs whose row is VISIBLE. This method therefore also decides which fields are mandatory.
    if (args == null) {
      classNumRow.setVisibility(View.VISIBLE);
      classNumLabel.setVisibility(View.VISIBLE);
      engineNumRow.setVisibility(View.VISIBLE);
      engineNumLabel.setVisibility(View.VISIBLE);
      registNumRow.setVisibility(View.VISIBLE);
      registNumLabel.setVisibility(View.VISIBLE);
    } else {
      // Only the value 1 shows a field; any other value hides it. For example, classnum=1,
      // engine=0 and regist=0 leave only the class row, so empty engine and regist inputs still
      // pass validation.
      if (args.classnum == 1) {
        classNumRow.setVisibility(View.VISIBLE);
        classNumLabel.setVisibility(View.VISIBLE);
      } else {
        classNumRow.setVisibility(View.GONE);
        classNumLabel.setVisibility(View.GONE);
      }

      if (args.engine == 1) {
        engineNumRow.setVisibility(View.VISIBLE);
        engineNumLabel.setVisibility(View.VISIBLE);
      } else {
        engineNumRow.setVisibility(View.GONE);
        engineNumLabel.setVisibility(View.GONE);
      }

      if (args.regist == 1) {
        registNumRow.setVisibility(View.VISIBLE);
        registNumLabel.setVisibility(View.VISIBLE);
      } else {
        registNumRow.setVisibility(View.GONE);
        registNumLabel.setVisibility(View.GONE);
      }
    }
  }

  private boolean isFormComplete() {
    // trim() makes input that is only whitespace count as empty. A hidden (GONE) row passes even
    // when its input is blank.
    return selectedCity != null
        && !plateProvinceText.getText().toString().trim().equals("")
        && !carTypeText.getText().toString().trim().equals("")
        && !plateNumInput.getText().toString().trim().equals("")
        && !(classNumRow.getVisibility() == View.VISIBLE
          && classNumInput.getText().toString().trim().equals(""))
        && !(engineNumRow.getVisibility() == View.VISIBLE
          && engineNumInput.getText().toString().trim().equals(""))
        && !(registNumRow.getVisibility() == View.VISIBLE
          && registNumInput.getText().toString().trim().equals(""));
  }

  private void queryViolations(
      String province, String city, String carType,
      String plateNum,
      String classNum, String engineNum, String registNum) {
    showLoading();
    ApiClient api = ApiClient.getInstance(this);
    // The query runs as the current user's id, and any reply or failure goes to the shared
    // listeners.
    api.addCarViolationRecord(
        BaseApplication.getInstance().userId,
        province, city, carType,
        plateNum, classNum, engineNum, registNum, true, "",
        resultListener,
        errorListener);
  }

  private void sendQuery() {
    // Text is sent untrimmed, and a hidden input still sends whatever it holds.
    String carType = carTypeText.getText().toString();
    String plateNum = plateNumInput.getText().toString();
    String classNum = classNumInput.getText().toString();
    String engineNum = engineNumInput.getText().toString();
    String registNum = registNumInput.getText().toString();
    // The city comes from the picked city's bean, while the car type is the displayed text.
    String city = selectedCity == null ? "" : selectedCity.city;
    queryViolations(
        selectedCity == null ? "" : selectedCity.province,
        city, carType,
        plateNum, classNum, engineNum, registNum);
  }

  @Override public void onCitySelected(AdapterView<?> parent, View v, int position, long id, int flag,
      String province) {
    // Flag 0: a province was picked, so its cities are offered next.
    if (flag == 0) {
      // Here the adapter item is the province name, and it is passed on to list that province's
      // cities.
      String selected = (String) parent.getAdapter().getItem(position);
      showCityDialog(selected);
    } else {
      dismissCurrentDialog();
      // The position indexes getCities(province) directly. It picks the right bean only if that
      // list is in the same order as the names from getCityNames that the dialog showed.
      CityBean bean = plateNumManager.getCities(province).get(position);
      queryCityRules(bean);
    }
  }

  @Override public void onCarTypeSelected(AdapterView<?> parent, View v, int position, long id) {
    carTypeText.setText((String) parent.getAdapter().getItem(position));
    dismissCurrentDialog();
  }

  @Override public void onListItemClick(int flag, AdapterView<?> parent, View view, int position,
      long id) {
    dismissCurrentDialog();
    if (carsInfo != null) {
      this.selectedIndex = position;
      // The position also indexes carsInfo.data, so the shown plate number and selectedIndex point
      // to the same car.
      this.carNumText.setText(carsInfo.data.get(position).car_num);
    }
  }

  final void queryCarDetails() {
    // With no cars loaded nothing is requested and no loading indicator appears.
    if (carsInfo == null || carsInfo.data == null || carsInfo.data.size() == 0)  return;
    CarInfo info = carsInfo.data.get(selectedIndex);

    showLoading();
    ApiClient.getInstance(this).getIllegalRecords(info.id, resultListener, errorListener);
  }

  protected void handleResult(CarViolationResultBean bean) {
    // A null bean shows a server error. Code 200 with no records shows no_violation, and code 200
    // with at least one record opens the result screen. Any other code shows the server's reason
    // text, so code 500 shows bean.reason.
    if (bean == null) {
      showMessageRes(R.string.server_error);
    } else {
      if (bean.resultcode == 200) {
        if (bean.result == null || bean.result.lists == null || bean.result.lists.size() == 0) {
          showMessageRes(R.string.no_violation);
        } else {
          Intent intent = new Intent(this, CarViolationResultActivity.class);
          // This key must match the one CarViolationResultActivity reads in readIntent.
          intent.putExtra("car_violation_result_bean_extra", bean);
          startActivity(intent);
        }
      } else {
        showMessageText(bean.reason);
      }
    }
  }

  protected void submitQuery() {
    // Nothing is sent until every required field is filled; otherwise a short toast appears.
    if (this.isFormComplete()) {
      this.sendQuery();
    } else {
      Toast.makeText(getBaseContext(), "信息不完整！", Toast.LENGTH_SHORT).show();
    }
  }
}
