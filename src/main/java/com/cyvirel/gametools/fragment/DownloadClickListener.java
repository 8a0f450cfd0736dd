/*
 * Click listener bound to one row's GameBean, handing it to the fragment's onDownloadClick so the
 * button acts on the game it was created for.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class DownloadClickListener implements View.OnClickListener {
    final ToolListFragment parentFragment;
    private final GameBean gameInfo;

    DownloadClickListener(ToolListFragment toolListFragment,
                          GameBean gameInfo) {
        this.parentFragment = toolListFragment;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(View v) {
        parentFragment.onDownloadClick(gameInfo);
    }
}
