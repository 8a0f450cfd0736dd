/*
 * Base screen that sets up shared helpers, network requests and the current user for every
 * activity built on it. onCreate creates the view, device, loading-dialog and exit-dialog helpers,
 * makes a RequestManager report back to this activity, and records screen size and density on the
 * App object. Requests go out through doRequest, and the RequestDelegate methods here hand body,
 * header and response parsing to whichever RequestProvider is current: BaseRequest by default, or
 * DeviceRequest after registerTempUser. The user is stored under one preferences key and mirrored
 * into the App in the static app field, which all subclasses share.
 */
package com.evrobex.fastapp.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.zenlanor.sdk.net.http.RequestParams;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.App;
import com.evrobex.fastapp.DeviceInfo;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.helper.DeviceInfoProvider;
import com.evrobex.fastapp.util.ExitDialogHelper;
import com.evrobex.fastapp.util.LoadingDialog;
import com.evrobex.fastapp.util.ViewHelper;
import com.evrobex.fastapp.network.RequestDelegate;
import com.evrobex.fastapp.network.RequestManager;
import com.evrobex.fastapp.request.BaseRequest;
import com.evrobex.fastapp.request.DeviceRequest;
import com.evrobex.fastapp.request.RequestProvider;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity implements RequestDelegate {
	
	protected ViewHelper pageHelper = null;
	protected DeviceInfoProvider deviceInfoProvider = null;
	/*** 公用数据，可存取有用的数据 **/
	protected Object extraData = null;
	/**
	 * Supplies the body, header and response parsing for the next request. It starts as
	 * standardProvider and is swapped by setRequestDataProvider or registerTempUser, so any swap
	 * must happen before doRequest is called.
	 */
	private RequestProvider requestDataProvider = null;
	private RequestManager networkRequester = null;
	protected BaseRequest standardProvider = null;
	/**
	 * Stays null until registerTempUser runs.
	 */
	protected DeviceRequest tempProvider = null;
	protected LoadingDialog activityHelper;
	protected DeviceInfo deviceInfo = null;
	/**
	 * Static so the static helpers and getAppInstance can reach it without an instance. Every
	 * onCreate reassigns it from the current Application, so all activities see the same object.
	 */
	public static App app;
	public SharedPreferences preferences;
	private ExitDialogHelper exitDialogHelper = null;
	/**
	 * Passed as the third argument of each RequestManager.doRequest call made through doRequest,
	 * so subclasses set it before requesting.
	 */
	public boolean requestFlag = false;
	
	/**
	 * Forwards the event to TCAgent only when the App reports that it is used. app must already be
	 * set, which onCreate or getAppInstance does.
	 */
	protected static void resumeTCAgent(Activity activity){
		if(app.isUsedTCAgent()){
			TCAgent.onResume(activity);
		}
	}
	
	protected static void pauseTCAgent(Activity activity){
		if(app.isUsedTCAgent()){
			TCAgent.onPause(activity);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each screen builds its fragments anew here, from its intent, and keeps them in its own
        // fields, so the system's saved copies are not restored (several fragments have no
        // public no-argument constructor to re-create them with).
        super.onCreate(null);
        // Assigned first because later steps, including setUser, read app.
        app = (App) getApplication();
        pageHelper = new ViewHelper(this);
        deviceInfoProvider = new DeviceInfoProvider(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        activityHelper = new LoadingDialog(this);
        
        exitDialogHelper = new ExitDialogHelper(this);
        exitDialogHelper.onCreate();
        
        networkRequester = new RequestManager(this);
        // The manager reports back through this activity's RequestDelegate methods.
        networkRequester.setNetworkListener(this);
        standardProvider = new BaseRequest();
        // Requests use the plain BaseRequest until a subclass installs another provider.
        requestDataProvider = standardProvider;
        
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // Pixel size is kept on the App so other screens can read it; BaseTopTabMainActivity
        // divides the width among its tabs.
        app.setScreenWidth(dm.widthPixels);
        app.setScreenHeight(dm.heightPixels);
        
        //显示dpi值
        // For densities not listed in the switch, such as DENSITY_XXXHIGH, info is still null when
        // logged.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        App.getInst().setDensityDpi(densityDpi);
        String info = null;
        switch (densityDpi) {
        case DisplayMetrics.DENSITY_HIGH:
            info = "DENSITY_HIGH  像素密度与dp转换关系为：1dp = 1.5px";
            break;
        case DisplayMetrics.DENSITY_LOW:
            info = "DENSITY_LOW  像素密度与dp转换关系为：1dp = 0.75px";
            break;
        case DisplayMetrics.DENSITY_MEDIUM:
            info = "DENSITY_MEDIUM  像素密度与dp转换关系为：1dp = 1px";
            break;
        case DisplayMetrics.DENSITY_XHIGH:
            info = "DENSITY_XHIGH  像素密度与dp转换关系为：1dp = 2px";
            break;
        case DisplayMetrics.DENSITY_XXHIGH:
            info = "DENSITY_XXHIGH  像素密度与dp转换关系为：1dp = 3px";
            break;
        }
        LogUtil.e("dpi", info);
        
        // A stored user is loaded only when the App holds none. setUser then writes it back and
        // copies its temp id; if nothing was stored, the App's user is set to null.
        if (app.getCurrentUser() == null) {
            setUser(loadNormalUser());
        } 
        
    }
    
    /**
     * Takes effect for the next request, since every delegate method below reads the field at call
     * time.
     */
    public final void setRequestDataProvider(RequestProvider requestDataProvider) {
		this.requestDataProvider = requestDataProvider;
	}
    
    @Override
    public RequestParams makeRequestBody() {
        return requestDataProvider.getRequestBodyData();
    }
    
    @Override
    public Map<String, String> makeRequestHeader() {
	    return requestDataProvider.getRequestHeaderData();
    }
    
    /**
     * Only jsonObj is used. A JSONException is printed and null is returned, the same result as
     * when the provider itself returns null.
     */
    @Override
    public Object onTaskParseringRequestData(String act, int status,
			JSONObject jsonObj,boolean cached, String errorMsg) {
        Object obj = null;
        try {
        	obj = requestDataProvider.parserResponseDataEntity(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return obj;
    }
    
    /**
     * Subclasses override this to supply text.
     */
    @Override
    public String initRequestFailToastText() {
        return null;
    }
    
    /**
     * Empty hooks that subclasses override to react to cached data and finished requests.
     */
    @Override
	public void onCacheData(String act, String status, Object obj) {}
	
	@Override
	public void requestEnd(int status, String errorMsg, Object obj, boolean cached, String act) {}
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    @Override
    protected void onPause() {
    	super.onPause();
    }

    @Override
    protected void onDestroy() {
    	// The exit-dialog helper is torn down before the activity, pairing its onCreate call.
    	exitDialogHelper.onDestroy();
        super.onDestroy();
    }
    
    /**
     * 统一静态引用保证多个activity之间APP是同一个
     * @param activity
     * @return
     */
	public static synchronized App getAppInstance(Activity activity) {
    	// Sets the shared app from the given activity when no onCreate has run yet. synchronized
    	// so two callers do not race on that first assignment.
    	if(app == null){
    		app = (App)activity.getApplication();
    		return app;
    	}else{
    		return app;
    	}
    }
	
	/**
	 * Writes under the same key that loadNormalUser reads. The utility's result is returned, but
	 * callers here ignore it.
	 */
	private boolean saveUser(UserBean user) {
        return SharedPrefsUtils.putObject(preferences, "pre_key_normal_user", user);
    }
	
	/**
	 * Switches the current provider to a DeviceRequest, fills a DeviceInfo from the device
	 * provider and sends usertmp/register. An exception in any getter skips the setters after it,
	 * yet the request is still sent with what was gathered. The provider stays switched, so later
	 * doRequest calls also use DeviceRequest until setRequestDataProvider is called.
	 */
	protected final void registerTempUser() {
        tempProvider = new DeviceRequest();
        requestDataProvider = tempProvider;
        deviceInfo = new DeviceInfo();
        if (deviceInfoProvider != null) {
            try {
                deviceInfo.setAndroidId(deviceInfoProvider.getAndroidId());
                deviceInfo.setIMEI(deviceInfoProvider.getDeviceId());
                deviceInfo.setIMSI(deviceInfoProvider.getIMSI());
                deviceInfo.setMacAddress(deviceInfoProvider.getLocalMacAddress());
                deviceInfo.setUUID(deviceInfoProvider.getUUID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tempProvider.makeRequestBodyData(deviceInfo);
        tempProvider.makeRequestHeaderData(deviceInfo);
        doRequest("usertmp/register");
    }
	
	/**
	 * A null user is saved and set on the App, but the temp user id already on the App is left as
	 * it was.
	 */
	public final void setUser(UserBean user) {
        saveUser(user);
        if (user != null) {
            app.setTempUserId(user.getTempUserId());
        }
        app.setUser(user);
    }
	
	/**
	 * First saves an empty UserBean, then setUser(null) writes null under the same key and clears
	 * the App's user.
	 */
	public void exitUser() {
        UserBean user = new UserBean();
        saveUser(user);
        setUser(null);
    }
	
	/**
	 * Returns null when nothing is stored under the key, since null is passed as the default.
	 */
	protected final UserBean loadNormalUser() {
        Object obj = SharedPrefsUtils.getObject(preferences, "pre_key_normal_user", null);
        UserBean user = null;
        if (obj != null) {
            user = (UserBean) obj;
            if (user == null) {
                LogUtil.e(this.getClass().getSimpleName(), "get user data is fail!");
            } else {
                LogUtil.e(this.getClass().getSimpleName(), "get user data is success!");
            }
        } else {
            LogUtil.e(this.getClass().getSimpleName(), "get user data is fail! object == null");
        }
        return user;
    }
	
	public void exitAppDialog() {
		exitDialogHelper.exitAppDialog();
	}
	
	// 公共请求方法
	public final void doRequest(String action){
		// The second argument is fixed at false here, and requestFlag supplies the third.
		networkRequester.doRequest(action, false, requestFlag);
	}
}
