/*
 * Checks two framework pieces the screens use: that setTabs replaces TabFragment's radio buttons,
 * and that AppInfo keeps its package name and system flag through a Parcel round trip.
 */
package com.evrobex.fastapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvirel.gametools.AboutUsActvity;
import com.cyvirel.gametools.R;
import com.evrobex.fastapp.fragment.BaseFragment;
import com.evrobex.fastapp.fragment.TabFragment;
import com.evrobex.fastapp.fragment.TabInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Framework parts the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class FastAppPartsTest {

	@Test
	public void tabsSetAgainReplaceTheButtonsOfTheFirstOnes() {
		// AboutUsActvity only serves as a host for the TabFragment, which adds itself to the
		// content view at once. Freshly built, its radio group holds three buttons.
		AboutUsActvity screen = Robolectric.buildActivity(AboutUsActvity.class).setup().get();
		TabFragment tabs = new TabFragment();
		screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
		RadioGroup buttons = (RadioGroup) tabs.getView().findViewById(R.id.tab_radio_group);
		assertEquals(3, buttons.getChildCount());

		tabs.setTabs(Arrays.asList(new TabInfo(tabs, "新闻", new BaseFragment()), new TabInfo(tabs, "评测", new BaseFragment())));
		// Two tabs leave exactly two buttons, labelled from the new TabInfos, so none of the first
		// three remain.
		assertEquals(2, buttons.getChildCount());
		assertEquals("评测", ((RadioButton) buttons.getChildAt(1)).getText().toString());
	}

	@Test
	public void anAppInfoKeepsItsSystemFlagThroughAParcel() {
		AppInfo system = new AppInfo();
		system.setPackageName("com.android.settings");
		system.setSystemApp(true);
		Parcel parcel = Parcel.obtain();
		system.writeToParcel(parcel, 0);
		// The read position goes back to 0, so createFromParcel starts at the beginning of what
		// writeToParcel wrote.
		parcel.setDataPosition(0);
		AppInfo read = AppInfo.CREATOR.createFromParcel(parcel);
		assertEquals("com.android.settings", read.getPackageName());
		assertTrue(read.isSystemApp());
	}
}
