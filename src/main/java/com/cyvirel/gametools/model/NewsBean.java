/*
 * Holds one news list entry: two ids, url, picture, title and second title, author, date, header,
 * comment text, kind, game code, class, channel, a comment id, a hot flag and a comment count.
 * Every field except the flag and the comment count is a String, so dates and ids are never parsed
 * here. The total count overrides use the inherited totalCount field, as GameBean's do. Accessors
 * use camel-case names, unlike the underscore names of GameBean and GiftBean.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class NewsBean extends BaseModel {
	private static final long serialVersionUID = -3312813810731802649L;

	/**
	 * id 新闻id
	 */
	private String id;
	/**
	 * NewsId 新闻NewsId
	 */
	private String newsId;
	/**
	 * NewsUrl 新闻Url
	 */
	private String newsUrl;
	/**
	 * News_pic 新闻图片
	 */
	private String newsPic;
	/**
	 * News_title 新闻标题
	 */
	private String newsTitle;
	/**
	 * second_title 新闻次标题
	 */
	private String secondTitle;

	/**
	 * NewsAuthor 新闻作者
	 */
	private String newsAuthor;
	/**
	 * News_date 新闻日期
	 */
	private String newsDate;
	/**
	 * News_header新闻头部
	 */
	private String newsHeader;
	/**
	 * News_comment新闻评论
	 */
	private String newsComment;
	/**
	 * Kind
	 */
	private String newsKind;
	/**
	 * gameCode 游戏Code
	 */
	private String gameCode;
	/**
	 * News_class新闻类别
	 */
	private String newsClass;
	/**
	 * 频道新闻
	 */
	private String newsChannel;
	/**
	 * 评论Id
	 */
	private String commentId;
	/**
	 * isHot是否是热点
	 */
	private boolean isHot;

	/**
	 * An int separate from both the commentId string and the newsComment text; it defaults to 0.
	 */
	private int commentCount;

	public final int getCommentCount() {
		return commentCount;
	}

	public final String getCommentId() {
		return commentId;
	}

	/**
	 * The same gameCode, id and newsId fields also appear in NewsDetail.
	 */
	public final String getGameCode() {
		return gameCode;
	}

	public final String getId() {
		return id;
	}

	public final String getNewsAuthor() {
		return newsAuthor;
	}

	public final String getNewsChannel() {
		return newsChannel;
	}

	public final String getNewsClass() {
		return newsClass;
	}

	public final String getNewsComment() {
		return newsComment;
	}

	public final String getNewsDate() {
		return newsDate;
	}

	public final String getNewsHeader() {
		return newsHeader;
	}

	public final String getNewsId() {
		return newsId;
	}

	public final String getNewsKind() {
		return newsKind;
	}

	public final String getNewsPic() {
		return newsPic;
	}

	public final String getNewsTitle() {
		return newsTitle;
	}

	public final String getNewsUrl() {
		return newsUrl;
	}

	public final String getSecondTitle() {
		return secondTitle;
	}

	/**
	 * Reads the inherited totalCount, whereas CommentBean keeps its total in a field of its own.
	 */
	@Override
	public final int getTotalCount() {
		return totalCount;
	}

	/**
	 * The field is named isHot, but its accessors are isHot and setHot, so the bean property name
	 * derived from them is hot, not isHot; it defaults to false.
	 */
	public final boolean isHot() {
		return isHot;
	}

	public final void setCommentCount(final int commentCount) {
		this.commentCount = commentCount;
	}

	public final void setCommentId(final String commentId) {
		this.commentId = commentId;
	}

	public final void setGameCode(final String gameCode) {
		this.gameCode = gameCode;
	}

	public final void setHot(final boolean isHot) {
		this.isHot = isHot;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final void setNewsAuthor(final String newsAuthor) {
		this.newsAuthor = newsAuthor;
	}

	public final void setNewsChannel(final String newsChannel) {
		this.newsChannel = newsChannel;
	}

	public final void setNewsClass(final String newsClass) {
		this.newsClass = newsClass;
	}

	public final void setNewsComment(final String newsComment) {
		this.newsComment = newsComment;
	}

	public final void setNewsDate(final String newsDate) {
		this.newsDate = newsDate;
	}

	public final void setNewsHeader(final String newsHeader) {
		this.newsHeader = newsHeader;
	}

	public final void setNewsId(final String newsId) {
		this.newsId = newsId;
	}

	public final void setNewsKind(final String newsKind) {
		this.newsKind = newsKind;
	}

	public final void setNewsPic(final String newsPic) {
		this.newsPic = newsPic;
	}

	public final void setNewsTitle(final String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public final void setNewsUrl(final String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public final void setSecondTitle(final String secondTitle) {
		this.secondTitle = secondTitle;
	}

	@Override
	public final void setTotalCount(final int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Prints every field, with the total first and the hot flag as true or false.
	 */
	@Override
	public final String toString() {
		return "NewsBean [totalCount=" + totalCount + ", id=" + id + ", newsId=" + newsId + ", newsUrl=" + newsUrl
				+ ", newsPic=" + newsPic + ", newsTitle=" + newsTitle + ", secondTitle=" + secondTitle
				+ ", newsAuthor=" + newsAuthor + ", newsDate=" + newsDate + ", newsHeader=" + newsHeader
				+ ", newsComment=" + newsComment + ", newsKind=" + newsKind + ", gameCode=" + gameCode + ", newsClass="
				+ newsClass + ", newsChannel=" + newsChannel + ", commentId=" + commentId + ", isHot=" + isHot
				+ ", commentCount=" + commentCount + "]";
	}
}
