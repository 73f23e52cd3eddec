/*
 * Validates a number field after every edit by passing its whole current text, as a plain string,
 * to the owning fragment's validateInput. The two other TextWatcher callbacks are left empty, so
 * the check runs once per edit, after the text has changed.
 */
package com.normevan.edog.ui.numberview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the typed number against the fragment's range after each change.
 */
class NumberInputTextWatcher implements TextWatcher {

	final NumberInputFragment fragment;

	NumberInputTextWatcher(NumberInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.validateInput(s.toString());
	}
}
