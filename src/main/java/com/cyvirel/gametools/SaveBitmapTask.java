/*
 * Writes a bitmap through ToolkitUtils.saveBitmap on a background thread and stores the result in
 * the activity's avatarFile.
 */
package com.cyvirel.gametools;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cyvirel.gametools.utils.ToolkitUtils;

import java.io.IOException;

final class SaveBitmapTask extends AsyncTask<Object, Void, Object>{
	
	/**
	* 对外部Activity的引用
	*/
	private final BinderUserActivity activity;
	private Bitmap bitmap=null;
	
	SaveBitmapTask(BinderUserActivity activity, Bitmap bitmap) {
		this.activity = activity;
	    this.bitmap = bitmap;
	}

	private Void saveImage ()
	 {
	     try
	     {
	       activity.avatarFile = ToolkitUtils.saveBitmap(bitmap);
	     }
	     catch (IOException e)
	     {
	       // A failed save only prints the trace, and avatarFile keeps whatever value it had
	       // before.
	       e.printStackTrace();
	     }
	    
	     return null;
	 }
	
	@Override
	protected final Object doInBackground(Object... params) {
		return saveImage();
	}
}
