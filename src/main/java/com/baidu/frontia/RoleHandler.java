/*
 * Turns the result message of a role request into a callback for one role or for a list. The
 * constructor used decides which callback is set, and with a null callback nothing is called. On
 * success the nested data bundle carries roleJson and an isJsonArray flag that decides whether one
 * object or an array is parsed.
 */
package com.baidu.frontia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.frontia.base.impl.FrontiaRoleImpl;
import com.baidu.frontia.base.impl.FrontiaRoleManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoleHandler extends Handler {
	private RoleCallback roleCallback = null;
	private RoleListCallback listCallback = null;

	public RoleHandler(RoleCallback cb) {
		roleCallback = cb;
	}

	public RoleHandler(RoleListCallback cb) {
		listCallback = cb;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle mData = msg.getData();
		int resultType = mData.getInt("resultType");

		if ((listCallback != null) || (roleCallback != null)) {
			if (resultType == 0) {
				Bundle data = mData.getBundle("data");

				// A success message without a data bundle calls nothing.
				if (data != null) {
					boolean isJsonArray = data.getBoolean("isJsonArray");
					String roleJson = data.getString("roleJson");
					List<Role> roles = new ArrayList<Role>();

					// A JSONException stops parsing but keeps the roles already added, so the list
					// callback can receive a partial or empty list.
					try {
						if (isJsonArray) {
							JSONArray jArray = new JSONArray(roleJson);
							// For example, an array of three objects yields three Role wrappers in
							// array order.
							for (int i = 0; i < jArray.length(); i++) {
								FrontiaRoleImpl roleImpl = FrontiaRoleManagerImpl.jsonToRole(jArray.getJSONObject(i));

								Role role = new Role();
								role.setRole(roleImpl);
								roles.add(role);
							}
						} else {
							FrontiaRoleImpl roleImpl = FrontiaRoleManagerImpl.jsonToRole(new JSONObject(roleJson));

							Role role = new Role();
							role.setRole(roleImpl);
							roles.add(role);
						}
					} catch (JSONException e) {
					}
					// The list callback takes priority when it is set.
					if (listCallback != null) {
						listCallback.onSuccess(roles);
					} else if (roles.isEmpty()) {
						// a reply that parses to no role is a failure
						roleCallback.onFailure(-1, "no role in the reply");
					} else {
						// Only the first role is passed on.
						roleCallback.onSuccess(roles.get(0));
					}
				}
			} else if (resultType == 1) {
				// The error code and message come from the outer bundle, not from data.
				if (listCallback != null) {
					listCallback.onFailure(mData.getInt("errCode"), mData.getString("errMsg"));
				} else {
					roleCallback.onFailure(mData.getInt("errCode"), mData.getString("errMsg"));
				}
			}
		}
	}
}
