/*
 * Lists game categories for the game type set through setGameType, each row showing an icon, a
 * name and a game count. requestData posts app_type and the app token to the categories endpoint
 * with AsyncHttpClient and hands the reply to GameListResponseHandler. parseResponseData returns
 * null. Tapping a row calls openDetailPage with its position, and page time is tracked under a
 * name that includes the game type.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameTypeBean;
import com.cyvirel.gametools.request.GameTypeRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlanor.sdk.net.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 游戏分类列表页面类
 */
public final class GameTypeFragment extends GameListBaseFragment
{
    /** 游戏类别 */
    public int gameType = 3;

    /**
     * Created again on each request from the current game type.
     */
    GameTypeRequest typeRequest;

    @Override
    public final int addItemView()
    {
        return R.layout.game_type_item_view;
    }

    @Override
    public final Map<Integer, View> initializeWidget(BaseItemView item, Object dataEntity)
    {
        Map<Integer, View> map = new HashMap<Integer, View>();

        ImageView icon = (ImageView) item.findViewById(R.id.game_type_title_item_icon);
        map.put(icon.getId(), icon);

        TextView title = (TextView) item.findViewById(R.id.game_type_item_title);
        map.put(title.getId(), title);

        TextView count = (TextView) item.findViewById(R.id.game_type_title_item_count);
        map.put(count.getId(), count);

        return map;
    }

    @Override
    public void setData(Map<Integer, View> map, Object data, int position)
    {
        GameTypeBean item = (GameTypeBean) data;
        int gameCount = item.getCount();
        ImageView icon = (ImageView) map.get(R.id.game_type_title_item_icon);
        TextView title = (TextView) map.get(R.id.game_type_item_title);
        TextView count = (TextView) map.get(R.id.game_type_title_item_count);

        // The three views are used here without null checks.
        ImageLoader.getInstance().displayImage(item.getIconUrl(), icon, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
        title.setText(item.getType());
        // The count is shown with a suffix; for example, 12 becomes 12款游戏.
        count.setText(gameCount + "款游戏");
    }

    @Override
    protected final int getLayoutType()
    {
        return 2;
    }

    @Override
    protected final Object parseResponseData(String methodUrl, JSONObject responseDto)
    {
        return null;
    }

    /**
     * 设定游戏类别
     * 
     * @param gameType
     */
    public final void setGameType(int gameType)
    {
        this.gameType = gameType;
    }

    public final int getGameType()
    {
        return gameType;
    }

    @Override
    protected com.handmark.pulltorefresh.library.PullToRefreshBase.Mode getRefreshMode()
    {
        // Pulling the list does not refresh it.
        return com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void requestData()
    {
        showProgressBar(true);

        typeRequest = new GameTypeRequest(getActivity(), getGameType());

        RequestParams params = new RequestParams();
        // The type is sent as a string form field; for example, 3 is sent as "3".
        params.put("app_type", String.valueOf(getGameType()));
        params.put("token", YxptApp.getAppInstance().getToken());

        AsyncHttpClient client = new AsyncHttpClient();
        // 拼装请求路径
        String url = "https://www.gameportal.example/portal/index.php/api/game/get_game_types";
        // 设置响应处理器

        client.post(url, params, new GameListResponseHandler(this));
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void showItemInfo(int position, long id)
    {
        openDetailPage(position);
    }

    @Override
    public void onResume()
    {
        // Type 3, for example, is tracked as the page 游戏分类列表_3.
        trackPageStart((Context) this.getActivity(), "游戏分类列表_" + this.gameType);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        trackPageEnd(getActivity(), "游戏分类列表_" + this.gameType);
        super.onPause();
    }

}
