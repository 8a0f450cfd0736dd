/*
 * Lists the games of one category, passed as a GameTypeBean in the "data" extra. The title comes
 * from the category's app type. A GameListFragment, filtered by that app type and the category's
 * type, fills the container. With no category, only the title is set.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.GameListFragment;
import com.cyvirel.gametools.model.GameTypeBean;

import java.io.Serializable;

public class GameLevelTwoActivity extends BaseMainActivity{
	private Serializable intentData = null;
	private BaseModel dataItem = null;   // 这是传入过来的数据,读取数据后的对象
	private GameTypeBean categoryInfo = null;  //游戏分类信息
	/**
	 * An app type of 3 titles the screen as games and 4 as cracked games; the same value goes to
	 * the list fragment.
	 */
	private int appType;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		this.setTopLayout(R.layout.game_level2_activity_view);
		
		// 获取所有的参数信息
		intentData = this.getIntent().getSerializableExtra("data");
		dataItem = (BaseModel)intentData;
		if(dataItem instanceof GameTypeBean){
			categoryInfo = (GameTypeBean)dataItem;
			LogUtil.e(this.getClass().getSimpleName(), categoryInfo == null ? null: categoryInfo.toString());
		}
		this.setTitleBarVisible(true);
		this.showBackButton();
		
		// 更新Title信息
		if(categoryInfo == null){
			this.setTitle("游戏");
		}else{
			appType = categoryInfo.getAppType();
			// An app type other than 3 or 4 leaves the title as the base class set it.
			if(3 == appType){
				this.setTitle("游戏");
			}else if(4 == appType){
				this.setTitle("破解游戏");
			}
		}
		
		// Without a category no fragment is added, so the container stays empty.
		if(categoryInfo != null){
			//添加游戏列表的Fragment
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			GameListFragment gameListFragment = new GameListFragment();
			gameListFragment.setAppType(appType);
			gameListFragment.setLevel2Type(categoryInfo.getType());
			transaction.replace(R.id.game_level2_activity_view_fragment_layout, gameListFragment);
			transaction.commit(); 
		}
	}
	
	
	
}
