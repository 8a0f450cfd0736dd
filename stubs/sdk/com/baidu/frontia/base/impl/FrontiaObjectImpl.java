package com.baidu.frontia.base.impl;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Frontia cloud SDK's stored object: its access list. */
public class FrontiaObjectImpl {
	private FrontiaACLImpl acl;

	public FrontiaACLImpl getACL() {
		return acl;
	}

	public void setACL(FrontiaACLImpl acl) {
		this.acl = acl;
	}

	public void setACLsByJSON(JSONObject json) throws JSONException {
		acl = FrontiaACLImpl.fromJSON(json);
	}
}
