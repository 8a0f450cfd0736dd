/*
 * Builds a three-page tabbed screen. The first two tabs are CrackGameItem lists set to app type 4,
 * with game status types 1 and 2. The third tab is a GameTypeFragment for game type 4. Each
 * createXTab method builds its fragment, keeps it in a field and wraps it in a TabInfo with its
 * title string. addTabButtons then uses those fields to start the auto behaviour on the list of
 * the selected page and stop it on the other list.
 */
package com.cyvirel.gametools.fragment;

import com.evrobex.fastapp.fragment.TabInfo;
import com.cyvirel.gametools.R;

public final class CrackGameFragment extends PagedListFragment {
    private CrackGameItem crackingList = null;
    private CrackGameItem crackedList = null;
    private GameTypeFragment crackCategoryList = null;

    @Override
    protected final TabInfo createFirstTab() {
        this.crackingList = new CrackGameItem();
        this.crackingList.setAppType(4);
        this.crackingList.setGameStatusType(1);
        
        return new TabInfo(this, getString(R.string.crack_fragment_tab_1), this.crackingList);
    }

    @Override
    protected final TabInfo createSecondTab() {
        this.crackedList = new CrackGameItem();
        this.crackedList.setAppType(4);
        this.crackedList.setGameStatusType(2);
        
        return new TabInfo(this, getString(R.string.crack_fragment_tab_2), this.crackedList);
    }

    @Override
    protected final TabInfo createThirdTab() {
        this.crackCategoryList = new GameTypeFragment();
        this.crackCategoryList.setGameType(4);
        
        return new TabInfo(this, getString(R.string.crack_fragment_tab_3), this.crackCategoryList);
    }
    
    /**
     * Calls startAuto on the list at pager index 0 or 1 and stopAuto on the other one, so on page
     * 2 both lists are stopped. The null checks cover tabs that have not been created yet.
     */
    @Override
    protected final void addTabButtons() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            if (crackingList != null) {
                crackingList.startAuto();
            }
        } else {
            //其他tab卡
            if (crackingList != null) {
                crackingList.stopAuto();
            }
        }

        if (currentItem == 1) {
            if (crackedList != null) {
                crackedList.startAuto();
            }
        } else {
            //其他tab卡
            if (crackedList != null) {
                crackedList.stopAuto();
            }
        }
        
        // The base tab-button work runs only after both lists have been toggled.
        super.addTabButtons();
    }

}
