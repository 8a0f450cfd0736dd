/*
 * Streams downloadUrl into the "download" folder of external storage under apkName, in 1 KB
 * chunks. Each chunk posts message 1 for progress, and end of stream posts message 2 to launch the
 * installer. The owner's dialog is dismissed at the end of every path, including failures and
 * unmounted storage.
 */
package com.zenlanor.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	
	private final AppUpdater owner;

	DownloadThread(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			URL url;
			HttpURLConnection conn;

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				owner.downloadDir = Environment.getExternalStorageDirectory()+"/"+"download";
				File file = new File(owner.downloadDir);
				if (!file.exists()) {
					file.mkdirs();
				}

				url = new URL(owner.downloadUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();
				File f = new File(owner.downloadDir);
				if (!f.exists()) {
					f.mkdir();
				}
				File apkFile = new File(owner.downloadDir, owner.apkName);
				FileOutputStream fout = new FileOutputStream(apkFile);
				byte[] buf = new byte[1024];
				int count = 0;
				do {
					int read = ins.read(buf);
					count += read;
					// The percentage comes from bytes so far over the Content-Length, e.g. 512000
					// of 1024000 gives 50.
					owner.progress = (int) (((float) count / length) * 100);
					owner.handler.sendEmptyMessage(1);
					// Message 2 is sent only at end of stream, so a cancelled download never opens
					// the installer.
					if (read <= 0) {
						owner.handler.sendEmptyMessage(2);
						break;
					}
					fout.write(buf, 0, read);
				} while (!owner.cancelled);
				fout.close();
				ins.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		owner.dialog.dismiss();
	}
	
}
