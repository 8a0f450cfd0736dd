/*
 * Handles the camera option in a popup window. It asks the activity's sdkHelper to take a photo,
 * passing 200 and 200, then dismisses the popup it was constructed with.
 */
package com.cyvirel.gametools;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 拍照
 */
final class AvatarTakePhotoClickListener implements View.OnClickListener {
    private final PopupWindow window;
    final MainTabHostActivity activity;
    
    /**
     * @param activity
     * @param window
     */
    AvatarTakePhotoClickListener(MainTabHostActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }
    @Override
    public final void onClick(View v) {
        // 拍照设置图片
        activity.sdkHelper.doTakePhoto(activity, 200, 200);
        window.dismiss();
    }
}
