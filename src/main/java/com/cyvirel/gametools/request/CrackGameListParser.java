/*
 * Builds paged request bodies for a game list and parses the JSON reply into GameBean objects. The
 * caller sets appType and gameType through the setters and then calls makeCrackGameListRequestData
 * with an offset and limit. That call packs the values into a RequestData and writes them into the
 * inherited requestBody. parserResponseDataEntity reads the top-level count and hands the "list"
 * array to parseGameList, which fills one bean per element and splits several delimited string
 * fields into arrays.
 */
package com.cyvirel.gametools.request;

import android.content.Context;
import android.text.TextUtils;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GamePermission;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrackGameListParser extends BaseRequest {

	/**
	 * Both fields stay null until their setters are called, and each request built afterwards
	 * copies the current values.
	 */
	private String appType = null;
	private String gameType = null;

	public CrackGameListParser(Context context) {
		super(context);
	}

	/**
	 * Packs the stored type fields and the paging values into a fresh RequestData. The isCache
	 * argument does not affect the result.
	 */
	public Object initRequsetBodyData(boolean isCache, int offset,
			int currentLimit) {
		RequestData mRequestData = new RequestData();

		mRequestData.appType = appType;
		mRequestData.limit = currentLimit;
		mRequestData.gameType = gameType;
		mRequestData.offset = offset;

		return mRequestData;
	}

	public void makeCrackGameListRequestData(boolean isCache, int offset,
			int currentLimit) {
		Object mRequestData = initRequsetBodyData(isCache,
				offset, currentLimit);
		makeRequestBodyData(mRequestData);
	}

	@Override
	public void makeRequestBodyData(Object object) {
		RequestData requestData = (RequestData) object;

		requestBody = new RequestParams();
		requestBody.put("app_type", requestData.appType);
		// game_type comes from the field rather than from requestData. So a RequestData built
		// elsewhere contributes only app type, limit and offset.
		requestBody.put("game_type", gameType);
		requestBody.put("limit", String.valueOf(requestData.limit));
		requestBody.put("offset", String.valueOf(requestData.offset));
		LogUtil.e(getClass().getSimpleName(),
				"in initRequsetBodyData the RequestData is :\n"
						+ requestData.toString());
	}

	@Override
	public Object parserResponseDataEntity(JSONObject jsonObject)
			throws JSONException {
		List<GameBean> list;
		// Stays null when the object is null or has no "list" key. The count defaults to 0 when
		// the key is absent.
		list = null;
		if (jsonObject != null) {
			int count = 0;
			if (jsonObject.has("count")) {
				count = jsonObject.getInt("count");
			}

			if (jsonObject.has("list")) {
				JSONArray array = jsonObject.getJSONArray("list");
				list = parseGameList(array, count);
				LogUtil.e(getClass().getSimpleName(),
						"-----------parserResponseDataEntity count :"
								+ (list != null ? list.size() : 0));
			}
		}
		return list;
	}

	protected static List<GameBean> parseGameList(JSONArray array, int count)
			throws JSONException {

		// A null array gives null rather than an empty list. A non-object element makes
		// getJSONObject throw, which aborts the whole parse.
		if (array != null) {
			List<GameBean> list = new ArrayList<GameBean>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject jsonObject = array.getJSONObject(i);

				if (jsonObject != null) {

					GameBean mGameBean = new GameBean();
					// The same top-level count is copied into every bean, so each bean carries the
					// total and not its own position.
					mGameBean.setTotalCount(count);

					if (jsonObject.has("id")) {
						mGameBean.setId(jsonObject.getInt("id"));
					}

					if (jsonObject.has("game_code")) {
						mGameBean.setGame_code(jsonObject
								.getString("game_code"));
					}

					if (jsonObject.has("name")) {
						mGameBean.setName(jsonObject.getString("name"));
					}

					if (jsonObject.has("comment_count")) {
						mGameBean.setCommentCount(jsonObject
								.getInt("comment_count"));
					}

					if (jsonObject.has("author")) {
						mGameBean.setAuthor(jsonObject.getString("author"));
					}

					if (jsonObject.has("create_time")) {
						mGameBean.setCreate_time(jsonObject
								.getString("create_time"));
					}

					if (jsonObject.has("update_time")) {
						mGameBean.setUpdate_time(jsonObject
								.getString("update_time"));
					}

					if (jsonObject.has("version_code")) {
						mGameBean.setVersion_code(jsonObject
								.getString("version_code"));
					}

					if (jsonObject.has("version_name")) {
						mGameBean.setVersion_name(jsonObject
								.getString("version_name"));
					}

					if (jsonObject.has("size")) {
						mGameBean.setSize(jsonObject.getString("size"));
					}

					if (jsonObject.has("icon_url")) {
						String icon_url = jsonObject.getString("icon_url");
						mGameBean.setIcon_url(toAbsoluteUrl(icon_url));
					}

					if (jsonObject.has("describe")) {
						mGameBean
								.setDescribe(jsonObject.getString("describe"));
					}

					if (jsonObject.has("update_content")) {
						mGameBean.setUpdate_content(jsonObject
								.getString("update_content"));
					}

					if (jsonObject.has("screenshot_urls")) {
						String screenshot_urls = jsonObject
								.getString("screenshot_urls");
						if (!TextUtils.isEmpty(screenshot_urls)) {

							String[] results = null;

							// ';' takes precedence, so a value holding both separators is split
							// only on ';'. A value with neither is a single URL.
							if (screenshot_urls.contains(";")) {
								results = screenshot_urls.split(";");

							} else if (screenshot_urls.contains(",")) {
								// With no ';' present, "a.png,b.png" is split on the comma into
								// two entries, and each entry then goes through toAbsoluteUrl
								// below.
								results = screenshot_urls.split(",");

							} else {
								results = new String[] { screenshot_urls };
							}

							if (results != null) {

								for (int j = 0, addf = results.length; j < addf; j++) {
									results[j] = toAbsoluteUrl(results[j]);
								}

								mGameBean.setScreenshot_urls(results);
							}
						}
					}

					if (jsonObject.has("game_type")) {
						mGameBean.setGame_type(jsonObject
								.getString("game_type"));
					}

					if (jsonObject.has("crack_type")) {
						mGameBean.setCrack_type(jsonObject
								.getString("crack_type"));
					}

					if (jsonObject.has("crack_des")) {
						mGameBean
								.setCrack_des(jsonObject.getString("crack_des"));
					}

					if (jsonObject.has("download_url")) {
						String download = jsonObject.getString("download_url");
						mGameBean.setDownload_url(toAbsoluteUrl(download));
					}

					if (jsonObject.has("star")) {
						// The star value is parsed as a float. For example "3.5" gives 3.5, and
						// "0" or "0.0" gives 0.5. A value that cannot be parsed, such as "abc",
						// gives 2 instead of failing the bean.
						String rating = jsonObject.getString("star");
						try {
							float result = Float.valueOf(rating);
							if (result == 0) {
								result = (float) 0.5;
							}
							mGameBean.setStar(result);
						} catch (Exception e) {
							mGameBean.setStar((float) 2);
							e.printStackTrace();
						}
					}

					if (jsonObject.has("download_count_num")) {
						mGameBean.setDownload_count_num(jsonObject
								.getString("download_count_num"));
					}

					if (jsonObject.has("game_permissions")) {

						String game_permissions = jsonObject
								.getString("game_permissions");
						if (!TextUtils.isEmpty(game_permissions)) {
							// Each ';'-separated entry must split on "##" into exactly three
							// parts: title, description and level. For example "Net##Uses
							// network##2;bad" gives one permission and drops "bad". Blank entries
							// are skipped. "a##b##" splits into two parts, because split drops
							// trailing empty parts, so it is also dropped.
							String[] permissiones = game_permissions.split(";");
							if (permissiones != null) {
								List<GamePermission> permissions = new ArrayList<GamePermission>();
								for (String permission : permissiones) {
									if (!TextUtils.isEmpty(permission.trim())) {
										String[] permissionsSingle = permission
												.split("##");
										if (permissionsSingle != null
												&& permissionsSingle.length == 3) {
											GamePermission g = new GamePermission();
											g.setTitle(permissionsSingle[0]);
											g.setDes(permissionsSingle[1]);
											g.setLevel(permissionsSingle[2]);
											permissions.add(g);
										}
									}
								}
								// The list is set even when every entry was dropped, which leaves
								// an empty list rather than null.
								mGameBean.setGame_permissions(permissions);
							}
						}
					}

					if (jsonObject.has("game_package_name")) {
						mGameBean.setGame_package_name(jsonObject
								.getString("game_package_name"));
					}

					if (jsonObject.has("support_screen_size")) {
						mGameBean.setSupport_screen_size(jsonObject
								.getString("support_screen_size"));
					}

					if (jsonObject.has("app_type")) {
						mGameBean.setApp_type(jsonObject.getString("app_type"));
					}

					if (jsonObject.has("is_hot")) {
						mGameBean.setIs_hot(jsonObject.getString("is_hot"));
					}

					if (jsonObject.has("recommend_game")) {
						mGameBean.setRecommend_game(jsonObject
								.getString("recommend_game"));
					}

					if (jsonObject.has("is_show_home")) {
						mGameBean.setIs_home(jsonObject
								.getString("is_show_home"));
					}

					if (jsonObject.has("my_design_photos")) {

						String my_design_photos = jsonObject
								.getString("my_design_photos");
						if (!TextUtils.isEmpty(my_design_photos)) {
							// A single value with no ';' is wrapped in a one-element array. Unlike
							// screenshots, these values are not passed through toAbsoluteUrl.
							if (my_design_photos.contains(";")) {
								String[] results = my_design_photos.split(";");
								if (results != null) {
									mGameBean.setMyDesignPhotos(results);
								}
							} else {
								mGameBean
										.setMyDesignPhotos(new String[] { my_design_photos });
							}
						}
					}

					if (jsonObject.has("scan_code_url")) {
						String scanurl = jsonObject.getString("scan_code_url");
						mGameBean.setScan_code_url(toAbsoluteUrl(scanurl));
					}

					if (jsonObject.has("gonglve_id")) {

						String gonglve_ids = jsonObject.getString("gonglve_id");
						if (!TextUtils.isEmpty(gonglve_ids)) {
							// The gonglve_id, tools_id and gifts_id values are each split on ';'
							// and stored as raw strings. Empty values leave the field unset.
							String[] results = gonglve_ids.split(";");
							if (results != null) {
								mGameBean.setGonglve_ids(results);
							}
						}
					}

					if (jsonObject.has("tools_id")) {
						String tools_ids = jsonObject.getString("tools_id");
						if (!TextUtils.isEmpty(tools_ids)) {
							String[] results = tools_ids.split(";");
							if (results != null) {
								mGameBean.setTools_ids(results);
							}
						}
					}

					if (jsonObject.has("gifts_id")) {
						String gifts_ids = jsonObject.getString("gifts_id");
						if (!TextUtils.isEmpty(gifts_ids)) {
							String[] results = gifts_ids.split(";");
							if (results != null) {
								mGameBean.setGifts_ids(results);
							}
						}
					}
					// A bean is added only for a non-null element, so the list can be shorter than
					// the array.
					list.add(mGameBean);
				}
			}
			return list;
		}
		return null;
	}

	public void setAppType(int appType) {
		// Stores the int as its decimal string, because the request body sends app_type as a
		// string.
		this.appType = String.valueOf(appType);
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

}
