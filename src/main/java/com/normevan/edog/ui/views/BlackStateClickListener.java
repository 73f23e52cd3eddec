/*
 * Turns the power-saving layout's black state off when the view it is set on is clicked, so a tap
 * lights the screen again.
 */
package com.normevan.edog.ui.views;

import android.view.View;

/**
 * A touch on the dark screen lights it again.
 */
class BlackStateClickListener implements View.OnClickListener {

	final PowerSavingLayout layout;

	BlackStateClickListener(PowerSavingLayout layout) {
		this.layout = layout;
	}

	public void onClick(View view) {
		layout.setBlackState(false);
	}
}
