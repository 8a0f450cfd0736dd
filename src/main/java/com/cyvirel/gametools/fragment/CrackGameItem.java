/*
 * Renders rows of GameBean items for the crack-game lists. initializeWidget finds the row's seven
 * child views once and keys them by their view ids. setData later fetches them from that map by
 * the same ids and fills them: the icon through ImageLoader, the name, the size with "MB", the
 * crack type, the star rating, the comment count and an optional download button. The button
 * appears only when YxptApp's isShowHomeDownloadButton flag is set, and its click returns through
 * CrackGameDownloadClickListener to onDownloadClick.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;

import java.util.HashMap;
import java.util.Map;

public final class CrackGameItem extends GameListFragment {

    @Override
    public final int addItemView() {
        return R.layout.crack_game_list_item_view;
    }

    /**
     * Each widget is stored under its own id, so setData can look it up with the same R.id
     * constant. The object argument is not read here.
     */
    @Override
    public final Map<Integer, View> initializeWidget(BaseItemView baseItemView, Object object) {
        final Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
        ImageView imageView = (ImageView) baseItemView.findViewById(R.id.crack_game_list_item_view_imageview);
        viewMap.put(imageView.getId(), imageView);
        
        TextView titleView = (TextView) baseItemView.findViewById(R.id.crack_game_list_item_view_title);
        viewMap.put(titleView.getId(), titleView);
        
        TextView sizeView = (TextView) baseItemView.findViewById(R.id.crack_game_list_item_view_size);
        viewMap.put(sizeView.getId(), sizeView);
        
        TextView crackTypeView = (TextView) baseItemView.findViewById(R.id.crack_game_list_item_view_crack_type);
        viewMap.put(crackTypeView.getId(), crackTypeView);
        
        RatingBar ratingBarView = (RatingBar) baseItemView.findViewById(R.id.crack_game_list_item_view_ratingbar_small);
        viewMap.put(ratingBarView.getId(), ratingBarView);
        
        TextView commentCountView = (TextView) baseItemView.findViewById(R.id.crack_game_list_item_view_commentcount);
        viewMap.put(commentCountView.getId(), commentCountView);

        TextView downloadButtonView = (TextView) baseItemView.findViewById(R.id.crack_game_list_item_view_download_button);
        viewMap.put(downloadButtonView.getId(), downloadButtonView);
        
        return viewMap;
    }

    @Override
    protected final int getLayoutType() {
        // Returns layout type 1, the same value the two download fragments return.
        return 1;
    }

    @Override
    public final void setData(Map<Integer, View> viewMap, Object object, int position) {
        // The cast assumes every element bound to this list is a GameBean.
        GameBean bean = (GameBean) object;
        
        ImageView imageView = (ImageView) viewMap.get(R.id.crack_game_list_item_view_imageview);
        if (imageView != null) {
            ImageLoader.getInstance().displayImage(bean.getIcon_url(), imageView, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
        }
        
        TextView titleView = (TextView) viewMap.get(R.id.crack_game_list_item_view_title);
        if (titleView != null) {
            titleView.setText(bean.getName());
        }
        
        TextView sizeView = (TextView) viewMap.get(R.id.crack_game_list_item_view_size);
        if (sizeView != null) {
            // The size is shown as stored, with "MB" appended and no conversion; a size of 12.5
            // reads "12.5MB".
            sizeView.setText(bean.getSize() + "MB");
        }
        
        TextView crackTypeView = (TextView) viewMap.get(R.id.crack_game_list_item_view_crack_type);
        if (crackTypeView != null) {
            crackTypeView.setText("类型: " + bean.getCrack_type());
        }
        
        RatingBar ratingBarView = (RatingBar) viewMap.get(R.id.crack_game_list_item_view_ratingbar_small);
        if (ratingBarView != null) {
            ratingBarView.setRating(bean.getStar());
        }
        
        TextView commentCountView = (TextView) viewMap.get(R.id.crack_game_list_item_view_commentcount);
        if (commentCountView != null) {
            int commentCount = bean.getCommentCount();
            // A count of zero hides the label with INVISIBLE rather than GONE, so the row keeps
            // its space. Any other count, for example 7, shows "评论:7".
            if (commentCount == 0) {
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText("评论:" + commentCount);
            }
        }

        TextView downloadButtonView = (TextView) viewMap.get(R.id.crack_game_list_item_view_download_button);
        // The flag is read on every bind, so a change to it applies to rows as they are next
        // bound.
        boolean showButton = YxptApp.getAppInstance().isShowHomeDownloadButton();
        if (showButton) {
            downloadButtonView.setVisibility(View.VISIBLE);
            setButtonText(downloadButtonView, bean);
            // A new listener is attached on each bind, so a reused row view always acts on the
            // bean it currently shows.
            downloadButtonView.setOnClickListener(new CrackGameDownloadClickListener(this, bean));
        } else {
            downloadButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getHeaderAppType() {
        // Returns the same 4 that CrackGameFragment passes to setAppType.
        return 4;
    }
}
