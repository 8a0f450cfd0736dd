/*
 * Builds the home tab: a scroll view holding a banner header, a navigation strip, three child list
 * fragments and three "more" links that open other activities. onCreateView inflates the layout
 * and wires the links to onClick. It then fills the banner from a cached preference list and adds
 * the child lists only the first time. A delayed message to scrollHandler then sends the scroll
 * view back to the top, which is why HomeScrollHandler reads the scrollView field set here.
 * onResume reports the start of the "homeTab" page and onPause reports its end.
 */
package com.cyvirel.gametools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrobex.fastapp.fragment.BaseFragment;
import com.cyvirel.gametools.CrackTypeActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ToolsActivity;
import com.cyvirel.gametools.view.HomeNavigationView;
import com.cyvirel.gametools.view.ListHeaderAutoScrollView;
import com.zenlanor.sdk.util.SharedPrefsUtils;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	protected ListHeaderAutoScrollView autoScrollView = null;
	private HomeNavigationView navigationView = null;
	ScrollView scrollView = null;

	private FrameLayout autoViewLayout = null;
	private LinearLayout navigationViewLayout = null;

	private TextView toolsMoreView;
	private TextView crackRecommendMoreView;
	private TextView crackHotMoreView;

	private HomeToolsFragment toolsFragment = null;
	private HomeCrackRecommendFragment crackRecommendFragment = null;
	private CrackGameListFragment crackHotFragment = null;

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Both crack links open the same activity; an id not listed falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.home_tab_activity_view_tools_recommend_more:
			intent = new Intent(getActivity(), ToolsActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_tab_activity_view_crack_recommend_more:
		case R.id.home_tab_activity_view_crack_hot_more:
			intent = new Intent(getActivity(), CrackTypeActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.home_tab_activity_view,
				container, false);
		// scrollView is package-visible because HomeScrollHandler reads it when the delayed
		// message arrives.
		scrollView = (ScrollView) view.findViewById(R.id.home_tab_activity_view_scrollview);
		autoViewLayout = (FrameLayout) view.findViewById(R.id.home_tab_activity_view_auto_view_layout);
		navigationViewLayout = (LinearLayout) view.findViewById(R.id.home_tab_activity_view_navigation_view_layout);
		
		toolsMoreView = (TextView) view.findViewById(R.id.home_tab_activity_view_tools_recommend_more);
		crackRecommendMoreView = (TextView) view.findViewById(R.id.home_tab_activity_view_crack_recommend_more);
		crackHotMoreView = (TextView) view.findViewById(R.id.home_tab_activity_view_crack_hot_more);
		toolsMoreView.setOnClickListener(this);
		crackRecommendMoreView.setOnClickListener(this);
		crackHotMoreView.setOnClickListener(this);

		autoScrollView = new ListHeaderAutoScrollView(getActivity());
		autoViewLayout.addView(autoScrollView);
		// The banner reads a cached object under a fixed preference key. With the null default, a
		// missing entry passes null to setHeaderListData, and a stored value that is not a List
		// fails the cast.
		autoScrollView.setHeaderListData((List) SharedPrefsUtils.getObject(preferences, "pre_key_home_tools_banner_data", null));

		navigationView = new HomeNavigationView(getActivity());
		navigationViewLayout.addView(navigationView);
		
		// The child lists are added once; a view created again keeps the ones the child fragment
		// manager already holds.
		if (getChildFragmentManager().findFragmentById(R.id.home_tab_activity_view_tools_recommend_list) == null) {
			// These three fields are assigned only in this branch, so when the children already
			// exist they keep whatever value the instance already held.
			toolsFragment = new HomeToolsFragment();
			crackRecommendFragment = new HomeCrackRecommendFragment(getActivity());
			crackHotFragment = new CrackGameListFragment();
			android.support.v4.app.FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
			transaction.add(R.id.home_tab_activity_view_tools_recommend_list, toolsFragment);
			transaction.add(R.id.home_tab_activity_view_crack_recommend_list, crackRecommendFragment);
			transaction.add(R.id.home_tab_activity_view_crack_hot_list, crackHotFragment);
			transaction.commit();
		}
		// scroll back to the top once the child lists have been added
		scrollHandler.sendEmptyMessageDelayed(0, 200);
		return view;
	}

	@Override
	public void onPause() {
		trackPageEnd(this.getActivity(), "homeTab");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		trackPageStart(this.getActivity(), "homeTab");
	}

	/**
	 * Created with the fragment instance, so it exists before onCreateView posts to it; it holds
	 * this fragment as its owner.
	 */
	Handler scrollHandler = new HomeScrollHandler(this);	
}
