/*
 * Top tab screen that pairs a RadioGroup of tab buttons with a ViewPager. onCreate hides the title
 * bar, inflates the tab bar into the top container, builds one radio button per title from
 * getTabTitles, and attaches a TopTabPagerAdapter. Selection is kept in step both ways: paging
 * checks the matching button, and checking a button moves the pager. Subclasses override
 * getTabTitles and createFragments, and getFragment hands the fragments out by page index.
 */
package com.evrobex.fastapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.ViewIds;
import com.evrobex.fastapp.fragment.BaseFragment;

public class BaseTopTabMainActivity extends BaseMainActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	private TopTabPagerAdapter pagerAdapter;

	private ViewPager viewPager = null;

	String tabTitles[] = null;

	private RadioGroup tabGroup;
	private RadioButton[] tabButtons;
	private LayoutInflater inflater = null;
	private Fragment[] fragments = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleBarVisible(false);

		setTopLayout(LayoutIds.top_tab_bar);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);

		tabGroup = (RadioGroup) findViewById(ViewIds.tab_group);
		tabGroup.setOnCheckedChangeListener(this);

		tabTitles = getTabTitles();
		if (tabTitles != null) {
			int len = tabTitles.length;
			if (len > 0) {
				int w = app.getScreenWidth();
				// Integer division of the screen width; 1080 pixels over 3 titles gives 360 each.
				int tabW = w / len;

				LogUtil.e(getClass().getSimpleName(), "w=" + w + "   tabW=" + tabW);

				tabButtons = new RadioButton[len];
				for (int i = 0; i < len; ++i) {
					RadioButton tab = (RadioButton) inflater.inflate(
							LayoutIds.top_tab_button, null);
					// the button id is its page index
					tab.setId(i);
					tab.setText(tabTitles[i]);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							tabW, LinearLayout.LayoutParams.WRAP_CONTENT);
					// With equal weights, any space left over is shared evenly among the buttons.
					params.weight = 1f;
					params.gravity = Gravity.CENTER;

					if (i == 0) {
						tab.setChecked(true);
					}
					tabGroup.addView(tab, params);
					tabButtons[i] = tab;
				}

				tabGroup.invalidate();
			}
		}

		// Created before the adapter is built and set.
		fragments = createFragments();

		pagerAdapter = new TopTabPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

	}

	protected Fragment[] createFragments() {
		return new Fragment[] { new BaseFragment(), new BaseFragment(),
				new BaseFragment() };
	}

	protected String[] getTabTitles() {
		return new String[] { "tab1", "tab3", "tab3" };
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// position is used directly as an index, matching the ids given to the buttons.
		tabButtons[position].setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The check stops the pager from being moved again when onPageSelected checks a button.
		if (viewPager.getCurrentItem() != checkedId) {
			viewPager.setCurrentItem(checkedId);
		}
	}

	protected final Fragment getFragment(int i) {
		// Returns null before createFragments has run.
		return fragments == null ? null : fragments[i];
	}

}
