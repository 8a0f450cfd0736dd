/*
 * Logs a user in from a username and password form, and opens BinderUserActivity for registration.
 * A login tap sends the trimmed credentials, plus any temporary user id from the current user, as
 * the "user/login" request through the base class. The reply comes back in
 * onTaskParseringRequestData under that same name. On success, the temporary user's device info
 * and id carry over to the new user, which goes to setUser before the screen closes. On failure,
 * the error text goes to loginHandler.
 */
package com.cyvirel.gametools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.DeviceInfo;
import com.evrobex.fastapp.activity.BaseActivity;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.request.LoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

//登陆模块
public class LoginActvity extends BaseMainActivity implements OnClickListener{
	private EditText usernameInput;
	private EditText passwordInput;
	private Button registerButton;
	private Button loginButton;
	/**
	 * Set on each login tap and used again when the reply is parsed, so the object that built the
	 * request also reads its response.
	 */
	private LoginRequest loginRequest = null;
	
	Handler loginHandler = new LoginHandler(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.login_activity_view_login_btn: 
				String username = usernameInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				// Both fields are checked after trimming, so input made only of spaces counts as
				// empty.
				if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
					Toast.makeText(this, "账号和者密码不能为空!", Toast.LENGTH_SHORT).show();
					return;
				}
				
				String tempUserId = null;
				UserBean tempUser = BaseActivity.app.getCurrentUser();
				if (tempUser != null) {
					tempUserId = tempUser.getTempUserId();
				}
				
				// 去异步进行登录操作!!!
				loginRequest = new LoginRequest(this);
				loginRequest.getLoginData(username, password, tempUserId);
				// The request provider is set before doRequest. The name passed here must match
				// the one checked in onTaskParseringRequestData.
				this.setRequestDataProvider(loginRequest);
				this.doRequest("user/login");
				
				
				break;
			case R.id.login_activity_view_register_btn:
				Intent intent = new Intent(this,BinderUserActivity.class);
				this.startActivity(intent);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setTopLayout(R.layout.login_activity_view);
		this.showBackButton();
		this.setTitle("登陆");
		
		usernameInput = (EditText)this.findViewById(R.id.login_activity_view_username_inputview);
		passwordInput = (EditText)this.findViewById(R.id.login_activity_view_password_inputview);
		registerButton = (Button)this.findViewById(R.id.login_activity_view_register_btn);
		loginButton = (Button)this.findViewById(R.id.login_activity_view_login_btn);
		
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
	}

	@Override
	public Object onTaskParseringRequestData(String requestName, int retStatus, JSONObject objData, boolean isCache, String errorPrompt) {
		try{
			if("user/login".equals(requestName)){
					// 去解析相关的登录信息
					Object result = loginRequest.parserResponseDataEntity(objData);
					if(result != null){  // 表示解析完整的数据
						UserBean user = (UserBean)result;
						if(user != null){
							if(user.getStatus() == true){
								UserBean tempUser = app.getCurrentUser();
								// The device info and temporary id are taken from the user current
								// before login and copied to the new user, which is marked as no
								// longer temporary.
								if (tempUser != null) {
									DeviceInfo info = tempUser.getDeviceInfo();
									String tempUserId = tempUser.getTempUserId();
									user.setTempUser(false);
									user.setDeviceInfo(info);
									user.setTempUserId(tempUserId);
								}
								// 更新一下存储的登陆状态...
								YxptApp.getAppInstance().setLogin(true);
								setUser(user);// 更新用户信息...
								
								// 关闭登陆窗口
								this.finish();
							}else{
								Message msg = new Message();
								msg.obj = user.getErrorMessage();
								// A failed login passes the user's error message to loginHandler
								// with code 0x5351.
								msg.what = 0x5351;
								loginHandler.sendMessage(msg);
							}
						}
						
					}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// Every reply, handled here or not, also goes to the base implementation, whose result is
		// returned.
		return super.onTaskParseringRequestData(requestName, retStatus, objData, isCache, errorPrompt);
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
