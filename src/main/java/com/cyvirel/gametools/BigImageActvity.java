/*
 * Shows one game's screenshots in a full-screen swipeable gallery, opening at the index passed as
 * "pos". onCreate measures the display and reads the GameBean from the "data" extra. It collects
 * that bean's non-empty screenshot URLs into imageItems and binds an empty adapter to the
 * PicGallery. notifyData then fills the adapter, so the start position is checked only after the
 * adapter holds items.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.ImageGalleryItem;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.evrobex.fastapp.adapter.ImageGalleryAdapter;
import com.evrobex.fastapp.view.PicGallery;
import com.cyvirel.gametools.model.GameBean;

import java.util.ArrayList;
import java.util.List;

public class BigImageActvity extends BaseMainActivity {
	private int screenWidth;
	
	private int screenHeight;

	private ImageGalleryAdapter adapter=null;
	
	PicGallery gallery = null;

	/**
	 * Stays null when no GameBean arrives or its screenshot array is null; notifyData then does
	 * nothing and the gallery stays empty.
	 */
	private List<Object> imageItems = null;
	
	private GameBean imageInfo = null;
	
	/**
	 * Null or empty entries are skipped, so positions can shift against the source array: for
	 * {"a", "", "b"} the list holds 2 items and "b" ends up at index 1.
	 */
	private void setScreenshotUrls(String[] urls) {
		if (urls != null) {
			imageItems = new ArrayList<Object>();
			for (String str : urls) {
				if (!TextUtils.isEmpty(str)) {
					ImageGalleryItem item = new ImageGalleryItem();
					item.setUrl(str);
					imageItems.add(item);
				}
			}
		}
	}
	
	/**
	 * Clears the adapter before adding, so repeated calls with the same list never duplicate
	 * items.
	 */
	public void notifyData() {
		if (adapter != null && imageItems != null) {
			adapter.removeAllData();
			adapter.addSource(imageItems);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.image_gallery_view);
		Display display = BigImageActvity.this.getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		Intent inte = getIntent();
		// pos defaults to -1; the gallery opens at it once filled.
		int pos = inte.getIntExtra("pos", -1);
		// A missing extra gives null, and instanceof is false for null, so imageInfo stays null
		// and the default title is kept.
		BaseModel model = (BaseModel)inte.getSerializableExtra("data");
		if(model instanceof GameBean){
			imageInfo = (GameBean)model;
			LogUtil.e(getClass().getSimpleName(),"pos:"+pos + "\n" +((imageInfo == null)?null:imageInfo.toString()));
			setScreenshotUrls(imageInfo.getScreenshot_urls());
		}
		
		adapter=new ImageGalleryAdapter(this,new ArrayList<Object>(),null);
		showBackButton();
		// Default title, replaced by the game's name when a GameBean was passed.
		String name = "大图浏览";
		if(imageInfo != null){
			name = imageInfo.getName();
		}
		setTitle(name);
		gallery = (PicGallery) findViewById(R.id.image_gallery_view_gallery);
		// The gallery gets the measured display size before the adapter is attached.
		gallery.initScreenWidthHeight(screenWidth, screenHeight);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setDetector(new GestureDetector(BigImageActvity.this, new BigImageGestureListener(BigImageActvity.this)));
		gallery.setAdapter(adapter);
		notifyData();
		// Bounds check against the filled adapter: pos 3 with only 2 screenshots, or the default
		// -1, leaves the selection unchanged.
		if (pos >= 0 && pos < adapter.getCount()) {
			gallery.setSelection(pos);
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
