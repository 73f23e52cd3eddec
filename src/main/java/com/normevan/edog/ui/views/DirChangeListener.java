package com.normevan.edog.ui.views;

/**
 * Declares no methods. CompassView stores one through setOnDirChangeListener.
 */
public interface DirChangeListener {

}
