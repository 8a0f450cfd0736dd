/*
 * Opens the detail, image viewer and comment screens with items taken from lists the server
 * returned, and checks what they show and send. aTool and aGift build a list screen and read a row
 * from its first list fragment. open starts a screen with the item as its data extra and idles the
 * main looper for a second. comments switches to the second tab, and send types into the comment
 * box and presses send. The seedUser and waitFor helpers come from ServerTestCase, and the list
 * helpers from ListsTest.
 */
package com.cyvirel.gametools;

import static com.cyvirel.gametools.ListsTest.lists;
import static com.cyvirel.gametools.ListsTest.rows;
import static com.cyvirel.gametools.ListsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.gametools.fragment.CommentListFragment;
import com.cyvirel.gametools.fragment.GiftListFragment;
import com.cyvirel.gametools.fragment.ToolListFragment;
import com.cyvirel.gametools.model.CommentBean;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.request.CrackGameListParser;
import com.cyvirel.gametools.request.GameListRequest;
import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.view.ImageGalleryItemView;
import com.evrobex.fastapp.view.MyImageView;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTestCase {

	/** A tool as its list got it from the server. */
	static GameBean aTool(int row) throws Exception {
		ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		return (GameBean) rows(lists(tools, ToolListFragment.class).get(0), 20).listData.get(row);
	}

	static <T extends android.app.Activity> T open(Class<T> screen, Object data) {
		// The item travels in the intent as Serializable, so the cast throws for any item that is
		// not.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", (java.io.Serializable) data);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	@Test
	public void gameDetailShowsTheGameAndItsButtonStartsADownload() throws Exception {
		GameBean game = aTool(0);
		GameDetailActivity detail = open(GameDetailActivity.class, game);
		assertEquals(game.getName(), ((TextView) detail.findViewById(R.id.game_detail_container_top_view_title)).getText());
		// The size is shown with a prefix and an M suffix: a size of 12 shows as 大小:12M.
		assertEquals("大小:" + game.getSize() + "M", ((TextView) detail.findViewById(R.id.game_detail_container_top_view_size)).getText().toString());
		assertEquals(game.getDescribe(), ((TextView) detail.findViewById(R.id.game_detail_game_info_view_des)).getText().toString());
		// The tool has three screenshots in the gallery and two permission rows.
		assertEquals(3, ((Gallery) detail.findViewById(R.id.game_detail_game_info_view_grllery)).getAdapter().getCount());
		assertEquals(2, ((ListView) detail.findViewById(R.id.game_detail_game_info_view_premission_list)).getAdapter().getCount());

		detail.findViewById(R.id.game_detail_container_top_view_download_btn).performClick();
		// After the download button, the store holds a track for the game's id, since isExsitTrack
		// gives -1 when there is none.
		assertNotEquals(-1, new DownloadDao(detail).isExsitTrack(game.getId()));
		detail.findViewById(R.id.game_detail_container_top_view_report_btn).performClick();
		assertEquals("举报成功...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGameWithASingleScreenshotShowsIt() throws Exception {
		// screenshot_urls is one plain string rather than an array, and the parsed game still
		// gives one gallery item.
		JSONObject game = new JSONObject().put("id", 1).put("name", "单图").put("screenshot_urls", "http://cdn.example/shots/1_1.png");
		GameBean listed = (GameBean) ((List<?>) new CrackGameListParser(RuntimeEnvironment.getApplication())
				.parserResponseDataEntity(new JSONObject().put("list", new JSONArray().put(game)))).get(0);
		GameDetailActivity detail = open(GameDetailActivity.class, listed);
		assertEquals(1, ((Gallery) detail.findViewById(R.id.game_detail_game_info_view_grllery)).getAdapter().getCount());
		// a local game the server names the same way
		GameBean local = (GameBean) ((List<?>) new GameListRequest(RuntimeEnvironment.getApplication()).parserResponseDataEntity(
				new JSONObject().put("data", new JSONObject().put("list", new JSONArray().put(new JSONArray().put(game)))))).get(0);
		assertEquals("[http://cdn.example/shots/1_1.png]", java.util.Arrays.toString(local.getScreenshot_urls()));
	}

	@Test
	public void theViewerOpensAtTheGivenScreenshotAndZoomsOnDoubleTap() throws Exception {
		GameBean game = aTool(0);
		// pos 2 selects the third screenshot. The first double tap zooms it to the maximum and the
		// second goes back to the minimum.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageActvity.class).putExtra("data", game).putExtra("pos", 2);
		BigImageActvity viewer = Robolectric.buildActivity(BigImageActvity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, viewer.gallery.getSelectedItemPosition());
		MyImageView picture = ((ImageGalleryItemView) viewer.gallery.getSelectedView()).getImageView();
		new BigImageGestureListener(viewer).onDoubleTap(null);
		assertEquals(picture.getMaxZoom(), picture.getScale(), 0.001f);
		new BigImageGestureListener(viewer).onDoubleTap(null);
		assertEquals(picture.getMiniZoom(), picture.getScale(), 0.001f);
	}

	/** A gift as its list got it from the server. */
	static GiftBean aGift() throws Exception {
		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
		return (GiftBean) rows(lists(gifts, GiftListFragment.class).get(0), 10).listData.get(0);
	}

	@Test
	public void giftDetailShowsTheGift() throws Exception {
		GiftBean gift = aGift();
		GiftDetailActivity detail = open(GiftDetailActivity.class, gift);
		assertEquals(gift.getName(), ((TextView) detail.findViewById(R.id.gift_detail_title)).getText());
		// The gift shows 100 left, an 80% chance and its content. trim drops the whitespace around
		// the content text.
		assertEquals("剩余:100", ((TextView) detail.findViewById(R.id.gift_detail_count)).getText().toString());
		assertEquals("80%", ((TextView) detail.findViewById(R.id.gift_detail_probability)).getText().toString());
		assertEquals("金币x1000，体力x50", ((TextView) detail.findViewById(R.id.gift_detail_content)).getText().toString().trim());
	}

	@Test
	public void aGiftOnTheGameDetailScreenHasItsTitleAndItsOwnComments() throws Exception {
		GiftBean gift = aGift();
		// A signed-in user is seeded, and the gift opens on the game detail screen, which takes
		// the gift's name as its title.
		seedUser(true);
		GameDetailActivity detail = open(GameDetailActivity.class, gift);
		assertEquals(gift.getName(), detail.getTitle());
		// no game to download or open
		detail.findViewById(R.id.game_detail_container_top_view_download_btn).performClick();

		CommentListFragment comments = comments(detail);
		send(comments, "礼包不错");
		CommentBean posted = (CommentBean) rows(comments, 1).listData.get(0);
		// A comment on a gift is sent with type "4" and the gift's id as its game id.
		assertEquals("4", posted.getComment_type());
		assertEquals(gift.getId(), posted.getGame_id());
	}

	/** The comment tab of a game's detail. */
	static CommentListFragment comments(GameDetailActivity detail) throws Exception {
		((ViewGroup) detail.findViewById(R.id.tab_group)).getChildAt(1).performClick();
		return lists(detail, CommentListFragment.class).get(0);
	}

	static void send(CommentListFragment comments, String text) {
		((EditText) comments.getView().findViewById(R.id.comment_send_view_edittext)).setText(text);
		comments.getView().findViewById(R.id.comment_send_view_button).performClick();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void aSignedInUsersCommentIsPostedAndListed() throws Exception {
		GameBean game = aTool(0);
		seedUser(true);
		// the seed holds one comment on this tool
		CommentListFragment comments = rows(comments(open(GameDetailActivity.class, game)), 1);
		// The seeded comment is the single row shown.
		shown(comments, 1);

		send(comments, "不错的工具");
		// After sending there are two rows with the new text second, the fragment's and the game's
		// comment counts are both 2, and the box is emptied.
		shown(rows(comments, 2), 2);
		assertEquals("不错的工具", ((CommentBean) comments.listData.get(1)).getContent());
		assertEquals(2, comments.getCommentCount());
		assertEquals(2, game.getCommentCount());
		assertEquals("", ((EditText) comments.getView().findViewById(R.id.comment_send_view_edittext)).getText().toString());
	}

	@Test
	public void sendingNeedsAUserASignInAndSomeText() throws Exception {
		GameBean game = aTool(1);
		GameDetailActivity detail = open(GameDetailActivity.class, game);
		CommentListFragment comments = rows(comments(detail), 1);
		send(comments, "没有用户");
		// With no user, sending opens BinderUserActivity, and with a user who is not signed in it
		// opens LoginActvity.
		assertEquals(BinderUserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		seedUser(false);
		send(comments, "没有登录");
		assertEquals(LoginActvity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		YxptApp.getInst().setLogin(true);
		// Signed in, text of spaces only gets the failure toast, and the list keeps just the
		// seeded comment.
		send(comments, "  ");
		waitFor(() -> "评论失败，请稍后再试2...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, comments.listData.size());
	}
}
