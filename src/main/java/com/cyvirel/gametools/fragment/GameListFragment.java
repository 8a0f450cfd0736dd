/*
 * Pages through a server game list and draws each game as a row with an icon, title, size, rating
 * and download button. requestData builds a CrackGameListParser with the app type and level2Type,
 * asks for page currentPage with 20 entries, and sends the request to one of three endpoints
 * chosen by gameStatusType. parseResponse turns the reply into a list of GameBean through that
 * same parser. GameTabFragment sets appType and gameStatusType right after construction. These
 * values are read each time a request is built and again in the tracked page name.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.request.CrackGameListParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 游戏列表（包括新游和最热）列表页面类
 */
public class GameListFragment extends AutoScrollListFragment
{

    /** App类型 */
    public int appType = 3;

    /** 游戏状态 */
    public int gameStatusType = 0;

    protected String level2Type = null;

    /**
     * Parser for the latest request: requestData replaces it, and parseResponse uses it to decode
     * the reply.
     */
    private CrackGameListParser request = null;

    @Override
    protected final Object parseResponse(String methodUrl, JSONObject responseDto)
    {
        try
        {
            LogUtil.e(this.getClass().getSimpleName(), "methodUrl:" + methodUrl + "\n response:" + responseDto);
            // Only replies from the three list endpoints are parsed. On success the list is
            // returned at once, without calling showProgressBar(false) here.
            if ("game/get_game_list".equals(methodUrl) || "game/get_new_games".equals(methodUrl)
                    || "game/get_hot_games".equals(methodUrl))
            {
                ArrayList<GameBean> result = (ArrayList<GameBean>) request.parserResponseDataEntity(responseDto);
                return result;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached for any other endpoint or when parsing throws: the progress bar is hidden and
        // null is returned.
        showProgressBar(false);

        return null;
    }

    @Override
    protected final void requestData()
    {
        showProgressBar(true);

        request = new CrackGameListParser(getActivity());

        request.setAppType(appType);

        request.setGameType(level2Type);

        // isReload and currentPage come from the base class, and each page asks for 20 games.
        request.makeCrackGameListRequestData(isReload, currentPage, 20);
        setRequestProvider(request);
        LogUtil.e(this.getClass().getSimpleName(), "the request data page is :" + currentPage);
        // Status 0 is the full list, and 1 and 2 are the new and hot lists; any other value sends
        // no request.
        switch (gameStatusType)
        {
            case 0:
                sendRequestWithSource("game/get_game_list", false, 1);
                break;
            // 最新
            case 1:
                sendRequestWithSource("game/get_new_games", false, 1);
                break;
            // 最热
            case 2:
                sendRequestWithSource("game/get_hot_games", false, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequstFail(int statusCode, String methodUrl, JSONObject responseDto)
    {
        super.onRequstFail(statusCode, methodUrl, responseDto);

        // A failed request hides the progress bar after the base class has handled the failure.
        showProgressBar(false);
    }

    @Override
    protected int getLayoutType()
    {
        return 2;
    }

    @Override
    protected int getHeaderAppType()
    {
        return 3;
    }

    @Override
    public int addItemView()
    {
        return R.layout.game_list_item_view;
    }

    @Override
    public Map<Integer, View> initializeWidget(BaseItemView item, Object dataEntity)
    {
        // Keys are the views' own ids, which setData uses to look the views up.
        Map<Integer, View> map = new HashMap<Integer, View>();

        ImageView icon = (ImageView) item.findViewById(R.id.game_list_item_view_imageview);
        map.put(icon.getId(), icon);

        TextView title = (TextView) item.findViewById(R.id.game_list_item_view_title);
        map.put(title.getId(), title);

        TextView size = (TextView) item.findViewById(R.id.game_list_item_view_size);
        map.put(size.getId(), size);

        RatingBar ratingBar = (RatingBar) item.findViewById(R.id.game_list_item_view_ratingbar_small);
        map.put(ratingBar.getId(), ratingBar);

        TextView downloadButton = (TextView) item.findViewById(R.id.game_list_item_view_download_button);
        map.put(downloadButton.getId(), downloadButton);

        return map;
    }

    @Override
    public void setData(Map<Integer, View> map, Object data, int position)
    {

        GameBean item = (GameBean) data;

        ImageView icon = (ImageView) map.get(R.id.game_list_item_view_imageview);
        if (icon != null)
        {
            ImageLoader.getInstance().displayImage(item.getIcon_url(), icon, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
        }

        TextView title = (TextView) map.get(R.id.game_list_item_view_title);
        if (title != null)
        {
            // The selected state lets the title scroll as a marquee if the layout sets that
            // ellipsize mode.
            title.setSelected(true);

            String crackStr = item.getCrack_type();
            if (TextUtils.isEmpty(crackStr))
            {
                // Example: name "A", crack type "X" gives "A(X)". Without a crack type it gives "A".
                title.setText(item.getName());
            }
            else
            {
                title.setText(item.getName() + "(" + item.getCrack_type() + ")");
            }
        }

        TextView size = (TextView) map.get(R.id.game_list_item_view_size);
        if (size != null)
        {
            // Size is shown as the value followed by MB; for example, 35 becomes 35MB.
            size.setText("" + item.getSize() + "MB");
        }

        RatingBar ratingBar = (RatingBar) map.get(R.id.game_list_item_view_ratingbar_small);
        if (ratingBar != null)
        {
            ratingBar.setRating(item.getStar());
        }

        TextView downloadButton = (TextView) map.get(R.id.game_list_item_view_download_button);
        // Rows are reused, so on every bind a new listener for this row's game replaces the old
        // one.
        setButtonText(downloadButton, item);
        // 按钮点击事件
        downloadButton.setOnClickListener(new GameListDownloadClickListener(this, item));
        
    }


    public int getAppType()
    {
        return appType;
    }

    public int getGameStatusType()
    {
        return gameStatusType;
    }

    public String getLevel2Type()
    {
        return level2Type;
    }

    @Override
    public void onPause()
    {
        // The page name joins type and status; for example, appType 3 and status 1 give 游戏列表_3_1.
        trackPageEnd(this.getActivity(), "游戏列表_" + appType + "_" + gameStatusType);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        trackPageStart((Context) this.getActivity(), "游戏列表_" + appType + "_" + gameStatusType);
        super.onResume();
    }

    public void setAppType(int appType)
    {
        this.appType = appType;
    }

    public void setGameStatusType(int gameStatusType)
    {
        this.gameStatusType = gameStatusType;
    }

    public void setLevel2Type(String level2Type)
    {
        this.level2Type = level2Type;
    }

}
