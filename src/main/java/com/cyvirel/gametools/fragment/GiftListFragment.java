/*
 * Paged gift list shown under the auto-scrolling header. requestData builds a GiftListRequest for
 * the current page of 10, registers it as the request provider and sends "gift/get_gift_list".
 * parseResponse then reads the reply through that same request object. setData fills each row from
 * a GiftBean. onResume and onPause also record page start and end around the header's scrolling.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.request.GiftListRequest;
import com.cyvirel.gametools.utils.ToolkitUtils;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 礼包列表
 */
public final class GiftListFragment extends AutoScrollListFragment {
	private GiftListRequest giftRequest;
	/**
	 * The end time keeps only this many leading characters when it is a dashed string, so
	 * "yyyy-MM-dd hh:mm" shows as "yyyy-MM-dd".
	 */
	private static final int HEADER_COUNT = 5;
	private static final int DATE_LENGTH = 10;

	public GiftListFragment() {
		giftRequest = null;
	}

	@Override
	public final int addItemView() {
		return R.layout.gift_list_item_view;
	}

	@Override
	protected final Object parseResponse(String type, JSONObject json) {
		// Any parse exception is printed and null is returned, the same result as for an unknown
		// type.
		try {
			ArrayList<GiftBean> childData = null;
			if ("gift/get_gift_list".equals(type)) {
				// Relies on giftRequest, which requestData sets, to parse the reply it sent.
				childData = (ArrayList<GiftBean>) giftRequest.parserResponseDataEntity(json);
			}
			return childData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView, Object entity) {
		Map<Integer, View> map = new HashMap<Integer, View>();
		ImageView imageView = (ImageView) itemView.findViewById(R.id.gift_list_item_view_imageview);
		map.put(imageView.getId(), imageView);

		TextView title = (TextView) itemView.findViewById(R.id.gift_list_item_view_title);
		map.put(title.getId(), title);

		TextView giftType = (TextView) itemView.findViewById(R.id.gift_list_item_view_type);
		map.put(giftType.getId(), giftType);

		TextView endtime = (TextView) itemView.findViewById(R.id.gift_list_item_view_endtime);
		map.put(endtime.getId(), endtime);

		TextView giftCount = (TextView) itemView.findViewById(R.id.gift_list_item_view_count);
		map.put(giftCount.getId(), giftCount);
		return map;
	}

	@Override
	protected final int getLayoutType() {
		return 2;
	}

	@Override
	protected final void requestData() {
		giftRequest = new GiftListRequest(getActivity());
		// Asks for 10 items, the same count getPageSize reports.
		giftRequest.makeGiftListRequestData(isReload, currentPage, 10);
		// The provider must be set before sendRequest so the send uses this page's request.
		setRequestProvider(giftRequest);
		LogUtil.e(getClass().getSimpleName(), "the request data page is :" + currentPage);
		// This type string must match the one parseResponse checks, or every reply parses to null.
		sendRequest("gift/get_gift_list", false);
	}

	@Override
	protected final int getPageSize() {
		return 10;
	}

	@Override
	public final void onPause() {
		trackPageEnd(getActivity(), "礼包列表");
		super.onPause();
	}

	@Override
	public final void onResume() {
		trackPageStart((Context) getActivity(), "礼包列表");
		super.onResume();
	}

	@Override
	public final void setData(Map<Integer, View> views, Object entity, int position) {
		GiftBean gb = (GiftBean) entity;
		ImageView imageIcon = (ImageView) views.get(R.id.gift_list_item_view_imageview);
		if (imageIcon != null) {
			ImageLoader.getInstance().displayImage(gb.getGift_photo_url(), imageIcon, YxptApp.getInst()
					.getDefaultDisplayImageOptions());
		}

		TextView title = (TextView) views.get(R.id.gift_list_item_view_title);
		if (title != null) {
			// Puts the title in the selected state; a TextView's marquee scrolls only while it is
			// selected, if the layout sets one.
			title.setSelected(true);
			title.setText(gb.getGame_name());
		}
		TextView giftType = (TextView) views.get(R.id.gift_list_item_view_type);
		giftType.setText(gb.getName());
		giftType.setSelected(true);

		TextView endtime = (TextView) views.get(R.id.gift_list_item_view_endtime);
		if (endtime != null) {
			endtime.setSelected(true);
			try {
				String endt = gb.getEnd_time();
				if (!TextUtils.isEmpty(endt)) {
					// Two formats are handled: a dashed string is cut to its date part; anything
					// else is read as a long number and formatted by longTime2String. A short
					// dashed string or a non-numeric value throws, and the catch leaves the view's
					// previous text in place.
					if (endt.contains("-")) {
						endtime.setText(endt.substring(0, DATE_LENGTH));
					} else {
						String endTime = ToolkitUtils.longTime2String(
								Long.valueOf(gb.getEnd_time()).longValue(), null);
						endtime.setText(endTime);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		TextView giftCount = (TextView) views.get(R.id.gift_list_item_view_count);
		if (giftCount != null) {
			long count = gb.getGift_count();
			giftCount.setText(String.valueOf(count));
		}
	}
}
