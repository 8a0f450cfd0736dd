package com.cyvirel.gametools.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.model.SendCommentBean;

/**
 * The comment box under a comment list: its send button hands the typed text to the listener,
 * which adds the ids and type.
 */
public class CommentSendView extends LinearLayout implements View.OnClickListener {

	private final CommentSendListener listener;
	private final EditText editText;

	public CommentSendView(Context context, CommentSendListener listener) {
		super(context);
		this.listener = listener;
		inflate(context, R.layout.comment_send_view, this);
		editText = (EditText) findViewById(R.id.comment_send_view_edittext);
		((Button) findViewById(R.id.comment_send_view_button)).setOnClickListener(this);
	}

	public void clearEditText() {
		editText.setText("");
	}

	@Override
	public void onClick(View v) {
		SendCommentBean comment = new SendCommentBean();
		comment.setContent(editText.getText().toString().trim());
		listener.onSendCommentClick(v, comment);
	}
}
