/*
 * Public handle for a named role backed by a FrontiaRoleImpl. Each remote call (fetch, create,
 * delete, describe, update) reads the api key and current account from AppSession, fails at once
 * if the key is null or empty, and otherwise hands the impl a Handler that later turns the result
 * message into a callback. The package-private constructor and setRole let the handlers and
 * getMembers wrap impls that already exist.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaAccountImpl;
import com.baidu.frontia.base.impl.FrontiaObjectImpl;
import com.baidu.frontia.base.impl.FrontiaRoleImpl;
import com.baidu.frontia.base.impl.FrontiaUserImpl;
import com.baidu.frontia.base.impl.IFrontiaAccountImpl;

import java.util.ArrayList;
import java.util.List;

public final class Role extends Account {
	private FrontiaRoleImpl role;

	/**
	 * Leaves role null, so setRole must be called before any other method.
	 */
	Role() {

	}

	public Role(String roleName) {
		role = new FrontiaRoleImpl(roleName);
	}

	public static void fetch(RoleListCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		// An empty key is rejected like a null one: onFailure(-1, ...) runs synchronously on the
		// calling thread instead of going through a handler.
		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;
			// With no current account the impl gets null.
			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			FrontiaRoleImpl.fetch(apiKey, impl, new RoleHandler(callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}

	@Override
	final FrontiaAccountImpl getAccountImpl() {
		return role;
	}

	final void setRole(FrontiaRoleImpl role) {
		this.role = role;
	}

	public final void addMember(Account member) {
		// A null member is ignored.
		if (member != null) {
			role.addMember(member.getAccountImpl());
		}
	}

	@Override
	final FrontiaObjectImpl getObjectImpl() {
		return role;
	}

	public final void create(ActionCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;

			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			// The handler gets this role and the callback; the outcome is reported later through
			// its message, not when this call returns.
			role.create(apiKey, impl, new ActionHandler(this, callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}

	public final void delete(ActionCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;

			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			role.delete(apiKey, impl, new ActionHandler(this, callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}

	public final void describe(RoleCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;

			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			// The reply goes through RoleHandler's single-role path, which passes on only the
			// first role parsed.
			role.describe(apiKey, impl, new RoleHandler(callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}

	@Override
	public final String getId() {
		return role.getId();
	}

	public final List<Account> getMembers() {
		List<Account> members = new ArrayList<Account>();

		for (FrontiaAccountImpl accountImpl : role.getMembers()) {
			// The type tag picks the wrapper; the cast relies on a ROLE tag being carried by a
			// FrontiaRoleImpl and a USER tag by a FrontiaUserImpl.
			if (IFrontiaAccountImpl.Type.ROLE == accountImpl.getType()) {
				Role member = new Role();
				member.setRole((FrontiaRoleImpl) accountImpl);
				members.add(member);
			} else if (IFrontiaAccountImpl.Type.USER == accountImpl.getType()) {
				User member = new User();
				member.setUser((FrontiaUserImpl) accountImpl);
				members.add(member);
			}
		}
		return members;
	}

	@Override
	public final String getName() {
		return role.getName();
	}

	public final void update(ActionCallback callback) {
		String apiKey = AppSession.getApiKey();
		Account currentAccount = AppSession.getCurrentAccount();

		if ((apiKey != null) && (apiKey.length() > 0)) {
			FrontiaAccountImpl impl = null;

			if (currentAccount != null) {
				impl = currentAccount.getAccountImpl();
			}
			role.update(apiKey, impl, new ActionHandler(this, callback));
		} else {
			callback.onFailure(-1, "api key is missing or illegal");
		}
	}
}
