package com.baidu.frontia;

/** Stand-in for the Frontia cloud SDK's negatable user query base. */
public abstract class NegatableUserQuery extends UserQuery {
	public abstract NegatableUserQuery not();
}
