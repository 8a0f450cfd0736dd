/*
 * Fetches game categories and turns data.game_types into GameTypeBean objects, each stamped with
 * the appType passed to the constructor.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.GameTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameTypeRequest extends BaseRequest {

	/**
	 * Fixed for the life of the request and copied onto every parsed bean, since the reply is not
	 * read for it.
	 */
	private int appType;
	
	public GameTypeRequest(Context context, int appType) {
		super(context);
		this.appType = appType;
	}

	@Override
	public void makeRequestBodyData(Object object) {
		// The argument must be a RequestData, but only its toString is used. The new body holds no
		// parameters.
		RequestData rd = (RequestData) object;
		requestBody = new RequestParams();
		 LogUtil.e(getClass().getSimpleName(), "in initRequsetBodyData the RequestData is :\n"+rd.toString());
	}

	@Override
	public Object parserResponseDataEntity(JSONObject resp) throws JSONException {
		// Null unless resp has data with game_types, and an empty array gives an empty list. count
		// is read with getInt, so a non-numeric count throws JSONException and ends the parse.
		List<GameTypeBean> list = null;
		if(null != resp && resp.has("data")) {
			JSONObject data = resp.getJSONObject("data");
			if(data.has("game_types")) {
				JSONArray arr = data.getJSONArray("game_types");
				if(null != arr) {
					list = new ArrayList<GameTypeBean>();
					for(int i=0; i<arr.length(); i++) {
						JSONObject j = arr.getJSONObject(i);
						if(null != j) {
							GameTypeBean bean = new GameTypeBean();
							bean.setAppType(appType);
							if(j.has("id")){ bean.setId(j.getString("id"));}
							if(j.has("type")){ bean.setType(j.getString("type"));}
							if(j.has("count")){ bean.setCount(j.getInt("count"));}
							if(j.has("icon")){ bean.setIconUrl(j.getString("icon"));}
							list.add(bean);
						}
					}
				}
			}
			LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :"+(null == list?0:list.size()));
		}
		
		return list;
	}
}
