/*
 * Wraps a FrontiaACLImpl and exposes its public and per-account read and write flags, turning each
 * Account into its FrontiaAccountImpl before delegating. Copying, comparing and hashing all go
 * through the wrapped object. AclHolder swaps that object in and out through the package-private
 * getAcl and setAcl pair.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaACLImpl;
import com.baidu.frontia.base.impl.FrontiaAccountImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessControl implements Cloneable {
	/**
	 * Starts with a fresh impl, so a new instance is usable without a call to setAcl.
	 */
	private FrontiaACLImpl acl = new FrontiaACLImpl();

	final FrontiaACLImpl getAcl() {
		return acl;
	}
	
	final void setAcl(FrontiaACLImpl acl) {
		this.acl = acl;
	}

	@Override
	public final AccessControl clone() {
		AccessControl accessControl = new AccessControl();
		// The copy holds the result of acl.clone() rather than the same reference, so flag changes
		// on the copy are not made through this instance's impl object.
		accessControl.acl = acl.clone();
		return accessControl;
	}

	@Override
	public final boolean equals(Object o) {
		// Also returns false for null, since instanceof is false for null.
		if (!(o instanceof AccessControl)) {
			return false;
		}

		if (o == this) {
			return true;
		}

		AccessControl that = (AccessControl) o;
		return (this.acl.equals(that.acl));
	}

	@Override
	public final int hashCode() {
		return acl.hashCode();
	}

	public final boolean isAccountReadable(Account account) {
		return acl.isAccountReadable(account.getAccountImpl());
	}

	public final boolean isAccountWritable(Account account) {
		return acl.isAccountWritable(account.getAccountImpl());
	}

	public final boolean isPublicReadable() {
		return acl.isPublicReadable();
	}

	public final boolean isPublicWritable() {
		return acl.isPublicWritable();
	}

	public final void setAccountReadable(Account account, boolean allowed) {
		// A null account is passed on as a null impl instead of being dereferenced.
		FrontiaAccountImpl accountImpl = null;
		if (account != null) {
			accountImpl = account.getAccountImpl();
		}
		acl.setAccountReadable(accountImpl, allowed);
	}

	public final void setAccountWritable(Account account, boolean allowed) {
		FrontiaAccountImpl accountImpl = null;
		if (account != null) {
			accountImpl = account.getAccountImpl();
		}
		acl.setAccountWritable(accountImpl, allowed);
	}

	public final void setPublicReadable(boolean allowed) {
		acl.setPublicReadable(allowed);
	}

	public final void setPublicWritable(boolean allowed) {
		acl.setPublicWritable(allowed);
	}
	
	public final JSONObject toJSON() {
		JSONObject jobj = null;

		try {
			jobj = acl.toJSON();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
}
