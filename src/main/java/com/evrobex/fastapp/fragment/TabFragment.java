/*
 * Builds a tabbed screen with a row of radio buttons above a ViewPager, one button and one page
 * per TabInfo. onCreateView inflates the layout, asks createTabs for the list, then adds the
 * buttons and the pager adapter; subclasses override the create methods to supply their own tabs.
 * The tabs list is shared with TabPagerAdapter, which reads its size and fragments from it.
 * Checking a button moves the pager to the page whose index equals the button id, and selecting a
 * page checks that page's button, so the two stay in step.
 */
package com.evrobex.fastapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.ViewIds;
import com.evrobex.fastapp.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener
{
	private TabPagerAdapter pagerAdapter;

	protected ViewPager viewPager;

	/** 导航栏 */
	private RadioGroup radioGroup;

	private LayoutInflater inflater;

	List<TabInfo> tabs = null;

	/**
	 * Returns null when no tabs are set; otherwise index must be within the list, or get throws.
	 */
	protected final Fragment getTabFragment(int index)
	{
		return tabs == null ? null : tabs.get(index).tabFragment;
	}

	/** 动态生成几个tab */
	private void addTabButtons()
	{
		if (tabs != null)
		{
			int tabCount = tabs.size();
			if (tabCount > 0)
			{
				// The screen width is split evenly, e.g. 1080 px over 3 tabs gives 360 px per
				// button; weight 1 then shares any leftover space equally.
				int w = BaseActivity.app.getScreenWidth();
				int tabW = w / tabCount;
				LogUtil.e(getClass().getSimpleName(), "w=" + w + "   tabW=" + tabW);
				for (int i = 0; i < tabCount; i++)
				{
					RadioButton radioButton = (RadioButton) inflater.inflate(LayoutIds.tab_radio_button, null);
					// The id is the tab's index, which onCheckedChanged passes straight to the
					// pager as the page number.
					radioButton.setId(i);
					radioButton.setText(tabs.get(i).tabName);
					if (tabTextSize != 0)
					{
						radioButton.setTextSize(tabTextSize);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabW, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.weight = 1;
					params.gravity = Gravity.CENTER;
					// Checking the first button makes tab 0 the initial selection, matching the
					// pager's first page.
					if (i == 0)
					{
						radioButton.setChecked(true);
					}
					radioGroup.addView(radioButton, params);
					// Keeps the button on the tab so onPageSelected can check it later.
					tabs.get(i).tabRadioButton = radioButton;
				}
				radioGroup.invalidate();
			}
		}
	}

	/** 设置tabs */
	public final void setTabs(List<TabInfo> tabs)
	{
		// Needs onCreateView to have run, since it uses the inflater, radio group and pager.
		// The buttons of the tabs set before are replaced by the new ones.
		this.tabs = tabs;
		radioGroup.removeAllViews();
		addTabButtons();
		setupPager();
	}

	/**
	 * 设置Pager
	 */
	private void setupPager()
	{
		pagerAdapter = new TabPagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	protected List<TabInfo> createTabs()
	{
		List<TabInfo> tabs = new ArrayList<TabInfo>();
		TabInfo tab1 = createFirstTab();
		tabs.add(tab1);
		TabInfo tab2 = createSecondTab();
		tabs.add(tab2);
		TabInfo tab3 = createThirdTab();
		tabs.add(tab3);
		return tabs;
	}

	protected TabInfo createFirstTab()
	{
		return new TabInfo(this, "tab1", new BaseFragment());
	}

	protected TabInfo createSecondTab()
	{
		return new TabInfo(this, "tab2", new BaseFragment());
	}

	protected TabInfo createThirdTab()
	{
		return new TabInfo(this, "tab3", new BaseFragment());
	}

	private int tabTextSize = 0;

	/**
	 * Takes effect only for buttons built afterwards, that is before onCreateView or before a
	 * later setTabs.
	 */
	public final void useLargeTabText()
	{
		this.tabTextSize = 14;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// The guard avoids re-setting the page already shown, which happens when onPageSelected
		// itself checks the button.
		if (viewPager.getCurrentItem() != checkedId)
		{
			viewPager.setCurrentItem(checkedId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater thisInflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = thisInflater;

		View view = inflater.inflate(LayoutIds.fragment_tab, container, false);

		viewPager = (ViewPager) view.findViewById(ViewIds.tab_pager);
		radioGroup = (RadioGroup) view.findViewById(ViewIds.tab_radio_group);
		radioGroup.setOnCheckedChangeListener(this);

		tabs = createTabs();
		if (tabs != null)
		{
			addTabButtons();
			setupPager();
		}

		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// The bounds and null checks skip pages that have no matching tab or no button.
		if (position >= 0 && position < tabs.size())
		{
			TabInfo tabInfo = tabs.get(position);
			if (tabInfo != null)
			{
				if (tabInfo.tabRadioButton != null)
				{
					tabInfo.tabRadioButton.setChecked(true);
				}
			}
		}
	}
}
