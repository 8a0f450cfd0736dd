/*
 * Extends User with profile fields such as birthday, city, head URL, province and sex, read and
 * written on the wrapped User's impl.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaAccountImpl;
import com.baidu.frontia.base.impl.FrontiaObjectImpl;

public final class UserProfile extends User {
	final User user;

	public UserProfile(User user) {
		this.user = user;
		// Shares the wrapped User's impl instead of copying it, so the account getters inherited
		// from User and the profile methods here act on one object, and setters on either object
		// show through both.
		super.setUser(user.user);
	}

	@Override
	final FrontiaAccountImpl getAccountImpl() {
		return super.getUserImpl();
	}

	@Override
	final FrontiaObjectImpl getObjectImpl() {
		return super.getUserImpl();
	}

	public final String getBirthday() {
		return ((User) user).user.getBirthday();
	}

	public final String getCity() {
		return ((User) user).user.getCity();
	}

	public final String getHeadUrl() {
		return ((User) user).user.getHeadUrl();
	}

	public final String getProvince() {
		return ((User) user).user.getProvince();
	}

	public final Gender getSex() {
		// The stored integer goes through Gender.create, so codes other than 1 or 2 read back as
		// UNKNOWN.
		return Gender.create(((User) user).user.getSex());
	}

	public final void setBirthday(String birthday) {
		((User) user).user.setBirthday(birthday);
	}

	public final void setCity(String city) {
		((User) user).user.setCity(city);
	}

	public final void setHeadUrl(String headUrl) {
		((User) user).user.setHeadUrl(headUrl);
	}

	public final void setProvince(String province) {
		((User) user).user.setProvince(province);
	}

	/**
	 * Takes the raw integer, not a Gender; passing a constant's intValue() lets getSex return that
	 * constant.
	 */
	public final void setSex(int sex) {
		((User) user).user.setSex(sex);
	}
}
