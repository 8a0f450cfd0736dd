package com.baidu.frontia.base.impl;

/** Stand-in for the Frontia cloud SDK's account kind. */
public interface IFrontiaAccountImpl {
	enum Type {
		ROLE, USER
	}

	Type getType();
}
