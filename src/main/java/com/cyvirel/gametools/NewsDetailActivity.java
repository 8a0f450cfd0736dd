/*
 * Shows one news article in a WebView by filling the asset page news_detail.html with the
 * article's fields. The article arrives as the intent extra "data"; its title is shortened for the
 * title bar, and its comment count labels the action button, which is refreshed when the comment
 * list returns result code 1000. A runnable posted 100 ms after creation starts the work, and the
 * "news/get" response is parsed by detailParser. The body's image sizes are stripped, the
 * {author}, {news_title}, {date_time}, {content} and {whatsys} placeholders are filled, the page
 * is stored in contentHtml, and handler message 1 is sent 300 ms later. JavaScript is enabled, and
 * this activity is exposed to page scripts as "Comment".
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.model.NewsBean;
import com.cyvirel.gametools.model.NewsDetail;
import com.cyvirel.gametools.request.NewsDetailRequest;
import com.cyvirel.gametools.utils.ToolkitUtils;

import org.json.JSONObject;

public class NewsDetailActivity extends BaseMainActivity implements
		View.OnClickListener {


	NewsBean newsData = null;

	WebView webView = null;

	NewsDetailRequest detailParser = null;

	String newsId = null; // 新闻的唯一ID

	private String shortTitle = null;

	Handler handler = new NewsDetailHandler( NewsDetailActivity.this);

	NewsDetail newsDetail = null;

	String contentHtml = null;

	@Override
	public void onClick(View v) {

	}

	/**
	 * For example, 0 gives the plain button label, and 5 gives the label followed by "(5)".
	 */
	private void updateCommentCount(int commentCount) {

		String showCommentCountString = null;

		if (commentCount == 0) {
			showCommentCountString = getResources().getString(
					R.string.news_detail_comment_btn_text);
		} else {
			showCommentCountString = getResources().getString(
					R.string.news_detail_comment_btn_text)
					+ "(" + commentCount + ")";
		}

		setActionText(showCommentCountString);

		setCommentBackground();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// 1000 is the result code NewsDetailCommentListActivity sets alongside the "comment_count"
		// extra.
		if (resultCode == 1000 && data != null) {

			final int comemntCount = data.getIntExtra("comment_count", 0);

			updateCommentCount(comemntCount);
			if (newsData != null) {
				newsData.setCommentCount(comemntCount);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		newsData = (NewsBean) this.getIntent().getSerializableExtra("data");
		
		if (newsData != null) {
			newsId = newsData.getNewsId();
			shortTitle = newsData.getNewsTitle();
			// Titles of 10 or more characters keep their first 10 and gain "...": a 12-character
			// title shows 10 characters plus "...", and an exactly 10-character title also gets
			// "...".
			if (!TextUtils.isEmpty(shortTitle) && shortTitle.length() >= 10) {
				shortTitle = shortTitle.substring(0, 10) + "...";
			}
		}
		
		setTitleBarVisible(true);
		showBackButton();
		updateCommentCount(newsData == null ? 0 : newsData.getCommentCount());
		this.setActionClickListener(new NewsCommentClickListener(
				NewsDetailActivity.this));

		this.setTitle(String.valueOf(shortTitle));

		this.setContentLayout(R.layout.news_detail_view);

		webView = (WebView) this.findViewById(R.id.news_detail_webview);

		// This local Handler shadows the field and is used only for the delayed load runnable.
		Handler handler = new Handler();
		handler.postDelayed(new NewsLoadRunnable(NewsDetailActivity.this), 100);

		WebSettings webSettings = webView.getSettings();

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.requestFocus();
		webView.requestFocusFromTouch();
		webView.setBackgroundColor(getResources().getColor(
				R.color.webview_bg_transparent));
		webSettings.setUseWideViewPort(true);
		// 支持屏幕缩放设置
		webSettings.setSupportZoom(false);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);

		// JavaScript must be on for page scripts to reach this activity through the "Comment"
		// object added next.
		webSettings.setJavaScriptEnabled(true);
		this.webView.addJavascriptInterface(this, "Comment");

	}

	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		this.webView.onResume();
		super.onResume();
	}

	@Override
	public Object onTaskParseringRequestData(String requestTag,
			int requestMethod, JSONObject json, boolean isReadUrl, String url) {
		try {
			// Only the "news/get" tag is handled, and the method returns null for every tag.
			if ("news/get".equals(requestTag)) {

				Object object = detailParser.parserResponseDataEntity(json);
				if (object != null) {
					newsDetail = (NewsDetail) object;
					
					String htmlContent = newsDetail.getNewsContentHtml();
					
					String tempContentHtml = null;
					// The size attributes are stripped first and any empty ones are then given
					// fixed values. For example, <img width="640" height="480"> loses both
					// attributes, while width="" becomes width='320' and height="" becomes
					// height='190'.
					if (!TextUtils.isEmpty(htmlContent)) {
						// 对图片进行宽高过滤
						htmlContent = htmlContent.replaceAll(
								"width= \"[0-9,]+\" height=\"[0-9,]+\"", "");
						htmlContent = htmlContent.replaceAll("width=\"[0-9,]+\"",
								"");
						htmlContent = htmlContent.replaceAll(
								"height=\"[0-9,]+\"", "");
						htmlContent = htmlContent.replaceAll("width=\"\"",
								"width='" + String.valueOf(320) + "'");
						htmlContent = htmlContent.replaceAll("height=\"\"",
								"height='" + String.valueOf(190) + "'");

						String assetPageString = ToolkitUtils.getAssertFileString(
								this, "news_detail.html");
						
						if (assetPageString == null) {
							// this runs on the parse thread: the toast and finish go to the main thread
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NewsDetailActivity.this, "读取本地文件出错", 0).show();
									finish();
								}
							});
						}else
						{
							// newsData is used here without a null check, so an article must have
							// come with the intent; otherwise the exception is caught and logged
							// below.
							String newsAuthor = newsData.getNewsAuthor();						
							
							if (newsAuthor != null && !newsAuthor.equals("")) {
								assetPageString = assetPageString.replaceAll(
										"\\{author\\}", TextUtils.htmlEncode(newsAuthor));
							} else {
								assetPageString = assetPageString.replaceAll(
										"\\{author\\}", "");
							}
							if (newsData.getNewsTitle() != null) {
								while (assetPageString.contains("{news_title}"))
									assetPageString = assetPageString.replace(
											"{news_title}", TextUtils.htmlEncode(newsData.getNewsTitle()));
							}
	
							
							if (newsData.getNewsDate() != null) {
								String newsDate = TextUtils.htmlEncode(newsData.getNewsDate());
								while (assetPageString.contains("{date_time}"))
									if (newsDate == null) {
										assetPageString = assetPageString.replace(
												"{date_time}", newsData.getNewsDate());
									} else
										assetPageString = assetPageString.replace(
												"{date_time}", newsDate);
							}
	
						
							// The body is inserted without encoding because it is already HTML,
							// while the author, title and date above are HTML-encoded.
							tempContentHtml = assetPageString;
							if (htmlContent != null) {
								while (tempContentHtml.contains("{content}"))
									tempContentHtml = tempContentHtml.replace(
											"{content}", htmlContent);
							}
							
							
							tempContentHtml = tempContentHtml.replaceAll("\\{whatsys\\}", "android");
						}
					}
					// If the body was empty, contentHtml becomes null.
					contentHtml = tempContentHtml;
					
					
					// The field handler (NewsDetailHandler) receives message 1 after 300 ms, once
					// contentHtml is set.
					handler.sendEmptyMessageDelayed(1, 300);
					
				}
			}

		} catch (Exception e) {
			// On any failure the exception is logged, contentHtml keeps its old value and no
			// message is sent.
			e.printStackTrace();
		}
		return null;
	}

}
