/*
 * Copies an APK bundled in the app's assets into the app cache directory and asks the system to
 * open it with the package installer. installFromAssets opens the asset and passes the stream to
 * copyStreamToFile. Only if that copy succeeds does it call startInstallIntent, and only then does
 * it return true. The context must be an Activity, because the install screen is launched with
 * startActivityForResult.
 */
package com.normevan.edog.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.normevan.sdk.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Apk安装器
 */
public class ApkInstaller {

	/**
	 * 解析assets目录的Apk,并安装
	 */
	public static boolean installFromAssets(Context context, String apkName){
		boolean result = false;
		try {
			InputStream is = context.getAssets().open(apkName);
			if (is == null) {
				Toast.makeText(context, "assets no apk", Toast.LENGTH_SHORT)
						.show();
			} else {
				File file1 = new File("/mnt/sdcard/Android/data");
				if (!file1.exists()) {
					file1.mkdir();
				}
				// The destination name is fixed and does not depend on apkName, so every call
				// overwrites the same cached file.
				String filePath = StorageUtil.getCachePath(context)
						+ File.separator + "SpeechService.apk";
				File file2 = new File(filePath);

				// copyStreamToFile closes the asset stream itself, whether the copy succeeds or
				// fails.
				if (copyStreamToFile(is, file2)) {
					startInstallIntent(context, filePath);
					result = true;
				}
			}
		} catch (IOException e) {
			// A failure to open the asset lands here and leaves result false.
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams. Returns false if
	 * any exception occurs, including a failed close after a complete copy.
	 */
	private static boolean copyStreamToFile(InputStream inputStream, File file){
		boolean result = false;
		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			int read = 0;
			byte[] bytes = new byte[1024];
			while ((read = inputStream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, read);
			}
			outputStream.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Points an ACTION_VIEW intent at a file-scheme Uri with the APK MIME type, using request code
	 * 0. The cast throws ClassCastException if the context is not an Activity.
	 */
	private static void startInstallIntent(Context context, String filePath){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)),"application/vnd.android.package-archive");
		((Activity)context).startActivityForResult(intent, 0);
	}
	
}
