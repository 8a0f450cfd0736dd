/*
 * Gets a cropped bitmap through the host Activity, either by a gallery pick with crop or by a
 * camera capture followed by a crop. The host must forward its onActivityResult calls to this
 * class. Each request stores the callback, the output size and, for the camera, the target file in
 * instance fields, so only one request should be in flight at a time. After a capture, the camera
 * branch launches a crop under the gallery request code, so both routes end in the same
 * bitmap-delivery case.
 */
package com.zenlanor.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PhotoPicker {

	private Activity activity;
	private static final File cameraDir = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");
	private File imageFile;
	private PhotoPickCallback callback;
	private static final int REQUEST_PICK_PHOTO_FROM_GALLARY = 3021;
	private static final int REQUEST_PICK_PHOTO_FROM_TAKE_PHOTO = 3023;
	private int outputWidth = defaultSize;
	private int outputHeight = defaultSize;
	/**
	 * This static field is set when the class loads, before any instance fields, so outputWidth
	 * and outputHeight start at 320 even though it is declared below them.
	 */
	private static int defaultSize = 320;
	
	public PhotoPicker(Activity activity){
		this.activity = activity;
	}
	
	public final void doPickPhotoFromGallery(PhotoPickCallback callback){
		doPickPhotoFromGallery(callback, defaultSize,defaultSize);
	}
	
	public final void doPickPhotoFromGallery( PhotoPickCallback callback, int outputWidth,int outputHeight) {
		this.callback = callback;
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;
		try {
			Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			// The aspect ratio equals the output size, so 320x240 crops at 4:3 and is then scaled
			// to 320x240.
			intent.putExtra("aspectX", this.outputWidth);
			intent.putExtra("aspectY", this.outputHeight);
			intent.putExtra("outputX", this.outputWidth);
			intent.putExtra("outputY", this.outputHeight);
			intent.putExtra("return-data", true);
			activity.startActivityForResult(intent, REQUEST_PICK_PHOTO_FROM_GALLARY);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			if(null!=callback) callback.onPickFailed();
		}
	}
	
	public final void doTakePhoto(PhotoPickCallback callback) {
		doTakePhoto(callback, defaultSize, defaultSize);
	}
	
	public final void doTakePhoto(PhotoPickCallback callback,int outputWidth, int outputHeight) {
		this.callback = callback;
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;
		try {
			cameraDir.mkdirs();
			
			// The name has one-second resolution, so two captures within the same second target
			// the same file.
			imageFile = new File(cameraDir, String.valueOf(new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date(System.currentTimeMillis())))+".jpg");
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
			intent.putExtra("output", Uri.fromFile(imageFile));
			activity.startActivityForResult(intent, REQUEST_PICK_PHOTO_FROM_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			if(null!=callback) callback.onPickFailed();
		}
	}
	
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		switch (requestCode) {
		case REQUEST_PICK_PHOTO_FROM_GALLARY:
			// Only a missing Intent is treated as failure here; resultCode is not checked in this
			// branch.
			if (data == null) {
				if(null!=callback) callback.onPickFailed();
				return;
			}
			// Because return-data is true, the crop activity puts the bitmap itself in the "data"
			// extra.
			Bitmap bitmap = data.getParcelableExtra("data");
			if(null!=callback) callback.onPickSuccessed(bitmap);
			break;
		case REQUEST_PICK_PHOTO_FROM_TAKE_PHOTO:
			// a cancelled camera wrote no picture to crop
			if (resultCode != Activity.RESULT_OK) {
				if(null!=callback) callback.onPickFailed();
				return;
			}
			try {
				// The scan registers the new photo with the media store; the one-element array
				// holds a null MIME type.
				MediaScannerConnection.scanFile(activity, new String[] { imageFile.getAbsolutePath() }, new String[1], null);
				Uri uri = Uri.fromFile(imageFile);
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", this.outputWidth);
				intent.putExtra("aspectY", this.outputHeight);
				intent.putExtra("outputX", this.outputWidth);
				intent.putExtra("outputY", this.outputHeight);
				intent.putExtra("return-data", true);
				// Reusing the gallery code makes the crop result arrive in the first case above.
				activity.startActivityForResult(intent, REQUEST_PICK_PHOTO_FROM_GALLARY);
			} catch (Exception e) {
				e.printStackTrace();
				if(null!=callback) callback.onPickFailed();
			} 
			break;
		default:
			break;
		}
	}
	
}
