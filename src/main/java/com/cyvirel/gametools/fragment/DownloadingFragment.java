/*
 * Shows downloads still in progress, read from the local DownloadDao, with no network request and
 * pull-to-refresh off. initData and refreshLocalVersions load getDownloadingList into listData and
 * post message 6011; dispatchMessage handles it by clearing the adapter and refilling it from
 * listData. When a row's widgets are created, its progress bar and status button are registered in
 * YxptApp under the item's download id, and setData then writes the values for each bind. The
 * status button acts through DownloadingActionClickListener. The delete button goes through
 * confirmDelete, the dialog listeners and DownloadingDeleteRunnable, which changes listData and
 * the DAO and posts 6011 again.
 */
package com.cyvirel.gametools.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * 下载中
 * 
 */
public final class DownloadingFragment extends GameListBaseFragment {
    
    /**
     * DAO read by DownloadingActionClickListener and written by DownloadingDeleteRunnable through
     * this package-private field. It is null until onCreate.
     */
    DownloadDao downloadManager = null;

    @Override
    protected final void requestData() {
    }

    @Override
    protected final Object parseResponseData(String url, JSONObject response) {
        // requestData does nothing, so no response arrives to parse.
        return null;
    }

    @Override
    protected final void dispatchMessage(Message msg) {
        // Code 6011 rebuilds the adapter from listData. Every message, 6011 included, then reaches
        // the base handler.
        switch (msg.what) {
        case 6011:
            // 更新本地数据
            listAdapter.removeAllData();
            listAdapter.addSource(listData);
            listAdapter.notifyDataSetChanged();
            break;
        }
        super.dispatchMessage(msg);
    }
    
    @Override
    protected final void refreshLocalVersions() {
        // A refresh rereads the local database instead of the network.
        loadDownloadingList();
    }

    @Override
    protected final void initData() {
        loadDownloadingList();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The DAO is created before the base onCreate and registerPrefListener run.
        this.downloadManager = new DownloadDao(getActivity());
        super.onCreate(savedInstanceState);
        // Balanced by unregisterPrefListener in onDestroy.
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
        trackPageEnd(getActivity(), "下载列表");
        super.onPause();
    }

    @Override
    public final void onResume() {
        trackPageStart(getActivity(), "下载列表");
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
        return R.layout.download_list_item_view;
    }

    @Override
    public final Map<Integer, View> initializeWidget(BaseItemView baseItemView, Object object) {
        // Unlike in the history fragment, the object is read here, because its download id is
        // needed to register widgets with YxptApp.
        DownloadItem downloadItem = (DownloadItem) object;

        Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
        // imageview
        ImageView iconview = (ImageView) baseItemView.findViewById(R.id.download_list_item_view_imageview);
        viewMap.put(iconview.getId(), iconview);
        
        TextView titleview = (TextView) baseItemView.findViewById(R.id.download_list_item_view_title);
        viewMap.put(titleview.getId(), titleview);
        
        TextView sizeview = (TextView) baseItemView.findViewById(R.id.download_list_item_view_size);
        viewMap.put(sizeview.getId(), sizeview);
        
        ProgressBar progressBar = (ProgressBar) baseItemView.findViewById(R.id.download_list_item_view_progressbar);
        // The bar is registered in YxptApp under the download id of the item passed to this call,
        // at the time the row's widgets are created.
        viewMap.put(progressBar.getId(), progressBar);
        // 保存至YxptApp中
        YxptApp.getAppInstance().addDownloadProgress(downloadItem.getId(), progressBar);

        TextView statusButton = (TextView) baseItemView.findViewById(R.id.download_list_item_view_button_status);
        // The status button is registered in YxptApp the same way, under the same download id.
        viewMap.put(statusButton.getId(), statusButton);
        // 保存至YxptApp中
        YxptApp.getAppInstance().addDownloadButton(downloadItem.getId(), statusButton);
        
        TextView deleteView = (TextView) baseItemView.findViewById(R.id.download_list_item_view_button_delete);
        viewMap.put(deleteView.getId(), deleteView);

        return viewMap;
    }

    @Override
    public final void setData(Map<Integer, View> viewMap, Object object, int position) {
        DownloadItem bean = (DownloadItem) object;

        // The id is read once for the action listener, which looks the record up again by this id
        // when clicked.
        int id = bean.getId();
        // imageview
        ImageView iconView = (ImageView) viewMap.get(R.id.download_list_item_view_imageview);
        if (iconView != null) {
            // The launcher icon is set as the background first, so a row without an icon URL still
            // shows it.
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
        TextView titleView = (TextView) viewMap.get(R.id.download_list_item_view_title);
        if (titleView != null) {
            titleView.setSelected(true);
            titleView.setText(bean.getTitle());
        }
        
        TextView sizeView = (TextView) viewMap.get(R.id.download_list_item_view_size);
        if (sizeView != null) {
            try {
                // The stored size is divided twice by 1024; "1572864" gives 1.5, which is shown
                // through objectFormat followed by "MB".
                double size = Double.valueOf(bean.getSize()) / 1024 / 1024;
                sizeView.setText(ToolkitUtils.objectFormat(size)+"MB");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        ProgressBar progressBar = (ProgressBar) viewMap.get(R.id.download_list_item_view_progressbar);
        if (progressBar != null) {
            // Progress is set straight from getDownloadedsize; the bar's maximum is not set here.
            progressBar.setProgress(bean.getDownloadedsize());
        }
        
        TextView statusButton = (TextView) viewMap.get(R.id.download_list_item_view_button_status);
        // The label is the text YxptApp maps from the stored download status code.
        statusButton.setText(YxptApp.getAppInstance().getDownloadStstus(bean.getDownloadstatus()));
        // Both the id and the bean are passed: the id for a fresh DAO lookup on click, the bean
        // for the resume call.
        statusButton.setOnClickListener(new DownloadingActionClickListener(this, id, bean));
        
        TextView deleteView = (TextView) viewMap.get(R.id.download_list_item_view_button_delete);
        // The position from bind time is later used by DownloadingDeleteRunnable as an index into
        // listData.
        deleteView.setOnClickListener(new DownloadingDeleteClickListener(this, position));
    }
    
    /**
     * Replaces listData with the DAO's downloading list, then posts message 6011 after 100 ms to
     * rebuild the adapter.
     */
    private void loadDownloadingList() {
        //所有正在下载的游戏
        listData = this.downloadManager.getDownloadingList();
        handler.sendEmptyMessageDelayed(6011, 100);
    }
    
    /**
     * 删除下载中的软件信息， 带弹框
     */
    protected final void confirmDelete(int postion) {
        // Confirming posts DownloadingDeleteRunnable for this position, while cancelling only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DownloadingDeleteConfirmListener(this, postion));
        builder.setNegativeButton("取消",
                new DownloadingDismissListener(this));
        builder.create().show();
    }

}
