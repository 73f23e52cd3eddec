/*
 * The image loader may answer first with an empty container, so only a reply carrying a bitmap is
 * shown and set up with the static image URL. Load errors are ignored.
 */
package com.normevan.edog.ui;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows the introduction picture once it has loaded, ready to drag and zoom.
 */
class IntroduceImageListener implements ImageLoader.ImageListener {

	final IntroduceActivity activity;

	IntroduceImageListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		if (response.getBitmap() != null) {
			this.activity.introImage.setImageBitmap(response.getBitmap());
			this.activity.introImage.setupView(IntroduceActivity.imageUrl);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
