/*
 * Click listener for one row's download button: it holds that row's GameBean and passes it to
 * GameListFragment.onDownloadClick when tapped.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class GameListDownloadClickListener implements View.OnClickListener
{
	private final GameBean game;
	final GameListFragment host;

	GameListDownloadClickListener(GameListFragment fragment, GameBean gameDetail) {
		this.host = fragment;
		this.game = gameDetail;
	}

    @Override
    public final void onClick(View v)
    {
        host.onDownloadClick(game);
    }
}
