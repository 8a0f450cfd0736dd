/*
 * Lists downloads recorded in the local DownloadDao, with no network request and pull-to-refresh
 * disabled. initData and refreshLocalVersions both load getAllDownloadedList into listData and
 * post message 6011; dispatchMessage handles it by clearing the adapter and refilling it from
 * listData. Each row shows an icon, a title, a size in MB and a status button, plus a delete
 * button. The delete button runs confirmDelete, the dialog listeners and
 * DownloadHistoryDeleteRunnable, which changes listData and the DAO and posts 6011 again.
 * downloadManager is built in onCreate before the base onCreate runs, and the helper classes reach
 * it through its package-private field.
 */
package com.cyvirel.gametools.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.service.database.DownloadItem;
import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.utils.ToolkitUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已经下载
 * 
 */
public final class DownloadHistoryFragment extends GameListBaseFragment {
    
    /**
     * DAO shared with DownloadHistoryDeleteRunnable, which deletes records through it. It is null
     * until onCreate.
     */
    DownloadDao downloadManager = null;
    
    @Override
    protected final Object parseResponseData(String url, JSONObject response) {
        // requestData does nothing, so no server response arrives here to parse.
        return null;
    }

    @Override
    protected final void dispatchMessage(Message msg) {
        // Code 6011 is posted by loadDownloadedList and by the delete runnable. Every message,
        // 6011 included, is then passed on to the base handler.
        switch (msg.what) {
        case 6011:
            // 更新本地数据
            listAdapter.removeAllData();
            // The adapter was just emptied, so listData, which holds the whole list, replaces its
            // contents rather than being appended to them.
            listAdapter.addSource(listData);
            listAdapter.notifyDataSetChanged();
            break;
        }
        super.dispatchMessage(msg);
    }
    
    @Override
    protected final void refreshLocalVersions() {
        // A refresh rereads the local database instead of the network.
        loadDownloadedList();
    }

    @Override
    protected final void requestData() {
    }

    @Override
    protected final void initData() {
        loadDownloadedList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The DAO is created before the base onCreate and registerPrefListener run.
        this.downloadManager = new DownloadDao(getActivity());
        super.onCreate(savedInstanceState);
        // Paired with unregisterPrefListener in onDestroy.
        registerPrefListener();
    }


    @Override
    public final void onDestroy() {
        unregisterPrefListener();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Uses the same page label as onResume, so the tracked start and end match.
        trackPageEnd(getActivity(), "下载历史列表");
        super.onPause();
    }

    @Override
    public final void onResume() {
        trackPageStart(getActivity(), "下载历史列表");
        super.onResume();
    }

    @Override
    protected final Mode getRefreshMode() {
        // Pull-to-refresh is off because the list comes only from the local database.
        return Mode.DISABLED;
    }
    
    @Override
    protected final int getLayoutType() {
        return 1;
    }

    @Override
    public final int addItemView() {
        return R.layout.download_histroy_list_item_view;
    }

    @Override
    public final Map<Integer, View> initializeWidget(BaseItemView baseItemView,
            Object object) {
        // The object argument is not read; the widgets are keyed by their ids for setData.
        Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
        // imageview
        ImageView iconview = (ImageView) baseItemView.findViewById(R.id.download_histroy_list_item_view_imageview);
        viewMap.put(iconview.getId(), iconview);
        
        TextView titleview = (TextView) baseItemView.findViewById(R.id.download_histroy_list_item_view_title);
        viewMap.put(titleview.getId(), titleview);
        
        TextView sizeview = (TextView) baseItemView.findViewById(R.id.download_histroy_list_item_view_size);
        viewMap.put(sizeview.getId(), sizeview);
        
        TextView statusButton = (TextView) baseItemView.findViewById(R.id.download_histroy_list_item_view_status_button);
        viewMap.put(statusButton.getId(), statusButton);
        
        TextView deleteView = (TextView) baseItemView.findViewById(R.id.download_histroy_list_item_view_button_delete);
        viewMap.put(deleteView.getId(), deleteView);

        return viewMap;
    }

    @Override
    public final void setData(Map<Integer, View> viewMap, Object object,
            int position) {
        DownloadItem bean = (DownloadItem) object;
        
        // imageview
        ImageView iconView = (ImageView) viewMap.get(R.id.download_histroy_list_item_view_imageview);
        if (iconView != null) {
            // The launcher icon is set as the background before any URL check, so a row without an
            // icon URL still shows it.
            iconView.setBackgroundResource(R.drawable.ic_launcher);
            
            String iconUrl = bean.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.getInstance().displayImage(iconUrl, iconView, 
                         YxptApp.getAppInstance().getDefaultDisplayImageOptions());
            } else {
                iconView.setBackgroundResource(R.drawable.ic_launcher);
            }
        }
        
        // TextView
        TextView titleView = (TextView) viewMap.get(R.id.download_histroy_list_item_view_title);
        if (titleView != null) {
            titleView.setSelected(true);
            titleView.setText(bean.getTitle());
        }
        
        TextView sizeView = (TextView) viewMap.get(R.id.download_histroy_list_item_view_size);
        if (sizeView != null) {
            try {
                // The stored size is divided twice by 1024 to get MB; "5242880" gives 5.0, which
                // is shown as objectFormat(5.0) followed by "MB".
                double size = Double.valueOf(bean.getSize()) / 1024 / 1024;
                sizeView.setText(ToolkitUtils.objectFormat(size)+"MB");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        TextView statusButton = (TextView) viewMap.get(R.id.download_histroy_list_item_view_status_button);
        // An installed item shows the start-app label. Any other item shows the text YxptApp maps
        // from its download status.
        if (bean.isInstall()) {
            statusButton.setText(R.string.game_list_item_btn_type_startapp);
        } else {
            statusButton.setText(YxptApp.getAppInstance().getDownloadStstus(bean.getDownloadstatus()));
        }
        // The listener holds the bean bound now: an installed item is launched, and an item with
        // status 1 is installed from its local file.
        statusButton.setOnClickListener(new DownloadHistoryItemClickListener(this, bean));
        
        TextView deleteView = (TextView) viewMap.get(R.id.download_histroy_list_item_view_button_delete);
        // The listener keeps the adapter position from bind time, which
        // DownloadHistoryDeleteRunnable later uses as an index into listData.
        deleteView.setOnClickListener(new DownloadHistoryDeleteClickListener(this, position));
    }
    
    /**
     * Replaces listData with every downloaded record from the DAO, then schedules message 6011 100
     * ms later to rebuild the adapter.
     */
    private void loadDownloadedList() {
        // 所有已经下载的信息
        listData = this.downloadManager.getAllDownloadedList();
        handler.sendEmptyMessageDelayed(6011, 100);
    }
    
    /**
     * 删除已下载的软件信息， 带弹框
     */
    protected final void confirmDelete(int postion) {
        // Confirming posts DownloadHistoryDeleteRunnable for this position, while cancelling only
        // closes the dialog, so nothing is removed until the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DownloadHistoryDeleteConfirmListener(this, postion));
        builder.setNegativeButton("取消",
                new DownloadHistoryDismissListener(this));
        builder.create().show();
    }

}
