/*
 * Tests the game, crack, tool, guide and gift list screens under Robolectric against the test
 * server, and holds the helpers that the other screen tests import statically. lists walks the
 * fragment tree to find the shown fragments of one class, rows and shown wait on a list's data and
 * layout, items unwraps the header-wrapping adapter, and scrollToEnd binds the last row. A test
 * usually builds an activity and takes its lists in fragment-manager order. It then waits for the
 * first page, binds the last row and waits for the larger count.
 */
package com.cyvirel.gametools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.cyvirel.gametools.fragment.CrackGameItem;
import com.cyvirel.gametools.fragment.GameListFragment;
import com.cyvirel.gametools.fragment.GameTypeFragment;
import com.cyvirel.gametools.fragment.GiftListFragment;
import com.cyvirel.gametools.fragment.GonglveListFragment;
import com.cyvirel.gametools.fragment.ToolListFragment;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GameTypeBean;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.view.ListHeaderAutoScrollView;
import com.evrobex.fastapp.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServerTestCase {

	/** The shown fragments of a class an activity holds, its own and its fragments' children. */
	static <T extends Fragment> List<T> lists(FragmentActivity activity, Class<T> type) {
		// Running the queued main-looper work first commits pending fragment transactions, so the
		// managers hold every fragment before they are walked.
		shadowOf(Looper.getMainLooper()).idle();
		List<T> found = new ArrayList<T>();
		collect(activity.getSupportFragmentManager(), type, found);
		return found;
	}

	/**
	 * Depth-first: a fragment is added before its children, so the result follows each manager's
	 * order with parents first, and children are searched even when their parent does not match.
	 */
	private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
		for (Fragment fragment : manager.getFragments()) {
			// Only fragments that are added and already have a view count, so lists that are
			// detached or not yet created are left out.
			if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
				found.add(type.cast(fragment));
			}
			collect(fragment.getChildFragmentManager(), type, found);
		}
	}

	/** Waits until the list shows this many rows. */
	static <T extends BaseListFragment> T rows(final T list, final int rows) throws Exception {
		// All three must agree: the fragment's data has the count and the adapter the ListView
		// shows reports it too, so a page that is parsed but not yet handed to the adapter does
		// not pass. The second lambda describes the counts seen.
		waitFor(() -> list.listData != null && list.listData.size() == rows && items(list).getCount() == rows,
				() -> "rows: " + (list.listData == null ? null : list.listData.size()) + ", shown: " + items(list).getCount());
		return list;
	}

	/** Waits until the list's first rows are laid out on screen: in its ListView below the headers, the ListView inside the list's view. */
	static void shown(final BaseListFragment list, final int rows) throws Exception {
		// The refreshable view is cast to ListView here, so this helper only suits lists built on
		// a ListView.
		final ListView view = (ListView) list.refreshableList.getRefreshableView();
		// A ListView counts its header views among its children, so the wait needs the headers
		// plus the requested rows. The fragment's view must also be at least as tall as the
		// pull-to-refresh list, so the list has its full height.
		waitFor(() -> view.getChildCount() >= view.getHeaderViewsCount() + rows && list.getView().getHeight() >= list.refreshableList.getHeight(),
				() -> "children: " + view.getChildCount() + ", list: " + view.getHeight() + ", view: " + list.getView().getHeight());
	}

	/** The list's own adapter, without the header rows around it. */
	static ListAdapter items(BaseListFragment list) {
		ListAdapter adapter = (ListAdapter) ((AdapterView<?>) list.refreshableList.getRefreshableView()).getAdapter();
		// With headers, getAdapter returns a wrapper; unwrapping gives the list's own adapter,
		// whose positions match listData with no header offset, so position 0 is listData[0].
		return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Binds the last row, as scrolling to the end of the list does. */
	static void scrollToEnd(BaseListFragment list) {
		ListAdapter adapter = items(list);
		// Binding the last position with no recycled view makes the adapter build that row. In
		// these tests a next page follows, for example 20 rows grow to 22. On an empty adapter the
		// position would be -1, so call this only after rows has seen rows.
		adapter.getView(adapter.getCount() - 1, null, (AdapterView<?>) list.refreshableList.getRefreshableView());
	}

	static GameBean row(BaseListFragment list, int index) {
		// listData holds plain objects, so this cast only fits the game, crack, tool and guide
		// lists used here, not the gift or news lists.
		return (GameBean) list.listData.get(index);
	}

	@Test
	public void gamesNewestHottestAndCategories() throws Exception {
		// setup runs create, start and resume, so the tab fragments exist before lists walks them.
		GameTabActivity activity = Robolectric.buildActivity(GameTabActivity.class).setup().get();
		List<GameListFragment> games = lists(activity, GameListFragment.class);
		// get(0) and get(1) rely on the walk order, in which the newest list comes before the
		// hottest.
		GameListFragment newest = rows(games.get(0), 20);
		assertEquals("2014-12-12 10:00:00", row(newest, 0).getCreate_time());
		scrollToEnd(newest);
		rows(newest, 22);
		GameListFragment hottest = rows(games.get(1), 20);
		// Download counts are strings, so they are parsed to compare the page's first and last
		// rows as numbers.
		assertTrue(Integer.parseInt(row(hottest, 0).getDownload_count_num()) >= Integer.parseInt(row(hottest, 19).getDownload_count_num()));

		((ViewGroup) activity.findViewById(R.id.tab_radio_group)).getChildAt(2).performClick();
		// The third tab's click brings in the category fragment, so lists is called again rather
		// than reusing games.
		GameTypeFragment categories = rows(lists(activity, GameTypeFragment.class).get(0), 3);
		((AdapterView<?>) categories.refreshableList.getRefreshableView()).performItemClick(null, 0, 0);
		// The category tap only records an intent, so the level-two screen is built from that
		// intent by hand and its list is checked.
		Intent level2 = shadowOf(activity).getNextStartedActivity();
		GameTypeBean type = (GameTypeBean) level2.getSerializableExtra("data");
		assertEquals("动作", type.getType());
		GameLevelTwoActivity levelTwo = Robolectric.buildActivity(GameLevelTwoActivity.class, level2).setup().get();
		// The level-two list holds 8 rows of the tapped type, and even its last row keeps that
		// type.
		GameListFragment ofType = rows(lists(levelTwo, GameListFragment.class).get(0), 8);
		assertEquals("动作", row(ofType, 7).getGame_type());
	}

	@Test
	public void crackNewAndHotWithTheirBanner() throws Exception {
		CrackTypeActivity activity = Robolectric.buildActivity(CrackTypeActivity.class).setup().get();
		List<CrackGameItem> cracks = lists(activity, CrackGameItem.class);
		CrackGameItem newest = rows(cracks.get(0), 20);
		assertEquals("4", row(newest, 0).getApp_type());
		// the banner over the list holds the first three recommended cracks; tapping one opens it
		final Gallery banner = (Gallery) newest.getView().findViewById(R.id.list_top_auto_scroll_view_grllery);
		// The banner fills after the list loads, so the tap at position 1 waits for its three
		// items.
		waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
		banner.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("1", ((GameBean) detail.getSerializableExtra("data")).getRecommend_game());
		scrollToEnd(newest);
		rows(newest, 22);
		rows(cracks.get(1), 20);

		// a banner built from a layout's attributes opens the tapped game too
		ListHeaderAutoScrollView fromLayout = new ListHeaderAutoScrollView(activity, Robolectric.buildAttributeSet().build());
		// Built by hand from an empty attribute set, the view loads nothing until
		// getHeaderListData is called.
		fromLayout.getHeaderListData(activity, 4);
		final Gallery itsGallery = (Gallery) fromLayout.findViewById(R.id.list_top_auto_scroll_view_grllery);
		waitFor(() -> itsGallery.getAdapter() != null && itsGallery.getAdapter().getCount() == 3);
		itsGallery.performItemClick(null, 0, 0);
		assertEquals(GameDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// a row's tap opens the game shown in it, under the banner's row of the grid
		((AdapterView<?>) newest.refreshableList.getRefreshableView()).performItemClick(null, 2, 0);
		// The intent carries row 0's id although position 2 was tapped, so positions 0 and 1 on
		// this ListView are header rows.
		assertEquals(row(newest, 0).getId(), ((GameBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).getId());
	}

	@Test
	public void toolsGuidesAndGiftsPageOnLoadMore() throws Exception {
		ToolListFragment tools = rows(lists(Robolectric.buildActivity(ToolsActivity.class).setup().get(), ToolListFragment.class).get(0), 20);
		assertEquals("2", row(tools, 0).getApp_type());
		scrollToEnd(tools);
		rows(tools, 22);

		GonglveActivity guidesScreen = Robolectric.buildActivity(GonglveActivity.class).setup().get();
		// Guide lists page by 10, so one bind of the last row takes them from 10 to 12.
		GonglveListFragment guides = rows(lists(guidesScreen, GonglveListFragment.class).get(0), 10);
		assertEquals("1", row(guides, 0).getApp_type());
		scrollToEnd(guides);
		rows(guides, 12);
		((AdapterView<?>) guides.refreshableList.getRefreshableView()).performItemClick(null, 1, 0);
		// Here position 1 already opens row 0: this list has one header fewer than the crack list
		// with its banner.
		assertEquals(row(guides, 0).getId(), ((GameBean) shadowOf(guidesScreen).getNextStartedActivity().getSerializableExtra("data")).getId());

		GiftListFragment gifts = rows(lists(Robolectric.buildActivity(GiftActivity.class).setup().get(), GiftListFragment.class).get(0), 10);
		assertEquals("星际远征 新手礼包", ((GiftBean) gifts.listData.get(0)).getName());
		scrollToEnd(gifts);
		rows(gifts, 12);
	}

	@Test
	public void failuresShowTheErrorViewOnlyOverAnEmptyListAndRetryReloads() throws Exception {
		// The server is stopped before the screen is built, so the first load fails with no rows
		// to show.
		server.stop();
		ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		final ToolListFragment tools = lists(activity, ToolListFragment.class).get(0);
		final View error = tools.getView().findViewById(R.id.id_empty_prompt_layout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);

		server.start();
		// The error view's text is the retry control; with the server running again, the click
		// reloads the first page.
		tools.getView().findViewById(R.id.id_empty_prompt_text).performClick();
		rows(tools, 20);
		assertEquals(View.GONE, error.getVisibility());

		// the last page: binding the last row asks for nothing more
		scrollToEnd(tools);
		rows(tools, 22);
		scrollToEnd(tools);
		shadowOf(Looper.getMainLooper()).idle();
		// currentPage is still 1 after the second bind of the last row, so no further page was
		// counted.
		assertEquals(1, tools.currentPage);

		// a failed reload (the pull down) leaves the list empty and the error view offers the retry
		server.stop();
		// Sending this message to the fragment's handler starts the reload directly, with no
		// gesture.
		tools.handler.sendEmptyMessage(7002);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// The failed reload has emptied the adapter, so the error view shows over an empty list.
		assertEquals(0, items(tools).getCount());
		// Starting the server again leaves it running, as it was when the test began.
		server.start();
	}
}
