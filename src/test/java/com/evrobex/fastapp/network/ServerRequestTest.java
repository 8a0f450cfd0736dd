/*
 * Sends requests through RequestManager with a Delegate that takes the body and headers from a
 * RequestProvider parser and hands the reply's data object back to that parser. request builds the
 * Delegate, calls doRequest and pumps the main looper through waitFor until requestEnd has run,
 * then returns what the parse produced. The tests cover a paged game list, a reply that outlives a
 * garbage collection, the zone of ApiClient's date format, and a comment that is posted and then
 * listed.
 */
package com.evrobex.fastapp.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyvirel.gametools.ServerTestCase;
import com.cyvirel.gametools.model.CommentBean;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.SendCommentBean;
import com.cyvirel.gametools.request.CommentListParser;
import com.cyvirel.gametools.request.CommentRequest;
import com.cyvirel.gametools.request.CrackGameListParser;
import com.evrobex.fastapp.RequestData;
import com.evrobex.fastapp.request.RequestProvider;
import com.zenlanor.sdk.net.http.RequestParams;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's request pipeline (RequestManager → RequestHelper → ApiClient) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest extends ServerTestCase {

	/** Hands the provider's body to the manager and its parse of "data" back, as a list screen does. */
	static final class Delegate implements RequestDelegate {
		final RequestProvider provider;
		/**
		 * data keeps whatever requestEnd was given, null included; ended tells a null result apart
		 * from no reply yet.
		 */
		Object data;
		boolean ended;

		Delegate(RequestProvider provider) {
			this.provider = provider;
		}

		@Override
		public void requestEnd(int statusCode, String urlBase, Object result, boolean useCache, String cacheKey) {
			data = result;
			ended = true;
		}

		@Override
		public RequestParams makeRequestBody() {
			return provider.getRequestBodyData();
		}

		@Override
		public Map<String, String> makeRequestHeader() {
			return provider.getRequestHeaderData();
		}

		@Override
		public String initRequestFailToastText() {
			// No test reads this text.
			return "fail";
		}

		@Override
		public Object onTaskParseringRequestData(String methodName, int statusCode, JSONObject response, boolean useCache,
				String cacheKey) {
			try {
				// Only a reply whose status is success is parsed, from its data object; any other
				// status gives null. A missing key or a parse error is rethrown unchecked, so it
				// surfaces instead of passing as a null result.
				return "success".equals(response.getString("status"))
						? provider.parserResponseDataEntity(response.getJSONObject("data")) : null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onCacheData(String methodUrlOnly, String cacheKey, Object cached) {
		}
	}

	static Object request(String method, RequestProvider provider) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final Delegate delegate = new Delegate(provider);
		new RequestManager(app, delegate).doRequest(method, false, true);
		// Fails after 30 s if requestEnd never runs.
		waitFor(() -> delegate.ended);
		return delegate.data;
	}

	@Test
	public void aPageOfGamesComesBackParsed() throws Exception {
		CrackGameListParser parser = new CrackGameListParser(RuntimeEnvironment.getApplication());
		parser.setAppType("3");
		parser.makeCrackGameListRequestData(false, 1, 4);
		List<?> games = (List<?>) request("game/get_game_list", parser);
		// page 1 of 4 holds the seed's fifth to eighth games of app_type 3
		assertEquals(4, games.size());
		assertEquals("海岛农场", ((GameBean) games.get(0)).getName());
	}

	/** loopj 1.4.4 reaches its handler through a weak reference: a collection before the reply is handled loses nothing. */
	@Test
	public void aReplyOutlivesACollectionBeforeItIsHandled() throws Exception {
		CrackGameListParser parser = new CrackGameListParser(RuntimeEnvironment.getApplication());
		parser.setAppType("3");
		parser.makeCrackGameListRequestData(false, 1, 4);
		final Delegate delegate = new Delegate(parser);
		new RequestManager(RuntimeEnvironment.getApplication(), delegate).doRequest("game/get_game_list", false, true);
		Thread.sleep(3000); // the reply waits in the main looper's queue, which does not run meanwhile
		// Two collections give a weakly held handler the chance to be cleared while the reply is
		// still queued; the reply must still reach the delegate.
		System.gc();
		System.gc();
		waitFor(() -> delegate.ended);
		assertEquals(4, ((List<?>) delegate.data).size());
	}

	@Test
	public void theSignedDateIsWrittenInGmtWhateverTheDevicesZone() throws Exception {
		// Reads the private static dateFormat field by reflection; get(null) works because the
		// field is static.
		Field format = ApiClient.class.getDeclaredField("dateFormat");
		format.setAccessible(true);
		assertEquals("GMT", ((SimpleDateFormat) format.get(null)).getTimeZone().getID());
	}

	@Test
	public void aPostedCommentIsListedAfterwards() throws Exception {
		SendCommentBean send = new SendCommentBean();
		// The comment goes to game 103 from user 1 with type 1, and the query below asks for the
		// same game and type.
		send.setGameId("103");
		send.setUserId("1");
		send.setContent("第一条评论");
		send.setCommentType(1);
		CommentRequest insert = new CommentRequest(RuntimeEnvironment.getApplication());
		insert.makeSendCommentRequestData(send);
		request("comment/insert", insert);

		RequestData query = new RequestData();
		query.gameId = "103";
		query.commentType = 1;
		CommentListParser list = new CommentListParser(RuntimeEnvironment.getApplication());
		list.makeCommentListRequestData(query);
		List<?> comments = (List<?>) request("comment/get_game_comments", list);
		// The server lives for the whole class, so this count holds only while no other test in
		// the class adds a comment to game 103.
		assertEquals(1, comments.size());
		CommentBean comment = (CommentBean) comments.get(0);
		assertEquals("第一条评论", comment.getContent());
		// The request sent only the user id, so the nickname comes from the server's own record of
		// user 1.
		assertEquals("玩家一号", comment.getNick_name());
	}
}
