/*
 * Adds nothing of its own; SettingSubmitCallback handles the whole reply, bound to the car details
 * screen.
 */
package com.normevan.edog.ui;

import com.normevan.edog.model.CarViolationResultBean;

/**
 * A changed car closes the screen with RESULT_OK, so the list reloads; a refusal shows the reason.
 */
class CarDetailsSubmitListener extends SettingSubmitCallback<CarViolationResultBean> {

	CarDetailsSubmitListener(CarDetailsActivity activity) {
		super(activity);
	}
}
