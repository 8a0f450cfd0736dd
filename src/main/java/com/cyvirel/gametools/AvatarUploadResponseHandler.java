/*
 * Receives the server's reply to an avatar upload. On success it parses the JSON and, only when
 * data.updated is true, stores avatarUrl on the app's current user and passes that user to the
 * activity so it can refresh the user's details. Any other reply, a JSON parse error or a
 * transport failure shows the same failure toast. Because the URL is fixed at construction, each
 * handler instance serves one upload.
 */
package com.cyvirel.gametools;

import android.widget.Toast;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;
import com.evrobex.fastapp.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图像上传成功后，调用装载
 */
final class AvatarUploadResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The URL written to the user once the server confirms the change; it is not read from the
     * response.
     */
    private final String avatarUrl;
    final MainTabHostActivity activity;
    
    /**
     * @param activity
     * @param avatarUrl
     */
    AvatarUploadResponseHandler(MainTabHostActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }
    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.e(this.getClass().getSimpleName(), "onFailure content:\n" + content);
        Toast.makeText(activity, "图片设置失败,请稍后再试!", Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onFinish() {
        super.onFinish();
    }
    @Override
    public final void onSuccess(int statusCode, String content) {
        LogUtil.e(this.getClass().getSimpleName(), "onSuccess content:\n" + content);
        try {
            JSONObject object = new JSONObject(content);
            // The "status" key must be present, but its value is never checked; only data.updated
            // decides the outcome. For example, a reply with data.updated false falls through to
            // the failure toast.
            if (object.has("status") && object.has("data")) {
                JSONObject dataObject = object.getJSONObject("data");
                if (null != dataObject && dataObject.has("updated") && dataObject.getBoolean("updated")) {
                    // 处理图像上传更改成功后，重新设置头像的问题
                    // 设置用户头像
                    UserBean userBean = YxptApp.getInst().getCurrentUser();
                    userBean.setAvatar(avatarUrl);
                    activity.updateUserInfo(userBean);
                    Toast.makeText(activity, "图片修改成功!", Toast.LENGTH_SHORT).show();
                    // Returning here skips both the failure toast and the super.onSuccess call
                    // below.
                    return;
                }
            }
            // 否则失败
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "图片设置失败,请稍后再试!", Toast.LENGTH_SHORT).show();
        super.onSuccess(statusCode, content);
    }
}
