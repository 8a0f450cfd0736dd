package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaUserQueryImpl;

/** Stand-in for the Frontia cloud SDK's user query: holds the query its subclass builds. */
public abstract class UserQuery {
	private FrontiaUserQueryImpl query;

	final void setQuery(FrontiaUserQueryImpl query) {
		this.query = query;
	}

	final FrontiaUserQueryImpl getQuery() {
		return query;
	}
}
