/*
 * Sets up three tabs for the game section. The first two are GameListFragment instances with app
 * type 3: new games use status 1 and hot games use status 2. The third is a GameTypeFragment for
 * game type 3. addTabButtons runs auto-scrolling of the new-games list only while the pager shows
 * the first page.
 */
package com.cyvirel.gametools.fragment;

import com.evrobex.fastapp.fragment.TabInfo;
import com.cyvirel.gametools.R;

/**
 * 游戏列表主標籤界面
 */
public final class GameTabFragment extends PagedListFragment
{
    private GameListFragment newGameList = null;
    private GameListFragment hotGameList = null;
    private GameTypeFragment gameTypeList = null;

    @Override
    protected final TabInfo createFirstTab()
    {
        newGameList = new GameListFragment();
        newGameList.setAppType(3);
        newGameList.setGameStatusType(1);
        TabInfo tabInfo1 = new TabInfo(this, getString(R.string.game_fragment_tab_1), newGameList);

        return tabInfo1;
    }

    @Override
    protected final TabInfo createSecondTab()
    {
        hotGameList = new GameListFragment();
        hotGameList.setAppType(3);
        hotGameList.setGameStatusType(2);
        TabInfo tabInfo2 = new TabInfo(this, getString(R.string.game_fragment_tab_2), hotGameList);

        return tabInfo2;
    }

    @Override
    protected final TabInfo createThirdTab()
    {
        gameTypeList = new GameTypeFragment();
        gameTypeList.setGameType(3);
        TabInfo tabInfo3 = new TabInfo(this, getString(R.string.game_fragment_tab_3), gameTypeList);

        return tabInfo3;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected final void addTabButtons()
    {
        // Only the new-games list is started or stopped; the hot list is never touched.
        if (viewPager.getCurrentItem() == 0)
        {
            if (newGameList != null)
            {
                newGameList.startAuto();
            }
        }
        else
        {
            if (newGameList != null)
            {
                newGameList.stopAuto();
            }
        }

    }
}
