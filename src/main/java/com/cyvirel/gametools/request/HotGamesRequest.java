package com.cyvirel.gametools.request;

import android.content.Context;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.GameBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests hot games by limit and offset, and hands the "hot_games" array to the inherited list
 * parser.
 */
public final class HotGamesRequest extends CrackGameListParser
{
    private String appType = null;

    public HotGamesRequest(Context paramContext)
    {
        super(paramContext);
    }

    public final void makeHeaderViewRequestData(RequestData paramRequestData)
    {
        makeRequestBodyData(paramRequestData);
    }

    @Override
    public final void makeRequestBodyData(Object obj)
    {
        RequestData localRequestData = (RequestData)obj;
        LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + localRequestData.toString());
        this.requestBody = new RequestParams();
        // app_type is taken from the RequestData argument.
        this.requestBody.put("app_type", localRequestData.appType);
        this.requestBody.put("limit", String.valueOf(localRequestData.limit));
        this.requestBody.put("offset", String.valueOf(localRequestData.offset));
    }

    /**
     * Returns null unless "data" holds "hot_games". totalCount defaults to 0 when "count" is
     * absent and is passed to parseGameList.
     */
    @Override
    public final Object parserResponseDataEntity(JSONObject paramJSONObject)
            throws JSONException
    {
        if (paramJSONObject != null && paramJSONObject.has("data"))
        {
            JSONObject dataObject = paramJSONObject.getJSONObject("data");
            if (dataObject != null)
            {
                int totalCount = 0;
                if (dataObject.has("count"))
                    totalCount = dataObject.getInt("count");
                if (dataObject.has("hot_games"))
                {
                    List<GameBean> gameList = parseGameList(dataObject.getJSONArray("hot_games"), totalCount);
                    LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :" + (gameList != null ? gameList.size() : 0));
                    return gameList;
                }
            }
        }
        return null;
    }

    @Override
    public final void setAppType(int paramInt)
    {
        this.appType = String.valueOf(paramInt);
    }
}
