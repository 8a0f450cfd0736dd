/*
 * Drives roles, user queries and access lists through their callbacks and checks each reply as
 * text. Calls implements every callback interface and turns each reply into one line. take idles
 * the main looper first, so replies queued there are recorded before the lines are read and
 * cleared. AppSession's apiKey and currentAccount are static, so each test sets the values it
 * needs itself.
 */
package com.baidu.frontia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frontia accounts, roles and access lists over the cloud SDK's in-memory stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrontiaTest {

	/** Records each callback as a line. */
	static class Calls implements ActionCallback, RoleCallback, RoleListCallback, UserListCallback {
		final List<String> lines = new ArrayList<String>();

		@Override
		public void onFailure(int error_code, String error_message) {
			// Only the code is kept, so failures read as "failure 409" and the like, whatever
			// their message.
			lines.add("failure " + error_code);
		}

		@Override
		public void onSuccess() {
			lines.add("done");
		}

		@Override
		public void onSuccess(Role role) {
			lines.add("role " + role.getName() + " " + role.getMembers().size());
		}

		@Override
		public void onSuccess(List roles) {
			// UserProfile items are written per user, and any other item is cast to Role and
			// written with its first member only, so a listed role must have at least one member.
			for (Object account : roles) {
				if (account instanceof UserProfile) {
					UserProfile user = (UserProfile) account;
					lines.add("user " + user.getName() + " " + user.getSex() + " " + user.getCity());
				} else {
					Role role = (Role) account;
					Account member = role.getMembers().get(0);
					lines.add("role " + role.getName() + " " + member.getType() + " " + member.getName());
				}
			}
		}

		List<String> take() {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> taken = new ArrayList<String>(lines);
			lines.clear();
			return taken;
		}
	}

	@Test
	public void aRoleIsCreatedListedAndItsUsersFoundByQuery() {
		Calls calls = new Calls();
		// With no api key, create fails with -1.
		AppSession.apiKey = null;
		new Role("none").create(calls);
		assertEquals("[failure -1]", calls.take().toString());

		AppSession.apiKey = "api-key";
		User alice = new User("alice");
		UserProfile profile = new UserProfile(alice);
		profile.setSex(2);
		profile.setCity("Hangzhou");
		Role players = new Role("players");
		players.addMember(alice);
		players.addMember(new User("bob"));
		players.create(calls);
		// The second create of the same name gets 409 after the first one's done.
		players.create(calls);
		assertEquals("[done, failure 409]", calls.take().toString());

		// fetch lists the role through its first member, alice. describe finds it by name with
		// both members, although the Role object is a new one, and an unknown name gets 404.
		Role.fetch(calls);
		new Role("players").describe(calls);
		new Role("ghosts").describe(calls);
		assertEquals("[role players USER alice, role players 2, failure 404]", calls.take().toString());
		// a described role whose reply holds no role fails
		Bundle data = new Bundle();
		data.putBoolean("isJsonArray", true);
		data.putString("roleJson", "[]");
		// obtainMessage targets this handler, so sendToTarget queues the reply on the main looper,
		// and the next take runs it.
		Message reply = new RoleHandler((RoleCallback) calls).obtainMessage();
		reply.getData().putBundle("data", data);
		reply.sendToTarget();
		assertEquals("[failure -1]", calls.take().toString());

		// The or-query matches women or names starting with b, giving alice (sex 2 shows as WOMAN)
		// and bob with no profile set. The negated name query leaves only alice.
		User.findUsers(new FluentUserQuery().sexEqual(Gender.WOMAN).or(new FluentUserQuery().nameStartsWith("b")), calls);
		User.findUsers(new FluentUserQuery().nameEqual("bob").not(), calls);
		assertEquals("[user alice WOMAN Hangzhou, user bob UNKNOWN null, user alice WOMAN Hangzhou]", calls.take().toString());
	}

	@Test
	public void aRoleWithAnAccessListChangesOnlyForItsWriters() {
		Calls calls = new Calls();
		AppSession.apiKey = "api-key";
		User owner = new User("owner");
		Role admins = new Role("admins");
		admins.addMember(owner);
		AccessControl access = new AccessControl();
		access.setAccountWritable(owner, true);
		access.setPublicReadable(true);
		// clone gives an equal but separate list: public write set on the copy leaves the original
		// unwritable, and equals with a String is false.
		AccessControl copy = access.clone();
		assertEquals(true, access.equals(copy));
		assertEquals(false, access.equals("owner"));
		copy.setPublicWritable(true);
		assertEquals(false, access.isPublicWritable());
		admins.setACL(access);
		admins.create(calls);

		// A guest is not among the writers, so its delete gets 403, while the owner's update and
		// delete succeed.
		AppSession.currentAccount = new User("guest");
		admins.delete(calls);
		AppSession.currentAccount = owner;
		admins.update(calls);
		admins.delete(calls);
		assertEquals("[done, failure 403, done, done]", calls.take().toString());
		// Public read lets any account read, even one the list never names.
		assertEquals(true, admins.getACL().isAccountReadable(new User("anyone")));
	}
}
