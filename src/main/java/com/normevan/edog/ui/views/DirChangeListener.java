package com.normevan.edog.ui.views;

/**
 * Told by CompassView, through setOnDirChangeListener, where the compass points.
 */
public interface DirChangeListener {

	/** The compass now points at this azimuth, in degrees. */
	void onDirectionChanged(int azimuth);
}
