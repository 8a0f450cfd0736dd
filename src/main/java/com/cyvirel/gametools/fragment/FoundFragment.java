/*
 * Builds the fixed menu list for the 发现 page and opens a screen when an entry is tapped. initData
 * fills listData with eight MainMenuItem entries and posts message 1223. dispatchMessage then
 * loads listData into listAdapter, and setData draws each row from its item. Nothing is fetched:
 * requestData is empty, parseResponseData returns null and pull-to-refresh is disabled.
 * showItemInfo starts an activity and logs a TCAgent event for the tapped entry, while onResume
 * and onPause record page time under the 发现 name.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.cyvirel.gametools.DownloadMainActivity;
import com.cyvirel.gametools.GameTabActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ScodeTabActivity;
import com.cyvirel.gametools.UserFeedackActvity;
import com.cyvirel.gametools.model.MainMenuItem;
import com.cyvirel.gametools.sns.ShareSelector;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FoundFragment extends GameListBaseFragment
{

    @Override
    protected final Object parseResponseData(String methodUrl, JSONObject responseDto)
    {
        // No network data is used on this page, so any response parses to null.
        return null;
    }

    @Override
    public int addItemView()
    {
        return R.layout.main_found_list_item_view;
    }

    @Override
    public Map<Integer, View> initializeWidget(BaseItemView item, Object dataEntity)
    {
        // Maps each child view's id to the view, so setData can fetch the views by the same R.id
        // keys.
        Map<Integer, View> map = new HashMap<Integer, View>();
        RelativeLayout layout = (RelativeLayout) item.findViewById(R.id.main_found_list_item_view_layout);
        map.put(layout.getId(), layout);
        ImageView icon = (ImageView) item.findViewById(R.id.main_found_list_item_view_imageview);
        map.put(icon.getId(), icon);
        TextView title = (TextView) item.findViewById(R.id.main_found_list_item_view_title);
        map.put(title.getId(), title);

        return map;
    }

    @Override
    public void setData(Map<Integer, View> map, Object data, int position)
    {
        MainMenuItem item = (MainMenuItem) data;
        RelativeLayout layout = (RelativeLayout) map.get(R.id.main_found_list_item_view_layout);
        // Hidden items become INVISIBLE rather than GONE, so the row keeps its height and shows as
        // an empty gap between menu groups. Their icon and title are left as they were.
        if (item.isShowing())
        {
            layout.setVisibility(View.VISIBLE);

            ImageView icon = (ImageView) map.get(R.id.main_found_list_item_view_imageview);
            if (icon != null)
            {
                int imageResourceId = item.getBackgroundResourceId();
                // A resource id of 0 means no drawable was set, so the launcher icon is drawn
                // instead.
                if (imageResourceId == 0)
                {
                    icon.setBackgroundResource(R.drawable.ic_launcher);
                }
                else
                {
                    icon.setBackgroundResource(imageResourceId);
                }
            }

            TextView title = (TextView) map.get(R.id.main_found_list_item_view_title);
            if (title != null)
            {
                String titleStr = item.getTitle();
                // A null or empty title shows the 空行 placeholder text.
                if (TextUtils.isEmpty(titleStr))
                {
                    title.setText("空行");
                }
                else
                {
                    title.setText(titleStr);
                }
            }
        }
        else
        {
            layout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected final int getLayoutType()
    {
        return 1;
    }

    @Override
    protected final void requestData()
    {
        // 不请求

    }

    @Override
    protected final void dispatchMessage(Message message)
    {
        switch (message.what)
        {

            // Sent by initData: replaces everything in the adapter with the menu built there, then
            // redraws the list.
            case 1223:
                listAdapter.removeAllData();
                listAdapter.addSource(listData);
                listAdapter.notifyDataSetChanged();

                break;
        }

        // The base handler runs after the local case, so it still receives every message, 1223
        // included.
        super.dispatchMessage(message);
    }

    @Override
    protected final void initData()
    {

        // Entries 1, 3 and 6 are set not showing and render as blank rows, and 3 and 6 get no
        // icon. The other entries keep MainMenuItem's default showing state.
        List<Object> list = new ArrayList<Object>();
        MainMenuItem item1 = new MainMenuItem();
        item1.setId(1);
        item1.setShowing(false);
        item1.setBackgroundResourceId(R.drawable.sliding_menu_news_btn_selector);
        item1.setTitle("头条资讯");
        list.add(item1);

        MainMenuItem item2 = new MainMenuItem();
        item2.setId(2);
        item2.setBackgroundResourceId(R.drawable.sliding_menu_game_btn_selector);
        item2.setTitle("游戏");
        list.add(item2);

        MainMenuItem item3 = new MainMenuItem();
        item3.setId(3);
        item3.setTitle("空行1");
        item3.setShowing(false);
        list.add(item3);

        MainMenuItem item4 = new MainMenuItem();
        item4.setId(4);
        item4.setBackgroundResourceId(R.drawable.sliding_menu_download_btn_selector);
        item4.setTitle("下载管理");
        list.add(item4);

        MainMenuItem item5 = new MainMenuItem();
        item5.setId(5);
        item5.setBackgroundResourceId(R.drawable.sliding_menu_scan_btn_selector);
        item5.setTitle("扫描");
        list.add(item5);

        MainMenuItem item6 = new MainMenuItem();
        item6.setId(6);
        item6.setTitle("空行2");
        item6.setShowing(false);
        list.add(item6);

        MainMenuItem item7 = new MainMenuItem();
        item7.setId(7);
        item7.setBackgroundResourceId(R.drawable.sliding_menu_feedback_btn_selector);
        item7.setTitle("意见反馈");
        list.add(item7);

        MainMenuItem item8 = new MainMenuItem();
        item8.setId(8);
        item8.setBackgroundResourceId(R.drawable.sliding_menu_share_btn_selector);
        item8.setTitle("分享程序");
        list.add(item8);

        this.listData = list;

        // The adapter is filled 100 ms later through the 1223 case in dispatchMessage, not here.
        handler.sendEmptyMessageDelayed(1223, 100);

    }

    @Override
    protected final void showItemInfo(int index, long id)
    {
        // Each handled index starts the activity for the entry whose id in initData has that same
        // number, then logs a TCAgent event. Any other index, including 1, 3 and 6, does nothing.
        switch (index)
        {
            case 2:
                Intent i = new Intent(getActivity(), GameTabActivity.class);
                startActivity(i);
                TCAgent.onEvent(this.getActivity(), "游戏");
                break;
            case 4:
                Intent downloadIntent = new Intent(getActivity(), DownloadMainActivity.class);
                startActivity(downloadIntent);
                TCAgent.onEvent(this.getActivity(), "下载管理");
                break;
            case 5:
                Intent scodeService = new Intent(getActivity(), ScodeTabActivity.class);
                startActivity(scodeService);
                TCAgent.onEvent(this.getActivity(), "扫描");
                break;
            case 7:
                Intent userFeedback = new Intent(getActivity(), UserFeedackActvity.class);
                startActivity(userFeedback);
                TCAgent.onEvent(this.getActivity(), "意见反馈");
                break;
            case 8:
                Intent share = new Intent(getActivity(), ShareSelector.class);
                startActivity(share);
                TCAgent.onEvent(this.getActivity(), "分享dialog");
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause()
    {
        // The page end is recorded before the base pause runs; onResume records the start after
        // the base resume.
        trackPageEnd(this.getActivity(), "发现");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        trackPageStart((Context) this.getActivity(), "发现");
    }

    @Override
    protected final com.handmark.pulltorefresh.library.PullToRefreshBase.Mode getRefreshMode()
    {
        // The menu is static, so pulling the list does not refresh it.
        return com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED;
    }
}
