/*
 * Loads the list of news categories used as tabs. The body is built from an empty RequestData
 * handed straight to the inherited makeRequestBodyData, so no fields of its own are added. The
 * parser reads data.news_types into NewsTypeItems holding id, type code and display name.
 */
package com.cyvirel.gametools.request;

import android.support.v4.app.FragmentActivity;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.NewsTypeItem;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsTabsRequest extends BaseRequest
{
    private FragmentActivity activity = null;
    private YxptApp app = null;

    public NewsTabsRequest(FragmentActivity activity)
    {
        super(activity);
        this.activity = activity;
        // Throws ClassCastException if the activity's Application is not a YxptApp.
        this.app = ((YxptApp)this.activity.getApplication());
    }

    public final Object initRequsetBodyData()
    {
        RequestData requestData = new RequestData();
        LogUtil.e(getClass().getSimpleName(), "in initRequsetBodyData the RequestData is :\n" + requestData.toString());
        return requestData;
    }

    public final void makeNewsTabsRequestData()
    {
        // This calls the superclass version directly, which the override below also does, so both
        // paths build the same body.
        super.makeRequestBodyData(initRequsetBodyData());
    }

    @Override
    public final void makeRequestBodyData(Object requestData)
    {
        super.makeRequestBodyData(requestData);
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject data)
            throws JSONException
    {
        List<NewsTypeItem> newsTypes = null;
        if (data != null) {
            // Returns null when data or data.news_types is missing. An empty news_types array
            // gives an empty list.
            if (data.has("data")) {
                data = data.getJSONObject("data");
                if (data.has("news_types")) {
                    JSONArray jsonArray = data.getJSONArray("news_types");
                    if (jsonArray != null) {
                        newsTypes = new ArrayList<NewsTypeItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object entry makes getJSONObject throw and aborts the whole
                            // parse. An absent key leaves that item's field unset, but the item is
                            // still added.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                NewsTypeItem newsTypeItem = new NewsTypeItem();
                                if (jsonObject.has("id"))
                                    newsTypeItem.setId(jsonObject.getString("id"));
                                if (jsonObject.has("news_type"))
                                    newsTypeItem.setNewsType(jsonObject.getString("news_type"));
                                if (jsonObject.has("type_name"))
                                    newsTypeItem.setNewsName(jsonObject.getString("type_name"));
                                newsTypes.add(newsTypeItem);
                            }
                        }
                    }

                    LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :" + (null != newsTypes ? newsTypes.size() : 0));
                }
            }
        }
        return newsTypes;
    }
}
