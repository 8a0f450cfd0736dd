/*
 * Public user account backed by a FrontiaUserImpl, with getters and setters that forward to it one
 * for one. findUsers follows the same pattern as Role's remote calls: it reads the api key and
 * current account from AppSession, fails at once on a null or empty key, and otherwise passes the
 * query and a UserListHandler to the impl. The field is package-visible so that UserProfile can
 * reach another User's impl.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaAccountImpl;
import com.baidu.frontia.base.impl.FrontiaObjectImpl;
import com.baidu.frontia.base.impl.FrontiaUserImpl;

public class User extends Account {
	/**
	 * Null after the no-arg constructor until setUser is called.
	 */
	FrontiaUserImpl user;

	User() {
	}

	public User(String userName) {
		user = new FrontiaUserImpl(userName);
	}

	public static void findUsers(UserQuery query, UserListCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		// On a missing key the failure callback runs synchronously with code -1.
		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;
			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			// Results arrive later as a list of UserProfile objects through the handler.
			FrontiaUserImpl.findUsers(apiKey, impl, query.getQuery(), new UserListHandler(callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}

	@Override
	FrontiaAccountImpl getAccountImpl() {
		return user;
	}

	final void setUser(FrontiaUserImpl user) {
		this.user = user;
	}

	@Override
	FrontiaObjectImpl getObjectImpl() {
		return user;
	}

	final FrontiaUserImpl getUserImpl() {
		return user;
	}

	public String getAccessToken() {
		return user.getAccessToken();
	}

	public String getBaiduAccessToken() {
		return user.getBaiduAccessToken();
	}

	public long getBaiduExpiresIn() {
		return user.getBaiduExpiresIn();
	}

	public long getExpiresIn() {
		return user.getExpiresIn();
	}

	@Override
	public String getId() {
		return user.getId();
	}

	public String getMediaUserId() {
		return user.getMediaUserId();
	}

	@Override
	public String getName() {
		return user.getName();
	}

	public String getPlatform() {
		return user.getPlatform();
	}

	public boolean hasBindBaiduUser() {
		return user.hasBindBaiduUser();
	}

	public void setAccessToken(String accessToken) {
		user.setAccessToken(accessToken);
	}

	public void setBaiduAccessToken(String accessToken) {
		user.setBaiduAccessToken(accessToken);
	}

	public void setBaiduExpiresIn(long expiresIn) {
		user.setBaiduExpiresIn(expiresIn);
	}

	public void setBindBaiduUserFlag(boolean flag) {
		user.setBindBaiduUserFlag(flag);
	}

	public void setExpiresIn(long expiresIn) {
		user.setExpiresIn(expiresIn);
	}

	public void setMediaUserId(String mediaUserId) {
		user.setMediaUserId(mediaUserId);
	}

	public void setName(String name) {
		user.setName(name);
	}

	public void setPlatform(String platForm) {
		user.setPlatform(platForm);
	}
}
