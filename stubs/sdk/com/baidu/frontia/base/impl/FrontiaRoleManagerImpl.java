/*
 * Keeps roles in a static in-process map that every caller in the process shares and that lasts
 * only as long as the process, unlike the Frontia service, which holds roles on its server.
 */
package com.baidu.frontia.base.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Frontia cloud, kept in memory: roles are stored as JSON by name, with their
 * members and access list; each call answers its handler with resultType 0 (and its data) or 1
 * with errCode and errMsg. A stored role with an access list changes only for an account that may
 * write it.
 */
public class FrontiaRoleManagerImpl {
	private static final Map<String, JSONObject> roles = new LinkedHashMap<String, JSONObject>();

	static synchronized void store(FrontiaRoleImpl role, FrontiaAccountImpl current, boolean create, Handler handler) {
		JSONObject stored = roles.get(role.getName());
		if (create && stored != null) {
			fail(handler, 409, "role " + role.getName() + " exists");
		} else if (!create && stored == null) {
			fail(handler, 404, "role " + role.getName() + " not found");
		} else if (stored != null && !writable(stored, current)) {
			fail(handler, 403, "no write access to role " + role.getName());
		} else {
			try {
				roles.put(role.getName(), toJSON(role));
				answer(handler, null);
			} catch (JSONException e) {
				fail(handler, 400, e.getMessage());
			}
		}
	}

	static synchronized void delete(FrontiaRoleImpl role, FrontiaAccountImpl current, Handler handler) {
		JSONObject stored = roles.get(role.getName());
		if (stored == null) {
			fail(handler, 404, "role " + role.getName() + " not found");
		} else if (!writable(stored, current)) {
			fail(handler, 403, "no write access to role " + role.getName());
		} else {
			roles.remove(role.getName());
			answer(handler, null);
		}
	}

	static synchronized void describe(FrontiaRoleImpl role, Handler handler) {
		JSONObject stored = roles.get(role.getName());
		if (stored == null) {
			fail(handler, 404, "role " + role.getName() + " not found");
			return;
		}
		Bundle data = new Bundle();
		data.putBoolean("isJsonArray", false);
		data.putString("roleJson", stored.toString());
		answer(handler, data);
	}

	static synchronized void fetch(Handler handler) {
		Bundle data = new Bundle();
		data.putBoolean("isJsonArray", true);
		data.putString("roleJson", new JSONArray(roles.values()).toString());
		answer(handler, data);
	}

	static synchronized void findUsers(FrontiaUserQueryImpl query, Handler handler) {
		Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
		for (JSONObject role : roles.values()) {
			collectUsers(role, users);
		}
		JSONArray found = new JSONArray();
		for (JSONObject user : users.values()) {
			if (query.matches(user)) {
				found.put(user);
			}
		}
		Bundle data = new Bundle();
		data.putString("userJson", found.toString());
		answer(handler, data);
	}

	private static void collectUsers(JSONObject account, Map<String, JSONObject> users) {
		JSONArray members = account.optJSONArray("members");
		for (int i = 0; members != null && i < members.length(); i++) {
			JSONObject member = members.optJSONObject(i);
			if ("user".equals(member.optString("type"))) {
				users.put(member.optString("id"), member);
			} else {
				collectUsers(member, users);
			}
		}
	}

	private static boolean writable(JSONObject stored, FrontiaAccountImpl current) {
		JSONObject acl = stored.optJSONObject("acl");
		if (acl == null) {
			return true;
		}
		try {
			FrontiaACLImpl access = FrontiaACLImpl.fromJSON(acl);
			return current == null ? access.isPublicWritable() : access.isAccountWritable(current);
		} catch (JSONException e) {
			return false;
		}
	}

	static JSONObject toJSON(FrontiaAccountImpl account) throws JSONException {
		JSONObject json = new JSONObject().put("id", account.getId()).put("name", account.getName());
		if (account.getACL() != null) {
			json.put("acl", account.getACL().toJSON());
		}
		if (account instanceof FrontiaRoleImpl) {
			JSONArray members = new JSONArray();
			for (FrontiaAccountImpl member : ((FrontiaRoleImpl) account).members) {
				members.put(toJSON(member));
			}
			return json.put("type", "role").put("members", members);
		}
		FrontiaUserImpl user = (FrontiaUserImpl) account;
		return json.put("type", "user").put("mediaUserId", user.mediaUserId).put("platform", user.platform)
				.put("birthday", user.birthday).put("city", user.city).put("province", user.province)
				.put("headUrl", user.headUrl).put("sex", user.sex);
	}

	public static FrontiaRoleImpl jsonToRole(JSONObject json) throws JSONException {
		FrontiaRoleImpl role = new FrontiaRoleImpl(json.getString("name"));
		readACL(role, json);
		JSONArray members = json.optJSONArray("members");
		for (int i = 0; members != null && i < members.length(); i++) {
			JSONObject member = members.getJSONObject(i);
			role.addMember("user".equals(member.optString("type")) ? jsonToUser(member) : jsonToRole(member));
		}
		return role;
	}

	public static FrontiaUserImpl jsonToUser(JSONObject json) throws JSONException {
		FrontiaUserImpl user = new FrontiaUserImpl(json.getString("name"));
		user.id = json.getString("id");
		readACL(user, json);
		user.mediaUserId = json.optString("mediaUserId", null);
		user.platform = json.optString("platform", null);
		user.birthday = json.optString("birthday", null);
		user.city = json.optString("city", null);
		user.province = json.optString("province", null);
		user.headUrl = json.optString("headUrl", null);
		user.sex = json.optInt("sex");
		return user;
	}

	private static void readACL(FrontiaObjectImpl object, JSONObject json) throws JSONException {
		if (json.optJSONObject("acl") != null) {
			object.setACLsByJSON(json.getJSONObject("acl"));
		}
	}

	private static void answer(Handler handler, Bundle data) {
		Bundle result = new Bundle();
		result.putInt("resultType", 0);
		result.putBundle("data", data);
		send(handler, result);
	}

	private static void fail(Handler handler, int errCode, String errMsg) {
		Bundle result = new Bundle();
		result.putInt("resultType", 1);
		result.putInt("errCode", errCode);
		result.putString("errMsg", errMsg);
		send(handler, result);
	}

	private static void send(Handler handler, Bundle result) {
		Message message = handler.obtainMessage();
		message.setData(result);
		handler.sendMessage(message);
	}
}
