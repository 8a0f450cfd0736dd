/*
 * Background task that sorts a list of GameBean items into four lists owned by GameToolsDesignPic
 * and saves each list in that object's preferences, then signals the screen through its
 * timeoutHandler. The constructor replaces all four lists with new empty ones, so each run
 * rebuilds them from scratch. The lists are filled on the worker thread and are meant to be read
 * after onPostExecute sends message 0.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.cyvirel.gametools.model.GameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步解析首页数据并持久化
 * 
 */
final class HomeDataLoadTask extends AsyncTask {
	/**
	 * 加载的数据
	 */
	private Object data = null;

	/**
	 * 实例化
	 * 
	 * @param obj
	 */
	HomeDataLoadTask(GameToolsDesignPic mInstance, Object obj) {

		// 赋值
		designPic = mInstance;
		// Must be a List of GameBean, because doInBackground casts it to that type.
		data = obj;

		// 初始化
		designPic.gameList = new ArrayList<GameBean>();
		designPic.bannerList = new ArrayList<GameBean>();
		designPic.recommendList = new ArrayList<GameBean>();
		designPic.categoryList = new ArrayList<GameBean>();
	}

	final GameToolsDesignPic designPic;

	@Override
	protected final Object doInBackground(Object... params) {
		if (data != null) {
			List<GameBean> beanList = (List<GameBean>) data;
			if (null != beanList) {
				LogUtil.e(this.getClass().getSimpleName(),
						"**************ParserHomeData size :"
								+ beanList.size());
				// Sorting rules, by example. With app_type "2", is_hot "1" puts the item in
				// bannerList and recommend_game "1" puts it in gameList; both can apply. With
				// app_type "4", is_hot "1" puts it in categoryList, and only otherwise can
				// recommend_game "1" put it in recommendList. Any other app_type is skipped. The
				// contains checks, which rely on GameBean equality, keep duplicates out of each
				// list.
				for (GameBean bean : beanList) {
					String app_type = bean.getApp_type();
					String is_hot = bean.getIs_hot();
					String recommend_game = bean.getRecommend_game();

					// 工具分类下的数据
					if ("2".equals(app_type)) {
						// 分类精选下
						if ("1".equals(is_hot)) {
							// 增加轮播对象数据
							if (!designPic.bannerList.contains(bean)) {
								designPic.bannerList.add(bean);
							}
						}
						// 分类推荐下
						if ("1".equals(recommend_game)) {
							// 增加推荐对象数据
							if (!designPic.gameList.contains(bean)) {
								designPic.gameList.add(bean);
							}
						}
					} else if ("4".equals(app_type)) {
						// 破解分类数据
						if ("1".equals(is_hot)) {
							// 热门破解注册到精选推荐栏位下
							if (!designPic.categoryList.contains(bean)) {
								designPic.categoryList.add(bean);
							}
						} else if("1".equals(recommend_game)) {
							// 记录破解对象数据
							if (!designPic.recommendList.contains(bean)) {
								designPic.recommendList.add(bean);
							}
						}
					}
				}
				// 持久化最新的数据
				SharedPrefsUtils.putObject(designPic.preferences,
						"pre_key_home_tools_recommend_data",
						designPic.gameList);
				SharedPrefsUtils.putObject(designPic.preferences,
						"pre_key_home_tools_banner_data",
						designPic.bannerList);
				SharedPrefsUtils.putObject(designPic.preferences,
						"pre_key_home_crack_recommend_data",
						designPic.recommendList);
				SharedPrefsUtils.putObject(designPic.preferences,
						"pre_key_home_crack_top_data",
						designPic.categoryList);
			}
		}
		// Nothing is returned; the results are the lists on designPic.
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the main thread and sends message 0 even when data was null, in which case the
		// lists are still empty.
		super.onPostExecute(result);
		// 数据填充
		designPic.timeoutHandler.sendEmptyMessage(0);
	}
}
