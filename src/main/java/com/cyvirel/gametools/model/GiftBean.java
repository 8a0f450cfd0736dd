/*
 * Holds one gift record: its own id; the game it belongs to by id, code and name; creation and
 * update times; type, name, description and author; start and end times; probability; a count; a
 * picture url; details; two serial strings; exchange ways; and hot and end flags. Every instance
 * field except giftCount is a String, so times, probability and flags arrive as text, and nothing
 * here parses or compares them. Accessors use underscore names such as getGift_photo_url over
 * camel-case fields, so bean-style property names are those forms. Unlike CommentBean, GameBean
 * and NewsBean, it does not override the total count accessors, and its toString leaves the total
 * out.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class GiftBean extends BaseModel {
	private static final long serialVersionUID = -4404588355498789499L;
	/**
	 * id
	 */
	private String id;
	/**
	 * game_id 游戏id
	 */
	private String gameId;
	/**
	 * game_code 游戏code
	 */
	private String gameCode;
	/**
	 * game_name 游戏名称
	 */
	private String gameName;
	/**
	 * create_time 创建时间
	 */
	private String createTime;
	/**
	 * update_time 更新时间
	 */
	private String updateTime;
	/**
	 * gift_type 礼包类型
	 */
	private String giftType;
	/**
	 * name 名称
	 */
	private String name;
	/**
	 * describe 描述
	 */
	private String describe;
	/**
	 * author 作者
	 */
	private String author;
	/**
	 * start_time 开始时间
	 */
	private String startTime;
	/**
	 * end_time结束时间
	 */
	private String endTime;
	/**
	 * probability 概率
	 */
	private String probability;
	/**
	 * gift_count礼包数量
	 */
	private int giftCount;
	/**
	 * gift_photo_url礼包图片Url
	 */
	private String giftPhotoUrl;
	/**
	 * gift_details 礼包内容
	 */
	private String giftDetails;
	/**
	 * gift_sn 省略
	 */
	private String giftSn;
	/**
	 * order_sn省略
	 */
	private String orderSn;
	/**
	 * exchange_ways兑换方式
	 */
	private String exchangeWays;
	/**
	 * is_hot是否热门
	 */
	private String isHot;
	/**
	 * is_end是否结束
	 */
	private String isEnd;

	public final String getAuthor() {
		return author;
	}

	public final String getCreate_time() {
		return createTime;
	}

	public final String getDescribe() {
		return describe;
	}

	/**
	 * Returns the end time as stored text. isEnd is kept separately, and this class never derives
	 * it from this time, so the two can disagree.
	 */
	public final String getEnd_time() {
		return endTime;
	}

	public final String getExchange_ways() {
		return exchangeWays;
	}

	public final String getGame_code() {
		return gameCode;
	}

	/**
	 * The game id is a String here, while GameBean's id is an int, so matching a gift to a game
	 * needs a conversion on one side.
	 */
	public final String getGame_id() {
		return gameId;
	}

	public final String getGame_name() {
		return gameName;
	}

	/**
	 * The only numeric field; it defaults to 0 until setGift_count is called.
	 */
	public final int getGift_count() {
		return giftCount;
	}

	public final String getGift_details() {
		return giftDetails;
	}

	public final String getGift_photo_url() {
		return giftPhotoUrl;
	}

	public final String getGift_sn() {
		return giftSn;
	}

	public final String getGift_type() {
		return giftType;
	}

	public final String getId() {
		return id;
	}

	public final String getIs_end() {
		return isEnd;
	}

	/**
	 * is_hot and is_end are strings, not booleans like NewsBean's hot flag, so any test of them
	 * compares text.
	 */
	public final String getIs_hot() {
		return isHot;
	}

	public final String getName() {
		return name;
	}

	public final String getOrder_sn() {
		return orderSn;
	}

	/**
	 * Probability stays text; nothing here parses it.
	 */
	public final String getProbability() {
		return probability;
	}

	public final String getStart_time() {
		return startTime;
	}

	public final String getUpdate_time() {
		return updateTime;
	}

	public final void setAuthor(final String author) {
		this.author = author;
	}

	public final void setCreate_time(final String create_time) {
		createTime = create_time;
	}

	public final void setDescribe(final String describe) {
		this.describe = describe;
	}

	public final void setEnd_time(final String end_time) {
		endTime = end_time;
	}

	public final void setExchange_ways(final String exchange_ways) {
		exchangeWays = exchange_ways;
	}

	public final void setGame_code(final String game_code) {
		gameCode = game_code;
	}

	public final void setGame_id(final String game_id) {
		gameId = game_id;
	}

	public final void setGame_name(final String game_name) {
		gameName = game_name;
	}

	public final void setGift_count(final int gift_count) {
		giftCount = gift_count;
	}

	public final void setGift_details(final String gift_details) {
		giftDetails = gift_details;
	}

	public final void setGift_photo_url(final String gift_photo_url) {
		giftPhotoUrl = gift_photo_url;
	}

	public final void setGift_sn(final String gift_sn) {
		giftSn = gift_sn;
	}

	public final void setGift_type(final String gift_type) {
		giftType = gift_type;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final void setIs_end(final String is_end) {
		isEnd = is_end;
	}

	public final void setIs_hot(final String is_hot) {
		isHot = is_hot;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setOrder_sn(final String order_sn) {
		orderSn = order_sn;
	}

	public final void setProbability(final String probability) {
		this.probability = probability;
	}

	public final void setStart_time(final String start_time) {
		startTime = start_time;
	}

	public final void setUpdate_time(final String update_time) {
		updateTime = update_time;
	}

	/**
	 * Prints all 21 fields under their underscore names, starting from the id and without the
	 * total count.
	 */
	@Override
	public final String toString() {
		return "GiftBean [ id=" + id + ", game_id=" + gameId + ", game_code=" + gameCode + ", game_name=" + gameName
				+ ", create_time=" + createTime + ", update_time=" + updateTime + ", gift_type=" + giftType
				+ ", name=" + name + ", describe=" + describe + ", author=" + author + ", start_time=" + startTime
				+ ", end_time=" + endTime + ", probability=" + probability + ", gift_count=" + giftCount
				+ ", gift_photo_url=" + giftPhotoUrl + ", gift_details=" + giftDetails + ", gift_sn=" + giftSn
				+ ", order_sn=" + orderSn + ", exchange_ways=" + exchangeWays + ", is_hot=" + isHot + ", is_end="
				+ isEnd + "]";
	}
}
