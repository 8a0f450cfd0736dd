/*
 * Gallery adapter for the home recommendation strip: newView creates a
 * HomeCrackRecommendGalleryItemView wired to the button listener, and bindView hands each item to
 * that view's setData.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.cyvirel.gametools.view.BtnClickListener;
import com.cyvirel.gametools.view.HomeCrackRecommendGalleryItemView;

import java.util.List;

final class RecommendGalleryAdapter extends SourceAdapter<Object> {

    final HomeCrackRecommendFragment owner;
    private BtnClickListener listener;

    public RecommendGalleryAdapter(HomeCrackRecommendFragment owner, Context context, List<Object> list,
            BtnClickListener listener) {
        super(context, list);
        this.owner = owner;
        this.listener = null;
        this.listener = listener;
    }

    @Override
    public final void bindView(View view, Context context, int position, Object item, boolean isLastItem) {
        // The cast holds because every view comes from newView.
        HomeCrackRecommendGalleryItemView gameView = (HomeCrackRecommendGalleryItemView) view;
        gameView.setData(item);
    }

    @Override
    public final View newView(View convertView, Object item) {
        // convertView is not reused; each call builds a new item view.
        HomeCrackRecommendGalleryItemView view = new HomeCrackRecommendGalleryItemView(adapterContext,
                listener);
        return view;
    }
}
