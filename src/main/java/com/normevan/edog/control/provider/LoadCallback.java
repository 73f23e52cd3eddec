/*
 * Receives a loaded result on the thread of the loader's Handler.
 */
package com.normevan.edog.control.provider;

public interface LoadCallback<T> {
	public void onLoaded(T result);
}
