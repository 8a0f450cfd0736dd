/*
 * Holds one comment record as plain mutable fields: ids for the comment, its user and its game, a
 * type, a creation time, an address, a platform, the text, a support count, arrays of photo and
 * video ids, and the poster's avatar and nick name. Most accessors use underscore names such as
 * getComment_type over camel-case fields, so the bean-style property names are those underscore
 * forms. The total count is kept in a field of its own rather than the inherited one, and toString
 * dumps every field with array contents expanded.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

import java.util.Arrays;

public final class CommentBean extends BaseModel {
	private static final long serialVersionUID = -21291473452604787L;

	/**
	 * getTotalCount and setTotalCount are overridden to read and write this field, so the
	 * inherited totalCount that GameBean and NewsBean use is not what these accessors see here; it
	 * defaults to 0.
	 */
	private int totalCount2;
	/**
	 * id id
	 */
	private String id;
	/**
	 * U_id u_id
	 */
	private String userId;
	/**
	 * Game_id game_id
	 */
	private String gameId;
	/**
	 * Comment_type comment_type
	 */
	private String commentType;
	/**
	 * Create_time create_time
	 */
	private String createTime;
	/**
	 * Address address
	 */
	private String address;
	/**
	 * Platform platform
	 */
	private String platform;
	/**
	 * Content content
	 */
	private String content;
	/**
	 * Support_num support_num
	 */
	private int supportNum;
	/**
	 * Photo_ids photo_ids
	 */
	private String[] photoIds;
	/**
	 * Video_ids video_ids
	 */
	private String[] videoIds;
	/**
	 * Avatar avatar
	 */
	private String avatar;
	/**
	 * Nick_name nick_name
	 */
	private String nickName;
	/**
	 * Separate from both supportNum and the total count; it defaults to 0 until setCommentCount is
	 * called.
	 */
	private int commentCount;

	public final String getAddress() {
		return address;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final String getComment_type() {
		return commentType;
	}

	/**
	 * Content content
	 */
	public final String getContent() {
		return content;
	}

	public final String getCreate_time() {
		return createTime;
	}

	public final String getGame_id() {
		return gameId;
	}

	public final String getId() {
		return id;
	}

	public final String getNick_name() {
		return nickName;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this bean; it
	 * is null if never set.
	 */
	public final String[] getPhoto_ids() {
		return photoIds;
	}

	public final String getPlatform() {
		return platform;
	}

	public final int getSupport_num() {
		return supportNum;
	}

	@Override
	public final int getTotalCount() {
		return totalCount2;
	}

	public final String getU_id() {
		return userId;
	}

	public final String[] getVideo_ids() {
		return videoIds;
	}

	public final void setAddress(final String address) {
		this.address = address;
	}

	public final void setAvatar(final String avatar) {
		this.avatar = avatar;
	}

	public final void setCommentCount(final int commentCount) {
		this.commentCount = commentCount;
	}

	public final void setComment_type(final String comment_type) {
		commentType = comment_type;
	}

	public final void setContent(final String content) {
		this.content = content;
	}

	public final void setCreate_time(final String create_time) {
		createTime = create_time;
	}

	public final void setGame_id(final String game_id) {
		gameId = game_id;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final void setNick_name(final String nick_name) {
		nickName = nick_name;
	}

	/**
	 * Stores the caller's array reference, so later changes the caller makes show through here and
	 * in toString.
	 */
	public final void setPhoto_ids(final String[] photo_ids) {
		photoIds = photo_ids;
	}

	public final void setPlatform(final String platform) {
		this.platform = platform;
	}

	public final void setSupport_num(final int support_num) {
		supportNum = support_num;
	}

	@Override
	public final void setTotalCount(final int totalCount) {
		totalCount2 = totalCount;
	}

	public final void setU_id(final String u_id) {
		userId = u_id;
	}

	public final void setVideo_ids(final String[] video_ids) {
		videoIds = video_ids;
	}

	/**
	 * Labels the private total as totalCount; Arrays.toString prints array contents, e.g. an array
	 * of "a" and "b" as [a, b], and prints a null array as null.
	 */
	@Override
	public final String toString() {
		return "CommentBean [totalCount=" + totalCount2 + ", id=" + id + ", u_id=" + userId + ", game_id=" + gameId
				+ ", comment_type=" + commentType + ", create_time=" + createTime + ", address=" + address
				+ ", platform=" + platform + ", content=" + content + ", support_num=" + supportNum + ", photo_ids="
				+ Arrays.toString(photoIds) + ", video_ids=" + Arrays.toString(videoIds) + ", avatar=" + avatar
				+ ", nick_name=" + nickName + ", commentCount=" + commentCount + "]";
	}

}
