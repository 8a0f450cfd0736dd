/*
 * Exercises the account screens against the server: sign-in, binding a temporary user, feedback,
 * changing the avatar, logout, and opening the register and user screens. Each test fills
 * EditTexts through type and clicks the screen's button. A check the screen makes before any
 * request is read from the toast at once; a server reply is awaited with waitFor until its toast
 * appears or the screen finishes. Results are read back from YxptApp's current user and, for
 * feedback, from what the server recorded.
 */
package com.cyvirel.gametools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyvirel.gametools.request.UserInfoParser;
import com.evrobex.fastapp.UserBean;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserTest extends ServerTestCase {

	/**
	 * Sets the text of the EditText with this id. A view of another type fails with
	 * ClassCastException.
	 */
	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void theServersUserSignsInAndAWrongPasswordShowsItsMessage() throws Exception {
		final LoginActvity login = Robolectric.buildActivity(LoginActvity.class).setup().get();
		// With both fields empty the error toast comes at once, without a request, so no wait is
		// needed.
		login.findViewById(R.id.login_activity_view_login_btn).performClick();
		assertEquals("账号和者密码不能为空!", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_activity_view_username_inputview, "player@example.com");
		// A wrong password goes to the server, and its error text comes back as a toast, so the
		// test waits for that text.
		type(login, R.id.login_activity_view_password_inputview, "wrong");
		login.findViewById(R.id.login_activity_view_login_btn).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		// The same login screen is reused. The right password finishes it and fills the app's
		// login state with the seed user's nickname and id.
		type(login, R.id.login_activity_view_password_inputview, "secret1");
		login.findViewById(R.id.login_activity_view_login_btn).performClick();
		waitFor(() -> login.isFinishing());
		assertTrue(YxptApp.getInst().isLogin());
		assertEquals("玩家一号", YxptApp.getInst().getUserNickName());
		assertEquals("1", YxptApp.getInst().getUserid());
	}

	@Test
	public void quickRegistrationBindsTheTemporaryUser() throws Exception {
		// The app starts as temporary user tmp9, set both as the current user and as the app's
		// temp user id.
		UserBean temp = new UserBean();
		temp.setTempUser(true);
		temp.setTempUserId("tmp9");
		YxptApp.getInst().setUser(temp);
		YxptApp.getInst().setTempUserId("tmp9");
		final BinderUserActivity binder = Robolectric.buildActivity(BinderUserActivity.class).setup().get();
		type(binder, R.id.binder_normal_user_nickname_inputview, "新玩家");
		// An invalid address is refused on the screen with a toast, before any request.
		type(binder, R.id.binder_normal_user_email_inputview, "not an address");
		type(binder, R.id.binder_normal_user_password_inputview, "pass99");
		binder.findViewById(R.id.title_right_button).performClick();
		assertEquals("邮箱地址不合法.", ShadowToast.getTextOfLatestToast());

		type(binder, R.id.binder_normal_user_email_inputview, "new@example.com");
		binder.findViewById(R.id.title_right_button).performClick();
		// Once the screen has finished, the current user carries the entered email and nickname
		// and the id 2 given by the server.
		waitFor(() -> binder.isFinishing());
		UserBean user = YxptApp.getInst().getCurrentUser();
		assertEquals("new@example.com", user.getEmail());
		assertEquals("新玩家", user.getNickName());
		assertEquals("2", user.getUserId());

		// a success whose user data cannot be read (three cookies) gives no user
		assertNull(new UserInfoParser(binder).parserResponseDataEntity(
				new JSONObject("{\"status\":\"success\",\"data\":{\"user_id\":\"3\",\"cookie\":[\"a\",\"b\",\"c\"]}}")));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		final UserFeedackActvity feedback = Robolectric.buildActivity(UserFeedackActvity.class).setup().get();
		feedback.findViewById(R.id.user_feedback_mysumbit).performClick();
		// Empty content gets the prompt toast without a request.
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());

		type(feedback, R.id.user_feedback_content, "希望多一些攻略");
		type(feedback, R.id.user_phone, "13900000000");
		feedback.findViewById(R.id.user_feedback_mysumbit).performClick();
		// The success toast is compared with the app's submit_success string.
		waitFor(() -> feedback.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
		// The server lives for the whole test class, so entry 0 is this feedback only while no
		// earlier test in the class has sent one.
		Map<String, String> sent = server.feedback().get(0);
		assertEquals("希望多一些攻略", sent.get("content"));
		assertEquals("13900000000", sent.get("phone"));
	}

	@Test
	public void aPickedAvatarIsUploadedAndShownAndLogoutReturnsToWelcome() throws Exception {
		// seedUser(true) makes the seed user current and signed in before the main screen is
		// built.
		seedUser(true);
		MainTabHostActivity main = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// the header icon offers take / pick; a camera cancelled gives nothing to crop
		main.findViewById(R.id.main_menu_header_view_imageview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_selector_window_main_1).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		// The first entry of the popup asks the camera for a picture; the next line then hands
		// back a cancelled result.
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
		// Robolectric also keeps a start for result in the plain started queue, which is why the
		// camera intent is found there next.
		assertEquals(camera, shadowOf(main).getNextStartedActivity());

		// picking asks the gallery, whose cropped picture comes back
		main.findViewById(R.id.main_menu_header_view_imageview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.photo_selector_window_main_2).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		Bitmap picked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// The gallery's result carries the picture as a 200 by 200 Bitmap in the data extra.
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("data", picked));

		// The wait needs two things: an avatar URL under the server's user_icons path and the
		// success toast.
		waitFor(() -> YxptApp.getInst().getUserAvatarUrl() != null && YxptApp.getInst().getUserAvatarUrl().startsWith("http://images.example/user_icons/")
				&& "图片修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		String avatar = YxptApp.getInst().getUserAvatarUrl();
		// The bytes DownloadsTest.fetch returns for the new avatar URL must not be empty.
		assertTrue(DownloadsTest.fetch(avatar).length > 0);

		main.findViewById(R.id.main_menu_header_view_logout_button).performClick();
		// Logout starts WelcomeActivity, finishes the main screen and clears the login flag.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(!YxptApp.getInst().isLogin());
	}

	@Test
	public void theRegisterAndUserScreensOpen() {
		// Each screen only has to build: the register screen's title bar is shown and the user
		// screen has its content container.
		assertTrue(Robolectric.buildActivity(RegisterActvity.class).setup().get().findViewById(R.id.title_bar).isShown());
		assertTrue(Robolectric.buildActivity(UserMainActvity.class).setup().get().findViewById(R.id.content_container) != null);
	}
}
