/*
 * Holds one game's catalogue data (ids, names, version, size, urls, screenshots, permissions, type
 * and flag strings) alongside client-side state: the locally installed version and file, a
 * download status and a button status. gameBean2DownloadItem copies the fields a download needs
 * into a DownloadItem stamped with the current time. The status fields are plain ints whose
 * setters accept any value; nothing here ties them to the public constants. Accessors keep
 * underscore names such as getDownload_url, so bean-style property names are those forms, not the
 * field names.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.service.database.DownloadItem;

import java.util.Arrays;
import java.util.List;

public final class GameBean extends BaseModel {
	private static final long serialVersionUID = -7823567050091577404L;
	/**
	 * id 游戏id
	 */
	private int id;
	/**
	 * game_code 游戏code
	 */
	private String gameCode;

	/**
	 * name 游戏名称
	 */
	private String name;
	/**
	 * update_time 游戏更新时间
	 */
	private String updateTime;
	/**
	 * size 游戏大小
	 */
	private String size;
	/**
	 * icon_url 游戏icon的url
	 */
	private String iconUrl;
	/**
	 * screenshot_urls 游戏预览图url
	 */
	private String[] screenshotUrls;
	/**
	 * star 游戏星级
	 */
	private float star;
	/**
	 * download_url 游戏下载地址
	 */
	private String downloadUrl;

	/**
	 * describe 游戏描述
	 */
	private String describe;
	/**
	 * update_content 游戏更新内容
	 */
	private String updateContent;
	/**
	 * download_count_num 下载次数
	 */
	private String downloadCountNum;
	/**
	 * game_type 游戏类型
	 */
	private String gameType;
	/**
	 * crack_type 破解类型
	 */
	private String crackType;
	/**
	 * create_time 游戏创建时间
	 */
	private String createTime;

	/**
	 * crack_des 破解描述
	 */
	private String crackDes;
	/**
	 * version_code 游戏版本号
	 */
	private String versionCode;
	/**
	 * version_name 游戏版本名
	 */
	private String versionName;
	/**
	 * author 游戏作者
	 */
	private String author;

	/**
	 * game_permissions 游戏所需权限
	 */
	private List<GamePermission> gamePermissions;

	/**
	 * game_package_name 游戏包名
	 */
	private String gamePackageName;

	/**
	 * support_screen_size 支持的屏幕尺寸
	 */
	private String supportScreenSize;
	/**
	 * is_hot是否热门游戏
	 */
	private String isHot;
	/**
	 * 是否首页游戏
	 */
	private String isHome;
	/**
	 * recommend_game 是否编辑推荐
	 */
	private String recommendGame;
	/**
	 * 扫描二维码下载rul
	 */
	private String scanCodeUrl;
	/**
	 * app_type应用类型
	 */
	private String appType;
	/**
	 * gonglve_ids
	 */
	private String[] gonglveIds;
	/**
	 * tools_ids
	 */
	private String[] toolsIds;
	/**
	 * gifts_ids
	 */
	private String[] giftsIds;

	/**
	 * Local version name, version code and file location are held apart from the server's
	 * version_name, version_code and download_url, so both sets can be stored at once; the local
	 * code's accessors are named getLcoalVersionCode and setLcoalVersionCode.
	 */
	private String localVersionName;
	private String localVersionCode;
	private String localFileUrl;

	/**
	 * toString does not print this field; mainActivityName, downloadGame, commentCount, isHome,
	 * downloadStatus and buttonStatus are also left out.
	 */
	private String[] myDesignPhotos;

	private String mainActivityName;

	/**
	 * Defaults to false. Because it is read through isDownloadGame, its bean property name is
	 * downloadGame.
	 */
	private boolean downloadGame;

	/**
	 * Defaults to 0 until setCommentCount is called, and is separate from the inherited
	 * totalCount.
	 */
	private int commentCount;

	/**
	 * Values 1 to 4 apply to downloadStatus. The field starts at 0, which matches none of them,
	 * until setDownloadStatus is called.
	 */
	public static final int DOWNLOADSTATUS_VALUE_DOWNLOADING = 1;

	public static final int DOWNLOADSTATUS_VALUE_PAUSE = 2;

	public static final int DOWNLOADSTATUS_VALUE_DOWNLOAD_OK = 3;

	public static final int DOWNLOADSTATUS_VALUE_INSTALL_OK = 4;

	/**
	 * 当前任务本地的下载状态，1 == 正在下载，2 == 暂停下载， 3== 下载完成， 4== 安装完成
	 */
	private int downloadStatus;

	/**
	 * Values 0 to 2 apply to buttonStatus. Because an int field starts at 0, a new bean already
	 * reads as BUTTONSTATUS_VALUE_DOWNLOAD before any setter runs.
	 */
	public static final int BUTTONSTATUS_VALUE_DOWNLOAD = 0;
	public static final int BUTTONSTATUS_VALUE_STARTAPP = 1;
	public static final int BUTTONSTATUS_VALUE_UPDATEAPP = 2;

	private int buttonStatus;

	/**
	 * Converts the argument, not this instance, so a.gameBean2DownloadItem(b) describes b; a null
	 * argument gives null. Otherwise the method copies id, download url, icon url, name and
	 * package name, stamps System.currentTimeMillis as the download time, and parses app_type into
	 * the type.
	 */
	public final DownloadItem gameBean2DownloadItem(final GameBean gameBean) {
		DownloadItem downloadItem = null;
		if (gameBean != null) {
			downloadItem = new DownloadItem();
			int id = gameBean.getId();
			String download_url = gameBean.getDownload_url();
			String icon_url = gameBean.getIcon_url();
			long downloadTime = System.currentTimeMillis();
			String title = gameBean.getName();
			int type = 0;
			// Integer.valueOf throws NumberFormatException for null or non-numeric text. So "3"
			// gives type 3, while "game", "3.0" or null print a stack trace and leave type at 0.
			try {
				type = Integer.valueOf(gameBean.getApp_type());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			String packageName = gameBean.getGame_package_name();

			downloadItem.setId(id);
			downloadItem.setUrl(download_url);
			downloadItem.setIconUrl(icon_url);
			downloadItem.setDownloadtime(downloadTime);
			downloadItem.setTitle(title);
			downloadItem.setType(type);
			downloadItem.setPackageName(packageName);
		}
		return downloadItem;
	}

	/**
	 * The app type is kept as text; in this class only gameBean2DownloadItem parses it into a
	 * number.
	 */
	public final String getApp_type() {
		return appType;
	}

	public final String getAuthor() {
		return author;
	}

	public final int getButtonStatus() {
		return buttonStatus;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final String getCrack_des() {
		return crackDes;
	}

	public final String getCrack_type() {
		return crackType;
	}

	public final String getCreate_time() {
		return createTime;
	}

	public final String getDescribe() {
		return describe;
	}

	public final int getDownloadStatus() {
		return downloadStatus;
	}

	public final String getDownload_count_num() {
		return downloadCountNum;
	}

	public final String getDownload_url() {
		return downloadUrl;
	}

	public final String getGame_code() {
		return gameCode;
	}

	public final String getGame_package_name() {
		return gamePackageName;
	}

	/**
	 * Returns the stored list itself, so a caller's edits change this bean; it is null if never
	 * set.
	 */
	public final List<GamePermission> getGame_permissions() {
		return gamePermissions;
	}

	public final String getGame_type() {
		return gameType;
	}

	public final String[] getGifts_ids() {
		return giftsIds;
	}

	public final String[] getGonglve_ids() {
		return gonglveIds;
	}

	public final String getIcon_url() {
		return iconUrl;
	}

	public final int getId() {
		return id;
	}

	public final String getIs_home() {
		return isHome;
	}

	public final String getIs_hot() {
		return isHot;
	}

	public final String getLcoalVersionCode() {
		return localVersionCode;
	}

	public final String getLocalFileUrl() {
		return localFileUrl;
	}

	public final String getLocalVersionName() {
		return localVersionName;
	}

	public final String getMainActivityName() {
		return mainActivityName;
	}

	public final String[] getMyDesignPhotos() {
		return myDesignPhotos;
	}

	public final String getName() {
		return name;
	}

	public final String getRecommend_game() {
		return recommendGame;
	}

	public final String getScan_code_url() {
		return scanCodeUrl;
	}

	/**
	 * Returns the stored array, not a copy.
	 */
	public final String[] getScreenshot_urls() {
		return screenshotUrls;
	}

	public final String getSize() {
		return size;
	}

	/**
	 * A float that defaults to 0.0 until setStar is called.
	 */
	public final float getStar() {
		return star;
	}

	public final String getSupport_screen_size() {
		return supportScreenSize;
	}

	public final String[] getTools_ids() {
		return toolsIds;
	}

	/**
	 * These overrides read and write the inherited totalCount field, whereas CommentBean keeps its
	 * total in a field of its own.
	 */
	@Override
	public final int getTotalCount() {
		return totalCount;
	}

	public final String getUpdate_content() {
		return updateContent;
	}

	public final String getUpdate_time() {
		return updateTime;
	}

	public final String getVersion_code() {
		return versionCode;
	}

	public final String getVersion_name() {
		return versionName;
	}

	public final boolean isDownloadGame() {
		return downloadGame;
	}

	public final void setApp_type(final String app_type) {
		appType = app_type;
	}

	public final void setAuthor(final String author) {
		this.author = author;
	}

	public final void setButtonStatus(final int buttonStatus) {
		this.buttonStatus = buttonStatus;
	}

	public final void setCommentCount(final int commentCount) {
		this.commentCount = commentCount;
	}

	public final void setCrack_des(final String crack_des) {
		crackDes = crack_des;
	}

	public final void setCrack_type(final String crack_type) {
		crackType = crack_type;
	}

	public final void setCreate_time(final String create_time) {
		createTime = create_time;
	}

	public final void setDescribe(final String describe) {
		this.describe = describe;
	}

	public final void setDownloadGame(final boolean downloadGame) {
		this.downloadGame = downloadGame;
	}

	public final void setDownloadStatus(final int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public final void setDownload_count_num(final String download_count_num) {
		downloadCountNum = download_count_num;
	}

	public final void setDownload_url(final String download_url) {
		downloadUrl = download_url;
	}

	public final void setGame_code(final String game_code) {
		gameCode = game_code;
	}

	public final void setGame_package_name(final String game_package_name) {
		gamePackageName = game_package_name;
	}

	public final void setGame_permissions(final List<GamePermission> game_permissions) {
		gamePermissions = game_permissions;
	}

	public final void setGame_type(final String game_type) {
		gameType = game_type;
	}

	public final void setGifts_ids(final String[] gifts_ids) {
		giftsIds = gifts_ids;
	}

	public final void setGonglve_ids(final String[] gonglve_ids) {
		gonglveIds = gonglve_ids;
	}

	public final void setIcon_url(final String icon_url) {
		iconUrl = icon_url;
	}

	public final void setId(final int id) {
		this.id = id;
	}

	public final void setIs_home(final String is_home) {
		isHome = is_home;
	}

	public final void setIs_hot(final String is_hot) {
		isHot = is_hot;
	}

	public final void setLcoalVersionCode(final String lcoalVersionCode) {
		localVersionCode = lcoalVersionCode;
	}

	public final void setLocalFileUrl(final String localFileUrl) {
		this.localFileUrl = localFileUrl;
	}

	public final void setLocalVersionName(final String localVersionName) {
		this.localVersionName = localVersionName;
	}

	public final void setMainActivityName(final String mainActivityName) {
		this.mainActivityName = mainActivityName;
	}

	public final void setMyDesignPhotos(final String[] myDesignPhotos) {
		this.myDesignPhotos = myDesignPhotos;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setRecommend_game(final String recommend_game) {
		recommendGame = recommend_game;
	}

	public final void setScan_code_url(final String scan_code_url) {
		scanCodeUrl = scan_code_url;
	}

	public final void setScreenshot_urls(final String[] screenshot_urls) {
		screenshotUrls = screenshot_urls;
	}

	public final void setSize(final String size) {
		this.size = size;
	}

	public final void setStar(final float star) {
		this.star = star;
	}

	public final void setSupport_screen_size(final String support_screen_size) {
		supportScreenSize = support_screen_size;
	}

	public final void setTools_ids(final String[] tools_ids) {
		toolsIds = tools_ids;
	}

	@Override
	public final void setTotalCount(final int totalCount) {
		this.totalCount = totalCount;
	}

	public final void setUpdate_content(final String update_content) {
		updateContent = update_content;
	}

	public final void setUpdate_time(final String update_time) {
		updateTime = update_time;
	}

	public final void setVersion_code(final String version_code) {
		versionCode = version_code;
	}

	public final void setVersion_name(final String version_name) {
		versionName = version_name;
	}

	/**
	 * Prints the permission list through each GamePermission's toString and the arrays through
	 * Arrays.toString; the local version code is labelled lcoalVersionCode.
	 */
	@Override
	public final String toString() {
		return "GameBean [totalCount=" + totalCount + ", id=" + id + ", game_code=" + gameCode + ", name=" + name
				+ ", author=" + author + ", create_time=" + createTime + ", update_time=" + updateTime
				+ ", version_code=" + versionCode + ", version_name=" + versionName + ", size=" + size + ", icon_url="
				+ iconUrl + ", describe=" + describe + ", update_content=" + updateContent + ", screenshot_urls="
				+ Arrays.toString(screenshotUrls) + ", game_type=" + gameType + ", crack_type=" + crackType
				+ ", crack_des=" + crackDes + ", download_url=" + downloadUrl + ", star=" + star + ", "
				+ "download_count_num=" + downloadCountNum + ", game_permissions=" + gamePermissions
				+ ", game_package_name=" + gamePackageName + ", support_screen_size=" + supportScreenSize
				+ ", app_type=" + appType + ", is_hot=" + isHot + ", recommend_game=" + recommendGame
				+ ", scan_code_url=" + scanCodeUrl + ", gonglve_ids=" + Arrays.toString(gonglveIds) + ", tools_ids="
				+ Arrays.toString(toolsIds) + ", gifts_ids=" + Arrays.toString(giftsIds) + ", localVersionName="
				+ localVersionName + ", lcoalVersionCode=" + localVersionCode + ", localFileUrl=" + localFileUrl + "]";
	}
}
