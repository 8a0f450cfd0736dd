/*
 * Pages through the gift list. makeGiftListRequestData builds a RequestData through
 * initRequsetBodyData and hands it to makeRequestBodyData, which fills requestBody with limit and
 * offset. parserResponseDataEntity reads the top-level count and list of the reply into GiftBean
 * objects that all carry that count.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GiftBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftListRequest extends BaseRequest {
	
	private Context context;
	public GiftListRequest(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Wraps the paging values together with the current token from YxptApp, and stores from as the
	 * offset.
	 */
	public Object initRequsetBodyData(boolean isRequesetMore, int from, int limit) {
		RequestData bean = new RequestData();
		bean.token = YxptApp.getAppInstance().getToken();
		bean.limit = limit;
		bean.offset = from;
		
		LogUtil.e(getClass().getSimpleName(), "in initRequsetBodyData the RequestData is :\n"+bean.toString());
		return bean;
	}

	public void makeGiftListRequestData(boolean isRequesetMore, int from, int limit) {
		Object postData = initRequsetBodyData(isRequesetMore, from, limit);
		makeRequestBodyData(postData);
	}
	
	@Override
	public void makeRequestBodyData(Object object) {
		RequestData rd = (RequestData) object;
		LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + rd.toString());
		requestBody = new RequestParams();
		// Only limit and offset go into the body, as decimal strings, so limit 10 becomes "10".
		requestBody.put("limit",""+rd.limit);
		requestBody.put("offset",""+rd.offset);
	}

	@Override
	public Object parserResponseDataEntity(JSONObject resp) throws JSONException {
		// Unlike the other list requests here, count and list sit at the top level of resp, not
		// under data. The result is null when resp is null or has no list, and the count defaults
		// to 0 when absent.
		List<GiftBean> list = null;
		if(null != resp) {
			int total_count = 0;
			if(resp.has("count")) {
				total_count = resp.getInt("count");
			}
			if(resp.has("list")) {
				JSONArray arr = resp.getJSONArray("list");
				if(null != arr) {
					list = new ArrayList<GiftBean>();
					for(int i=0; i<arr.length(); i++) {
						JSONObject j = arr.getJSONObject(i);
						if(null != j) {
							GiftBean bean = new GiftBean();
							// Every bean carries the server's total, not the page size: count 57
							// with 10 items gives ten beans with totalCount 57.
							bean.setTotalCount(total_count);
							if(j.has("id")){ bean.setId(j.getString("id"));}
							if(j.has("game_id")){ bean.setGame_id(j.getString("game_id"));}
							if(j.has("game_code")){ bean.setGame_code(j.getString("game_code"));}
							if(j.has("game_name")){ bean.setGame_name(j.getString("game_name"));}
							if(j.has("create_time")){ bean.setCreate_time(j.getString("create_time"));}
							if(j.has("update_time")){ bean.setUpdate_time(j.getString("update_time"));}
							if(j.has("gift_type")){ bean.setGift_type(j.getString("gift_type"));}
							if(j.has("name")){ bean.setName(j.getString("name"));}
							if(j.has("describe")){ bean.setDescribe(j.getString("describe"));}
							if(j.has("author")){ bean.setAuthor(j.getString("author"));}
							if(j.has("start_time")){ bean.setStart_time(j.getString("start_time"));}
							if(j.has("end_time")){ bean.setEnd_time(j.getString("end_time"));}
							if(j.has("probability")){ bean.setProbability(j.getString("probability"));}
							if(j.has("gift_count")){ 
								 try{
									// The value is trimmed before parsing, so " 12 " gives 12, and
									// a non-numeric value such as "many" gives 0 instead of
									// failing the parse.
									String remainCount = j.getString("gift_count").trim();
									if(null != remainCount && remainCount != ""){
										bean.setGift_count(Integer.valueOf(remainCount));
									}
								 }catch(NumberFormatException e) {
									 bean.setGift_count(0);
									 e.printStackTrace();
								 }
							}
							// Only the photo URL is made absolute, and the other fields are stored
							// as received.
							if(j.has("gift_photo_url")){ bean.setGift_photo_url(toAbsoluteUrl(j.getString("gift_photo_url")));}
							if(j.has("gift_details")){ bean.setGift_details(j.getString("gift_details"));}
							if(j.has("gift_sn")){ bean.setGift_sn(j.getString("gift_sn"));}
							if(j.has("order_sn")){ bean.setOrder_sn(j.getString("order_sn"));}
							
							if(j.has("exchange_ways")){ bean.setExchange_ways(j.getString("exchange_ways"));}
							if(j.has("is_hot")){ bean.setIs_hot(j.getString("is_hot"));}
							if(j.has("is_end")){ bean.setIs_end(j.getString("is_end"));}
							
							list.add(bean);
						}
					}
				}
				// Logged only when the reply had a list key.
				LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :"+(null == list?0:list.size()));
			}
		}
		
		return list;
	}
}
