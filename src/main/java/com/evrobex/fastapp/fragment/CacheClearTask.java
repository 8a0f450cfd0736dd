/*
 * Background task that removes every preference entry named in the current request source's
 * cache-key list, then starts a CacheSaveTask with the same url, parameters and list. The key-list
 * name is fixed at construction from requestSource, so later changes to that field do not affect
 * this task.
 */
package com.evrobex.fastapp.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;

final class CacheClearTask extends AsyncTask {

	private final BaseListFragment fragment;
	
	private String url;
	private String params;
	private List dataList;
	private String cacheListKey;

	CacheClearTask(BaseListFragment base, String url, String params,
			ArrayList dataList) {
		super();
		this.fragment = base;
		this.url = url;
		this.params = params;
		this.dataList = dataList;
		this.cacheListKey = "pre_key_cache_key_list_"+base.requestSource;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		//获取存储有请求缓存的key的链表
		List cacheKeysList = (ArrayList) SharedPrefsUtils
				.getObject(fragment.preferences, cacheListKey,
						null);
		if (cacheKeysList != null && cacheKeysList.size() > 0) {
			LogUtil.e(getClass().getSimpleName(),"keyList.size:"+cacheKeysList.size());
			//全部清除
			for (Object cacheKey : cacheKeysList) {
				// Each removal commits separately, and the key list itself is left in preferences.
				fragment.preferences.edit().remove((String)cacheKey)
						.commit();
				LogUtil.e(getClass().getSimpleName(),"clear:"+(String)cacheKey);
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		CacheSaveTask saveTask = new CacheSaveTask(fragment, url, params,
				(ArrayList) dataList);
		saveTask.execute();
		super.onPostExecute(result);
	}
}
