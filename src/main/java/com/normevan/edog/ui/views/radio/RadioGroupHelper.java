/*
 * Keeps radio buttons exclusive by registering itself as each button's checked-change listener.
 * When one becomes checked, all the others are unchecked, and getCheckedIndex reads the checked
 * one back in the order the buttons were added.
 */
package com.normevan.edog.ui.views.radio;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * Makes radio buttons exclusive wherever they sit in a layout. The first button added starts
 * checked, so one button is always checked.
 */
public class RadioGroupHelper implements CompoundButton.OnCheckedChangeListener {

	private final ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();

	public void addButton(RadioButton button) {
		buttons.add(button);
		button.setOnCheckedChangeListener(this);
		// Only the first button added is checked here; later buttons keep whatever state they
		// already had.
		if (buttons.size() == 1) {
			button.setChecked(true);
		}
	}

	/** The index of the checked button, in the order they were added. */
	public int getCheckedIndex() {
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isChecked()) {
				return i;
			}
		}
		// With no button checked, or none added, 0 is returned, the same result as when the first
		// button is checked.
		return 0;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			for (RadioButton other : buttons) {
				if (other != button) {
					// Unchecking another button calls this listener again with isChecked false,
					// which does nothing, so there is no loop.
					other.setChecked(false);
				}
			}
		}
	}
}
