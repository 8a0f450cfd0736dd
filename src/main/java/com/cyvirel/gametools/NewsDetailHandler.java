/*
 * Handler that shows the article body. On code 0x001, and only once newsDetail is set, it loads
 * activity.contentHtml into the WebView as UTF-8 HTML and then makes the view visible. Other codes
 * are ignored.
 */
package com.cyvirel.gametools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * handler
 * 
 */
final class NewsDetailHandler extends Handler {
    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x001: {
                if (activity.newsDetail != null) {
                    // 加载文章正文内容
                    activity.webView.loadDataWithBaseURL(null, activity.contentHtml, "text/html", "utf-8", null);
                    activity.webView.setVisibility(View.VISIBLE);
                }
                break;
            }

            default:

                break;
        }
        super.handleMessage(msg);
    }
}
