/*
 * Base for users and roles that ties an account's impl to the ACL handling in AclHolder and maps
 * the impl's type tag onto the public AccountType.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaAccountImpl;
import com.baidu.frontia.base.impl.FrontiaObjectImpl;
import com.baidu.frontia.base.impl.IFrontiaAccountImpl;

public abstract class Account extends AclHolder {

	abstract FrontiaAccountImpl getAccountImpl();

	@Override
	FrontiaObjectImpl getObjectImpl() {
		return getAccountImpl();
	}

	public abstract String getId();

	public abstract String getName();

	public AccountType getType() {
		IFrontiaAccountImpl.Type type = getAccountImpl().getType();
		AccountType accountType;

		switch (type) {
		case ROLE:
			accountType = AccountType.ROLE;
			break;
		case USER:
			accountType = AccountType.USER;
			break;
		// Any tag other than ROLE or USER yields UNKNOWN.
		default:
			accountType = AccountType.UNKNOWN;
			break;
		}
		return accountType;
	}
}
