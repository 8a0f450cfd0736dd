/*
 * Handles the HTTP response to the game-type list request for a GameTypeFragment. On success it
 * parses the JSON body with the fragment's typeRequest, drops every entry whose count is zero,
 * stores the result in the fragment's listData and sends message 7001 to the fragment's handler.
 * On failure it logs the body and hides the progress bar, and onFinish hides it too.
 */
package com.cyvirel.gametools.fragment;

import com.cyvirel.gametools.model.GameTypeBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class GameListResponseHandler extends AsyncHttpResponseHandler {
	final GameTypeFragment owner;

	GameListResponseHandler(GameTypeFragment type) {
		super();
		this.owner = type;
	}

	@Override
	public final void onFailure(Throwable th, String s) {
		super.onFailure(th, s);
		LogUtil.e(getClass().getSimpleName(), (new StringBuilder(
				"onFailure content:\n")).append(s).toString());
		owner.showProgressBar(false);
	}

	@Override
	public final void onFinish() {
		owner.showProgressBar(false);
		super.onFinish();
	}

	@Override
	public final void onSuccess(int i, String s) {
		LogUtil.e(getClass().getSimpleName(),
				(new StringBuilder("onSuccess content:\n")).append(s)
						.toString());
		owner.showProgressBar(false);
		try {
			// A JSONException from here is caught below, so listData is left unchanged and no
			// message is sent; a null parse result also sends nothing.
			ArrayList<GameTypeBean> game = (ArrayList<GameTypeBean>) owner.typeRequest.parserResponseDataEntity(new JSONObject(s));
			if(game!=null){
				owner.listData = (List) game;
				// Entries are removed through the iterator, because removing from the list during
				// a for-each loop would throw ConcurrentModificationException.
				Iterator<?> iterator = owner.listData.iterator();
				while (iterator.hasNext()) {
					GameTypeBean gametypebean = (GameTypeBean)iterator.next();
					if (gametypebean.getCount() == 0) {
						iterator.remove();
					}
				}
				// The message is sent only after the zero-count entries have been removed, so the
				// handler sees the filtered list.
				owner.handler.sendEmptyMessage(7001);
			}
		} catch (JSONException e) {
			owner.showProgressBar(false);
			e.printStackTrace();
		}
		super.onSuccess(i, s);
	}
}
