/*
 * Handles the reply to the home-screen data request. When the status is success, the activity's
 * adapter parses the data and a HomeDataLoadTask receives the result. A failed request, a
 * non-success status or any parse error sends message 0 to the activity's timeoutHandler instead.
 */
package com.cyvirel.gametools;

import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @describe 请求界面数据结果处理器
 */
final class DesignPicResponseHandler extends AsyncHttpResponseHandler {
	private final GameToolsDesignPic activity;

	DesignPicResponseHandler( GameToolsDesignPic activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		//当数据请求发生异常
		activity.timeoutHandler.sendEmptyMessage(0);
        LogUtil.e(getClass().getSimpleName(),"onFailure content:\n"+content);
	}

	@Override
	public final void onSuccess(int statusCode, String content) {
        LogUtil.e(getClass().getSimpleName(),"onSuccess content:\n"+content);
        // An empty body sends message 0 here, and again from the JSONException catch below,
        // because an empty string does not parse as JSON.
        if (TextUtils.isEmpty(content)) {
			activity.timeoutHandler.sendEmptyMessage(0);
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			// A body without a status key sends nothing from this handler.
			if (jsonObject.has("status")) {
				if ("success".equals(jsonObject.getString("status"))) {
					JSONObject contentObject = jsonObject.getJSONObject("data");
					Object contentObj = activity.designPicAdapter.parserResponseDataEntity(contentObject);
					//请求网络数据结束
					HomeDataLoadTask homeDataLoadTask = new HomeDataLoadTask(activity, contentObj);
					homeDataLoadTask.execute();
				}else {
					activity.timeoutHandler.sendEmptyMessage(0);
				}
		    }
		}  catch (JSONException e) {
			activity.timeoutHandler.sendEmptyMessage(0);
			e.printStackTrace();
		} catch (Exception e) {
			activity.timeoutHandler.sendEmptyMessage(0);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, content);
	}
}
