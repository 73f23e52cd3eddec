/*
 * Told when an asset copy ends: true if just copied, false if already present.
 */
package com.normevan.edog.sync;

public interface CopyCallback {

	void onCopyFinished(boolean copied);
}
