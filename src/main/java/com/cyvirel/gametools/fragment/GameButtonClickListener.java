/*
 * Click handler for a strategy list row's download button: it keeps the owning fragment and the
 * row's GameBean and hands that bean to the owner's onDownloadClick.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class GameButtonClickListener implements android.view.View.OnClickListener {

    final GonglveListFragment owner;
    private final GameBean game;

    GameButtonClickListener(GonglveListFragment owner, GameBean game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        owner.onDownloadClick(game);
    }
}
