/*
 * Account record of a user, on top of the shared response fields. It holds a temporary id and
 * flag, the real user id, contact and login details, profile data, account times, a binding flag,
 * cookies and a nested DeviceInfo. App keeps the current instance through setUser and
 * getCurrentUser. All values are plain fields with accessors, and nothing here validates, parses
 * or derives them.
 */
package com.evrobex.fastapp;

import java.util.Arrays;

/**
 * 用户Bean
 *
 */
public final class UserBean extends BaseResponse {
	
	private static final long serialVersionUID = 8504001496926594909L;
	/**
	 * Set independently of the tempUser flag and of App's own tempUserId.
	 */
	private String tempUserId;

	/**
	 * 设备对象
	 */
	private DeviceInfo deviceInfo;
	private boolean tempUser;
	private String userId;
	private String phoneNo;
	private String password;
	private String email;			
	/**
	 * Both age and sex are 0 until set; the code attaches no meaning to particular sex values.
	 */
	private int age;
	private int sex;
	/**
	 * Dates and times here are kept as strings in whatever form the source supplies; nothing
	 * parses them.
	 */
	private String birthDate;
	private String nickName;
	private String avatar;
	private String registerTime;
	private String expireTime;
	private boolean alreadyBinding;
	
	/**
	 * setCookie stores the given array itself, and getCookie returns that same array, so changes
	 * to its elements are seen by every holder.
	 */
	private String[] cookie;
	
	
	public final int getAge() {
		return age;
	}
	
	public final String getAvatar() {
		return avatar;
	}
	
	public final String getBirthDate() {
		return birthDate;
	}
	
	public final String[] getCookie() {
		return cookie;
	}
	
	public final DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	public final String getEmail() {
		return email;
	}
	
	public final String getExpireTime() {
		return expireTime;
	}
	
	public final String getNickName() {
		return nickName;
	}
	
	public final String getPassword() {
		return password;
	}
	
	public final String getPhoneNo() {
		return phoneNo;
	}
	
	public final String getRegisterTime() {
		return registerTime;
	}
	
	public final int getSex() {
		return sex;
	}
	
	public final String getTempUserId() {
		return tempUserId;
	}

	public final String getUserId() {
		return userId;
	}

	public final boolean isAlreadyBinding() {
		return alreadyBinding;
	}
	
	public final boolean isTempUser() {
		return tempUser;
	}
	
	public final void setAge(int age) {
		this.age = age;
	}
	
	public final void setAlreadyBinding(boolean alreadyBinding) {
		this.alreadyBinding = alreadyBinding;
	}
	
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public final void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	
	public final void setCookie(String[] cookie) {
		this.cookie = cookie;
	}
	
	public final void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	
	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	
	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public final void setPassword(String password) {
		this.password = password;
	}
	
	public final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	
	public final void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	
	public final void setSex(int sex) {
		this.sex = sex;
	}
	
	public final void setTempUser(boolean isTempUser) {
		tempUser = isTempUser;
	}
	
	public final void setTempUserId(String tempUserId) {
		this.tempUserId = tempUserId;
	}
	
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public final String toString() {
		// Expands the nested DeviceInfo with its own toString and the cookies with
		// Arrays.toString, then appends the BaseResponse fields; alreadyBinding is not printed.
		return "UserBean [tempUserId=" + tempUserId + ", deviceInfo=" + deviceInfo + ", isTempUser=" + tempUser + ", userId=" + userId
				+ ", phoneNo=" + phoneNo + ", password=" + password + ", email=" + email + ", age=" + age + ", sex=" + sex + ", birthDate=" + birthDate
				+ ", nickName=" + nickName + ", avatar=" + avatar + ", registerTime=" + registerTime + ", expireTime=" + expireTime
				+ ", cookie=" + Arrays.toString(cookie) + ", toString()=" + super.toString() + "]";
	}
	
}
