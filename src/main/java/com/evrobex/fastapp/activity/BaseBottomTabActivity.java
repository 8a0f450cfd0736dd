/*
 * Bottom tab screen built on the older TabActivity. onCreate inflates the layout, builds three
 * TabSpec descriptions that each launch BaseTopTabMainActivity, and adds them to the TabHost in
 * list order. It then sizes and colours the tab indicators and selects the first tab.
 * adjustTabLayout relies on tabInfos and the TabWidget children sharing the same index order.
 */
package com.evrobex.fastapp.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.evrobex.fastapp.DrawableIds;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.TabSpec;

import java.util.ArrayList;
import java.util.List;

public class BaseBottomTabActivity extends TabActivity {
	// 切换栏
	private TabHost tabHost;
	private TabWidget tabWidget;
	private List<TabSpec> tabInfos = null;
	private int screenHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.bottom_tab_activity);

		// Raw display height in pixels, read before the tabs are built because adjustTabLayout
		// picks sizes from it.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		tabHost = getTabHost();
		tabWidget = getTabWidget();

		List<TabSpec> list = new ArrayList<TabSpec>();
		TabSpec myStudyTab = new TabSpec();
		myStudyTab.setTabSpecTag("my_study");
		myStudyTab.setTabLabel("tab1");
		myStudyTab.setIntent(new Intent(BaseBottomTabActivity.this, BaseTopTabMainActivity.class));
		myStudyTab.setTabBackgroundResourceId(DrawableIds.bottom_tab_bg_first);
		
		list.add(myStudyTab);
		
		TabSpec chooseTab = new TabSpec();
		chooseTab.setTabSpecTag("choose_new_study");
		chooseTab.setTabLabel("tab2");
		chooseTab.setIntent(new Intent(BaseBottomTabActivity.this, BaseTopTabMainActivity.class));
		chooseTab.setTabBackgroundResourceId(DrawableIds.bottom_tab_bg_second);
		
		list.add(chooseTab);
		
		TabSpec myStudentTab = new TabSpec();
		myStudentTab.setTabSpecTag("my_students");
		myStudentTab.setTabLabel("tab3");
		myStudentTab.setIntent(new Intent(BaseBottomTabActivity.this, BaseTopTabMainActivity.class));
		myStudentTab.setTabBackgroundResourceId(DrawableIds.bottom_tab_bg_third);
		
		list.add(myStudentTab);
		
		tabInfos = list;

		for (int j = 0; j < tabInfos.size(); j++) {
			TabSpec ts = tabInfos.get(j);
			// Each indicator takes the label and icon of its TabSpec, and its content is that
			// spec's activity intent.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(ts.getTabSpecTag()).setIndicator(ts.getTabLabel(), ts.getTabIcon()).setContent(ts.getIntent());
			tabHost.addTab(tabSpec);
		}
		
		// Must run after every addTab call, since it walks the widget's children.
		adjustTabLayout();
		
		tabSetCurrentTab();
	}

	// 设置当前选中的Tab
	public void tabSetCurrentTab() {
		tabHost.setCurrentTab(0);
	}
	
	private void adjustTabLayout() {
		int tabHeight = 95;
		int tabMargin = 4;
		
		// Matches exact pixel heights only. A 480-pixel screen gets 64-pixel tabs with no gap, an
		// 800-pixel screen 95 with no gap, and any other height, such as 1280, gets 95 with a
		// 4-pixel left margin.
		if(screenHeight == 480) {
			tabHeight = 64;
			tabMargin = 0;
		} else if(screenHeight == 800) {
			tabHeight = 95;
			tabMargin = 0;
		} else {
			tabHeight = 95;
			tabMargin = 4;
		}
		
		for(int i=0; i< tabWidget.getChildCount(); i++) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabWidget.getChildAt(i).getLayoutParams();
			lp.height = tabHeight;
			// The first tab keeps its margin, so the gap appears only between tabs.
			if(i != 0) {
				lp.leftMargin = tabMargin;
			}
		}
		
		for (int j = 0; j < tabInfos.size(); j++) {
			View view = tabWidget.getChildAt(j);
			view.setBackgroundResource(tabInfos.get(j).getTabBackgroundResourceId());
		}
	}
	
}
