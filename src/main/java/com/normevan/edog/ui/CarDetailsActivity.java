/*
 * Edits an existing car record passed in the intent extra extrs_car_info and sends the changed
 * form to the server. initData fills the form from that record; the plate is picked through a
 * two-level city picker (province list, then that province's cities) and the car type through a
 * list dialog, both answering through the CitySelectListener and CarListItemListener callbacks.
 * validateAndSubmit checks the required fields, then collectAndSubmit builds the request, falling
 * back to the record's own province and city when no new city was chosen. Server replies go to
 * CarDetailsSubmitListener or CarDetailsErrorListener.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.control.provider.CarPlateNumManager;
import com.normevan.edog.control.provider.CarPlateNumManager.CityBean;
import com.normevan.edog.model.CarsInfoBean.CarInfo;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.ui.dialog.CarListItemListener;
import com.normevan.edog.ui.dialog.CitySelectListener;
import com.normevan.edog.ui.dialog.CarTypeDialog;
import com.normevan.edog.ui.dialog.CityPickerDialog;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.SetConverter;

public class CarDetailsActivity extends BaseActivity implements CitySelectListener, CarListItemListener {

	View backButton;
	View cityView;
    View plateButton;
    View carTypeButton;
    TextView plateText;
    TextView carTypeText;
    EditText endNumEdit;
    EditText frameNumEdit;
    EditText engineNoEdit;
    EditText registNoEdit;
    /**
     * Record from the starting intent; initData dereferences it at once, so the extra is required.
     * Its id goes with every submit.
     */
    CarInfo carInfo;
    CarPlateNumManager plateManager;
    /**
     * Null until a city is picked in the dialog; until then collectAndSubmit uses the record's own
     * province and city.
     */
    CityBean selectedCity;

    View.OnClickListener clickListener = new CarDetailsClickListener(this);

	/**
	 * Shows progress and sends the form with the current user id; unlike CarManageActivity, which
	 * sends an empty id, this passes the record's id.
	 */
	private void submitCarInfo(String province, String city, String carType, String lastThree, String frameNum, String engineNo, String registNo,
			String carId) {
        CarDetailsActivity.this.showProgress();
        ApiClient.getInstance(this).addCarViolationRecord(BaseApplication.getInstance().userId, province, city, carType, lastThree, frameNum, engineNo, registNo, false, carId,
        		new CarDetailsSubmitListener(this), new CarDetailsErrorListener(this));
    }

	@Override
	public void onCarTypeSelected(AdapterView<?> parent, View view, int position, long id) {
		// The dialog's adapter items are plain strings, so the chosen text is shown as it is
		// before the dialog closes.
		String carType = (String) parent.getAdapter().getItem(position);
        this.carTypeText.setText(carType);
        this.closeDialog();
	}

	/**
	 * A null province opens the first level with all provinces, converted from a set to a list;
	 * otherwise the cities of that province are listed.
	 */
	final void showCityDialog(String province) {
        CityPickerDialog fragment = CityPickerDialog.newInstance(0, province,
				province == null ? SetConverter.toList(this.plateManager.getProvinces()) : this.plateManager.getCityNames(province));
		showDialogFragment(fragment);
	}

	/**
	 * Every field except the registration number has to be non-blank after trimming; "  " counts
	 * as empty.
	 */
	private boolean isFormComplete() {
        return !this.plateText.getText().toString().trim().equals("") && !this.carTypeText.getText().toString().trim().equals("")
                && !this.endNumEdit.getText().toString().trim().equals("") && !this.frameNumEdit.getText().toString().trim().equals("")
                && !this.engineNoEdit.getText().toString().trim().equals("");
    }

	private void collectAndSubmit() {
        String carType = this.carTypeText.getText().toString();
        String lastThree = this.endNumEdit.getText().toString();
        String frameNum = this.frameNumEdit.getText().toString();
        String engineNo = this.engineNoEdit.getText().toString();
        String registNo = this.registNoEdit.getText().toString();
        // Without a new city selection, province and city come from the original record.
        String city = this.selectedCity == null ? this.carInfo.city : this.selectedCity.city;
        String province = this.selectedCity == null ? this.carInfo.province : this.selectedCity.province;
        this.submitCarInfo(province, city, carType, lastThree, frameNum, engineNo, registNo, this.carInfo.id);
    }
	
	final void showCarTypeDialog() {
        CarTypeDialog fragment = CarTypeDialog.newInstance(0);
		this.showDialogFragment(fragment);
	}
	
	@Override
	public void onCitySelected(AdapterView<?> parent, View view, int position, long id, int level, String data) {

        // Level 0 means a province was chosen, so the dialog is reopened with its cities; at the
        // next level data carries the province, and position, counted in the getCityNames list,
        // indexes getCities(data), so both lists have to share one order.
        if (level == 0) {
            String province = (String) parent.getAdapter().getItem(position);
            this.showCityDialog(province);
        } else {
        	this.selectedCity = this.plateManager.getCities(data).get(position);
        	// The plate field now shows the city's code, while initData filled it with the
        	// record's address.
        	this.plateText.setText(this.selectedCity.code);
			this.closeDialog();
		}
	}

	@Override
	protected void setLayout() {
        this.setContentView(R.layout.activity_car_violation_detail);
	}

	@Override
	protected void findViews() {
        this.backButton = this.findViewById(R.id.header_back);
        this.cityView = this.findViewById(R.id.header_view_text_city);
        this.plateButton = this.findViewById(R.id.vehicle_plate_selector);
        this.carTypeButton = this.findViewById(R.id.car_type_selector);

        this.plateText = (TextView) this.findViewById(R.id.vehicle_plate_text);
        this.carTypeText = (TextView) this.findViewById(R.id.car_type_text);
        this.endNumEdit = (EditText) this.findViewById(R.id.car_endnum_edit);
        this.frameNumEdit = (EditText) this.findViewById(R.id.car_frame_num_edit);
        this.engineNoEdit = (EditText) this.findViewById(R.id.car_engine_num_edit);
        this.registNoEdit = (EditText) this.findViewById(R.id.car_regist_num_edit);
	}

	@Override
	protected void initData() {
        this.setHeaderTitle(R.string.car_details_activity_title);
        // This key matches the one CarManageActivity uses when it starts this screen.
        this.carInfo = (CarInfo) this.getIntent().getSerializableExtra("extrs_car_info");
        Logger.error(this, this.carInfo.toString());
        this.plateManager = CarPlateNumManager.getInstance(this);
        this.plateText.setText(this.carInfo.address);
        this.carTypeText.setText(this.carInfo.car_type);
        this.endNumEdit.setText(this.carInfo.car_endnum);
        this.frameNumEdit.setText(this.carInfo.car_tframenum);
        this.engineNoEdit.setText(this.carInfo.car_engineno);
        this.registNoEdit.setText(this.carInfo.car_registno);
	}

	@Override
	protected void bindListeners() {
        this.backButton.setOnClickListener(this.clickListener);
        this.cityView.setOnClickListener(this.clickListener);
        this.plateButton.setOnClickListener(this.clickListener);
        this.carTypeButton.setOnClickListener(this.clickListener);
	}

    protected void onRightAction() {
        this.validateAndSubmit();
    }

    /**
     * Only a complete form is submitted; otherwise a toast reports that information is missing.
     */
    protected void validateAndSubmit() {
        if (this.isFormComplete()) {
            this.collectAndSubmit();
        } else {
            Toast.makeText(this.getBaseContext(), "信息不完整！", Toast.LENGTH_SHORT).show();
        }
    }

}
