/*
 * Shows one game or gift, passed in the intent's "data" extra, as a header with two tabs: basic
 * info and user comments. onCreate reads the extra before calling the base onCreate, finds the
 * header views and fills them through bindGameInfo, which acts only for games. The download button
 * either launches the installed package or starts a download through the app object, depending on
 * the game's button status. While the screen is in the foreground it listens for changes to the
 * local games preference and runs a task to refresh that state.
 */
package com.cyvirel.gametools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.activity.BaseTopTabMainActivity;
import com.evrobex.fastapp.service.database.DownloadDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.fragment.CommentListFragment;
import com.cyvirel.gametools.fragment.GameDetailFragment;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GiftBean;

import java.io.Serializable;

public class GameDetailActivity extends BaseTopTabMainActivity  implements OnSharedPreferenceChangeListener,OnClickListener{
	/**
	 * Raw "data" extra. dataItem is the same object cast to BaseModel, and gameInfo or giftInfo is
	 * set from it depending on its type, or neither if it matches neither type.
	 */
	private Serializable intentData = null;
	private BaseModel dataItem = null;   // 这是传入过来的数据,读取数据后的对象
	GameBean gameInfo = null;  // 游戏信息
	private GiftBean giftInfo = null; // 礼包信息
	
	private GameDetailFragment detailFragment = null;  // 详情信息的Fragment页面
	private CommentListFragment commentFragment = null;  // 评论列表的页面
	private DownloadDao serviceHelper = null;
	
	// 顶部的视图区域的一些组件
	private ImageView iconView;   // 图标
	private TextView  gameNameView;  // 标题
	private TextView  sizeView;  // 包大小
	private TextView  versionView;  // 版本
	private TextView  companyView;  // 开发商
	private TextView  timeView;  // 发布时间
	private TextView  downloadCountView; // 下载次数
	private TextView  downloadButton; // 下载按钮
	private TextView  reportButton; // 举报按钮
	
	private TextView  crackTypeView;  // 破解类型
	private TextView  crackDesView; // 破解说明
	
	/**
	 * 绑定赋值游戏的信息
	 * 
	 */
	final void bindGameInfo(){
		// Gift items leave the header views as the layout set them. Any button status outside the
		// three listed shows the download label, the same as the download status.
		if(dataItem instanceof GameBean){
			int btnType = gameInfo.getButtonStatus();
			switch(btnType){
			case GameBean.BUTTONSTATUS_VALUE_DOWNLOAD:
				downloadButton.setText(R.string.game_list_item_btn_type_download);
				break;
			case GameBean.BUTTONSTATUS_VALUE_STARTAPP:
				downloadButton.setText(R.string.game_list_item_btn_type_startapp);
				break;
			case GameBean.BUTTONSTATUS_VALUE_UPDATEAPP:
				downloadButton.setText(R.string.game_list_item_btn_type_update);
				break;
			default:
				downloadButton.setText(R.string.game_list_item_btn_type_download);
				break;
			}
			ImageLoader.getInstance().displayImage(gameInfo.getIcon_url(), iconView ,YxptApp.getAppInstance().getDefaultDisplayImageOptions());
			
			// Only the name can fall back to its default here. Every other call prepends a label
			// such as "大小:", so the text is never empty and its default never shows.
			setTextOrDefault(gameNameView, gameInfo.getName(), "未知");
			setTextOrDefault(sizeView, "大小:" + gameInfo.getSize()+"M", "未知");
			setTextOrDefault(timeView, "时间:" + gameInfo.getCreate_time(), "未知");;
			setTextOrDefault(downloadCountView, "下载:" + gameInfo.getDownload_count_num(), "未知");
			setTextOrDefault(versionView, "版本:v" + gameInfo.getVersion_name(), "未知");
			setTextOrDefault(companyView, "厂商:" +  gameInfo.getAuthor(), "自由开发者");
			// Crack fields are filled only when the app type reads as 4. A value that cannot be
			// read as a number is caught and printed, and both views keep their layout text.
			try{
				// 破解游戏才显示破解类型和说明
				if(Integer.valueOf(gameInfo.getApp_type()) == 4){
					setTextOrDefault(crackTypeView, "类型:" + gameInfo.getCrack_type(), "内购");
					setTextOrDefault(crackDesView, "破解说明:" + gameInfo.getCrack_des(), "未知");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes text, or targetText when text is null or empty. A null view, as findViewById returns
	 * for an id it cannot find, is skipped.
	 */
	private static void setTextOrDefault(TextView view , String text , String targetText){
		if(view != null){
			if(TextUtils.isEmpty(text)){
				view.setText(targetText);
			}else{
				view.setText(text);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// 获取所有的参数信息
		intentData = this.getIntent().getSerializableExtra("data");
		// This runs ahead of super.onCreate so that gameInfo and dataItem, which createFragments
		// hands to the tabs, are already set during the base class's setup.
		dataItem = (BaseModel)intentData;
		if(dataItem instanceof GameBean){
			gameInfo = (GameBean)dataItem;
			LogUtil.e(this.getClass().getSimpleName(), gameInfo == null ? null: gameInfo.toString());
		}else if(dataItem instanceof GiftBean){
			giftInfo = (GiftBean)dataItem;
		}
		super.onCreate(savedInstanceState);
		
		this.setTitleBarVisible(true);
		this.showBackButton();
		this.setContentLayout(R.layout.game_detail_container_top_view);
		serviceHelper = new DownloadDao(this);
		
		// 更新Title信息
		if(dataItem instanceof GameBean){
			this.setTitle(gameInfo.getName());
		}else if(dataItem instanceof GiftBean){
			this.setTitle(giftInfo.getName());
		}
		
		// 获取顶部布局的组件
		iconView = (ImageView)findViewById(R.id.game_detail_container_top_view_imageview);
		gameNameView = (TextView)findViewById(R.id.game_detail_container_top_view_title);
		sizeView = (TextView)findViewById(R.id.game_detail_container_top_view_size);
		timeView = (TextView)findViewById(R.id.game_detail_container_top_view_time);
		downloadCountView = (TextView)findViewById(R.id.game_detail_container_top_view_downloadcount);
		versionView = (TextView)findViewById(R.id.game_detail_container_top_view_version_name);
		companyView = (TextView)findViewById(R.id.game_detail_container_top_view_version_company);
		downloadButton = (TextView)findViewById(R.id.game_detail_container_top_view_download_btn);
		reportButton = (TextView)findViewById(R.id.game_detail_container_top_view_report_btn);
		crackTypeView = (TextView)findViewById(R.id.game_detail_container_top_view_crack_type);
		crackDesView = (TextView)findViewById(R.id.game_detail_container_top_view_crack_des);
		
		// 设置点击事件
		downloadButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		
		bindGameInfo();
		
	}
	
	@Override
	protected final String[] getTabTitles() {
		// Titles pair by index with the array from createFragments: 0 is the detail page and 1 is
		// the comments.
		return new String[]{"基本信息", "用户评论"};
	}
	
	@Override
	protected final Fragment[] createFragments() {
		// For a gift, gameInfo is null, so the detail tab receives null, while the comment tab
		// gets the item of either type.
		detailFragment = new GameDetailFragment(this,gameInfo);
		commentFragment = new CommentListFragment(dataItem);
		return new Fragment[]{
				detailFragment, commentFragment
		};
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
		// Switching tabs resets the detail page to its top; the null check covers calls made
		// before createFragments.
		if(detailFragment != null){
			detailFragment.setScrollLayoutTop();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
			case R.id.game_detail_container_top_view_download_btn:
				GameBean itemInfo = gameInfo;
				if(itemInfo == null){ // 礼包没有可下载的游戏
					break;
				}
				// Status 1 opens the installed game; 0 and 2 both hand the game to the app object
				// to download; any other status does nothing.
				switch(itemInfo.getButtonStatus()){
					case 1:
						String packageName = itemInfo.getGame_package_name();
						try{
							if(TextUtils.isEmpty(packageName)){
								LogUtil.e(this.getClass().getSimpleName(), "the package name is null!!!!");
								break;
							}
							PackageManager packageManager = this.getPackageManager();
							   // Any exception from building or starting the launch intent is
							   // caught and printed, so the screen stays open.
							   Intent intent = packageManager.getLaunchIntentForPackage(packageName);
							   this.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 0:
						YxptApp.getAppInstance().startDownloadGame(this, itemInfo);
						break;
					case 2:
						YxptApp.getAppInstance().startDownloadGame(this, itemInfo);
						break;
				}
				break;
			case R.id.game_detail_container_top_view_report_btn:
				Toast.makeText(this, "举报成功...", Toast.LENGTH_SHORT).show();
				TCAgent.onEvent(this, "举报");
				break;
		}	
		
	}
	
	
	@Override
	protected void onPause() {
		// Pairing this with the registration in onResume limits preference callbacks to the time
		// this screen is in the foreground.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		this.pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.resumeTCAgent((Activity)this);
		super.onResume();
		// local game changes update the download button while this screen shows
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the local-games key matters, and only for game items; a gift screen has no download
		// button state to refresh.
		if ("pre_key_local_games_infos".equals(key) && gameInfo != null) { // 本地游戏的信息
			// 处理本地游戏信息的通知
			new NotifyLocalGameListTask(GameDetailActivity.this)
					.execute();
		}
	}
	
	
}
