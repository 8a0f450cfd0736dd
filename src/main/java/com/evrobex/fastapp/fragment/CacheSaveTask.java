/*
 * Background task that stores a page of list data in the fragment's preferences under url?params
 * and records that key in the per-source key list that CacheClearTask empties. Writing is skipped
 * when the stored value already equals the list, and a key is added to the list only once.
 */
package com.evrobex.fastapp.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;

public final class CacheSaveTask extends AsyncTask {

	private final BaseListFragment fragment;
	
	private String url;
	private String params;
	private List dataList;

	CacheSaveTask(BaseListFragment base, String url, String params,
			ArrayList dataList) {
		super();
		this.fragment = base;
		this.url = url;
		this.params = params;
		this.dataList = dataList;
	}

	@Override
	protected final Object doInBackground(Object... args) {

		if (dataList != null) {
			String cacheKey = url + "?" + params;
			if (!SharedPrefsUtils.isObjectEqual(fragment.
					preferences, cacheKey, dataList)) {
				//存储到缓存中
				if (SharedPrefsUtils.putObject(fragment.
						preferences, cacheKey, dataList)) {
					LogUtil.e(getClass().getSimpleName(),
							"!!!save cache success!! the key is :\n" + cacheKey);
					//获取存储有请求缓存的key的链表
					List cacheKeysList = (ArrayList) SharedPrefsUtils
							.getObject(fragment.preferences, "pre_key_cache_key_list_"+fragment.requestSource,
									null);
					if (cacheKeysList == null) {
						cacheKeysList = new ArrayList();
					}
					if (!cacheKeysList.contains(cacheKey)) {
						cacheKeysList.add(cacheKey);
					}
					//存储到缓存中
					SharedPrefsUtils.putObject(fragment.
							preferences, "pre_key_cache_key_list_"+fragment.requestSource, cacheKeysList);
				}
			}
		}
		return null;
	}
}
