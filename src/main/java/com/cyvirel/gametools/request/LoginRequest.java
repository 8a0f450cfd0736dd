/*
 * getLoginData packs the credentials into LoginParams and passes them to makeRequestBodyData,
 * which fills requestBody under the keys login, password and user_tmp_id. parserResponseDataEntity
 * reads the data block of a success reply into a UserBean. Any other status becomes a failed
 * UserBean holding the server's message and errorcode.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends login credentials and turns the reply into a UserBean.
 */
public final class LoginRequest extends BaseRequest {
	
	public LoginRequest(Context context) {
		super(context);
	}
	
	public void getLoginData(String username, String password, String tmpid) {
		LoginParams requestData = new LoginParams(this);
		requestData.userName = username;
		requestData.password = password;
		requestData.tempUserId = tmpid;
		makeRequestBodyData(requestData);
	}

	@Override
	public void makeRequestBodyData(Object object) {
		LoginParams rd = (LoginParams) object;
		// The log goes through LoginParams.toString, so the password appears masked.
		LogUtil.e(getClass().getSimpleName(), rd.toString());
		requestBody = new RequestParams();
		requestBody.put("login", rd.userName);
		requestBody.put("password", rd.password);
		requestBody.put("user_tmp_id", rd.tempUserId);
	}

	@Override
	public Object parserResponseDataEntity(JSONObject resp) throws JSONException {
		// Null when resp is null, has no status, or reports success without a data block. A
		// non-success status always yields a bean.
		UserBean bean = null;
		if(null != resp && resp.has("status")) {
			String status = resp.getString("status");
			if("success".equals(status))
			{
				if(resp.has("data")) {
					JSONObject data = resp.getJSONObject("data");
					if(null != data) {
						bean = new UserBean();
						if(data.has("user")) {
							// Status true is set only when data.user exists; success without user
							// leaves status as UserBean sets it by default.
							bean.setStatus(true);
							JSONObject u = data.getJSONObject("user");
							if(null != u) {
								if(u.has("id")){ bean.setUserId(u.getString("id"));}
								if(u.has("phone_no")){ bean.setPhoneNo(u.getString("phone_no"));}
								if(u.has("user_tmp_id")){ bean.setTempUserId(u.getString("user_tmp_id"));}
								if(u.has("email")){ bean.setEmail(u.getString("email"));}
								if(u.has("register_time")){ bean.setRegisterTime(u.getString("register_time"));}
								if(u.has("age")){ 
									try{
										// A non-numeric age falls back to 18: "" or "abc" gives
										// 18, and "25" gives 25.
										bean.setAge(Integer.valueOf(u.getString("age")));
									}catch (NumberFormatException e) {
										bean.setAge(18);
										e.printStackTrace();
									}
								}
								if(u.has("sex")){
									try{
										// A non-numeric sex falls back to 2.
										bean.setSex(Integer.valueOf(u.getString("sex")));
									}catch (NumberFormatException e) {
										bean.setSex(2);
										e.printStackTrace();
									}
								}
								if(u.has("birth_date")){ bean.setBirthDate(u.getString("birth_date"));}
								if(u.has("nick_name")){ bean.setNickName(u.getString("nick_name"));}
								if(u.has("avatar")){ bean.setAvatar(toAbsoluteUrl(u.getString("avatar")));}
							}
						}
						// Token, expiry and cookies are read from data whether or not data.user
						// was present.
						if(data.has("token")){ bean.setToken(data.getString("token"));}
						if(data.has("expire_time")){ bean.setExpireTime(data.getString("expire_time"));}
						if(data.has("cookie")){
							JSONArray arr = data.getJSONArray("cookie");
							if(null != arr) {
								// Copied in order, so cookie[0] is the first element of
								// data.cookie.
								String[] cookie = new String[arr.length()];
								for(int x=0; x<cookie.length; x++) {
									cookie[x] = arr.getString(x);
								}
								bean.setCookie(cookie);
							}
						}
						
					}
				}
			}else {
				// Any status other than "success" gives a bean with status false that carries
				// message and errorcode when the reply has them.
				bean = new UserBean();
				bean.setStatus(false);
				if(resp.has("message")){ bean.setErrorMessage(resp.getString("message"));}
				if(resp.has("errorcode")){ bean.setErrorCode(resp.getString("errorcode"));}
			}
		}
		
		LogUtil.e(getClass().getSimpleName(), "the parser login user data is :\n"+(null == bean?null:bean.toString())+"\n\n");
		return bean;
	}
	
	
}
