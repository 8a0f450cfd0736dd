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
			Intent local = new Intent("android.intent.action.GET_CONTENT", null);
			local.setType("image/*");
			local.putExtra("crop", "true");
			local.putExtra("aspectX", this.outputWidth);
			local.putExtra("aspectY", this.outputHeight);
			local.putExtra("outputX", this.outputWidth);
			local.putExtra("outputY", this.outputHeight);
			local.putExtra("return-data", true);
			activity.startActivityForResult(local, REQUEST_PICK_PHOTO_FROM_GALLARY);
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
			
			imageFile = new File(cameraDir, String.valueOf(new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date(System.currentTimeMillis())))+".jpg");
			File imageFileDup = imageFile;
			Intent local = new Intent("android.media.action.IMAGE_CAPTURE", null);
			local.putExtra("output", Uri.fromFile(imageFileDup));
			activity.startActivityForResult(local, REQUEST_PICK_PHOTO_FROM_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			if(null!=callback) callback.onPickFailed();
		}
	}
	
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		switch (requestCode) {
		case REQUEST_PICK_PHOTO_FROM_GALLARY:
			if (data == null) {
				if(null!=callback) callback.onPickFailed();
				return;
			}
			Bitmap bitmap = data.getParcelableExtra("data");
			if(null!=callback) callback.onPickSuccessed(bitmap);
			break;
		case REQUEST_PICK_PHOTO_FROM_TAKE_PHOTO:
			// a cancelled camera wrote no picture to crop
			if (resultCode != Activity.RESULT_OK) {
				if(null!=callback) callback.onPickFailed();
				return;
			}
			File imageFileDup = imageFile;
			try {
				MediaScannerConnection.scanFile(activity, new String[] { imageFileDup.getAbsolutePath() }, new String[1], null);
				Uri uri = Uri.fromFile(imageFileDup);
				Intent local = new Intent("com.android.camera.action.CROP");
				local.setDataAndType(uri, "image/*");
				local.putExtra("crop", "true");
				local.putExtra("aspectX", this.outputWidth);
				local.putExtra("aspectY", this.outputHeight);
				local.putExtra("outputX", this.outputWidth);
				local.putExtra("outputY", this.outputHeight);
				local.putExtra("return-data", true);
				activity.startActivityForResult(local, REQUEST_PICK_PHOTO_FROM_GALLARY);
			} catch (Exception localException) {
				localException.printStackTrace();
				if(null!=callback) callback.onPickFailed();
			} 
			break;
		default:
			break;
		}
	}
	
}
