package com.baidu.frontia.base.impl;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Frontia cloud SDK's role: a named group of accounts, its id being its name. */
public class FrontiaRoleImpl extends FrontiaAccountImpl {
	final List<FrontiaAccountImpl> members = new ArrayList<FrontiaAccountImpl>();

	public FrontiaRoleImpl(String name) {
		super(name, name);
	}

	@Override
	public Type getType() {
		return Type.ROLE;
	}

	public void addMember(FrontiaAccountImpl member) {
		members.add(member);
	}

	public List<FrontiaAccountImpl> getMembers() {
		return members;
	}

	public static void fetch(String apiKey, FrontiaAccountImpl current, Handler handler) {
		FrontiaRoleManagerImpl.fetch(handler);
	}

	public void create(String apiKey, FrontiaAccountImpl current, Handler handler) {
		FrontiaRoleManagerImpl.store(this, current, true, handler);
	}

	public void update(String apiKey, FrontiaAccountImpl current, Handler handler) {
		FrontiaRoleManagerImpl.store(this, current, false, handler);
	}

	public void delete(String apiKey, FrontiaAccountImpl current, Handler handler) {
		FrontiaRoleManagerImpl.delete(this, current, handler);
	}

	public void describe(String apiKey, FrontiaAccountImpl current, Handler handler) {
		FrontiaRoleManagerImpl.describe(this, handler);
	}
}
