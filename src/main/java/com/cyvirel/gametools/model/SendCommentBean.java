/*
 * Request data for posting a comment. It holds the text, send time, address, coordinates, platform
 * and comment id. commentType, userId, gameId and token, read and written here, are declared in
 * the parent RequestData.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.RequestData;

public final class SendCommentBean extends RequestData {
	private static final long serialVersionUID = 8866687963152880942L;

	private String content;
	private String sendTime;
	private String address;
	/**
	 * Doubles default to 0.0, so unset coordinates appear as 0.0 rather than null.
	 */
	private double longitude;
	private double latitude;
	private String platform;

	private String commentId;

	public final String getAddress() {
		return address;
	}

	public final String getCommentId() {
		return commentId;
	}

	public final int getCommentType() {
		return commentType;
	}

	public final String getContent() {
		return content;
	}

	public final String getGameId() {
		return gameId;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final String getPlatform() {
		return platform;
	}

	public final String getSendTime() {
		return sendTime;
	}

	public final String getToken() {
		return token;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public final void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setPlatform(String platform) {
		this.platform = platform;
	}

	public final void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public final String toString() {
		return "SendCommentBean [commentType=" + commentType + ", userId=" + userId + ", content=" + content
				+ ", sendTime=" + sendTime + ", address=" + address + ", longitude=" + longitude + ", latitude="
				+ latitude + ", platform=" + platform + ", commentId=" + commentId + ", gameId=" + gameId + ", token="
				+ token + "]";
	}
}
