/*
 * Requests one news item by id and reads data.news from a success reply into a NewsDetail holding
 * the id, the game code and the HTML content.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.NewsDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsDetailRequest extends BaseRequest {
	
	public NewsDetailRequest(Context context) {
		super(context);
	}

	@Override
	public void makeRequestBodyData(Object object) {
		// Only newsId from the RequestData goes into the body, under the key id.
		RequestData rd = (RequestData) object;
		LogUtil.e(getClass().getSimpleName(), rd.toString());
		requestBody = new RequestParams();
		requestBody.put("id", rd.newsId);
	}

	@Override
	public Object parserResponseDataEntity(JSONObject resp) throws JSONException {
		// Stays null for a non-success status, a missing data block, or data without news. Unlike
		// LoginRequest, no error details are kept.
		NewsDetail bean = null;
		if(null != resp && resp.has("status")) {
			String status = resp.getString("status");
			if("success".equals(status))
			{
				if(resp.has("data")) {
					JSONObject data = resp.getJSONObject("data");
					if(null != data && data.has("news")) {
						JSONObject news = data.getJSONObject("news");
						if(null != news) {
							bean = new NewsDetail();
							if(news.has("news_id")){ bean.setNewsId(news.getString("news_id"));}
							if(news.has("news_gamecode")){ bean.setGameCode(news.getString("news_gamecode"));}
							if(news.has("content")){ bean.setNewsContentHtml(news.getString("content"));}
						}
					}
				}
			}
		}
		
		LogUtil.e(getClass().getSimpleName(), "the parser news detail user data is :\n"+(null == bean?null:bean.toString())+"\n\n");
		return bean;
	}
}
