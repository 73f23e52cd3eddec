/*
 * Performs the read for a FileLoader: it opens filePath on the file system in the loader's
 * charset, joins the lines without separators, and calls the loader's parse, which a subclass may
 * override. It then posts the result to the loader's handler as message 0. On IOException no
 * message is sent, so the callback never runs.
 */
package com.normevan.edog.control.provider;

import android.os.Message;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

class FileReaderThread extends Thread {

	final FileLoader owner;

	FileReaderThread(FileLoader loader) {
		owner = loader;
	}

	@Override
	public void run() {
		InputStreamReader inputStreamReader = null;
		try {
			InputStream is = null;
			is = new FileInputStream(owner.filePath);
			inputStreamReader = new InputStreamReader(is, owner.charsetName);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			Serializable content = owner.parse(sb.toString());
			Message msg = owner.handler.obtainMessage(0, content);
			msg.sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStreamReader != null)
				try {
					inputStreamReader.close();
				} catch (IOException e) {
				}
		}
	}

}
