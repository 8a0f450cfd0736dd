/*
 * Download manager screen with two top tabs supplied to BaseTopTabMainActivity. The base class
 * gets titles from getTabTitles and pages from createFragments, and the arrays pair by index: "下载"
 * shows the DownloadingFragment and "历史" the DownloadHistoryFragment.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evrobex.fastapp.activity.BaseTopTabMainActivity;
import com.cyvirel.gametools.fragment.DownloadHistoryFragment;
import com.cyvirel.gametools.fragment.DownloadingFragment;

public class DownloadMainActivity extends BaseTopTabMainActivity {

	private DownloadHistoryFragment historyFragment = null;

	private DownloadingFragment downloadFragment = null;

	@Override
	protected final String[] getTabTitles() {
		return new String[] { "下载", "历史" };
	}

	@Override
	protected final Fragment[] createFragments() {
		historyFragment = new DownloadHistoryFragment();
		downloadFragment = new DownloadingFragment();
		// Array order must match getTabTitles; swapping it would put each fragment under the other
		// tab's title.
		return new Fragment[] { downloadFragment, historyFragment };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		showBackButton();
		setTitle("下载管理");
	}

	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		super.onResume();
	}

}
