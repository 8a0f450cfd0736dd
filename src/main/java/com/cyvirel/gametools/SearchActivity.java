/*
 * Game search screen. An input field autocompletes from the asset game_name_list.txt once two
 * characters are typed. A search starts from the in-layout button or the title action button; it
 * posts the token and trimmed term, and SearchResponseHandler receives the reply. Results show in
 * a PullToRefreshListView with pulling disabled, and a click opens the game or gift detail for the
 * matching entry of searchResults, which starts null, so clicks do nothing until it is set.
 */
package com.cyvirel.gametools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvirel.gametools.adapter.SearchListAdapter;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.request.CrackGameListParser;
import com.cyvirel.gametools.utils.ToolkitUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseMainActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/** 搜索建议* */
	private ArrayAdapter<String> suggestionAdapter = null;
	AutoCompleteTextView searchInput = null;
	private Button searchButton;
	
	private String[] suggestions = null;
	private PullToRefreshListView resultListView = null;
	SearchListAdapter resultAdapter = null;

	CrackGameListParser searchLoader = null;
	ArrayList searchResults = null;

	// 搜索操作
	final void startSearch() {

		// The term is trimmed, so input made only of spaces gets the "enter a keyword" toast
		// instead of a request.
		final String query = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(query)) {
			Toast.makeText(this, "请输入搜索关键字!", 0).show();
		} else {
			doSearch(SearchActivity.this, query);

		}
	}

	public void doSearch(Context context, String term) {
		// A new parser is created for every search.
		searchLoader = new CrackGameListParser(context);
		RequestParams params = new RequestParams();
		params.put("token", YxptApp.getAppInstance().getToken());
		params.put("name", term);
		
		new AsyncHttpClient().post("https://www.gamehub.example/portal/index.php/api/game/search", params,
				new SearchResponseHandler(SearchActivity.this, context, term));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			startSearch();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.search_view_autocomplete_layout);
		setTitleBarVisible(true);
		showBackButton();
		this.setTitle("搜索");
		this.showActionButton();
		setActionText("搜");
		// The title action button is styled as a search button and wired to SearchButtonListener.
		this.actionButton.setPadding(0, 5, 0, 0);
		this.setActionBackground(R.drawable.search_main_title_right_search_btn_selector);
		this.setActionClickListener(new SearchButtonListener(this));

		searchInput = (AutoCompleteTextView) findViewById(R.id.search_autocomplete);// 主要用于建议
		searchButton = (Button) findViewById(R.id.search_btn);

		resultListView = (PullToRefreshListView) findViewById(R.id.search_main_list_view);
		resultAdapter = new SearchListAdapter(SearchActivity.this,
				new ArrayList());
		// Pull-to-refresh is disabled; the widget serves only as a result list.
		resultListView.setMode(Mode.DISABLED);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(this);
		searchButton.setOnClickListener(this);

		// Asset lines are copied into an array because the ArrayAdapter below is built from
		// suggestions.
		ArrayList<String> arrayList = ToolkitUtils.getAssertFile2ArrayList(
				this, "game_name_list.txt");

		if (arrayList != null) {
			int size = arrayList.size();
			LogUtil.e(getClass().getSimpleName(),
					"the auto complete text view data size is :" + size);
			suggestions = new String[size];
			for (int i = 0; i < size; i++) {
				suggestions[i] = arrayList.get(i);
			}
		}

		suggestionAdapter = new ArrayAdapter<String>(this,
				R.layout.autocomplete_item_view, suggestions);

		// Suggestions appear only after two characters have been typed.
		searchInput.setThreshold(2);
		searchInput.setAdapter(suggestionAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int allPosition,
			long id) {
		// 位置减一以对应数据下标
		int listPosition = allPosition - 1;
		// For example, tapping the first result gives allPosition 1 and index 0; position 0, and
		// any index outside searchResults, is ignored.
		if (searchResults != null && listPosition >= 0
				&& listPosition < searchResults.size()) {
			Object object = searchResults.get(listPosition);

			Intent intent = null;
			// A GameBean opens GameDetailActivity and a GiftBean opens GiftDetailActivity, each
			// receiving the bean as the "data" extra.
			if (object instanceof GameBean) {
				intent = new Intent(SearchActivity.this, GameDetailActivity.class);
				intent.putExtra("data", (GameBean) object);
			} else if (object instanceof GiftBean) {
				intent = new Intent(SearchActivity.this, GiftDetailActivity.class);
				intent.putExtra("data", (GiftBean) object);
			}
			startActivity(intent);
		}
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
