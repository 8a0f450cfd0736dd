/*
 * Tests the news screen. Its tabs come from the server's news types, and each type's list pages
 * and opens an article shown in a WebView. The comment screen reports the new comment count back
 * to the article. newsScreen builds the screen and waits until the tabs are built again, and the
 * tests reach a list's rows through the lists, rows and scrollToEnd helpers from ListsTest.
 * Results from the comment screen are handed back to the article by hand.
 */
package com.cyvirel.gametools;

import static com.cyvirel.gametools.ListsTest.items;
import static com.cyvirel.gametools.ListsTest.lists;
import static com.cyvirel.gametools.ListsTest.rows;
import static com.cyvirel.gametools.ListsTest.scrollToEnd;
import static com.cyvirel.gametools.ListsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.cyvirel.gametools.fragment.CommentListFragment;
import com.cyvirel.gametools.fragment.NewsListFragment;
import com.cyvirel.gametools.model.NewsBean;
import com.zenlanor.sdk.adapter.SourceAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ServerTestCase {

	/** The news screen, its tabs built from the server's types. */
	static ActivityController<NewsTabActivity> newsScreen() throws Exception {
		final ActivityController<NewsTabActivity> controller = Robolectric.buildActivity(NewsTabActivity.class).setup();
		// At least one radio button means the types have arrived and the first build of the tabs
		// has run.
		waitFor(() -> ((RadioGroup) controller.get().findViewById(R.id.tab_radio_group)).getChildCount() > 0);
		// the tabs are built again 100 ms after the types arrive: the lists are those of that build
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return controller;
	}

	@Test
	public void theTabsAreTheServersNewsTypesOnceEach() throws Exception {
		ActivityController<NewsTabActivity> controller = newsScreen();
		RadioGroup tabs = (RadioGroup) controller.get().findViewById(R.id.tab_radio_group);
		// Pausing and resuming runs the screen's lifecycle again, and after a second of idling the
		// tab count shows that no type was added twice.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, tabs.getChildCount());
		assertEquals("新闻", ((RadioButton) tabs.getChildAt(0)).getText());
		assertEquals("评测", ((RadioButton) tabs.getChildAt(1)).getText());
	}

	@Test
	public void aTypesListPagesAndItsArticleShowsInTheWebView() throws Exception {
		NewsTabActivity screen = newsScreen().get();
		NewsListFragment news = rows(lists(screen, NewsListFragment.class).get(0), 10);
		assertEquals("资讯标题 1", ((NewsBean) news.listData.get(0)).getNewsTitle());
		scrollToEnd(news);
		rows(news, 12);

		// a row bound again to an item with no picture and no summary drops those of the item before
		ListView list = (ListView) news.refreshableList.getRefreshableView();
		// Binding row 0 with no recycled view gives a fresh row, and giving its picture a bitmap
		// lets a leftover image be detected.
		View row = items(news).getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.news_list_item_view_imageview);
		picture.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		NewsBean bare = new NewsBean();
		bare.setNewsTitle("无图无摘要");
		((SourceAdapter) items(news)).setItem(1, bare);
		// Passing the row back as the convert view reuses it, as ListView does while scrolling.
		items(news).getView(1, row, list);
		assertNull(picture.getDrawable());
		assertEquals("", ((TextView) row.findViewById(R.id.news_list_item_view_detail)).getText().toString());

		((AdapterView<?>) news.refreshableList.getRefreshableView()).performItemClick(null, 1, 0);
		Intent toArticle = shadowOf(screen).getNextStartedActivity();
		final NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, toArticle).setup().get();
		final WebView page = (WebView) article.findViewById(R.id.news_detail_webview);
		// The article body is fetched before it is loaded, so the wait is for the WebView to
		// receive any data.
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The HTML must hold the body and the title, and no width="600" attribute may remain.
		// Passing html as the message shows it if the assertion fails.
		assertTrue(html, html.contains("<p>资讯正文 1。</p>") && html.contains("<h1>资讯标题 1</h1>") && !html.contains("width=\"600\""));
		assertEquals("utf-8", shadowOf(page).getLastLoadDataWithBaseURL().encoding);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void theCommentScreenReturnsTheCountLeftWithOrWithoutAPost() throws Exception {
		NewsTabActivity screen = newsScreen().get();
		NewsListFragment news = rows(lists(screen, NewsListFragment.class).get(0), 10);
		NewsBean first = null;
		// Scans every row for id 301; the last match wins, and first stays null if no row has it.
		for (Object item : news.listData) {
			first = "301".equals(((NewsBean) item).getId()) ? (NewsBean) item : first;
		}
		Intent toArticle = new Intent(screen, NewsDetailActivity.class).putExtra("data", first);
		final NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, toArticle).setup().get();
		// The button's count is read only after newsDetail is set.
		waitFor(() -> article.newsDetail != null);

		// the seed holds one comment on this article
		Button commentButton = (Button) article.findViewById(R.id.title_right_button);
		assertEquals("评论(1)", commentButton.getText().toString());
		commentButton.performClick();
		ShadowActivity.IntentForResult toComments = shadowOf(article).getNextStartedActivityForResult();
		// The article asks for its result under request code 1000.
		assertEquals(1000, toComments.requestCode);
		NewsDetailCommentListActivity commentScreen = Robolectric.buildActivity(NewsDetailCommentListActivity.class, toComments.intent).setup().get();
		seedUser(true);
		CommentListFragment comments = rows(lists(commentScreen, CommentListFragment.class).get(0), 1);
		shown(comments, 1);
		((EditText) comments.getView().findViewById(R.id.comment_send_view_edittext)).setText("资讯写得好");
		comments.getView().findViewById(R.id.comment_send_view_button).performClick();
		// After the send, the data must hold two rows and both must be laid out.
		shown(rows(comments, 2), 2);

		commentScreen.findViewById(R.id.title_left_button).performClick();
		assertTrue(commentScreen.isFinishing());
		// Robolectric does not pass results between activities built this way, so the comment
		// screen's result code and intent are handed to the article here.
		shadowOf(article).receiveResult(toComments.intent, shadowOf(commentScreen).getResultCode(), shadowOf(commentScreen).getResultIntent());
		assertEquals("评论(2)", commentButton.getText().toString());

		// opened again through the article's button and left without a post, the count stays
		commentButton.performClick();
		toComments = shadowOf(article).getNextStartedActivityForResult();
		commentScreen = Robolectric.buildActivity(NewsDetailCommentListActivity.class, toComments.intent).setup().get();
		// Waiting for both rows makes sure the screen has loaded before it is left without a post.
		rows(lists(commentScreen, CommentListFragment.class).get(0), 2);
		commentScreen.findViewById(R.id.title_left_button).performClick();
		shadowOf(article).receiveResult(toComments.intent, shadowOf(commentScreen).getResultCode(), shadowOf(commentScreen).getResultIntent());
		assertEquals("评论(2)", commentButton.getText().toString());
	}

	@Test
	public void anArticleTheServerDoesNotKnowLoadsNothing() throws Exception {
		NewsBean unknown = new NewsBean();
		// The bean carries only a news id the seeded server does not have.
		unknown.setNewsId("999");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("data", unknown);
		NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		WebView page = (WebView) article.findViewById(R.id.news_detail_webview);
		// the article request's reply is parsed and nothing follows from it
		Thread.sleep(500);
		// Each sleep lets the background request run in real time, and each idle runs what it
		// posted; the pair is done twice to cover a late reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With no article known, newsDetail stays null, nothing is loaded into the WebView, and
		// the screen stays open.
		assertNull(article.newsDetail);
		assertNull(shadowOf(page).getLastLoadDataWithBaseURL());
		assertTrue(!article.isFinishing());
	}
}
