/*
 * Opens the gallery picker through the activity's photoPicker, passing 200 and 200 just as the
 * take-photo listener does, then closes the popup that offered the choice.
 */
package com.cyvirel.gametools;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * @describe 从相册选择照片点击监听器
 */
final class PickPhotoClickListener implements
		 View.OnClickListener {
	/**
	 * 对外部Activity的引用
	 */
	private final BinderUserActivity activity;
	private final PopupWindow popupWindow;

	PickPhotoClickListener(BinderUserActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		
	}

	@Override
	public final void onClick(View v) {
		 activity.photoPicker.doPickPhotoFromGallery(activity, 200, 200);
		popupWindow.dismiss();
	}

}
