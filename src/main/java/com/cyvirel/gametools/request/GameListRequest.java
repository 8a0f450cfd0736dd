/*
 * Sends a set of package names and turns the reply into one flat list of GameBean objects.
 * makeRequestBodyData builds the inherited requestBody from a GameInfosBean.
 * parserResponseDataEntity walks data.list, which is a list of groups that each hold game objects,
 * and copies each known key into a bean. Relative icon, screenshot and download URLs are made
 * absolute with toAbsoluteUrl along the way.
 */
package com.cyvirel.gametools.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GameInfosBean;
import com.cyvirel.gametools.model.GamePermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameListRequest extends BaseRequest {
	
	public GameListRequest(Context context) {
		super(context);
	}

	@Override
	public void makeRequestBodyData(Object object) {
		// The argument must be a GameInfosBean, and any other type throws ClassCastException here.
		// A new RequestParams replaces any earlier body, so only the latest packages value is
		// kept.
		GameInfosBean rd = (GameInfosBean) object;
		LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + rd.toString());
		requestBody = new RequestParams();
		requestBody.put("packages", rd.getPackages());
	}

	@Override
	public Object parserResponseDataEntity(JSONObject resp) throws JSONException {
		// Stays null when resp is null or lacks data or data.list, so a caller sees null for no
		// list and an empty list for an empty data.list.
		List<GameBean> list = null;
		if(null != resp && resp.has("data")) {
			JSONObject data = resp.getJSONObject("data");
			if(null != data && data.has("list")) {
				JSONArray arr = data.getJSONArray("list");
				if(null != arr) {
					// count is the number of outer groups, not the number of games: for data.list
					// [[a,b],[c]], each of the three beans gets totalCount 2.
					int count = arr.length();
					list = new ArrayList<GameBean>();
					for(int i=0;i<arr.length();i++) {
						// Each outer entry must itself be an array, otherwise getJSONArray throws
						// JSONException and the whole parse stops.
						JSONArray subArr = arr.getJSONArray(i);
						if(null != subArr) {
							for(int k=0;k<subArr.length();k++){
								JSONObject j = subArr.getJSONObject(k);
								// A key missing from j leaves the bean's own default for that
								// field.
								GameBean bean = new GameBean();
								bean.setTotalCount(count);
								if(j.has("id")){ bean.setId(j.getInt("id"));}
								if(j.has("game_code")){ bean.setGame_code(j.getString("game_code"));}
								if(j.has("name")){ bean.setName(j.getString("name"));}
								if(j.has("author")){ bean.setAuthor(j.getString("author"));}
								if(j.has("create_time")){ bean.setCreate_time(j.getString("create_time"));}
								if(j.has("update_time")){ bean.setUpdate_time(j.getString("update_time"));}
								if(j.has("version_code")){ bean.setVersion_code(j.getString("version_code"));}
								if(j.has("version_name")){ bean.setVersion_name(j.getString("version_name"));}
								if(j.has("size")){ bean.setSize(j.getString("size"));}
								if(j.has("icon_url")){ bean.setIcon_url(toAbsoluteUrl(j.getString("icon_url")));}
								if(j.has("describe")){ bean.setDescribe(j.getString("describe"));}
								if(j.has("update_content")){ bean.setUpdate_content(j.getString("update_content"));}
								if(j.has("screenshot_urls")){
									 String screenshots = j.getString("screenshot_urls");
									 if(!TextUtils.isEmpty(screenshots)) {
										 String[] urls = null;
										 // ';' wins over ','. For example, "a;b,c" gives
										 // ["a","b,c"]. A single URL with neither separator gives
										 // ["a"].
										 if(screenshots.contains(";")) {
											 // String.split drops trailing empty parts, so "a;b;"
											 // gives two URLs, not three.
											 urls = screenshots.split(";");
										 }else if(screenshots.contains(",")) {
											 urls = screenshots.split(",");
										 }else {
											 urls = new String[] { screenshots };
										 }
										 if(null != urls) {
											 for(int x=0,len=urls.length;x<len;x++) {
												 // Each URL is rewritten in place before the array is
												 // stored on the bean.
												 urls[x] = toAbsoluteUrl(urls[x]);
											 }
											 bean.setScreenshot_urls(urls);
										 }
									 }
								 }
								if(j.has("game_type")){ bean.setGame_type(j.getString("game_type"));}
								if(j.has("crack_type")){ bean.setCrack_type(j.getString("crack_type"));}
								if(j.has("crack_des")){ bean.setCrack_des(j.getString("crack_des"));}
								if(j.has("download_url")){ bean.setDownload_url(toAbsoluteUrl(j.getString("download_url")));}
								// A star of 0 is shown as 0.5 and an unparsable value as 2: "0"
								// gives 0.5, "4.5" gives 4.5, and "n/a" gives 2.
								if(j.has("star")){
									 String start_str = j.getString("star");
									 try{
										 float star = Float.valueOf(start_str);
										 if(star == 0) {
											 star = 0.5f;
										 }
										bean.setStar(star);
									 }catch(Exception e){ bean.setStar(2); e.printStackTrace();}
								 }
								if(j.has("download_count_num")){ bean.setDownload_count_num(j.getString("download_count_num"));}
								if(j.has("game_permissions")){
									String game_permissions_str = j.getString("game_permissions");
									if(!TextUtils.isEmpty(game_permissions_str)) {
										// Blank entries are skipped, and an entry that does not
										// split into exactly three parts is dropped, so
										// "Camera##Take photos##2;;bad" yields one permission. The
										// list is stored even when every entry was dropped, so it
										// can be empty.
										String[] permissions = game_permissions_str.split(";");
										if(null != permissions) {
											List<GamePermission> permissions_list = new ArrayList<GamePermission>();
											for(String s : permissions) {
												if(!TextUtils.isEmpty(s.trim())) {
													// each entry is "title##des##level"
													String[] items = s.split("##");
													if(null != items && items.length == 3){
														GamePermission permission = new GamePermission();
														permission.setTitle(items[0]);
														permission.setDes(items[1]);
														permission.setLevel(items[2]);
														permissions_list.add(permission);
													}
												}
											}
											bean.setGame_permissions(permissions_list);
										}
									}
								}
								if(j.has("game_package_name")){ bean.setGame_package_name(j.getString("game_package_name"));}
								if(j.has("support_screen_size")){ bean.setSupport_screen_size(j.getString("support_screen_size"));}
								if(j.has("app_type")){ bean.setApp_type(j.getString("app_type"));}
								if(j.has("is_hot")){ bean.setIs_hot(j.getString("is_hot"));}
								if(j.has("recommend_game")){ bean.setRecommend_game(j.getString("recommend_game"));}
								// Unlike the icon and download URLs, scan_code_url is stored as
								// received, without toAbsoluteUrl.
								if(j.has("scan_code_url")){ bean.setScan_code_url(j.getString("scan_code_url"));}
								if(j.has("gonglve_id")){
									String gonglve_idstr = j.getString("gonglve_id");
									if(!TextUtils.isEmpty(gonglve_idstr)) {
										// A trailing separator adds no empty id ("3;7;" gives
										// ["3","7"]), but a leading one does (";3" gives
										// ["","3"]).
										String[] gonglve_ids = gonglve_idstr.split(";");
										if(null != gonglve_ids) {
											bean.setGonglve_ids(gonglve_ids);
										}
									}
								}
								// tools_id and gifts_id follow the same ';' splitting as
								// gonglve_id.
								if(j.has("tools_id")){
									String tools_idstr = j.getString("tools_id");
									if(!TextUtils.isEmpty(tools_idstr)) {
										String[] tools_ids = tools_idstr.split(";");
										if(null != tools_ids) {
											bean.setTools_ids(tools_ids);
										}
									}
								}
								if(j.has("gifts_id")){
									String gifts_idstr = j.getString("gifts_id");
									if(!TextUtils.isEmpty(gifts_idstr)) {
										String[] gifts_ids = gifts_idstr.split(";");
										if(null != gifts_ids) {
											bean.setGifts_ids(gifts_ids);
										}
									}
								}
								
								LogUtil.e(getClass().getSimpleName(), "-----------\n"+bean.toString());
								list.add(bean);
							}
						}
					}
				}
			}
			// Logged only when resp had data, even if data had no list and nothing was built.
			LogUtil.e(getClass().getSimpleName(), "-----------parserResponseDataEntity count :"+(null == list?0:list.size()));
		}
		
		return list;
	}
}
