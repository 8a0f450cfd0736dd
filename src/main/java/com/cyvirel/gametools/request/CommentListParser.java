/*
 * Builds the request body for a comment list from a RequestData object and turns the JSON reply
 * into a list of CommentBean objects. makeCommentListRequestData and makeRequestBodyData fill the
 * inherited requestBody. parserResponseDataEntity walks the "list" array and hands each element to
 * parseComment, which copies only the keys that are present.
 */
package com.cyvirel.gametools.request;

import android.content.Context;
import android.text.TextUtils;

import com.evrobex.fastapp.RequestData;
import com.cyvirel.gametools.model.CommentBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser extends BaseRequest {

	public CommentListParser(Context context) {
		super(context);
	}

	public void makeCommentListRequestData(RequestData requestData) {
		makeRequestBodyData(requestData);
	}

	@Override
	public void makeRequestBodyData(Object object) {
		// Any argument that is not a RequestData throws ClassCastException here.
		RequestData requestData = (RequestData) object;

		LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData====="
				+ requestData.toString());

		// A new RequestParams is made on each call, so parameters from an earlier request never
		// carry over.
		requestBody = new RequestParams();
		requestBody.put("game_id", requestData.gameId);
		requestBody.put("comment_type", String.valueOf(requestData.commentType));
	}

	@Override
	public Object parserResponseDataEntity(JSONObject jsonObject)
			throws JSONException {
		// The result stays null when the object is null or has no "list" key, so callers must
		// handle null as well as an empty list.
		List<CommentBean> list = null;
		if (jsonObject != null) {
			int count = 0;
			if (jsonObject.has("count")) {
				count = jsonObject.getInt("count");
			}

			if (jsonObject.has("list")) {
				// getJSONArray throws JSONException when "list" is not an array, so in practice
				// the null check below never skips the loop.
				JSONArray array = jsonObject.getJSONArray("list");
				if (array != null) {
					list = new ArrayList<CommentBean>();
					for (int i = 0; i < array.length(); i++) {

						// An element that is not a JSON object throws and aborts the whole list;
						// no partial list is returned.
						JSONObject commentObj = array.getJSONObject(i);
						CommentBean bean = parseComment(commentObj, count);
						list.add(bean);
					}
				}

				LogUtil.e(getClass().getSimpleName(),
						"-----------parserResponseDataEntity count :"
								+ (list != null ? list.size() : 0));

			}
		}
		return list;
	}

	/**
	 * Builds one bean, setting a field only when its key is present, so absent keys keep the
	 * CommentBean defaults. The count argument is not read.
	 */
	protected static CommentBean parseComment(JSONObject commentObj, int count)
			throws JSONException {
		CommentBean bean = null;
		if (commentObj != null) {

			bean = new CommentBean();

			if (commentObj.has("id")) {
				bean.setId(commentObj.getString("id"));
			}

			if (commentObj.has("u_id")) {
				bean.setU_id(commentObj.getString("u_id"));
			}

			if (commentObj.has("game_id")) {
				bean.setGame_id(commentObj.getString("game_id"));
			}

			if (commentObj.has("comment_type")) {
				bean.setComment_type(commentObj.getString("comment_type"));
			}

			if (commentObj.has("create_time")) {
				bean.setCreate_time(commentObj.getString("create_time"));
			}

			if (commentObj.has("address")) {
				bean.setAddress(commentObj.getString("address"));
			}

			if (commentObj.has("platform")) {
				bean.setPlatform(commentObj.getString("platform"));
			}

			if (commentObj.has("content")) {
				bean.setContent(commentObj.getString("content"));
			}

			if (commentObj.has("support_num")) {
				// An empty or non-integer value gives 0 instead of failing the whole comment: "12"
				// gives 12, and both "" and "abc" give 0.
				String support_num = commentObj.getString("support_num");
				if (TextUtils.isEmpty(support_num)) {
					bean.setSupport_num(0);
				} else {
					try {
						int result = Integer.valueOf(support_num);
						bean.setSupport_num(result);
					} catch (Exception e) {
						bean.setSupport_num(0);
						e.printStackTrace();
					}
				}

			}

			if (commentObj.has("photo_ids")) {

				String photo_ids = commentObj.getString("photo_ids");
				if (!TextUtils.isEmpty(photo_ids)) {
					// Photo ids are ';'-separated, and each part is passed through toAbsoluteUrl.
					// For example "a.jpg;b.jpg" gives two entries. String.split drops trailing
					// empty parts, so "a;" gives one entry, but "a;;b" keeps an empty middle
					// entry.
					String[] results = photo_ids.split(";");
					for (int i = 0, size = results.length; i < size; i++) {
						results[i] = toAbsoluteUrl(results[i]);
					}

					bean.setPhoto_ids(results);
				} else {
					bean.setPhoto_ids(null);
				}

			}

			if (commentObj.has("video_ids")) {
				String video_ids = commentObj.getString("video_ids");
				if (!TextUtils.isEmpty(video_ids)) {
					// Unlike photo ids, video ids are stored as they are, without toAbsoluteUrl.
					String[] results = video_ids.split(";");
					bean.setVideo_ids(results);
				} else {
					bean.setVideo_ids(null);
				}
			}

			if (commentObj.has("avatar")) {
				bean.setAvatar(toAbsoluteUrl(commentObj.getString("avatar")));
			}

			if (commentObj.has("nick_name")) {
				bean.setNick_name(commentObj.getString("nick_name"));
			}

			// This is the comment's own "count" key, separate from the top-level count read in
			// parserResponseDataEntity.
			if (commentObj.has("count")) {
				bean.setCommentCount(commentObj.getInt("count"));
			}
		}

		return bean;
	}
}
