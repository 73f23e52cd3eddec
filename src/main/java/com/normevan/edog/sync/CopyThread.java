package com.normevan.edog.sync;

import com.normevan.sdk.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The callback runs on this thread, not on the caller's.
 */
class CopyThread extends Thread {

	final AssetCopier owner;

	CopyThread(final AssetCopier owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputStream in = null;
		FileOutputStream out = null;
		Logger.info(this, "Copy Thread!");
		try {
			in = owner.context.getResources().getAssets().open(owner.assetName);
			out = new FileOutputStream(owner.absolutePath);

			// Transfer bytes from in to out
			byte[] buffer = new byte[10000];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			// Reached only when every byte was written. On an exception no callback is made.
			owner.notifyCallback(true);
		} catch (Exception e) {
			Logger.error(this, "Copy Thread Error!!");
			e.printStackTrace();
			// The partial file goes, so it is not taken for a copy; the next copyAsset tries again.
			new File(owner.absolutePath).delete();
			owner.copying = false;

		} finally {
			// Errors while closing are ignored.
			try {
				if (in != null) {
					in.close();
				}

				if (out != null) {
					out.close();
				}

			} catch (IOException e) {
			}
		}
	}
}
