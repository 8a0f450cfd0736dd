/*
 * Feedback screen: a tap on submit sends the trimmed feedback text and phone number as the
 * feedback/insert request, and the parsed reply becomes message 1 or 2 for the screen's
 * FeedbackHandler. Pending handler messages are dropped when the screen is destroyed, and the
 * pause and resume hooks call the base class's pauseTCAgent and resumeTCAgent.
 */
package com.cyvirel.gametools;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.activity.BaseActivity;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.evrobex.fastapp.utils.KeyboardUtils;
import com.cyvirel.gametools.request.FeedbackRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedackActvity extends BaseMainActivity implements View.OnClickListener{
	EditText feedbackContent;
	EditText phoneInput;
	private Button submitButton;
	private FeedbackRequest feedbackRequest;
	
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(this, feedbackContent.getWindowToken());
		String referrerStr = feedbackContent.getText().toString().trim();
		String phoneStr = phoneInput.getText().toString().trim();
		// Feedback that is empty after trimming stops here with a toast; an empty phone number is
		// still sent.
		if (TextUtils.isEmpty(referrerStr)) {
			Toast.makeText(this, "请输入评论内容！", 0).show();
			return;
		} else {
			UserBean user = BaseActivity.app.getCurrentUser();
			// Without a current user, the request goes out with a null temporary user id.
			String tempUserId = null;
			if (user != null) {
				tempUserId = user.getTempUserId();
			}
			// Each click builds a new request, so repeated taps send the feedback again.
			feedbackRequest = new FeedbackRequest(this);
			feedbackRequest.getUserFeedBackData(phoneStr,referrerStr ,tempUserId, app.getToken());
			setRequestDataProvider(feedbackRequest);
			doRequest("feedback/insert");
		}
	}
	
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.userfeedback_activity_view);
		showBackButton();
		setTitle("意见反馈");
		feedbackContent = (EditText) findViewById(R.id.user_feedback_content);
		phoneInput=(EditText)findViewById(R.id.user_phone);
		submitButton = (Button) findViewById(R.id.user_feedback_mysumbit);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Removing both message codes keeps the handler from acting on this screen after it is
		// gone.
		handler.removeMessages(1);
		handler.removeMessages(2);
		KeyboardUtils.hideKeyboard(this, feedbackContent.getWindowToken());
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}


	@Override
	protected void onResume() {
		resumeTCAgent((Activity) this);
		super.onResume();
	}


	@Override
	public Object onTaskParseringRequestData(String requestKey, int responseCode, JSONObject jsonObject, boolean isCacheData, String url) {
			// A reply with no status key sends no message; if reading status throws, status stays
			// null and message 2 is sent.
			if(null!=jsonObject && jsonObject.has("status")){
				String status=null;
				try {
					status=jsonObject.getString("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 1: submit succeeded, 2: submit failed
				if ("success".equals(status)) {
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(2);
				}
			 }
		return super.onTaskParseringRequestData(requestKey, responseCode, jsonObject, isCacheData, url);
	}
}
