/*
 * Home-screen navigation bar with four text buttons. It inflates its layout into itself and acts
 * as the click listener for all four buttons. Each click starts a different activity: tools, crack
 * categories, guides or gifts. When App reports that TCAgent is in use, the click is also reported
 * to TCAgent under a label that names the button.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.fastapp.App;
import com.tendcloud.tenddata.TCAgent;
import com.cyvirel.gametools.CrackTypeActivity;
import com.cyvirel.gametools.GiftActivity;
import com.cyvirel.gametools.GonglveActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ToolsActivity;

public class HomeNavigationView extends RelativeLayout implements View.OnClickListener {
   
	/**
	 * Kept so that onClick can start activities and report to TCAgent with the same context the
	 * view was built with.
	 */
	private Context context;
	
	private TextView toolsView;
	private TextView crackView;
	private TextView gonglveView;
	private TextView giftView;
	
	public HomeNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}
	
	public HomeNavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initView();
	}
	
	public HomeNavigationView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}
	
	/**
	 * All three constructors call this method, so the child views exist however the view was
	 * created.
	 */
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then attached with addView, so the
		// navigation bar sits inside this RelativeLayout.
		View where = inflater.inflate(R.layout.home_navigation_view, null);
		this.toolsView = (TextView) where.findViewById(R.id.home_navigation_view_tools);
		this.crackView = (TextView) where.findViewById(R.id.home_navigation_view_crack);
		this.gonglveView = (TextView) where.findViewById(R.id.home_navigation_view_gonglve);
		this.giftView = (TextView) where.findViewById(R.id.home_navigation_view_gift);
		
		this.toolsView.setOnClickListener(this);
		this.crackView.setOnClickListener(this);
		this.gonglveView.setOnClickListener(this);
		this.giftView.setOnClickListener(this);
		this.addView(where);
	}

	/**
	 * Buttons are told apart by view id; the intent is used only inside its own case. Ids with no
	 * matching case do nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.home_navigation_view_tools:
			intent = new Intent(this.context,ToolsActivity.class);
			// The TCAgent report runs only after startActivity returns, and only when
			// App.getInst().isUsedTCAgent() is true.
			this.context.startActivity((intent));if(App.getInst().isUsedTCAgent())TCAgent.onPageEnd(context, "home_tools_btn");
			break;

		case R.id.home_navigation_view_crack:
			intent = new Intent(this.context,CrackTypeActivity.class);
			this.context.startActivity(intent);if(App.getInst().isUsedTCAgent())TCAgent.onPageEnd(context, "home_crack_btn");
			break;
			
		case R.id.home_navigation_view_gonglve:
		    intent = new Intent(this.context,GonglveActivity.class);
	        this.context.startActivity(intent);if(App.getInst().isUsedTCAgent())TCAgent.onPageEnd(context, "home_gonglve_btn");
			break;
			
		case R.id.home_navigation_view_gift:
            intent = new Intent(this.context,GiftActivity.class);
            this.context.startActivity(intent);if(App.getInst().isUsedTCAgent())TCAgent.onPageEnd(context, "home_gift_btn");
			break;
			
		default:
			break;
		}
	}

}
