/*
 * Click handler for a crack list row's download button: it holds the owning fragment and that
 * row's GameBean, and passes the bean to the owner's onDownloadClick.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class CrackGameClickListener implements android.view.View.OnClickListener {

    final CrackGameListFragment owner;
    private final int position;
    private final GameBean game;

    CrackGameClickListener(CrackGameListFragment owner, int position, GameBean game) {
        this.owner = owner;
        this.position = position;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        owner.onDownloadClick(game);
    }
}
