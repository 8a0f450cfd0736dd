/*
 * Turns the result message of a user search into a UserListCallback call. It parses userJson as a
 * JSON array and wraps each element as a User inside a UserProfile.
 */
package com.baidu.frontia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.frontia.base.impl.FrontiaRoleManagerImpl;
import com.baidu.frontia.base.impl.FrontiaUserImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

final class UserListHandler extends Handler {
	private UserListCallback callback = null;

	public UserListHandler(UserListCallback cb) {
		callback = cb;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle mData = msg.getData();
		int resultType = mData.getInt("resultType");

		if (callback != null) {
			if (resultType == 0) {
				Bundle data = mData.getBundle("data");

				// A success message without a data bundle calls nothing.
				if (data != null) {
					String userJson = data.getString("userJson");
					List<UserProfile> users = new ArrayList<UserProfile>();

					// A JSONException ends parsing but keeps the users already added; a reply that
					// is not an array gives an empty list, which is still passed to onSuccess.
					try {
						JSONArray jArray = new JSONArray(userJson);
						for (int i = 0; i < jArray.length(); i++) {
							FrontiaUserImpl userImpl = FrontiaRoleManagerImpl.jsonToUser(jArray.getJSONObject(i));

							User user = new User();
							user.setUser(userImpl);
							UserProfile us = new UserProfile(Objects.requireNonNull(user));
							users.add(us);
						}
					} catch (JSONException e) {
					}
					callback.onSuccess(users);
				}
			} else if (resultType == 1) {
				// resultType values other than 0 and 1 are ignored.
				callback.onFailure(mData.getInt("errCode"), mData.getString("errMsg"));
			}
		}
	}
}
