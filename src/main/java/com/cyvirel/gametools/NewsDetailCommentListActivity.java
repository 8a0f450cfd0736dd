/*
 * Shows the comments of the article passed as the intent extra "data" in a CommentListFragment.
 * When the screen is left, it returns the fragment's comment count under "comment_count" with
 * result code 1000, the code NewsDetailActivity checks. Both the title-bar back path
 * (finishActivity) and the hardware back key set this result.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.CommentListFragment;
import com.cyvirel.gametools.model.NewsBean;

public class NewsDetailCommentListActivity extends BaseMainActivity {

	private CommentListFragment commentFragment = null;
	
	private NewsBean newsData = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.comment_list_activity);
		
		setTitleBarVisible(true);
		showBackButton();
		
		newsData = (NewsBean) getIntent().getSerializableExtra("data");
		
		if (newsData != null) {
			String topTitle = newsData.getNewsTitle();
			// Titles of 10 or more characters are cut to 10 characters plus "...", as in the
			// article screen.
			if (!TextUtils.isEmpty(topTitle) && topTitle.length() >= 10) {
				topTitle = topTitle.substring(0, 10) + "...";
			}
			setTitle(topTitle);
		}
		
		commentFragment = new CommentListFragment(newsData);
		
		getSupportFragmentManager().beginTransaction().add(R.id.comment_list_activity_comment_container, commentFragment).commit();
	}
	
	@Override
	protected final void finishActivity() {
		setCommentCountResult();
		super.finishActivity();
	}
	
	private void setCommentCountResult()
	{
		if (commentFragment != null) {
			final Intent data = new Intent();
			data.putExtra("comment_count", commentFragment.getCommentCount());
			// The result must be set before the activity finishes to reach the caller, which is
			// why both exit paths call this first.
			this.setResult(1000,data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				// This sets the result before super handles the key and finishes the activity.
				setCommentCountResult();
				break;
			}
			
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {	
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		super.onResume();
	}
}
