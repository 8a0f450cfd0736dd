package com.baidu.frontia;

/** Stand-in for the Frontia cloud SDK's negatable user query base. */
public abstract class g extends UserQuery {
	public abstract g not();
}
