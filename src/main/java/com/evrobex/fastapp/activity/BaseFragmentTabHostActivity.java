/*
 * Main screen that combines a sliding side menu with a FragmentTabHost of bottom tabs and a title
 * bar. onCreate builds the tab list from getTabCount, wires the title bar views, puts the content
 * fragment into the menu frame, and sizes the sliding menu. Last it calls setupTabs, which turns
 * each FragmentTabItem into an inflated indicator plus a fragment tab. Subclasses change the tabs,
 * the menu fragment and the tab background by overriding getTabCount, the create methods and
 * getTabBackground.
 */
package com.evrobex.fastapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrobex.fastapp.DrawableIds;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.ViewIds;
import com.evrobex.fastapp.fragment.BaseFragment;
import com.evrobex.fastapp.fragment.TabFragment;
import com.evrobex.fastapp.sliding.SlidingFragmentActivity;
import com.mirero.uicomp.menu.sliding.SlidingMenu;
import com.cyvirel.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentTabHostActivity extends SlidingFragmentActivity {
	// 左边
	protected Button leftButton;
	// 中间
	protected TextView titleView, searchView;
	// 右边
	protected Button rightButton;
	// 切换栏
	public FragmentTabHost tabHost;
	protected List<FragmentTabItem> tabInfos = null;
	protected BaseFragment contentFragment;
	private LayoutInflater inflater;
	public SlidingMenu slidingMenu;
	private boolean showTabText = true;

	private void showSearchView() {
		searchView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.fragment_tab_host_activity);

		List<FragmentTabItem> list = new ArrayList<FragmentTabItem>();
		// From 2 to 5 tabs are built, always in the same order. Any other count leaves the list
		// empty, so the host gets no tabs. The fifth is a generic 更多 tab backed by BaseFragment.
		switch (getTabCount()) {
		case 2:
			list.add(createGuideGiftTab());
			list.add(createHotGamesTab());
			break;
		case 3:
			list.add(createGuideGiftTab());
			list.add(createHotGamesTab());
			list.add(createHeadlinesTab());
			break;
		case 4:
			list.add(createGuideGiftTab());
			list.add(createHotGamesTab());
			list.add(createHeadlinesTab());
			list.add(createBroadcastTab());
			break;
		case 5:
			list.add(createGuideGiftTab());
			list.add(createHotGamesTab());
			list.add(createHeadlinesTab());
			list.add(createBroadcastTab());
			FragmentTabItem moreTab = new FragmentTabItem(this, "更多", DrawableIds.tab_icon_more, BaseFragment.class);
			list.add(moreTab);
			break;
		default:
			break;
		}
		tabInfos = list;

		leftButton = (Button) findViewById(ViewIds.title_left_button);
		titleView = (TextView) findViewById(ViewIds.title_text);
		searchView = (TextView) findViewById(ViewIds.title_search);
		rightButton = (Button) findViewById(ViewIds.title_right_button);

		leftButton.setOnClickListener(new TabHostClickListener(this));

		leftButton.setVisibility(View.VISIBLE);

		// 侧边栏View
		setBehindContentView(LayoutIds.sliding_menu_behind);
		// setBehindContentView must come first, because the menu frame id is found inside that
		// behind view.
		getSupportFragmentManager().beginTransaction().replace(ViewIds.menu_frame, createContentFragment()).commit();

		// 设置滑动菜单的属性值
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int mScreenWidth = dm.widthPixels;

		slidingMenu = getSlidingMenu();
		// One third of the width stays covered by the content while the menu is open; on a
		// 1080-pixel screen the offset is 360.
		slidingMenu.setBehindOffset((int) (mScreenWidth * (1 / 3f)));
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(2);

		setupTabs();
	}

	@Override
	public void showContent() {
		super.showContent();
	}

	@Override
	public void showMenu() {
		super.showMenu();
	}

	protected void exitActivity() {
		finish();
	}

	/**
	 * The default of 5 takes the largest branch of the switch in onCreate.
	 */
	protected int getTabCount() {
		return 5;
	}

	protected final void setTitleTextSize(float value) {
		searchView.setTextSize(value);
	}

	/**
	 * Setting a height, a click listener or a background on the search view also makes it visible.
	 */
	protected final void setTitleHeight(int value) {
		searchView.setHeight(value);
		if (searchView.getVisibility() != View.VISIBLE) {
			showSearchView();
		}
	}

	protected final void setSearchClickListener(View.OnClickListener listener) {
		searchView.setOnClickListener(listener);
		if (searchView.getVisibility() != View.VISIBLE) {
			showSearchView();
		}
	}

	protected final void setTitleTextColor(int value) {
		searchView.setTextColor(value);
	}

	/**
	 * Read only by setupTabs, which runs at the end of onCreate, so it affects only tabs built
	 * after this call.
	 */
	protected final void hideTabText() {
		showTabText = false;
	}

	/**
	 * Keeps the fragment in contentFragment as well as returning it.
	 */
	protected BaseFragment createContentFragment() {
		contentFragment = new BaseFragment();
		return contentFragment;
	}

	protected FragmentTabItem createGuideGiftTab() {
		return new FragmentTabItem(this, "攻略礼包", DrawableIds.tab_icon_guide_gift, TabFragment.class);
	}

	protected FragmentTabItem createHotGamesTab() {
		return new FragmentTabItem(this, "热门游戏", DrawableIds.tab_icon_hot_games, BaseFragment.class);
	}

	protected FragmentTabItem createHeadlinesTab() {
		return new FragmentTabItem(this, "头条资讯", DrawableIds.tab_icon_headlines, BaseFragment.class);
	}

	private FragmentTabItem createBroadcastTab() {
		return new FragmentTabItem(this, "广场", DrawableIds.tab_icon_square, BaseFragment.class);
	}

	protected final void setLeftButtonBackground() {
		leftButton.setBackgroundResource(R.drawable.main_title_left_btn_selector);
	}

	protected final void hideTitleView() {
		titleView.setVisibility(View.GONE);
	}

	protected final void setSearchBackground() {
		searchView.setBackgroundResource(R.drawable.main_search_bg);
		if (searchView.getVisibility() != View.VISIBLE) {
			showSearchView();
		}
	}

	@Override
	public void onBackPressed() {

		// Back does not finish at once. The confirm and cancel listeners each receive this
		// activity to act on.
		new AlertDialog.Builder(BaseFragmentTabHostActivity.this).setMessage("确定退出程序吗？").setTitle("提示").setPositiveButton("确认", new ExitClickListener(this)).setNegativeButton("取消", new DismissClickListener(this)).create().show();

	}

	private void setupTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab. Tab fragments go into the tab_content container.
		tabHost.setup(this, getSupportFragmentManager(), ViewIds.tab_content);

		int count = tabInfos.size();
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabInfos.get(i).tabName);
			View view = inflater.inflate(LayoutIds.tab_indicator_item, null);

			ImageView imgView = (ImageView) view.findViewById(ViewIds.tab_icon);
			imgView.setImageResource(tabInfos.get(i).tabImageResourceId);

			TextView tv = (TextView) view.findViewById(ViewIds.tab_text);
			tv.setText(tabInfos.get(i).tabName);
			// Text visibility follows showTabText as it stands when each indicator is built.
			tv.setVisibility(showTabText ? View.VISIBLE : View.GONE);

			tabSpec = tabSpec.setIndicator(view);
			tabHost.addTab(tabSpec, tabInfos.get(i).tabItemFragmentClass, null);
			// getChildAt(i) is the indicator just added, so each tab's background is set as it is
			// created.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(getTabBackground());
		}
	}

	protected int getTabBackground() {
		return DrawableIds.tab_item_bg;
	}

}
