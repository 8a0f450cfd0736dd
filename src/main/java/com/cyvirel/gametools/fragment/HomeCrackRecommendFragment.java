/*
 * Home page recommendation strip shown in a Gallery. When the view is created, its items are read
 * from an object cached in preferences. Tapping an item opens a detail screen chosen by the item's
 * class. Buttons inside items call back into onBtnClickListener, which downloads, launches or
 * updates the game by its button status. The Context given to the constructor is passed on to the
 * gallery adapter.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.fragment.BaseFragment;
import com.cyvirel.gametools.GameDetailActivity;
import com.cyvirel.gametools.GameLevelTwoActivity;
import com.cyvirel.gametools.GiftDetailActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GameTypeBean;
import com.cyvirel.gametools.model.GiftBean;
import com.cyvirel.gametools.view.BtnClickListener;

import java.util.List;

/**
 * 首页---推荐
 */
public final class HomeCrackRecommendFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        BtnClickListener {

    private Gallery gallery = null;
    private RecommendGalleryAdapter adapter = null;
    private List<Object> items = null;
    private Context context;

    public HomeCrackRecommendFragment(Context context) {
        this.context = context;
    }

    @Override
    public final void onBtnClickListener(View btn, GameBean bean) {
        // Download and update both start a game download; start-app launches the installed package
        // by name; any other status does nothing.
        switch (bean.getButtonStatus()) {
        case GameBean.BUTTONSTATUS_VALUE_DOWNLOAD:
            YxptApp.getInst().startDownloadGame(getActivity(), bean);
            break;
        case GameBean.BUTTONSTATUS_VALUE_STARTAPP:
            String packageName = bean.getGame_package_name();
            launchPackage(getActivity(), packageName);
            break;
        case GameBean.BUTTONSTATUS_VALUE_UPDATEAPP:
            YxptApp.getInst().startDownloadGame(getActivity(), bean);
            break;
        default:
            break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_crack_recommend_gallery_fragment_main, null);
        gallery = (Gallery) view.findViewById(R.id.home_crack_recommend_gallery_fragment_main_gallery);
        gallery.setOnItemClickListener(this);
        // Without cached data the gallery stays empty until showGalleryView is called with a list.
        Object dataContent = SharedPrefsUtils.getObject(preferences, "pre_key_home_crack_recommend_data", null);
        if (dataContent != null) {
            showGalleryView((List<Object>) dataContent);
        }
        return view;
    }

    /**
     * 点击gallery的条目
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks when no list is set or the position is outside it.
        if (null != items && position >= 0 && position < items.size()) {
            Object item = items.get(position);
            Intent intent = null;
            if (item instanceof GameBean) {
                intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("data", (GameBean) item);
            } else if (item instanceof GiftBean) {
                intent = new Intent(getActivity(), GiftDetailActivity.class);
                GiftBean giftBean = (GiftBean) item;
                intent.putExtra("data", giftBean);
            } else if (item instanceof GameTypeBean) {
                intent = new Intent(getActivity(), GameLevelTwoActivity.class);
                intent.putExtra("data", (GameTypeBean) item);
            }

            // Items of any other class build no Intent, so nothing opens.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public final void showGalleryView(List<Object> json) {
        // A null list leaves the current items and adapter as they were.
        if (json == null) {
            return;
        }
        // Kept so onItemClick looks items up in the same list the adapter shows.
        items = json;
        adapter = new RecommendGalleryAdapter(this, context, json, this);
        gallery.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With more than one item the gallery starts on the second, index 1; a single item stays
        // at index 0.
        if (json.size() > 1) {
            gallery.setSelection(1);
        }
    }
}
