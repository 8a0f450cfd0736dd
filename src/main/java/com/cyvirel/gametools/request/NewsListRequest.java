/*
 * Fetches a page of news for one news type. initRequsetBodyData builds the paging RequestData,
 * makeRequestBodyData turns it and the stored type into limit, offset and news_type fields, and
 * parserResponseDataEntity turns the list array into NewsBeans. setNewsType must be called before
 * the body is built, because the type is read at that moment and is not carried in RequestData.
 */
package com.cyvirel.gametools.request;

import android.support.v4.app.FragmentActivity;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.NewsBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsListRequest extends BaseRequest
{
    private YxptApp app = null;

    private String newsType = null;

    public NewsListRequest(FragmentActivity activity)
    {
        super(activity);
        // Throws ClassCastException if the activity's Application is not a YxptApp.
        this.app = ((YxptApp)activity.getApplication());
    }

    /**
     * When refresh is true the offset is forced to 0. Otherwise pageIndex is sent unchanged
     * as the offset; pageSize is not multiplied in here.
     */
    public final Object initRequsetBodyData(boolean refresh, int pageIndex, int pageSize)
    {
        RequestData requestData = new RequestData();
        // For example, refresh false with pageIndex 3 and pageSize 10 gives limit 10 and offset 3.
        // refresh true with the same values gives limit 10 and offset 0.
        requestData.limit = pageSize;
        // A refresh always starts from the first item
        if (refresh)
            requestData.offset = 0;
        else
            requestData.offset = pageIndex;
        LogUtil.e(getClass().getSimpleName(), "in initRequsetBodyData the RequestData is :\n" + requestData.toString());
        return requestData;
    }

    /**
     * Builds the paging data and the body in one step, replacing any earlier requestBody.
     */
    public final void makeNewsListRequestData(boolean refresh, int pageIndex, int pageSize)
    {
        makeRequestBodyData(initRequsetBodyData(refresh, pageIndex, pageSize));
    }

    @Override
    public final void makeRequestBodyData(Object data)
    {
        // data must be a RequestData. news_type is whatever setNewsType last stored.
        RequestData requestData = (RequestData)data;
        this.requestBody = new RequestParams();
        this.requestBody.put("limit", String.valueOf(requestData.limit));
        this.requestBody.put("offset", String.valueOf(requestData.offset));
        this.requestBody.put("news_type", this.newsType);
        LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + requestData.toString());
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject data)
            throws JSONException
    {
        ArrayList<NewsBean> newsList = null;
        int totalCount = 0;
        // This parser reads count and list straight from the object it is given, with no status or
        // data wrapper.
        if (data != null)
        {
            // count defaults to 0 when absent and is copied onto every NewsBean, so each item
            // carries the list's total.
            if (data.has("count"))
                totalCount = data.getInt("count");
            if (data.has("list"))
            {
                JSONArray jsonArray = data.getJSONArray("list");
                if (jsonArray != null)
                {
                    newsList = new ArrayList<NewsBean>();
                    int i = 0;
                    // An entry that is not a JSON object makes getJSONObject throw, which ends the
                    // parse with a JSONException. A missing key only leaves that field unset.
                    while (i < jsonArray.length())
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null)
                        {
                            NewsBean news = new NewsBean();
                            news.setTotalCount(totalCount);
                            if (jsonObject.has("id"))
                                news.setId(jsonObject.getString("id"));
                            if (jsonObject.has("news_id"))
                                news.setNewsId(jsonObject.getString("news_id"));
                            if (jsonObject.has("news_type"))
                                news.setNewsKind(jsonObject.getString("news_type"));
                            if (jsonObject.has("game_code"))
                                news.setGameCode(jsonObject.getString("game_code"));
                            if (jsonObject.has("title"))
                                news.setNewsTitle(jsonObject.getString("title"));
                            if (jsonObject.has("author"))
                                news.setNewsAuthor(jsonObject.getString("author"));
                            if (jsonObject.has("release_time"))
                                news.setNewsDate(jsonObject.getString("release_time"));
                            // Relative thumbnail paths become CDN URLs through toAbsoluteUrl, and
                            // empty ones become null.
                            if (jsonObject.has("small_photo_url"))
                                news.setNewsPic(toAbsoluteUrl(jsonObject.getString("small_photo_url")));
                            if (jsonObject.has("news_header"))
                                news.setNewsHeader(jsonObject.getString("news_header"));
                            if (jsonObject.has("comment_id"))
                                news.setCommentId(jsonObject.getString("comment_id"));
                            // Boolean.valueOf counts only "true", in any letter case, as hot.
                            // Values such as "1" or "yes" give false.
                            if (jsonObject.has("is_hot"))
                                news.setHot(Boolean.valueOf(jsonObject.getString("is_hot")));
                            if (jsonObject.has("comment_count"))
                                news.setCommentCount(jsonObject.getInt("comment_count"));
                            newsList.add(news);
                        }
                        i++;
                    }
                }
                LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :" + (newsList != null ? newsList.size() : 0));
            }
        }
        // Returns null when data or list is absent, and an empty list when list has no items.
        return newsList;
    }

    public final void setNewsType(String newsType)
    {
        this.newsType = newsType;
    }
}
