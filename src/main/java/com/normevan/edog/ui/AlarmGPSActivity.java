/*
 * Shows a fixed GPS map layout and nothing more.
 */
package com.normevan.edog.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.normevan.edog.R;

public class AlarmGPSActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.map_gps_view);
	} 
}
