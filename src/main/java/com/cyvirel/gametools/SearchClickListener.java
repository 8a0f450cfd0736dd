/*
 * Click handler on the main tab screen. It passes the event name "进入搜索" to TCAgent.onEvent and
 * then opens SearchActivity with a new intent.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

/**
 * 关键词搜索
 */
final class SearchClickListener implements View.OnClickListener {
    final MainTabHostActivity activity;
    
    /**
     * @param activity
     */
    SearchClickListener(MainTabHostActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(activity, "进入搜索");
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
