/*
 * Handles the server reply to the user-binding request: every outcome hides the activity's
 * progress display, and a successful body is parsed through the activity's registerTask into a
 * UserBean. An accepted user takes the device info of the current app user and the avatar already
 * held by the activity, is stored on the activity, and the screen closes; a rejected user has its
 * error message shown in a toast.
 */
package com.cyvirel.gametools;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;
import com.evrobex.fastapp.DeviceInfo;
import com.evrobex.fastapp.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 绑定用户信息的结果数据处理器
 */
final class BinderUserResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * 对外部Activity的引用
	 */
	private final BinderUserActivity activity;

	BinderUserResponseHandler(BinderUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.e(getClass().getSimpleName(), "onFailure content:\n" + content);
		BinderUserActivity.hideProgress(activity);
	}

	@Override
	public final void onFinish() {
		BinderUserActivity.hideProgress(activity);
		super.onFinish();
	}

	@Override
	public final void onSuccess(int statusCode, String content) {
		LogUtil.e(getClass().getSimpleName(), "onSuccess content:\n" + content);
		BinderUserActivity.hideProgress(activity);
		try {
			JSONObject jsonObject = new JSONObject(content);
			// A null parse result leaves the screen open and shows nothing.
			Object obj = activity.registerTask.parserResponseDataEntity(jsonObject);
			if (obj != null) {
				DeviceInfo deviceInfo=null;
				UserBean currentUser = YxptApp.getAppInstance().getCurrentUser();
				if (currentUser!=null) {
					deviceInfo = currentUser.getDeviceInfo();
				}
				UserBean user = (UserBean) obj;
				if (user != null) {
					if (user.getStatus()) {
						user.setDeviceInfo(deviceInfo);
						// A non-empty avatar on the activity's user overrides whatever avatar the
						// reply carried.
						String avatar = activity.user.getAvatar();
						if (!TextUtils.isEmpty(avatar)) {
							user.setAvatar(avatar);
						}
						activity.setUser(user);
						activity.finish();
					}else {
						Toast.makeText(activity,user.getErrorMessage(),Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (JSONException e) {
			BinderUserActivity.hideProgress(activity);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, content);
	}

}
