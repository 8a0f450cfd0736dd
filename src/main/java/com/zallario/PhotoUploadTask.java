/*
 * Background task that uploads one local photo through PhotoUploader to a path under /user_icons/
 * and reports each stage to the uploader's listener when one is set. onPreExecute announces the
 * start and doInBackground runs the upload. onPostExecute reports the end, then either success
 * with the public URL or failure with the local path.
 */
package com.zallario;

import android.os.AsyncTask;

import java.io.IOException;
import com.zenlanor.sdk.log.LogUtil;

final class PhotoUploadTask extends AsyncTask {
	final PhotoUploader uploader;
	private String localPath = null;
	String remotePath = null;

	PhotoUploadTask(PhotoUploader uploader, String path, String filename) {
		this.uploader = uploader;
		this.localPath = path;
		// For the filename a.jpg, the remote path becomes /user_icons/a.jpg.
		remotePath = "/user_icons/" + filename;
	}

	private Boolean uploadPhoto() {
		Boolean uploadOK = false;
		try {
			uploadOK = uploader.uploadLocalPhoto(localPath, remotePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return uploadOK;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return uploadPhoto();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean uploadOK = (Boolean) result;
		if (uploader.listener != null) {
			// The end callback fires before the outcome callbacks and passes PhotoUploader's
			// static picture info.
			uploader.listener.onUploadEnd(PhotoUploader.picInfo);
		}
		if (uploadOK) {
			LogUtil.e(getClass().getSimpleName(), "filePath:" + remotePath + "\nw:"
					+ PhotoUploader.picInfo.getPicWidth() + "   h:"
					+ PhotoUploader.picInfo.getPicHeight() + " Frames:"
					+ PhotoUploader.picInfo.getPicFrames() + " type:"
					+ PhotoUploader.picInfo.getPicType()
					+ "\nurl:http://images.example" + remotePath
					+ "!bac");
			if (uploader.listener != null) {
				uploader.listener.onUploadSuccess(PhotoUploader.picInfo,
						"http://images.example" + remotePath);
			}
		} else {
			if (uploader.listener != null) {
				uploader.listener.onUploadFail(localPath);
			}
		}
		super.onPostExecute(uploadOK);
	}

	@Override
	protected final void onPreExecute() {
		if (uploader.listener != null) {
			uploader.listener.onUploadStart(localPath);
		}
		super.onPreExecute();
	}
}
