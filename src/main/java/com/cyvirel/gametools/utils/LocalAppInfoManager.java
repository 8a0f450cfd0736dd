/*
 * Holds the shared state for finding which installed apps are games: context, app loader, response
 * parser, scanned apps, parsed games and save listener. getLocalAppInfos starts a
 * LocalAppScanTask, which stores the app list and posts package names; GameInfoCallback then
 * parses the reply into localGames and calls saveLocalGames. The two disk getters read back what
 * those steps stored in default SharedPreferences and return null when nothing is stored.
 */
package com.cyvirel.gametools.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.AppInfo;
import com.evrobex.fastapp.util.AppListLoader;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.request.GameListRequest;

import java.util.List;

/**
 * 本地游戏信息管理者
 * <ul>封装了从{@link AppListLoader}工具获取本地App package name</ul>
 * <ul>封装了将已经装有的App的package name 以字符{@link SharedPreferences} 保存备份到磁盘上</ul>
 * <ul>取出本地游戏的package name以http请求方式,向服务器请求所有游戏的详细信息</ul>
 * <ul>封装了对服务器上的游戏信息的{@link GameBean}解析工具{@link GameListRequest}临时保存和转移</ul>
 * 
 **/
public final class LocalAppInfoManager {

	AppListLoader appInfoProvider = null;   		//应用信息提供者
	GameListRequest responseParser = null;          //数据解析器
    Context context = null;                         //上下文活动环境
    /**
     * Static, so every instance and LocalAppScanTask share one handle; each constructor or
     * getLocalAppInfos call reassigns it from the application context.
     */
    static SharedPreferences prefs = null;            //SP管理者
     
    
	List<AppInfo> localApps = null;                 //本地应用包信息
	List<GameBean> localGames = null;               //本地游戏包信息
    /**
     * Only set by getLocalAppInfos; while null, GameInfoCallback saves without notifying anyone.
     */
    OnSaveDataListener saveListener = null;         //保持数据监听者
	
	public LocalAppInfoManager(Context ctx){
        this.context = ctx;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        this.responseParser = new GameListRequest(ctx);
        this.appInfoProvider = new AppListLoader(ctx);		
	}

	/**
	 * 扫描本地的所有应用包名
	 *<p>采用异步任务扫描,扫描完成之后,向服务器上报</p>
	 * @param ctx
	 * @param listener
	 */
	public final void getLocalAppInfos(Context ctx,OnSaveDataListener listener){
		//参数初始化
		this.context = ctx;
		this.saveListener = listener;
		// Re-creating the parser and loader here binds them to the context passed in, which may
		// differ from the constructor's.
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
		this.responseParser = new GameListRequest(ctx);
		this.appInfoProvider = new AppListLoader(ctx);
		//异步线程更新数据
		new LocalAppScanTask(this).execute();		
	}
	
	/**
	 * 获取所有本地应用包的信息
	 * @return
	 */
	public final List<AppInfo> getLocalAppInfosFromDisk(){
		
		Object object = SharedPrefsUtils.getObject(prefs, "pre_key_local_app_infos", null);
		List<AppInfo> localInstallApps = null;
		
		if(object != null){
			localInstallApps = (List<AppInfo>)object;		
			if (localInstallApps != null){
			  LogUtil.e(getClass().getSimpleName(), "get local app infos data is success!"+localInstallApps.size());
			}else{
			  LogUtil.e(getClass().getSimpleName(), "get local app infos data is fail!");	
			}
			
		}else{
		  LogUtil.e(getClass().getSimpleName(), "get local app infos data is fail! object == null");	
		}
		// Null means nothing was stored; the scan task writes this key only when the app list
		// changed.
		return localInstallApps;	
	}
	
	/**
	 * 从磁盘中获取本地已安装的游戏列表
	 * @return
	 * 
	 */
	public final List<GameBean> getLocalGamesFromDisk(){
		
		Object object = SharedPrefsUtils.getObject(prefs, "pre_key_local_games_infos", null);
		List<GameBean> localInstallGames = null;
		
		if(object != null){
			localInstallGames = (List<GameBean>)object;		
			if (localInstallGames == null){
			  LogUtil.e(getClass().getSimpleName(), "get local games infos data is fail!");
			}else{
			  LogUtil.e(getClass().getSimpleName(), "get local games infos data is success!"+localInstallGames.size());
			}
			
		}else{
		  LogUtil.e(getClass().getSimpleName(), "get local app games data is fail! object == null");	
		}
		// Written by saveLocalGames, so null until a server reply has been saved once.
		return localInstallGames;
	}
	
	/**
	 * 保存本地已安装的游戏信息列表
	 * @return
	 */
	public final boolean saveLocalGames(List<GameBean> list){
		
		//如果从服务器上取下来的数据,与本地的SP中已保存的数据相同,则没有必要更新
		YxptApp.localGames = list;
		// The in-memory copy on YxptApp is replaced above even when nothing is written; false is
		// returned both when the list equals the stored one and when writing fails.
		if(!SharedPrefsUtils.isObjectEqual(prefs, "pre_key_local_games_infos", list)){
		  if(SharedPrefsUtils.putObject(prefs, "pre_key_local_games_infos", list)){
		    LogUtil.e(getClass().getSimpleName(), "save local games infos data is success! "+" YxptApp.localInstallGameList.size="+YxptApp.localGames.size());
		    return true;
		  }else{
		    LogUtil.e(getClass().getSimpleName(), "save local games infos data is fail!!!!");
		  }
		}
		return false;
	}
}
