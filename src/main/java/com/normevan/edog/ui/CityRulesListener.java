/*
 * Built with the city the user picked and applied once that city's rules arrive. The city and
 * rules are stored on the activity only at that point, so until the reply comes the earlier city
 * stays selected and the form keeps its fields.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.control.provider.CarPlateNumManager.CityBean;
import com.normevan.edog.model.CarViolationArgsBean;

/**
 * The chosen city's rules: the city and its plate prefix are set, and the form asks for just the
 * numbers that city requires.
 */
class CityRulesListener implements Response.Listener<CarViolationArgsBean> {

	final CarViolationActivity activity;
	final CityBean city;

	CityRulesListener(CarViolationActivity activity, CityBean city) {
		this.activity = activity;
		this.city = city;
	}

	public void onResponse(CarViolationArgsBean args) {
		this.activity.dismissLoading();
		this.activity.selectedCity = this.city;
		this.activity.argsBean = args;
		this.activity.plateProvinceText.setText(this.city.code);
		this.activity.applyArgsVisibility(args);
	}
}
