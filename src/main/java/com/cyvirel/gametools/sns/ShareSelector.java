package com.cyvirel.gametools.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.utils.ShareContentUtils;
import com.mirero.sns.share.ShareContent;

/**
 * The share chooser: one row a channel; the chosen channel's content, as ShareContentUtils builds
 * it, is sent on and the chooser closes.
 */
public class ShareSelector extends Activity implements AdapterView.OnItemClickListener {

	/** The page shared: the app's site. */
	static final String WEB_URL = "http://www.appsite.example/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.share_title);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.share_channels)));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = getString(R.string.app_name);
		ShareContent content;
		switch (position) {
		case 0:
		case 1:
			content = ShareContentUtils.getWeChatWebPageShareContent(WEB_URL, title,
					ShareContentUtils.getShareDesc(this, position == 1), null);
			break;
		case 2:
			content = ShareContentUtils.getQQShareContent(title, WEB_URL, title,
					ShareContentUtils.getShareDesc(this, false), null);
			break;
		default:
			content = ShareContentUtils.getWeiBoShareContent(ShareContentUtils.getShareDesc(this, false) + " " + WEB_URL, null);
			break;
		}
		send(content);
		finish();
	}

	private void send(ShareContent content) {
		String text = content.getTweet() != null ? content.getTweet() : content.getDescription() + " " + content.getWebUrl();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	}
}
