/*
 * Shows one game's details inside a ScrollView: screenshots in a Gallery, a description, a
 * permission list and update notes. The constructor keeps the GameBean and creates empty adapters.
 * onCreateView binds the views and posts message 2001 to GameDetailHandler, which fills them from
 * the game and later resizes the permission list through setListViewHeightBasedOnChildren. Tapping
 * a screenshot opens BigImageActvity with the game and the tapped position. Page time is tracked
 * under a name built from the game's name.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrobex.fastapp.fragment.BaseFragment;
import com.evrobex.fastapp.util.ViewHelper;
import com.cyvirel.gametools.BigImageActvity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.adapter.GameDetailGameInfoGalleryItemAdapter;
import com.cyvirel.gametools.adapter.GamePermissionListAdapter;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GamePermission;

import java.util.ArrayList;
import java.util.List;

public final class GameDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

    /** 游戏截图列表控件 */
    Gallery screenshotGallery = null;
    /** 游戏描述控件 */
    TextView descriptionView = null;
    /** 游戏权限列表整体布局 */
    LinearLayout permissionLayout = null;
    /** 游戏权限列表控件 */
    ListView permissionList = null;
    LinearLayout updateLayout = null;
    TextView updateDescView = null;
    /**
     * The game shown. The handler and the tracking methods check it for null; with no game, no
     * text, permissions or screenshots are loaded.
     */
    GameBean game = null;
    GameDetailGameInfoGalleryItemAdapter screenshotAdapter = null;
    GamePermissionListAdapter permissionAdapter = null;
    /**
     * Screenshot URLs gathered by GameDetailHandler. The list is created empty in the constructor,
     * so the handler can add to it without a null check.
     */
    List<Object> screenshots = null;
    List<GamePermission> permissions = null;
    private ScrollView scrollView = null;
    String[] screenshotUrls = null;
    /**
     * Handles the delayed 2001, 2000 and 1000 messages that fill and size the views, and keeps a
     * reference to this fragment.
     */
    Handler handler = new GameDetailHandler(this);
    
    private FragmentActivity activity;

    /**
     * 构造函数
     * 
     * @param act
     * @param game
     */
    public GameDetailFragment(FragmentActivity act, GameBean game)
    {
        // The adapters start with empty lists, so onCreateView can attach them before any game
        // data is loaded.
        activity = act;
        this.game = game;
        dialogHelper = new ViewHelper(act);
        screenshotAdapter = new GameDetailGameInfoGalleryItemAdapter(act, new ArrayList<Object>());
        permissionAdapter = new GamePermissionListAdapter(act, new ArrayList<GamePermission>());

        screenshots = new ArrayList<Object>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.game_detail_game_info_view, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.game_detail_game_info_view_scrollview);

        screenshotGallery = (Gallery) view.findViewById(R.id.game_detail_game_info_view_grllery);
        descriptionView = (TextView) view.findViewById(R.id.game_detail_game_info_view_des);
        permissionLayout = (LinearLayout) view.findViewById(R.id.game_detail_game_info_view_premission_layout);
        permissionList = (ListView) view.findViewById(R.id.game_detail_game_info_view_premission_list);
        updateLayout = (LinearLayout) view.findViewById(R.id.game_detail_game_info_view_update_layout);
        updateDescView = (TextView) view.findViewById(R.id.game_detail_game_info_view_update_des);

        screenshotGallery.setAdapter(screenshotAdapter);
        screenshotGallery.setOnItemClickListener(this);

        permissionList.setAdapter(permissionAdapter);

        // Filling the views is deferred 50 ms through the handler instead of being done here.
        handler.sendEmptyMessageDelayed(2001, 50);

        return view;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(getActivity(), BigImageActvity.class);

        // BigImageActvity receives the whole game and the index of the tapped screenshot.
        intent.putExtra("data", game);
        intent.putExtra("pos", position);
        startActivity(intent);

    }

    /**
     * Sets the ListView's height to the sum of all its rows, so it shows every row at once inside
     * the ScrollView. Rows always come from permissionAdapter, whatever list is passed. Each row
     * is measured with an unspecified size, then the divider gaps between rows and a fixed 50 px
     * are added. Example: three 40 px rows with a 2 px divider give 120 + 2×2 + 50 = 174. If
     * building or measuring a row throws, the loop stops and only the rows measured so far are
     * summed, but the divider term still counts every row.
     */
    public void setListViewHeightBasedOnChildren(ListView listView)
    {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = (ListAdapter) permissionAdapter;
        if (listAdapter != null)
        {
            int allHeight = 0;
            int len = listAdapter.getCount();
            // listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < len; i++)
            {
                View listItem = null;
                try
                {
                    listItem = listAdapter.getView(i, null, listView);
                    if (listItem != null)
                    {
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        listItem.setLayoutParams(params);
                        listItem.measure(0, 0); // 计算子项View 的宽高
                        allHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();

                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    break;
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With zero rows the divider term is negative: a 2 px divider gives 0 − 2 + 50 = 48.
            params.height = allHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 50;
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onPause()
    {
        // The page name includes the game name; a screen opened without a game tracks no page.
        if (game != null)
        {
            trackPageEnd(this.getActivity(), "游戏详情_" + game.getName());
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if (game != null)
        {
            trackPageStart((Context) this.getActivity(), "游戏详情_" + game.getName());
        }
        super.onResume();
    }

    public void setScrollLayoutTop()
    {
        // Scrolls the detail page back to its top edge.
        scrollView.scrollTo(0, 0);
    }

}
