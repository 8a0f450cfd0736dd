/*
 * Row view for a game in search results. inflateLayout attaches the layout, findViews looks up its
 * children, and setData fills them from a GameBean: icon, a "[type]name" title, size in MB and a
 * comment count.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;

public class SearchListItemView extends BaseRelativeItemView {
	
	public SearchListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchListItemView(Context context) {
		super(context);
	}

	private ImageView iconView;
	private TextView titleView;
	private TextView sizeView;

	private TextView commentCountView;

	@Override
	protected final void inflateLayout() {
		View where = this.inflater.inflate(R.layout.search_game_list_item_view, null);
		this.addView(where);
	}

	@Override
	protected final void findViews() {
		this.iconView = (ImageView) findViewById(R.id.search_game_list_item_view_imageview);
		this.titleView = (TextView) findViewById(R.id.search_game_list_item_view_title);
		this.sizeView = (TextView) findViewById(R.id.search_game_list_item_view_size);
		this.commentCountView = (TextView) findViewById(R.id.search_game_list_item_view_commentcount);
	}
	
	@Override
	public void setData(Object data){
		GameBean gameBean = (GameBean) data;
		ImageLoader.getInstance().displayImage(gameBean.getIcon_url(), iconView, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
		// For example, app type "RPG" and name "Foo" give the title "[RPG]Foo".
		String game_title = "[" + gameBean.getApp_type() + "]" + gameBean.getName();
		setViewText(this.titleView, game_title);
		this.sizeView.setText(gameBean.getSize() + "MB");
		int commentCount = gameBean.getCommentCount();
		// A count of zero uses INVISIBLE, which hides the label but keeps its space in the row.
		// Other counts show as "评论:N" (comments:N).
		if (commentCount == 0) {
			this.commentCountView.setVisibility(View.INVISIBLE);
		} else {
			this.commentCountView.setVisibility(View.VISIBLE);
			this.commentCountView.setText("评论:" + commentCount);
		}
	}

}
