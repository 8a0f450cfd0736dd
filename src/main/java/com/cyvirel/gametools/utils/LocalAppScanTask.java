/*
 * Runs the first half of the local game lookup. In the background it loads all installed apps,
 * stores the list in SharedPreferences and builds a comma-separated package string, but only when
 * the list differs from the stored one; otherwise it returns null. On the main thread a non-empty
 * string is posted with the app token, and GameInfoCallback handles the reply.
 */
package com.cyvirel.gametools.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.net.http.RequestParams;
import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.AppInfo;
import com.cyvirel.gametools.YxptApp;

import java.util.Iterator;

/**
 * 本地信息扫描异步任务 （耗时操作）
 * 
 * <p>将本地应用信息存入SP持久化</p>
 * <p>通过Http请求方式请求服务器，发送所有应用包名，</p>
 * <p>以获取当前游戏的版本等信息</p>
 *
 */
final class LocalAppScanTask extends AsyncTask {
	
	final LocalAppInfoManager manager;
	
	LocalAppScanTask(LocalAppInfoManager manager){
		super();
		this.manager = manager;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		StringBuffer pkgs = null;       //本地应用包名列表 (String)[包名1,包名2,...包名n]
		
		// With no loader, or with an unchanged or empty app list, pkgs stays null and no request
		// is sent, so a rescan of the same apps does not refresh the game list.
		if (manager.appInfoProvider!=null){
          //获取所有本地安装应用包信息
          manager.localApps = manager.appInfoProvider.getAllApps();
          
          //数据有变更时,保存本地应用信息
          if (!SharedPrefsUtils.isObjectEqual(LocalAppInfoManager.prefs, 
    		           "pre_key_local_app_infos", manager.localApps)){
    	  //用sp的单例对象实例,保存所有本地安装应用包的信息列表
    	  if (SharedPrefsUtils.putObject(LocalAppInfoManager.prefs, "pre_key_local_app_infos", manager.localApps)){
    	    LogUtil.e(getClass().getSimpleName(), "save local app infos data is success!");
    	  }else{
            LogUtil.e(getClass().getSimpleName(), "save local app infos data is fail!!!!");	  
          }
    	 
    	  //本地应用信息不为null,并且数量大于0
    	  if (manager.localApps != null && manager.localApps.size() > 0){
    	    pkgs = new StringBuffer();
    	    
    	    //遍历本地应用信息列表,凑出其包名列表,用于发Http请求给服务器获取游戏列表
    	    for (Iterator<AppInfo> iterator = manager.localApps.iterator(); iterator.hasNext();){
    	      AppInfo appInfo = iterator.next();                    //遍历出来的应用单例
    	      String pkgName = appInfo.getPackageName();               //该本地应用的包名
    	      
              // Apps with an empty package name are left out rather than leaving an empty slot
              // between commas.
              if (!TextUtils.isEmpty(pkgName)){
                 //如果为首次添加
            	   if (TextUtils.isEmpty(pkgs.toString().trim())){
                   // The buffer is still empty only for the first name kept, so no leading comma
                   // is written; for a, b and c the result is a,b,c.
                   pkgs.append(pkgName);           //添加包名
                 }else{
                   pkgs.append(",");
                   pkgs.append(pkgName);           //添加包名
                 }
              }
          }
    	    //本地应用包名列表，以逗号分割，在SharedPreference持久化存储之
    	  	if (SharedPrefsUtils.putString(LocalAppInfoManager.prefs, "pre_key_local_app_packages", pkgs.toString())){
    	  	  LogUtil.e(getClass().getSimpleName(), "save local app packages data is success!");
          }else{
            LogUtil.e(getClass().getSimpleName(), "save local app packages data is fail!!!!");	
          }
    	  }//end-if: 本地应用包信息列表不为空，而且有至少一个元素
    	}//end-if: 本地应用包信息列表和本地记录的不相同
	  }//end-if: 应用信息提供者不为null
		
		return pkgs==null?null:pkgs.toString();  //如果为null，则返回null,否则返回pkgs.toString()
	}

	
	/**
	 * 将本地应用包名,发送给服务器,用于返回相应的游戏信息
	 * @param params 
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		// Cast back from the String returned by doInBackground; null arrives here when no scan
		// result was produced.
		String pkgs = (String)params;                               //获取逗号分割的所有应用包名
		
		if (!TextUtils.isEmpty(pkgs)){                              //当包名列表不为空
			
			//加入包名列表，以进行下一步请求
			RequestParams params_get_games = new RequestParams();
			// Both values go in the POST body; the reply is parsed into games by GameInfoCallback
			// using this same manager.
			params_get_games.put("token", YxptApp.getAppInstance().getToken());
			params_get_games.put("packages", pkgs);
            AsyncHttpClient request = new AsyncHttpClient();                         //实例化请求
            request.post("https://www.gameportal.example/portal/index.php/api/game/get_all_game_info", params_get_games, new GameInfoCallback(manager));
		}
		super.onPostExecute(params);
	}
	
}
