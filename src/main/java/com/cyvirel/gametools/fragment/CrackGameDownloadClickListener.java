/*
 * Click handler for one crack-game row's download button: it keeps that row's GameBean and passes
 * it back to the owning CrackGameItem's onDownloadClick when tapped.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class CrackGameDownloadClickListener implements View.OnClickListener {
    final CrackGameItem parent;
    private final GameBean bean;
    
    CrackGameDownloadClickListener(CrackGameItem parent, GameBean bean) {
        this.parent = parent;
        this.bean = bean;
    }
    
    @Override
    public final void onClick(View v) {
        parent.onDownloadClick(bean);
    }
}
