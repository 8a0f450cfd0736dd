/*
 * Base fragment that wires each subclass to a RequestManager created in onCreate and acts as that
 * manager's RequestDelegate. sendRequest hands a URL to the manager, the manager asks this
 * fragment for headers, body and parsing, and requestEnd routes the outcome to onRequstFail or
 * onRequstSuccess. Headers, body and parsing are delegated to a RequestProvider, which must be set
 * through setRequestProvider before a request runs. The current user is held in App and also
 * serialized into the default SharedPreferences under one key; getUser reads it back and clearUser
 * removes it. onCreate also sets up the preferences, the dialog helpers and the page-start
 * tracking that onDestroy closes.
 */
package com.evrobex.fastapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.evrobex.fastapp.App;
import com.evrobex.fastapp.R;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.activity.BaseActivity;
import com.evrobex.fastapp.network.RequestDelegate;
import com.evrobex.fastapp.network.RequestManager;
import com.evrobex.fastapp.request.BaseRequest;
import com.evrobex.fastapp.request.RequestProvider;
import com.evrobex.fastapp.util.LoadingDialog;
import com.evrobex.fastapp.util.ViewHelper;
import com.tendcloud.tenddata.TCAgent;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.zenlanor.sdk.util.SharedPrefsUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment基类
 * 
 */
public class BaseFragment extends Fragment implements RequestDelegate {

	/**
	 * Default shared preferences of the application context, set in onCreate and null before it.
	 * The user helpers and the cache tasks all read and write through this field, so they can only
	 * run after onCreate.
	 */
	protected SharedPreferences preferences;

	protected ViewHelper dialogHelper = null;
	protected LoadingDialog loadingDialog;
	/**
	 * Only assigned in onCreate, so requests can be sent only after that point.
	 */
	private RequestManager networkRequester = null;

	private RequestProvider requestProvider = null;
	protected BaseRequest requestHelper = null;
	/**
	 * Passed to RequestManager.doRequest on every send. List subclasses use it to tell a
	 * first-page reload from a page append.
	 */
	public boolean isReload = false;
	/**
	 * Last source id given to sendRequestWithSource. The cache tasks append it to the name of
	 * their cache-key list, so each source keeps its own list of cached keys.
	 */
	public int requestSource = 0;

	/*************************************************************************/

	/**
	 * 页面统计开始
	 * 
	 * @param context
	 *            上下文
	 * @param pageName
	 *            自定义的页面名称
	 */
	protected static void trackPageStart(Context context, String pageName) {
		// Tracking is skipped entirely unless App reports TCAgent in use.
		if (App.getInst().isUsedTCAgent()) {
			TCAgent.onPageStart(context, pageName);
		}
	}

	/**
	 * 页面统计结束
	 * 
	 * @param context
	 *            上下文
	 * @param pageName
	 *            自定义的页面名称
	 */
	protected static void trackPageEnd(Context context, String pageName) {
		if (App.getInst().isUsedTCAgent()) {
			TCAgent.onPageEnd(context, pageName);
		}
	}

	/**
	 * 启动某个应用程序
	 * 
	 * @param fragmentActivity
	 * @param packageName
	 */
	public final void launchPackage(FragmentActivity fragmentActivity,
			String packageName) {
		// Exceptions from resolving or starting the launch intent are printed and swallowed, so
		// the caller gets no signal that the launch did not happen.
		try {
			if (TextUtils.isEmpty(packageName)) {
				LogUtil.e(getClass().getSimpleName(),
						"the package name is null!!!!");
			} else {
				Intent intent = fragmentActivity.getPackageManager()
						.getLaunchIntentForPackage(packageName);
				fragmentActivity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置请求提供者接口
	 * 
	 * @param requestProvider
	 */
	public final void setRequestProvider(RequestProvider requestProvider) {
		this.requestProvider = requestProvider;
	}

	/**
	 * Saves the user both in memory and in preferences. A null bean is still passed on to App and
	 * to the prefs helper, but the temp user id is then left unchanged.
	 */
	protected final void saveUser(UserBean bean) {
		App.getInst().setUser(bean);
		if (bean != null) {
			App.getInst().setTempUserId(bean.getTempUserId());
		}
		SharedPrefsUtils.putObject(preferences, "pre_key_normal_user",
				bean);
	}

	public final void sendRequest(String methodUrl, boolean isUseCache) {
		sendRequestWithSource(methodUrl, isUseCache, 0);
	}

	/**
	 * The source is recorded before sending, so cache tasks started from the response build their
	 * key-list name from it. isReload is read from the field, so callers must set it first.
	 */
	protected final void sendRequestWithSource(String methodUrl,
			boolean isUseCache, int requestSource) {
		this.requestSource = requestSource;
		networkRequester.doRequest(methodUrl, isUseCache, isReload);
	}

	/*--------------networkRequester 实现的网络请求返回接口---------------------*/

	public void onRequstSuccess(int requestAction, String methodUrl,
			Object responseObject) {
	}

	public void onRequstFail(int requestAction, String methodUrl,
			JSONObject jsonObject) {
	}

	@Override
	public String initRequestFailToastText() {
		return null;
	}

	@Override
	public void onCacheData(String methodUrl, String httpEntityStr,
			Object netDataObject) {

	}

	/**
	 * Action -1 marks failure, and its response must then be a JSONObject for the cast. Every
	 * other action counts as success.
	 */
	@Override
	public void requestEnd(int requestAction, String methodUrl,
			Object responseObject, boolean isUseCache, String httpEntityStr) {
		if (-1 == requestAction) {
			onRequstFail(requestAction, methodUrl,
					(JSONObject) responseObject);
		} else {
			onRequstSuccess(requestAction, methodUrl, responseObject);
		}
	}

	/**
	 * A JSONException yields null instead of propagating. requestProvider must already be set.
	 */
	@Override
	public Object onTaskParseringRequestData(String methodUrl,
			int requestAction, JSONObject jsonObject, boolean isUseCache,
			String httpEntityStr) {
		Object resultObject = null;
		try {
			resultObject = requestProvider
					.parserResponseDataEntity(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultObject;
	}

	/**
	 * Headers and body both come from requestProvider, so it must be set before any request is
	 * sent.
	 */
	@Override
	public Map<String, String> makeRequestHeader() {
		return requestProvider.getRequestHeaderData();
	}

	@Override
	public RequestParams makeRequestBody() {
		RequestParams httpEntity = requestProvider
				.getRequestBodyData();
		return httpEntity;
	}

	/*************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page name is the runtime subclass's simple name, so each subclass is tracked
		// separately; onDestroy ends the same name.
		if (App.getInst().isUsedTCAgent()) {
			TCAgent.onPageStart(getActivity(),
					getClass().getSimpleName().trim().toString());
		}

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());
		dialogHelper = new ViewHelper(getActivity());
		loadingDialog = new LoadingDialog(getActivity(),
				getString(R.string.loading_tip));

		// The manager calls back into this fragment's RequestDelegate methods, which subclasses
		// override.
		networkRequester = new RequestManager(getActivity());
		networkRequester.setNetworkListener(this);

	}

	@Override
	public void onDestroy() {
		if (BaseActivity.app.isUsedTCAgent()) {
			TCAgent.onPageEnd(getActivity(),
					getClass().getSimpleName().trim().toString());
		}
		super.onDestroy();
	}

	/**
	 * 清空当前用户信息
	 * 
	 * @return
	 */
	protected final boolean clearUser() {

		// commit writes synchronously and returns whether the write succeeded. Only the stored key
		// is removed; the user held in App is left as it was.
		return preferences.edit().remove("pre_key_normal_user").commit();
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @return
	 */
	protected final UserBean getUser() {
		// Returns null when nothing is stored under the user key. The cast assumes the stored
		// object is a UserBean.
		Object object = SharedPrefsUtils.getObject(preferences,
				"pre_key_normal_user", null);
		UserBean userBean = null;
		if (object != null) {
			userBean = (UserBean) object;
			if (userBean == null) {
				LogUtil.e(getClass().getSimpleName(),
						"get user data is fail!");
			} else {
				LogUtil.e(getClass().getSimpleName(),
						"get user data is success!");
			}
		} else {
			LogUtil.e(getClass().getSimpleName(),
					"get user data is fail! object == null");
		}

		return userBean;
	}

	/**
	 * Does nothing unless the dialog exists and is currently showing.
	 */
	protected final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * The confirm button broadcasts an exit intent through ExitDialogListener, and the cancel
	 * button goes to DismissClickListener.
	 */
	protected final void showExitConfirm() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage("确定退出程序吗？");
		dialog.setTitle("提示");
		dialog.setPositiveButton("确认", new ExitDialogListener(this));
		dialog.setNegativeButton("取消", new DismissClickListener(this));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}
}
