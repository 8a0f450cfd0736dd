/*
 * Shows one gift, passed as a GiftBean in the "data" extra: icon, name, remaining count, validity
 * period, details, win probability and exchange instructions. The views are looked up first and
 * filled only when the extra is a gift; otherwise the title bar is left alone and the views keep
 * their layout contents. The order button gets its listener only in that case, so onClick always
 * has a gift. Pause and resume forward to the analytics agent.
 */
package com.cyvirel.gametools;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.utils.ToolkitUtils;

import java.io.Serializable;

public class GiftDetailActivity extends BaseMainActivity implements OnClickListener{
	
	private GiftBean giftInfo;
	private ImageView iconView;//图标
	private TextView giftNameView;//名字
	private TextView countView;//礼包存活数
	private TextView orderButton;//按钮
	private TextView timeView;//预留时间
	private TextView contentView;
	private TextView probabilityView;//中奖概率
	private TextView exchangeWaysView;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.gift_detail_order:
				// Claiming always shows the same toast. The analytics event name joins the gift
				// name and game id with underscores, so name A and id 7 give "领取礼包_A_7".
				Toast.makeText(this, "服务器数据故障，暂时无法领取，请稍后再试...", Toast.LENGTH_SHORT).show();
				TCAgent.onEvent(this, "领取礼包_" + giftInfo.getName() + "_" + giftInfo.getGame_id());
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTopLayout(R.layout.gift_detail_activity_view);
		
		iconView = (ImageView)findViewById(R.id.gift_detail_icon);
		giftNameView = (TextView)findViewById(R.id.gift_detail_title);
		countView = (TextView)findViewById(R.id.gift_detail_count);
		orderButton = (TextView)findViewById(R.id.gift_detail_order);
		timeView = (TextView)findViewById(R.id.gift_detail_time);
		contentView = (TextView)findViewById(R.id.gift_detail_content);
		probabilityView = (TextView)findViewById(R.id.gift_detail_probability);
		exchangeWaysView = (TextView)findViewById(R.id.gift_detail_exchange_ways);
		
		Serializable intentData = this.getIntent().getSerializableExtra("data");
		BaseModel dataItem = (BaseModel)intentData;
		if(dataItem instanceof GiftBean){
			giftInfo = (GiftBean)dataItem;
			LogUtil.e(this.getClass().getSimpleName(), giftInfo == null ? null: giftInfo.toString());
		}
		
		// 开始去使用数据
		if(giftInfo != null){
			this.setTitleBarVisible(true);
			this.showBackButton();
			this.setTitle(giftInfo.getGame_name());
			
			ImageLoader.getInstance().displayImage(giftInfo.getGift_photo_url(), iconView , YxptApp.getAppInstance().getDefaultDisplayImageOptions());
			giftNameView.setText(giftInfo.getName());
			countView.setText(getResources().getString(R.string.gift_detail_live_text) + ":" + giftInfo.getGift_count());
			
			try{
				// A start time containing a dash is shown as stored, as start to end. Otherwise
				// both ends are read as numbers and formatted with the pattern yyyy-MM-dd. An
				// empty start time leaves the view unchanged, and an end time that is not a number
				// throws into the catch, which also leaves it unchanged.
				String time = giftInfo.getStart_time();
				if(!TextUtils.isEmpty(time)){
					if (time.contains("-")) {
						timeView.setText(giftInfo.getStart_time() + "  至  " + giftInfo.getEnd_time());
					} else {
						timeView.setText(ToolkitUtils.longTime2String(Long.valueOf(giftInfo.getStart_time()), "yyyy-MM-dd") + " 至 "
										+ ToolkitUtils.longTime2String(Long.valueOf(giftInfo.getEnd_time()), "yyyy-MM-dd"));
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			contentView.setText(Html.fromHtml(giftInfo.getGift_details()));
			probabilityView.setText(giftInfo.getProbability() + "%");//概率
			exchangeWaysView.setText(Html.fromHtml(giftInfo.getExchange_ways()));// 兑换方式
			
			orderButton.setOnClickListener(this);
		}
	}
	
	
	@Override
	protected void onPause() {
		this.pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.resumeTCAgent((Activity)this);
		super.onResume();
	}
}
