/*
 * Holds one tab's data for TabFragment: the label shown on its radio button, the fragment shown as
 * its page, and the button itself once TabFragment creates it.
 */
package com.evrobex.fastapp.fragment;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.evrobex.fastapp.BaseModel;

/**
 * @Title: tab的实体
 */
public final class TabInfo extends BaseModel
{
	private static final long serialVersionUID = -9091435045326446309L;

	final TabFragment owner;

	/** 每个tab上显示的名称 */
	public String tabName;

	/** tab外框的button */
	public RadioButton tabRadioButton;

	/** 内部填充的fragment */
	public Fragment tabFragment;

	public TabInfo(TabFragment tabNewsFragment, String tabName, Fragment itemFragement,
			RadioButton tabRadioButton)
	{
		super();
		this.owner = tabNewsFragment;
		this.tabName = tabName;
		this.tabFragment = itemFragement;
		this.tabRadioButton = tabRadioButton;
	}

	/**
	 * Leaves tabRadioButton null; TabFragment.addTabButtons fills it in when it builds the
	 * buttons.
	 */
	public TabInfo(TabFragment tabNewsFragment, String tabName, Fragment itemFragement)
	{
		super();
		this.owner = tabNewsFragment;
		this.tabName = tabName;
		this.tabFragment = itemFragement;
	}
}
