/*
 * Loads the home game data from the portal's home API with the app token and passes the response
 * to a DesignPicResponseHandler. A delayed empty message to DesignPicHandler serves as a timeout
 * alongside the request.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.request.CrackGameListParser;

import com.cyvirel.gametools.model.GameBean;

import java.util.List;

public class GameToolsDesignPic extends BaseMainActivity {
	CrackGameListParser designPicAdapter = null;
	Handler timeoutHandler = new DesignPicHandler(this);
	
	List<GameBean> gameList = null;
	List<GameBean> bannerList = null;
	List<GameBean> recommendList = null;
	List<GameBean> 	categoryList = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gametools_design_pic_main);
        
        // Message code 0 reaches the handler 30000 ms, that is 30 s, after onCreate, unless it is
        // removed first.
        timeoutHandler.sendEmptyMessageDelayed(0, 30000L); 
        designPicAdapter = new CrackGameListParser(this);
        RequestParams params = new RequestParams();
        // The token is the only parameter the request carries.
        params.put("token",YxptApp.getAppInstance().getToken());
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post("https://www.gameportal.example/portal/index.php/api/home/get_home_game_data", params, new DesignPicResponseHandler(this));
	}
	
}
