/*
 * Handles the server reply to the package list posted by LocalAppScanTask. On success it parses
 * the JSON into GameBeans stored on the manager, fills in each one's installed version, saves the
 * list and then notifies the manager's save listener; parse or save errors are only printed.
 */
package com.cyvirel.gametools.utils;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;
import com.cyvirel.gametools.model.GameBean;

import org.json.JSONObject;

/**
 * 异步应用信息解析请求回调器
 *<p>解析成功后，将解析到的list引用，设置为本地安装的列表，然后保存本地游戏应用</p>
 *
 */
final class GameInfoCallback extends AsyncHttpResponseHandler {
	
	final LocalAppInfoManager manager;
	
	GameInfoCallback(LocalAppInfoManager man){
		super();
		this.manager = man;
	}
	
	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}
	
	
	@Override
	public final void onSuccess(int statusCode, String result) {
		
		try {
			//通过GameListRequest解析response对象,封装为GameBean,获取List
			manager.localGames = (ArrayList<GameBean>)manager.responseParser.parserResponseDataEntity(new JSONObject(result));
			
			//获取响应成功添加游戏的信息列表
			if (manager.localGames!=null){
				//遍历信息列表，补全本地游戏当前版本
				for(Iterator<GameBean> games = manager.localGames.iterator(); games.hasNext();){
					GameBean bean = games.next();
					// Null entries are skipped, not removed, so they stay in the saved list.
					if (bean==null){
						continue;
					}
					String packageName = bean.getGame_package_name();
					try {
						// Both version fields come from the package manager's view of this device,
						// not from the server reply.
						bean.setLocalVersionName(
								manager.context.getPackageManager().getPackageInfo(packageName, 0).versionName);
						bean.setLcoalVersionCode(
								String.valueOf(manager.context.getPackageManager().getPackageInfo(packageName, 0).versionCode));
					} catch (PackageManager.NameNotFoundException e) {
						// a game that is not installed here is no local game; the others stay
						games.remove();
					}
				}
				
				//当SP保存成功的情况下
				if (manager.saveLocalGames(manager.localGames)){
					//保存监听器非空
					if (manager.saveListener != null){
					  //数据持久化完毕之后,回调监听器方法
					  manager.saveListener.onSaveDataSuccess(manager.localGames);
				    }
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Runs after the parsing even when it threw, since the catch only prints the error.
		super.onSuccess(statusCode, result);
	}
}
