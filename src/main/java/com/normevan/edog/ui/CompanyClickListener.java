/*
 * Reuses ContactClickListener, so only the action_back id closes the screen.
 */
package com.normevan.edog.ui;

/**
 * The back button closes the company information screen.
 */
class CompanyClickListener extends ContactClickListener {

	CompanyClickListener(CompanyInfoActivity activity) {
		super(activity);
	}
}
