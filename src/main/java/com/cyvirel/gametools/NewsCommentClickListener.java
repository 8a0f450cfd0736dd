/*
 * Opens the comment list for the current article. It passes activity.newsData as the "data" extra
 * and starts the screen with request code 1000, so the activity receives a result. Clicks do
 * nothing until newsDetail has been loaded.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.view.View;

/**
 * 点击查看评论按钮
 */
final class NewsCommentClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;
    
    /**
     * @param activity
     */
    NewsCommentClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (activity.newsDetail != null) {
            // 点击查看评论
            Intent intent = new Intent(activity, NewsDetailCommentListActivity.class);
            intent.putExtra("data", activity.newsData);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
