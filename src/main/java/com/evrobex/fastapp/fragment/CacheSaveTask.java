package com.evrobex.fastapp.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a page to preferences under url?params and records the key, so CacheClearTask can remove
 * it later.
 */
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
			// For example, url "list" and params "offset=1" give "list?offset=1".
			String cacheKey = url + "?" + params;
			// An equal stored value skips both the write and the key-list update.
			if (!com.zenlanor.sdk.e.a.isObjectEqual(fragment.
					preferences, cacheKey, dataList)) {
				//存储到缓存中
				if (com.zenlanor.sdk.e.a.putObject(fragment.
						preferences, cacheKey, dataList)) {
					com.zenlanor.sdk.c.a.e(getClass().getSimpleName(),
							"!!!save cache success!! the key is :\n" + cacheKey);
					//获取存储有请求缓存的key的链表
					List cacheKeysList = (ArrayList) com.zenlanor.sdk.e.a
							.getObject(fragment.preferences, "pre_key_cache_key_list_"+fragment.requestSource,
									null);
					if (cacheKeysList == null) {
						cacheKeysList = new ArrayList();
					}
					if (!cacheKeysList.contains(cacheKey)) {
						cacheKeysList.add(cacheKey);
					}
					//存储到缓存中
					com.zenlanor.sdk.e.a.putObject(fragment.
							preferences, "pre_key_cache_key_list_"+fragment.requestSource, cacheKeysList);
				}
			}
		}
		return null;
	}
}
