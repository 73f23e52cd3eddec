package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class ProtocolClickListener implements View.OnClickListener {

	final ProtocolActivity activity;

	ProtocolClickListener(ProtocolActivity protocolActivity) {
		this.activity = protocolActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// The back view and the confirm button both fall through to finish the screen.
		case R.id.back_view:
		case R.id.button_confirm:
			this.activity.finish();
		}
	}
}
