/*
 * Runnable that starts the article fetch. When newsId is non-empty it builds a NewsDetailRequest,
 * fills RequestData with the id and the app token, sets the request as the activity's data
 * provider and calls doRequest for "news/get". A null or empty id does nothing.
 */
package com.cyvirel.gametools;

import android.text.TextUtils;

import com.evrobex.fastapp.RequestData;
import com.evrobex.fastapp.activity.BaseActivity;
import com.cyvirel.gametools.request.NewsDetailRequest;

/**
 * runnable对象
 * 
 */
final class NewsLoadRunnable implements Runnable {
    final NewsDetailActivity activity;
    
    /**
     * @param activity
     */
    NewsLoadRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(activity.newsId)) {
            activity.detailParser = new NewsDetailRequest(activity);
            RequestData data = new RequestData();
            data.newsId = activity.newsId;
            data.token = BaseActivity.app.getToken();
            activity.detailParser.makeRequestBodyData(data);
            // The request body is built first and the provider is set next, both before doRequest
            // issues the request on the following line.
            activity.setRequestDataProvider(activity.detailParser);
            activity.doRequest("news/get");
        }
    }
}
