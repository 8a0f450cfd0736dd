/*
 * Shows the comments for one game, gift or news item and posts new ones. The constructor derives a
 * comment type and a target id from the target object. requestData sends both as
 * comment/get_game_comments. A CommentSendView added below the list calls back onSendCommentClick,
 * which sends comment/insert through a fresh CommentRequest. parseResponseData turns each response
 * into list items: a posted comment comes back as a one-item list, after its count is stored and
 * an empty message asks dispatchMessage to clear the input. Request failures show a toast
 * directly, and status errors show one through CommentListHandler.
 */
package com.cyvirel.gametools.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrobex.fastapp.App;
import com.evrobex.fastapp.RequestData;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.cyvirel.gametools.BinderUserActivity;
import com.cyvirel.gametools.LoginActvity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.CommentBean;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.model.NewsBean;
import com.cyvirel.gametools.model.SendCommentBean;
import com.cyvirel.gametools.request.CommentListParser;
import com.cyvirel.gametools.request.CommentRequest;
import com.cyvirel.gametools.view.CommentSendListener;
import com.cyvirel.gametools.view.CommentSendView;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 评论列表页面
 * </p>
 * 
 */
public final class CommentListFragment extends GameListBaseFragment implements
		CommentSendListener {

	/**
	 * Built anew in each requestData call; parseResponseData reads the comment list response with
	 * it.
	 */
	private CommentListParser commentListRequest = null;

	/**
	 * Set only in onSendCommentClick, just before comment/insert is sent; parseResponseData reads
	 * the insert response with it.
	 */
	private CommentRequest commentSendRequest = null;

	/**
	 * Id of the target as a string, sent as gameId in both the list request and the insert
	 * request; stays null for a target of any other type.
	 */
	private String gameId;

	/**
	 * 发表评论的视图
	 */
	private CommentSendView commentSendView = null;

	/**
	 * Starts at a news target's own count (0 for others) and takes the count a comment/insert
	 * response carries.
	 */
	private int commentCount = 0;

	/**
	 * Comment category sent with both requests, chosen in the constructor from the target's type;
	 * stays 0 when no case matches.
	 */
	private int commentType;
	
	/**
	 * Game, gift or news object the comments belong to; after a post, only a GameBean gets its
	 * comment count updated.
	 */
	private Object target = null;

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * A numeric app_type maps 1→2, 2→3, 3→1, 4→6 and 5→4, and any other number leaves the type at
	 * 0. Gifts always use 4 and news always uses 5.
	 */
	public CommentListFragment(Object target) {
		this.target = target;
		if (target instanceof GameBean) {
			GameBean gameBean = (GameBean) target;
			if (gameBean != null) {
				String appType = gameBean.getApp_type();
				try {
					switch (Integer.valueOf(appType)) {
					case 1:
						commentType = 2;
						break;
					case 2:
						commentType = 3;
						break;

					case 3:
						commentType = 1;
						break;

					case 4:
						commentType = 6;
						break;

					case 5:
						commentType = 4;
						break;

					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// A null app_type also lands here, because parsing null throws
					// NumberFormatException; the empty check then leaves the type at 0.
					if (!TextUtils.isEmpty(appType)) {
						// Only this label needs an exact match; the others match anywhere in the
						// text and are tried in this order, so "游戏攻略" gives 2 and a text
						// containing both 攻略 and 工具 also gives 2.
						if (appType.equals("游戏")) {// 找游戏
							commentType = 1;
						} else if (appType.contains("攻略")) {// 找攻略
							commentType = 2;
						} else if (appType.contains("工具")) {// 找工具
							commentType = 3;
						} else if (appType.contains("礼包")) {// 找礼包
							commentType = 4;
						} else if (appType.contains("破解")) {
							commentType = 6;
						}
					}
				}

				gameId = String.valueOf(gameBean.getId());
			}

		} else if (target instanceof GiftBean) {
			GiftBean giftBean = (GiftBean) target;
			commentType = 4;
			gameId = String.valueOf(giftBean.getId());
		} else if (target instanceof NewsBean) {
			commentType = 5;
			gameId = String.valueOf(((NewsBean) target).getId());
			// Only news targets seed the count from the object itself; games and gifts start at 0
			// until a post returns a count.
			commentCount = ((NewsBean) target).getCommentCount();
		}
	}

	@Override
	protected final Object parseResponseData(String action, JSONObject data) {

		try {
			// 游戏列表数据
			if ("comment/get_game_comments".equals(action)) {

				return commentListRequest.parserResponseDataEntity(data);

			} else if ("comment/insert".equals(action)) {// 发表评论

				CommentBean commentBean = commentSendRequest
						.parserSendResponse(data);

				// When the insert parser yields no comment, nothing is added and the method falls
				// through to return null.
				if (commentBean != null) {
					commentCount = commentBean.getCommentCount();

					// Only a GameBean target stores the new count back; gift and news targets keep
					// their own.
					if (target instanceof GameBean) {
						((GameBean)target).setCommentCount(commentCount);
					} else if (target instanceof GiftBean) {
					} else if (target instanceof NewsBean) {
					}
					
					LogUtil.e(getClass().getSimpleName(),
							"commentCount=" + commentCount);

					// The comment from the insert response gets the current user's nickname and
					// avatar, which setData later shows in its row.
					commentBean.setNick_name(YxptApp.getInst().getUserNickName());
					commentBean.setAvatar(YxptApp.getInst().getUserAvatarUrl());
					// Sent through the base class handler; dispatchMessage receives it and clears
					// the input box.
					this.handler.sendEmptyMessage(112011);

					// The new comment goes back to the base list as a one-item list.
					List<Object> newData = new ArrayList<Object>();
					newData.add(commentBean);

					return newData;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Any other action, a JSONException, or an insert response without a comment all give
		// null.
		return null;
	}

	@Override
	public void onSendCommentClick(View v, SendCommentBean sendCommentBean) {
		UserBean user = App.getInst().getCurrentUser();

		// With no current user at all, BinderUserActivity opens. A logged-in user without an
		// email, or a user who is not logged in, gets LoginActvity. Only a logged-in user with an
		// email can post.
		if (user == null) {
			Intent intent = new Intent(getActivity(), BinderUserActivity.class);
			startActivity(intent);
		} else if (YxptApp.getInst().isLogin()) {
			String email = user.getEmail();
			if (TextUtils.isEmpty(email)) {
				Intent intent = new Intent(getActivity(), LoginActvity.class);
				startActivity(intent);
			} else {
				// A null bean sends nothing. Otherwise the request carries the token, target id,
				// user id and comment type. It then replaces the list request as the request
				// provider before comment/insert is sent.
				if (sendCommentBean != null) {
					commentSendRequest = new CommentRequest(getActivity());
					sendCommentBean.setToken(App.getInst().getToken());
					sendCommentBean.setGameId(gameId);
					sendCommentBean.setUserId(YxptApp.getInst().getUserid());
					sendCommentBean.setCommentType(commentType);
					commentSendRequest.makeSendCommentRequestData(sendCommentBean);
					setRequestProvider(commentSendRequest);
					sendRequest("comment/insert", false);
				}
			}
		} else {
			Intent intent = new Intent(getActivity(), LoginActvity.class);
			startActivity(intent);
		}
	}

	@Override
	protected final void showItemInfo(int index, long id) {

	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	@Override
	protected final Mode getRefreshMode() {
		// Pull-to-refresh is turned off for the comment list.
		return Mode.DISABLED;
	}

	@Override
	protected final void dispatchMessage(Message msg) {

		// 112011 comes from parseResponseData after a successful post; every message, handled or
		// not, still goes on to the base class.
		switch (msg.what) {
		case 112011:
			commentSendView.clearEditText();
			break;

		}

		super.dispatchMessage(msg);
	}

	@Override
	protected final void requestData() {

		// A new parser each time; the request carries the target id, the token and the comment
		// type fixed in the constructor.
		commentListRequest = new CommentListParser(getActivity());
		RequestData requestData = new RequestData();
		requestData.gameId = gameId;
		requestData.token = App.getInst().getToken();
		requestData.commentType = commentType;

		commentListRequest.makeCommentListRequestData(requestData);
		// Becomes the request provider; onSendCommentClick later swaps it for the insert request.
		setRequestProvider(commentListRequest);

		sendRequest("comment/get_game_comments", false);
	}

	@Override
	public final void setData(Map<Integer, View> holder, Object item, int pos) {

		// Each field is set only when its view is in the holder that initializeWidget built, keyed
		// by view id.
		CommentBean commentBean = (CommentBean) item;

		ImageView comment_list_item_view_icon = (ImageView) holder
				.get(R.id.comment_list_item_view_icon);

		if (comment_list_item_view_icon != null) {
			ImageLoader.getInstance().displayImage(commentBean.getAvatar(),
					comment_list_item_view_icon, YxptApp.getInst().getDefaultDisplayImageOptions());
		}

		TextView comment_list_item_view_name = (TextView) holder
				.get(R.id.comment_list_item_view_name);

		if (comment_list_item_view_name != null) {
			comment_list_item_view_name.setText(commentBean.getNick_name());
		}

		TextView comment_list_item_view_date = (TextView) holder
				.get(R.id.comment_list_item_view_date);

		if (comment_list_item_view_date != null) {
			comment_list_item_view_date.setText(commentBean.getCreate_time());
		}

		TextView comment_list_item_view_content = (TextView) holder
				.get(R.id.comment_list_item_view_content);

		if (comment_list_item_view_content != null) {

			comment_list_item_view_content.setText(commentBean.getContent());
		}

	}

	@Override
	public final int addItemView() {

		return R.layout.comment_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView,
			Object item) {

		// Views are stored under their own ids, which are the same R.id values setData looks them
		// up by.
		Map<Integer, View> views = new HashMap<Integer, View>();

		ImageView comment_list_item_view_icon = (ImageView) itemView
				.findViewById(R.id.comment_list_item_view_icon);

		TextView comment_list_item_view_name = (TextView) itemView
				.findViewById(R.id.comment_list_item_view_name);
		TextView comment_list_item_view_date = (TextView) itemView
				.findViewById(R.id.comment_list_item_view_date);
		TextView comment_list_item_view_content = (TextView) itemView
				.findViewById(R.id.comment_list_item_view_content);

		views.put(comment_list_item_view_icon.getId(),
				comment_list_item_view_icon);
		views.put(comment_list_item_view_name.getId(),
				comment_list_item_view_name);
		views.put(comment_list_item_view_date.getId(),
				comment_list_item_view_date);
		views.put(comment_list_item_view_content.getId(),
				comment_list_item_view_content);

		return views;
	}

	@Override
	protected final void initData() {

		// The send view gets this fragment as its listener, so its send action calls
		// onSendCommentClick; it is placed below the list container.
		commentSendView = new CommentSendView(getActivity(), this);
		addContainerBelowView(commentSendView);
	}

	@Override
	public final void onRequstFail(int action, String info, JSONObject jsonObject) {
		// Any failed request, including the list load, shows the comment failure toast before the
		// base class handles the failure.
		Toast.makeText(getActivity(), "评论失败，请稍后再试1...", Toast.LENGTH_SHORT)
				.show();
		super.onRequstFail(action, info, jsonObject);
	}



	/**
	 * Separate handler for status errors; its message 71231 shows the second failure toast.
	 */
	Handler statusErrorHandler = new CommentListHandler(this);

	@Override
	protected final void onRequestStatusError(String err, int i,
			JSONObject json, boolean isAutoRetry, String message) {
		// The toast is posted through the handler, and the base class still handles the error
		// afterwards.
		statusErrorHandler.sendEmptyMessage(71231);
		super.onRequestStatusError(err, i, json, isAutoRetry, message);
	}

}
