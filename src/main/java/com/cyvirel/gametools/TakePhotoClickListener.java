/*
 * Starts taking a photo through the activity's photoPicker with 200 and 200, the same values the
 * gallery listener passes, then dismisses the popup that offered the choice.
 */
package com.cyvirel.gametools;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * @describe 拍照点击监听器
 */
final class TakePhotoClickListener implements
		 View.OnClickListener {
	/**
	 * 对外部Activity的引用
	 */
	private final BinderUserActivity activity;
	private final PopupWindow popupWindow;

	TakePhotoClickListener(BinderUserActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		
	}

	@Override
	public final void onClick(View v) {
		 activity.photoPicker.doTakePhoto(activity, 200, 200);
		popupWindow.dismiss();
	}

}
