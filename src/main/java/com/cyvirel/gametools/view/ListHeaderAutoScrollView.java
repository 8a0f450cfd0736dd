/*
 * Banner header that shows three items in a Gallery, with three radio buttons as page markers and
 * a title line. Data arrives either through setHeaderListData or through getHeaderListData, whose
 * HTTP callback fills pendingData. Both routes then post message 7005 to dataHandler, which calls
 * showAutoScrollView. AutoScrollHandler and onItemSelected share currentPosition and move the page
 * every 3 s. Gallery selection checks the matching radio button, and a radio check selects the
 * page and updates the title. A banner click opens a detail screen.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.net.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.cyvirel.gametools.GameDetailActivity;
import com.cyvirel.gametools.GiftDetailActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.request.HotGamesRequest;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GiftBean;
import com.zenlanor.sdk.log.LogUtil;

import java.util.List;

/**
 * 自动更换paper的view
 * 
 */
public class ListHeaderAutoScrollView extends RelativeLayout implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	private Context context;
	public ListHeaderAutoScrollView(Context context) {
		super(context);
		this.context = context;
		// This must be set before initView runs, because initView registers it on the gallery.
		this.itemClickListener = new BannerItemClickListener(this);
		this.initView();
	}

	public ListHeaderAutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.itemClickListener = new BannerItemClickListener(this);
		this.initView();
	}

	public ListHeaderAutoScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.itemClickListener = new BannerItemClickListener(this);
		this.initView();
	}
    
	private View rootView ; 
	
	/**
	 * Package-visible so that AutoScrollHandler can call setSelection on it.
	 */
	Gallery gallery = null;
	private RadioGroup radioGroup = null;
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	private RadioButton thirdRadioButton;
	private TextView titleView = null;
	
	private AutoScrollAdapter adapter = null;
	
	/**
	 * Holds at most the first three items, taken in showAutoScrollView. It stays null until data
	 * is shown, and the click and radio handlers do nothing while it is null.
	 */
	private List<Object> dataList = null;
	
	private AdapterView.OnItemClickListener itemClickListener = null;

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView = inflater.inflate(R.layout.list_top_auto_scroll_view, null);
		this.gallery = (Gallery) this.rootView.findViewById(R.id.list_top_auto_scroll_view_grllery);
		this.titleView = (TextView) this.rootView.findViewById(R.id.list_top_auto_scroll_view_item_txt);
		this.radioGroup = (RadioGroup) this.rootView.findViewById(R.id.list_top_auto_scroll_view_rg);
		this.firstRadioButton = (RadioButton) this.rootView.findViewById(R.id.list_top_auto_scroll_view_btn_1);
		this.secondRadioButton = (RadioButton) this.rootView.findViewById(R.id.list_top_auto_scroll_view_btn_2);
		this.thirdRadioButton = (RadioButton) this.rootView.findViewById(R.id.list_top_auto_scroll_view_btn_3);
		
		this.radioGroup.setOnCheckedChangeListener(this);
		this.gallery.setOnItemClickListener(this.itemClickListener);
		
		this.addView(this.rootView);
		
	}

	/**
	 * Out-of-range indexes and null or empty names are skipped, so the previous title stays on
	 * screen.
	 */
	private void showBannerTitle(int index){
		if (this.dataList != null
				&& index >= 0 && index < this.dataList.size()) {
			GameBean gameBean = (GameBean) this.dataList.get(index);
			if (gameBean != null) {
				String title = gameBean.getName();
				if (!TextUtils.isEmpty(title)) {
					this.titleView.setText(title);
				}
			}
		}
	}
	
	/**
	 * Radio buttons 1 to 3 map to pages 0 to 2, and each page is used only if the list is long
	 * enough. For example, button 3 with two items does nothing.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(this.dataList == null){
			return;
		}
	    switch (checkedId) {
		case R.id.list_top_auto_scroll_view_btn_1:
			if(this.dataList.size()>0){
				this.showBannerTitle(0);
				this.gallery.setSelection(0);
			}
			break;
	    case R.id.list_top_auto_scroll_view_btn_2:
	    	if(this.dataList.size()>1){
	    		this.showBannerTitle(1);
	    		this.gallery.setSelection(1);
			}
			break;
			
	    case R.id.list_top_auto_scroll_view_btn_3:
	    	if(this.dataList.size()>2){
	    		this.showBannerTitle(2);
	    		this.gallery.setSelection(2);
			}
			break;
			
		default:
			break;
		}

	}

	/**
	 * Read by AutoScrollHandler on every tick; onPause clears it and onResume sets it again.
	 */
	boolean autoScrollEnabled = true;
	
	/**
	 * Built as a field initializer, so it binds to the looper of the thread that constructs this
	 * view.
	 */
	Handler autoScrollHandler = new AutoScrollHandler(this);

	/**
	 * Created in getHeaderListData and read by HeaderDataCallback when the response arrives.
	 */
	HotGamesRequest responseParser = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 Toast.makeText(context, "click " + " " + position, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shared with AutoScrollHandler, which moves it forward, while this listener syncs it to
	 * whatever page is actually selected.
	 */
	int currentPosition = 0;
	/**
	 * Any selection, whether manual or automatic, cancels pending ticks and starts a new 3000 ms
	 * delay. This keeps one tick queued at a time and gives a page the user just swiped to its
	 * full time on screen. Checking the radio button then triggers onCheckedChanged, which updates
	 * the title.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		
		this.autoScrollHandler.removeMessages(0);
		this.currentPosition = position;
		switch (position) {
		case 0:
			this.firstRadioButton.setChecked(true);
			break;
		case 1:
			this.secondRadioButton.setChecked(true);
			break;
			
		case 2:
			this.thirdRadioButton.setChecked(true);
			break;

		default:
			break;
		}
		this.autoScrollHandler.sendEmptyMessageDelayed(0, 3000l);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	
	/**
	 * Stops the loop both ways: it clears the flag and removes the queued tick.
	 */
	public void onPause(){
		this.autoScrollEnabled = false;
		this.autoScrollHandler.removeMessages(0);
	}
	/**
	 * Removing first means repeated resumes leave only one queued tick.
	 */
	public void onResume(){
		this.autoScrollEnabled = true;
		this.autoScrollHandler.removeMessages(0);
		this.autoScrollHandler.sendEmptyMessageDelayed(0,3000l);
	}
	
	/**
	 * Last list handed over for display; showAutoScrollView receives it when message 7005 is
	 * handled.
	 */
	protected List<Object> pendingData = null;
	
	// 7005 tells dataHandler to show the pending data
	protected final void scheduleShowAutoScroll(){
		// Posting rather than calling showAutoScrollView directly makes the display run on
		// dataHandler's looper.
		this.dataHandler.sendEmptyMessage(7005);
	}
	
	/**
	 * Also a field initializer, so it runs on the constructing thread's looper.
	 */
	Handler dataHandler = new ShowAutoScrollHandler(this);
	
	public void setHeaderListData(List<Object> list){
		this.pendingData = list;
		this.scheduleShowAutoScroll();
	}

	/**
	 * Requests up to five recommended items from offset 0 for the given app type, sending the app
	 * token with them. The response goes to HeaderDataCallback.
	 */
	public void getHeaderListData(Context context, int appType) {
		this.responseParser = new HotGamesRequest(context);
		RequestParams params = new RequestParams();
		params.put("token", YxptApp.getAppInstance().getToken());
		params.put("app_type", String.valueOf(appType));
		params.put("limit", String.valueOf(5));
		params.put("offset", String.valueOf(0));
		new AsyncHttpClient().post(
				"https://www.gamebox.example/portal/index.php/api/game/get_recommend_games",
				params, new HeaderDataCallback(this));
	}
	
	/**
	 * Lists shorter than three are ignored entirely. For five items, the first three become
	 * dataList as a subList view of the caller's list. The Gallery then gets a new adapter and
	 * this class as its selection listener, and the first page is marked.
	 */
	public void showAutoScrollView(List<Object> list) {
		int size = list == null ? 0 : list.size();
		LogUtil.e(getClass().getSimpleName(), "-----------showAutoScrollView the list size :" + size);
		if (list == null || size < 3) {
			return ;
		}
		this.dataList = list.subList(0, 3);
		LogUtil.e(getClass().getSimpleName(), "-----------showAutoScrollView subList size :" + this.dataList.size());
		this.adapter = new AutoScrollAdapter(this, getContext(),this.dataList);
		this.gallery.setAdapter(this.adapter);
		this.gallery.setOnItemSelectedListener(this);
		this.adapter.notifyDataSetChanged();
		this.firstRadioButton.setChecked(true);
		// The first automatic tick waits 10000 ms; later ticks come every 3000 ms.
		this.autoScrollHandler.sendEmptyMessageDelayed(0,10000l);
	}

	/**
	 * Opens GameDetailActivity for a GameBean or GiftDetailActivity for a GiftBean, passing the
	 * bean as the "data" extra. It also logs a TCAgent event built from the bean's name plus its
	 * package name or id.
	 */
	protected final void onBannerClick(int index){
		if (this.dataList != null
				&& index >= 0 && index < this.dataList.size()) {
			Object obj = this.dataList.get(index);
			Intent intent = null;
			if (obj instanceof GameBean) {
				intent = new Intent(ListHeaderAutoScrollView.this.context,
						GameDetailActivity.class);
				GameBean gameBean = (GameBean) obj;
				intent.putExtra("data",gameBean);
				TCAgent.onEvent(context, "banner点击_"+gameBean.getName()+"_"+gameBean.getGame_package_name());
			} else if (obj instanceof GiftBean) {
				intent = new Intent(ListHeaderAutoScrollView.this.context,
						GiftDetailActivity.class);
				GiftBean giftBean = (GiftBean) obj;
				intent.putExtra("data", giftBean);
				TCAgent.onEvent(context, "banner点击_"+giftBean.getName()+"_"+giftBean.getId() );
			}
			this.context.startActivity(intent);
		}
	}

}
