package com.zallario;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image host's upload SDK, an outside service: it PUTs the local file to
 * http://images.example under the remote path (the stub server stores and serves it) and keeps
 * what the host would report about the picture.
 */
public class PhotoUploader {

	/** What the last successful upload reported. */
	static PicInfo picInfo;

	final UploadListener listener;

	public PhotoUploader(UploadListener listener) {
		this.listener = listener;
	}

	/** Uploads on a background task; the listener hears of it on the main thread. */
	public void uploadPhotoTask(String path, String name) {
		new PhotoUploadTask(this, path, name).execute();
	}

	public boolean uploadLocalPhoto(String localPath, String remotePath) throws IOException {
		byte[] data = read(localPath);
		HttpURLConnection connection = (HttpURLConnection) new URL("http://images.example" + remotePath).openConnection();
		try {
			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
		} finally {
			connection.disconnect();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		picInfo = new PicInfo(options.outWidth, options.outHeight, 1, options.outMimeType);
		return true;
	}

	private static byte[] read(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
