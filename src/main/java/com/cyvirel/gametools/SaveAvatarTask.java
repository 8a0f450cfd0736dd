/*
 * Background task that writes the chosen bitmap to a file with ToolkitUtils.saveBitmap and stores
 * that file in activity.avatarFile. If an uploader exists and the file is non-null, it starts the
 * upload with the file's absolute path and name. An IOException while saving is printed, and no
 * upload happens.
 */
package com.cyvirel.gametools;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cyvirel.gametools.utils.ToolkitUtils;

import java.io.IOException;

/**
 * 异步保存头像并上传
 */
final class SaveAvatarTask extends AsyncTask {
    /**
     * 位图bitmp
     */
    private Bitmap bitmap;
    final MainTabHostActivity activity;
    
    /**
     * 实例化
     * 
     * @param bitmap
     */
    SaveAvatarTask(MainTabHostActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    private Void saveAndUploadBitmap() {
        try {
            activity.avatarFile = ToolkitUtils.saveBitmap(bitmap);
            // 文件保存下来，直接上传
            if (null != activity.avatarUploader && null != activity.avatarFile) {
                activity.avatarUploader.uploadPhotoTask(activity.avatarFile.getAbsolutePath(), activity.avatarFile.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected final Object doInBackground(Object... params) {
        // The result is always null; the work happens through the activity's fields.
        return saveAndUploadBitmap();
    }
}
