/*
 * Receives the server's reply to a keyword search. On success it accepts only a reply whose status
 * is "success" and that has a data object, and the activity's searchLoader parses that object into
 * searchResults. The screen is then refreshed: the input is cleared, the adapter's contents are
 * replaced, the count appears in the title and in a toast, the keyboard is hidden and the keyword
 * is sent to TCAgent. Any exception along the way is printed, and failures go only to the base
 * handler.
 */
package com.cyvirel.gametools;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;
import com.cyvirel.gametools.model.GameBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索请求回调
 */
final class SearchResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * 查询关键词
	 */
	private final String keyword;

	/**
	 * 上下文对象
	 */
	private final Context context;
	final SearchActivity activity;

	/**
	 * 实例化
	 * 
	 * @param keyword
	 */
	SearchResponseHandler(SearchActivity activity, Context context,
			String keyword) {
		this.activity = activity;
		this.context = context;
		this.keyword = keyword;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

	@Override
	public final void onSuccess(int i, String responseContent) {
		try {
			TextUtils.isEmpty(responseContent);
			// An empty or non-JSON reply makes this constructor throw, and the catch below prints
			// the error, leaving the shown results as they were.
			JSONObject jsonResponse = new JSONObject(responseContent);
			String status = null;
			if (jsonResponse.has("status")) {
				status = jsonResponse.getString("status"); // 无需转化
				// "success".equals already rules out null and empty values, so the isEmpty check
				// adds no extra case.
				if (!TextUtils.isEmpty(status)
						&& "success".equals(status)) {
					if (jsonResponse.has("data")) {
						// 装载数据
						JSONObject dataObject = jsonResponse
								.getJSONObject("data");
						// 解析json结果
						activity.searchResults = (ArrayList<GameBean>) activity.searchLoader
								.parserResponseDataEntity(dataObject);
						if (null != activity.searchResults) {
							activity.searchInput.setText("");
							// Clearing the adapter first makes each search replace the old results
							// instead of appending to them.
							activity.resultAdapter.removeAllData();
							activity.resultAdapter
									.addSource(activity.searchResults);
							activity.resultAdapter.notifyDataSetChanged();
							// For example, 3 results give the title "搜索(3)" and the toast
							// "搜索到3条结果!".
							activity.setTitleText("搜索("
									+ activity.searchResults.size()
									+ ")");
							// 隐藏输入法
							InputMethodManager imn = (InputMethodManager) activity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imn.hideSoftInputFromWindow(activity
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							Toast.makeText(
									context,
									"搜索到" + activity.searchResults.size()
											+ "条结果!", Toast.LENGTH_SHORT)
									.show();
							TCAgent.onEvent(activity, "搜索完毕", keyword);
							LogUtil.e(this.getClass().getSimpleName(),
									"=========:\n"
											+ activity.searchResults.size());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called whether or not the reply parsed, after any exception has been caught.
		super.onSuccess(i, responseContent);
	}
}
