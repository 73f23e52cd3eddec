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
		// The title back button and the close text both fall through to finish the screen.
		case R.id.title_left_btn:
		case R.id.protocol_tv_close:
			this.activity.finish();
		}
	}
}
