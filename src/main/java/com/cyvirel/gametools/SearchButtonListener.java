/*
 * Click handler that starts a keyword search by calling startSearch on the search activity it was
 * built with.
 */
package com.cyvirel.gametools;

import android.view.View;

/**
 * 关键词搜索
 */
final class SearchButtonListener implements View.OnClickListener {
    final SearchActivity activity;
    
    /**
     * @param activity
     */
    SearchButtonListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.startSearch();
    }
}
