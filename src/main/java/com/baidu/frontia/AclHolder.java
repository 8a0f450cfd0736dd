/*
 * Subclasses get ACL access by supplying only getObjectImpl, and each method wraps or unwraps an
 * AccessControl around that impl's FrontiaACLImpl.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaACLImpl;
import com.baidu.frontia.base.impl.FrontiaObjectImpl;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AclHolder implements Cloneable {
	abstract FrontiaObjectImpl getObjectImpl();

	public AccessControl getACL() {
		FrontiaACLImpl aclImpl = getObjectImpl().getACL();
		AccessControl acl = null;

		// A null ACL from the impl gives null, not an empty wrapper.
		if (aclImpl != null) {
			acl = new AccessControl();
			acl.setAcl(aclImpl);
		}

		return acl;
	}

	public void setACL(AccessControl acl) {
		FrontiaACLImpl aclImpl = null;
		if (acl != null) {
			// Passes the wrapper's own impl, not a clone.
			aclImpl = acl.getAcl();
		}
		getObjectImpl().setACL(aclImpl);
	}

	public void setACLsByJSON(JSONObject jobj) {
		try {
			// A JSONException is dropped, so the call returns normally either way.
			getObjectImpl().setACLsByJSON(jobj);
		} catch (JSONException e) {
		}
	}
}
