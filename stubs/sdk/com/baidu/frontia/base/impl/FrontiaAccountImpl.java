package com.baidu.frontia.base.impl;

/** Stand-in for the Frontia cloud SDK's account: an id, a name and its kind. */
public abstract class FrontiaAccountImpl extends FrontiaObjectImpl implements IFrontiaAccountImpl {
	String id;
	String name;

	FrontiaAccountImpl(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
