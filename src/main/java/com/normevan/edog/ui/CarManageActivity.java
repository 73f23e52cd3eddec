/*
 * Lists the user's cars and, in a form placed as the list header, adds a new one. findViews looks
 * up the form's fields inside the header inflated by onPreInit, so that hook has to run first;
 * initData then attaches the header and adapter and loads the cars from the server. Tapping a car
 * opens CarDetailsActivity for a result, and a RESULT_OK return reloads the list. The add form
 * works like the details screen, with the same province-then-city picker and car-type dialog, but
 * a city must be picked and the record is sent with an empty id.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.CarsAdapter;
import com.normevan.edog.control.provider.CarPlateNumManager;
import com.normevan.edog.control.provider.CarPlateNumManager.CityBean;
import com.normevan.edog.model.CarsInfoBean.CarInfo;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.ui.dialog.CarListItemListener;
import com.normevan.edog.ui.dialog.CitySelectListener;
import com.normevan.edog.ui.dialog.CarTypeDialog;
import com.normevan.edog.ui.dialog.CityPickerDialog;
import com.normevan.sdk.utils.SetConverter;

public class CarManageActivity extends BaseActivity implements AdapterView.OnItemClickListener, CitySelectListener, CarListItemListener {

	View backButton;
    View headerView;
    ListView carList;
	View plateButton;
	View carTypeButton;
	TextView plateText;
	TextView carTypeText;
	EditText endNumEdit;
	EditText frameNumEdit;
	EditText engineNoEdit;
	EditText registNoEdit;
	ToggleButton defaultToggle;
	Button submitButton;
	/**
	 * Created with no data in initData, then set on the list after the header.
	 */
	CarsAdapter carsAdapter;
	CarPlateNumManager plateManager;
	/**
	 * Null until a city is picked; isFormComplete refuses to submit without it.
	 */
	CityBean selectedCity;

	View.OnClickListener clickListener = new CarManageClickListener(this);

	/**
	 * Passes an empty car id, where CarDetailsActivity sends the record's id; failures go to the
	 * same NetworkErrorListener type that loadCars uses.
	 */
	private void submitNewCar(String province, String city, String carType, String endNum, String frameNum, String engineNo, String registNo) {

		CarManageActivity.this.showProgress();
        ApiClient.getInstance(this).addCarViolationRecord(BaseApplication.getInstance().userId, province, city, carType, endNum, frameNum, engineNo, registNo, false, "", new CarManageSubmitListener(this), new NetworkErrorListener(this));
	}

	@Override
    protected void onPreInit(Bundle savedInstanceState) {
        // Inflated with no parent so it can be added as the list header; it has to exist before
        // findViews reads its children.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.layout_car_manage_header, null);
    }

	@Override
	public void onCarTypeSelected(AdapterView<?> parent, View view, int position, long id) {
		String carType = (String) parent.getAdapter().getItem(position);
		this.carTypeText.setText(carType);
		this.closeDialog();
	}

	final void showCityDialog(String province) {
        CityPickerDialog fragment = CityPickerDialog.newInstance(0, province,
				province == null ? SetConverter.toList(this.plateManager.getProvinces()) : this.plateManager.getCityNames(province));
		showDialogFragment(fragment);
	}

    /**
     * The header is added before setAdapter, which ListView required on older Android versions.
     */
    private void addHeaderAndAdapter() {
        this.carList.addHeaderView(this.headerView);
        this.carList.setAdapter(this.carsAdapter);
    }

	@Override
	public void onCitySelected(AdapterView<?> parent, View view, int position, long id, int level, String data) {

		// Same two-level pick as in CarDetailsActivity: level 0 reopens the dialog with the
		// province's cities, and the next level takes the city at position from getCities(data).
		if (level == 0) {
			String province = (String) parent.getAdapter().getItem(position);
			this.showCityDialog(province);
		} else {
			this.selectedCity = this.plateManager.getCities(data).get(position);
			this.plateText.setText(this.selectedCity.code);
			this.closeDialog();
		}
	}

	@Override
	protected void setLayout() {
        this.setContentView(R.layout.activity_manage_car);
	}

	@Override
	protected void findViews() {
        this.backButton = this.findViewById(R.id.header_back);
        this.carList = (ListView) this.findViewById(R.id.car_list);
        this.plateButton = this.headerView.findViewById(R.id.vehicle_plate_selector);
        this.carTypeButton = this.headerView.findViewById(R.id.car_type_selector);

        this.plateText = (TextView) this.headerView.findViewById(R.id.vehicle_plate_text);
        this.carTypeText = (TextView) this.headerView.findViewById(R.id.car_type_text);
        this.endNumEdit = (EditText) this.headerView.findViewById(R.id.car_endnum_edit);
        this.frameNumEdit = (EditText) this.headerView.findViewById(R.id.car_frame_num_edit);
        this.engineNoEdit = (EditText) this.headerView.findViewById(R.id.car_engine_num_edit);
        this.registNoEdit = (EditText) this.headerView.findViewById(R.id.car_regist_num_edit);
        this.defaultToggle = (ToggleButton) this.headerView.findViewById(R.id.tb_car_view_default);
        this.submitButton = (Button) this.headerView.findViewById(R.id.car_submit_button);
	}

	@Override
	protected void initData() {
        this.setHeaderTitle(R.string.car_details_activity_title);
        this.plateManager = CarPlateNumManager.getInstance(this);
        this.carsAdapter = new CarsAdapter(this, null);
        this.addHeaderAndAdapter();
        this.loadCars();
	}

    /**
     * Shows progress and requests the user's cars; the reply goes to CarManageLoadListener or
     * NetworkErrorListener.
     */
    void loadCars() {
        this.showProgress();
        ApiClient.getInstance(this).getCarsInfo(BaseApplication.getInstance().userId, new CarManageLoadListener(this), new NetworkErrorListener(this));
    }

	@Override
	protected void bindListeners() {
        this.backButton.setOnClickListener(this.clickListener);
        this.plateButton.setOnClickListener(this.clickListener);
        this.carTypeButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.defaultToggle.setOnCheckedChangeListener(new CarManageToggleListener(this));
        this.carList.setOnItemClickListener(this);
	}

	final void showCarTypeDialog() {
        CarTypeDialog fragment = CarTypeDialog.newInstance(0);
		this.showDialogFragment(fragment);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted; a RESULT_OK from the details screen reloads the whole
        // list.
        if (resultCode == RESULT_OK) {
            this.loadCars();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter counts the header row, so position 0 is the header and the first
        // car is at position 1.
        CarInfo carInfo = (CarInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,  CarDetailsActivity.class);
        intent.putExtra("extrs_car_info", carInfo);
        // Request code 0; the outcome is handled in onActivityResult.
        this.startActivityForResult(intent, 0);
    }

    protected void onRightAction() {
        this.validateAndSubmit();
    }

	/**
	 * There is no stored record to fall back on here, so a selected city is required on top of the
	 * non-blank fields; the registration number stays optional.
	 */
	private boolean isFormComplete() {
        return this.selectedCity != null 
				&& !this.plateText.getText().toString().trim().equals("")
				&& !this.carTypeText.getText().toString().trim().equals("")
				&& !this.endNumEdit.getText().toString().trim().equals("")
				&& !this.frameNumEdit.getText().toString().trim().equals("")
				&& !this.engineNoEdit.getText().toString().trim().equals("");
    }

	private void collectAndSubmit() {
        String carType = this.carTypeText.getText().toString();
        String lastchar = this.endNumEdit.getText().toString();
        String frameNum = this.frameNumEdit.getText().toString();
        String engineNo = this.engineNoEdit.getText().toString();
        String registNo = this.registNoEdit.getText().toString();
        // A null city or province in the selected entry is sent as an empty string.
        String city = this.selectedCity.city == null ? "" : this.selectedCity.city;
        String province = this.selectedCity.province == null ? "" : this.selectedCity.province;
        this.submitNewCar(province, city, carType, lastchar, frameNum, engineNo, registNo);
    }

    protected void validateAndSubmit() {
        if (this.isFormComplete()) {
            this.collectAndSubmit();
        } else {
            Toast.makeText(this.getBaseContext(), "信息不完整！", Toast.LENGTH_SHORT).show();
        }
    }

}
