/*
 * Requests a page of hot games. makeRequestBodyData sends app type, limit and offset taken from a
 * RequestData. The parser turns data.hot_games into GameBeans with CrackGameListParser's
 * parseGameList and passes data.count along as the total.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.GameBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HotGamesRequest extends CrackGameListParser
{
    private String appType = null;

    public HotGamesRequest(Context context)
    {
        super(context);
    }

    public final void makeHeaderViewRequestData(RequestData requestData)
    {
        makeRequestBodyData(requestData);
    }

    @Override
    public final void makeRequestBodyData(Object data)
    {
        // data must be a RequestData. limit and offset are sent as decimal strings: limit 20 and
        // offset 40 become "20" and "40".
        RequestData requestData = (RequestData)data;
        LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + requestData.toString());
        this.requestBody = new RequestParams();
        this.requestBody.put("app_type", requestData.appType);
        this.requestBody.put("limit", String.valueOf(requestData.limit));
        this.requestBody.put("offset", String.valueOf(requestData.offset));
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject response)
            throws JSONException
    {
        // Returns null when data or hot_games is missing. A missing count leaves the total at 0
        // rather than failing.
        if (response != null && response.has("data"))
        {
            JSONObject dataObject = response.getJSONObject("data");
            if (dataObject != null)
            {
                int totalCount = 0;
                if (dataObject.has("count"))
                    totalCount = dataObject.getInt("count");
                if (dataObject.has("hot_games"))
                {
                    // The list is returned as is. The log shows 0 when parseGameList yields null.
                    List<GameBean> gameList = parseGameList(dataObject.getJSONArray("hot_games"), totalCount);
                    LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :" + (gameList != null ? gameList.size() : 0));
                    return gameList;
                }
            }
        }
        return null;
    }

    @Override
    public final void setAppType(int appType)
    {
        this.appType = String.valueOf(appType);
    }
}
