/*
 * Runs a code scanning screen. The scan button opens MipcaActivityCapture for a result with
 * request code 1 and registers a ScanResultHandler as ScanManager's callback. The second button
 * acts on its current label: "进入网址" shows url and opens it in a viewer, "复制内容" copies the text of
 * contentView, and any other label does nothing.
 */
package com.cyvirel.gametools;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.scode.MipcaActivityCapture;
import com.cyvirel.gametools.scode.ScanManager;

public class ScodeTabActivity extends BaseMainActivity implements
		View.OnClickListener {
	private TextView scanButton;
	/**
	 * Starts empty; the "进入网址" branch parses and opens whatever it holds.
	 */
	String url = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_bt: {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果要启动的Activity存在, 那么就不可能创建多个Activity，
			intent.setClass(ScodeTabActivity.this, MipcaActivityCapture.class);
			startActivityForResult(intent, 1);// 第二个参数是请求标记
			// The callback is registered in the same click that starts the capture screen, so it
			// is in place before a scan returns.
			ScanManager
					.getInstance(ScodeTabActivity.this)
					.setmMipToolsCallback(
							new ScanResultHandler(ScodeTabActivity.this));
		}
			break;
		case R.id.copy_bt:
			// The button's displayed text picks the action, so it must match these labels exactly.
			String btntext = ((TextView) v).getText().toString();
			if (btntext.equals("进入网址")) {
				Toast.makeText(ScodeTabActivity.this, url, Toast.LENGTH_LONG)
						.show();
				Uri mUri = Uri.parse(url);
				Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
				startActivity(mIntent);
			} else if (btntext.equals("复制内容")) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(contentView.getText().toString());
			}
			break;
		}
	}

	TextView copyButton;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.fragment_base_tools_sqscan_qrcode_layout1);
		setTitleBarVisible(true);
		showBackButton();
		this.setTitle("扫描");
		scanButton = (TextView) findViewById(R.id.scan_bt);
		copyButton = (TextView) findViewById(R.id.copy_bt);
		scanButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		contentView = (TextView) findViewById(R.id.scan_edit);
		
	}
}
