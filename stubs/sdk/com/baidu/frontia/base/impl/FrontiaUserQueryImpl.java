/*
 * Query kept as a Java predicate and tested in-process against stored user JSON, unlike the
 * Frontia SDK, whose user queries are answered by its server.
 */
package com.baidu.frontia.base.impl;

import java.util.function.Predicate;

import org.json.JSONObject;

/**
 * Stand-in for the Frontia cloud SDK's user query: conditions on a stored user's name, id, sex and
 * platform; conditions added one after another must all hold.
 */
public class FrontiaUserQueryImpl {
	private Predicate<JSONObject> condition = user -> true;
	private String text = "";

	boolean matches(JSONObject user) {
		return condition.test(user);
	}

	private void add(String what, Predicate<JSONObject> next) {
		condition = condition.and(next);
		text = text.isEmpty() ? what : text + " and " + what;
	}

	public void not() {
		condition = condition.negate();
		text = "not (" + text + ")";
	}

	public void and(FrontiaUserQueryImpl other) {
		condition = condition.and(other.condition);
		text = "(" + text + ") and (" + other.text + ")";
	}

	public void or(FrontiaUserQueryImpl other) {
		condition = condition.or(other.condition);
		text = "(" + text + ") or (" + other.text + ")";
	}

	public void nameEqual(String s) {
		add("name = " + s, user -> s.equals(user.optString("name")));
	}

	public void nameNotEqual(String s) {
		add("name != " + s, user -> !s.equals(user.optString("name")));
	}

	public void nameStartsWith(String s) {
		add("name starts with " + s, user -> user.optString("name").startsWith(s));
	}

	public void nameEndsWith(String s) {
		add("name ends with " + s, user -> user.optString("name").endsWith(s));
	}

	public void nameMatchRegex(String s) {
		add("name matches " + s, user -> user.optString("name").matches(s));
	}

	public void idEqual(String s) {
		add("id = " + s, user -> s.equals(user.optString("id")));
	}

	public void idNotEqual(String s) {
		add("id != " + s, user -> !s.equals(user.optString("id")));
	}

	public void sexEqual(int sex) {
		add("sex = " + sex, user -> user.optInt("sex") == sex);
	}

	public void sexNotEqual(int sex) {
		add("sex != " + sex, user -> user.optInt("sex") != sex);
	}

	public void platformEqual(String s) {
		add("platform = " + s, user -> s.equals(user.optString("platform", null)));
	}

	public void platformNotEqual(String s) {
		add("platform != " + s, user -> !s.equals(user.optString("platform", null)));
	}

	@Override
	public String toString() {
		return text;
	}
}
