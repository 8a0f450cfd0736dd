package com.cyvirel.gametools.wxapi;

import com.cyvirel.gametools.R;
import com.mirero.sns.wxapi.WeChatActivity;

/**
 * The screen WeChat answers a share to; the result text for each code that WeChatActivity hands on.
 */
public class WXEntryActivity extends WeChatActivity {

	@Override
	protected String getResultText(int errorCode) {
		switch (errorCode) {
		case 0:
			return getString(R.string.share_ok);
		case -1:
			return getString(R.string.share_cancel);
		case -2:
			return getString(R.string.share_denied);
		default:
			return getString(R.string.share_failed);
		}
	}
}
