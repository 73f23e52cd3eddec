/*
 * Shows the current GPS speed in km/h as a three-digit flip display. initData gets the location
 * service and starts updates, and locationListener converts each fix that carries a speed and
 * writes it to speedFlipView. onDestroy removes the listener, and the close button finishes the
 * activity.
 */
package com.normevan.edog.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;
import com.normevan.edog.ui.views.FlipTextView;

public class HUDActivity extends BaseActivity {

	private Button closeButton;
	FlipTextView speedFlipView;
	private LocationManager locationManager;

	private void startLocationUpdates() {
		// Requests fixes at most once a second, and only after at least 1 m of movement.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
	}

	private void stopLocationUpdates() {
		locationManager.removeUpdates(locationListener);
	}

	LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Fixes without a speed leave the last value on screen.
			if (speedFlipView != null && location.hasSpeed()) {
				// Converts m/s to km/h and truncates: 12.5 m/s gives 45, formatted as "045". %03d
				// pads to three digits but prints more digits above 999.
				int speed = (int) (3600 * location.getSpeed() / 1000);
				speedFlipView.setText(String.format("%03d", speed));
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_hud);
	}

	@Override
	protected void findViews() {
		closeButton = (Button) findViewById(R.id.hud_close_button);
		speedFlipView = (FlipTextView) findViewById(R.id.speed_flip_text);
	}

	@Override
	protected void initData() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		startLocationUpdates();
	}

	@Override
	protected void setListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		stopLocationUpdates();
		super.onDestroy();
	}

}
