/*
 * User whose lookups search only the in-process role store, not the Frontia server.
 */
package com.baidu.frontia.base.impl;

import android.os.Handler;

import java.util.UUID;

/** Stand-in for the Frontia cloud SDK's user: its sign-in tokens and its profile. */
public class FrontiaUserImpl extends FrontiaAccountImpl {
	private String accessToken;
	private String baiduAccessToken;
	private long baiduExpiresIn;
	private long expiresIn;
	private boolean bindBaiduUser;
	String mediaUserId;
	String platform;
	String birthday;
	String city;
	String province;
	String headUrl;
	int sex;

	public FrontiaUserImpl(String name) {
		super(UUID.randomUUID().toString(), name);
	}

	@Override
	public Type getType() {
		return Type.USER;
	}

	/** Answers the users that the stored roles hold and the query matches. */
	public static void findUsers(String apiKey, FrontiaAccountImpl current, FrontiaUserQueryImpl query, Handler handler) {
		// The apiKey and current arguments are ignored in this stub, so only users held as members
		// of stored roles can be found.
		FrontiaRoleManagerImpl.findUsers(query, handler);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getBaiduAccessToken() {
		return baiduAccessToken;
	}

	public void setBaiduAccessToken(String baiduAccessToken) {
		this.baiduAccessToken = baiduAccessToken;
	}

	public long getBaiduExpiresIn() {
		return baiduExpiresIn;
	}

	public void setBaiduExpiresIn(long baiduExpiresIn) {
		this.baiduExpiresIn = baiduExpiresIn;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public boolean hasBindBaiduUser() {
		return bindBaiduUser;
	}

	public void setBindBaiduUserFlag(boolean flag) {
		bindBaiduUser = flag;
	}

	public String getMediaUserId() {
		return mediaUserId;
	}

	public void setMediaUserId(String mediaUserId) {
		this.mediaUserId = mediaUserId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
