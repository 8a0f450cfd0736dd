/*
 * HTTP response handler for the banner request. It parses the body as JSON using the owner's
 * HotGamesRequest, stores the result in pendingData, and asks the owner to show it.
 */
package com.cyvirel.gametools.view;

import java.util.ArrayList;

import org.json.JSONObject;

import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;

final class HeaderDataCallback extends AsyncHttpResponseHandler {
	final ListHeaderAutoScrollView owner;
	
	HeaderDataCallback(ListHeaderAutoScrollView owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure(Throwable ex, String where) {
		// Failures only reach the base handler, so the banner keeps whatever it already shows.
		super.onFailure(ex, where);
	}

	@Override
	public final void onSuccess(int statusCode, String content) {
		try {
			JSONObject root = new JSONObject(content);
			// responseParser must already be set on the owner; getHeaderListData creates it before
			// sending the request.
			owner.pendingData = (ArrayList<Object>) this.owner.responseParser.parserResponseDataEntity(root);
			owner.scheduleShowAutoScroll();
			
		} catch (Exception e) {
			// Bad JSON or a failed cast is printed and dropped, and nothing is scheduled for
			// display.
			e.printStackTrace();
		}
		super.onSuccess(statusCode, content);
	}

}
