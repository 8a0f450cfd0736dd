/*
 * Callback fired when a comment is sent; it receives the clicked view and the SendCommentBean
 * being sent.
 */
package com.cyvirel.gametools.view;

import android.view.View;

import com.cyvirel.gametools.model.SendCommentBean;

public interface CommentSendListener {

	void onSendCommentClick(View v,SendCommentBean comment);
	
}
