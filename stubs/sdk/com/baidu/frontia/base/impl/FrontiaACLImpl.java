package com.baidu.frontia.base.impl;

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Frontia cloud SDK's access list: public read and write flags and the ids of the
 * accounts allowed to read or write; a null account is ignored.
 */
public class FrontiaACLImpl implements Cloneable {
	private boolean publicReadable;
	private boolean publicWritable;
	private Set<String> readers = new TreeSet<String>();
	private Set<String> writers = new TreeSet<String>();

	public boolean isPublicReadable() {
		return publicReadable;
	}

	public boolean isPublicWritable() {
		return publicWritable;
	}

	public void setPublicReadable(boolean allowed) {
		publicReadable = allowed;
	}

	public void setPublicWritable(boolean allowed) {
		publicWritable = allowed;
	}

	public boolean isAccountReadable(FrontiaAccountImpl account) {
		return publicReadable || readers.contains(account.getId());
	}

	public boolean isAccountWritable(FrontiaAccountImpl account) {
		return publicWritable || writers.contains(account.getId());
	}

	public void setAccountReadable(FrontiaAccountImpl account, boolean allowed) {
		set(readers, account, allowed);
	}

	public void setAccountWritable(FrontiaAccountImpl account, boolean allowed) {
		set(writers, account, allowed);
	}

	private static void set(Set<String> ids, FrontiaAccountImpl account, boolean allowed) {
		if (account == null) {
			return;
		}
		if (allowed) {
			ids.add(account.getId());
		} else {
			ids.remove(account.getId());
		}
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject().put("publicRead", publicReadable).put("publicWrite", publicWritable)
				.put("read", new JSONArray(readers)).put("write", new JSONArray(writers));
	}

	static FrontiaACLImpl fromJSON(JSONObject json) throws JSONException {
		FrontiaACLImpl acl = new FrontiaACLImpl();
		acl.publicReadable = json.optBoolean("publicRead");
		acl.publicWritable = json.optBoolean("publicWrite");
		JSONArray read = json.optJSONArray("read");
		for (int i = 0; read != null && i < read.length(); i++) {
			acl.readers.add(read.getString(i));
		}
		JSONArray write = json.optJSONArray("write");
		for (int i = 0; write != null && i < write.length(); i++) {
			acl.writers.add(write.getString(i));
		}
		return acl;
	}

	@Override
	public FrontiaACLImpl clone() {
		FrontiaACLImpl copy = new FrontiaACLImpl();
		copy.publicReadable = publicReadable;
		copy.publicWritable = publicWritable;
		copy.readers.addAll(readers);
		copy.writers.addAll(writers);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FrontiaACLImpl)) {
			return false;
		}
		FrontiaACLImpl that = (FrontiaACLImpl) o;
		return publicReadable == that.publicReadable && publicWritable == that.publicWritable && readers.equals(that.readers)
				&& writers.equals(that.writers);
	}

	@Override
	public int hashCode() {
		return (publicReadable ? 1 : 0) + (publicWritable ? 2 : 0) + 31 * readers.hashCode() + 961 * writers.hashCode();
	}
}
