/*
 * Handles the gallery option in a popup window. It asks the activity's sdkHelper to pick a photo
 * from the gallery, passing 200 and 200, then dismisses the popup that was given to the
 * constructor.
 */
package com.cyvirel.gametools;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 本地文件选择
 */
final class AvatarPickPhotoClickListener implements View.OnClickListener {
    private final PopupWindow window;
    final MainTabHostActivity activity;
    
    /**
     * @param activity
     * @param window
     */
    AvatarPickPhotoClickListener(MainTabHostActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }
    @Override
    public final void onClick(View v) {
        // 从本地文件中获取
        activity.sdkHelper.doPickPhotoFromGallery(activity, 200, 200);
        // The popup is closed as soon as the pick call returns, so it does not stay open while the
        // photo is being chosen.
        window.dismiss();
    }
}
