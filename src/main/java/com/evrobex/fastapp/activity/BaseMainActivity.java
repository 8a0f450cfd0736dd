/*
 * Layout shared by many activities: a title bar with back and action buttons, above a top
 * container and a content container. Subclasses call setTopLayout and setContentLayout after
 * super.onCreate to fill the containers. Any setter for the action button also makes the button
 * visible.
 */
package com.evrobex.fastapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.ViewIds;
import com.cyvirel.gametools.R;

public class BaseMainActivity extends BaseActivity {

    protected LinearLayout topContainer, contentContainer;
    protected Button backButton, actionButton;
    protected TextView titleView;
    private RelativeLayout titleBar = null;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 父布局
        setContentView(LayoutIds.base_main_activity);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // 标题栏
        titleBar = (RelativeLayout) findViewById(ViewIds.title_bar);
        // 上方
        topContainer = (LinearLayout) findViewById(ViewIds.top_container);
        // 下方
        contentContainer = (LinearLayout) findViewById(ViewIds.content_container);

        backButton = (Button) findViewById(ViewIds.title_left_button);
        titleView = (TextView) findViewById(ViewIds.title_text);
        actionButton = (Button) findViewById(ViewIds.title_right_button);

        // backClickListener comes from a field initializer, which runs before onCreate, so it is
        // ready here.
        backButton.setOnClickListener(backClickListener);

    }

    /**
     * Replaces whatever the content container held with the inflated layout at full size, then
     * shows the container. Does nothing if called before onCreate has found the container.
     */
    protected final void setContentLayout(int layoutId) {
        if (contentContainer != null && inflater != null) {
            contentContainer.removeAllViews();
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            View view = inflater.inflate(layoutId, null);
            view.setLayoutParams(containerParams);
            contentContainer.addView(view);

            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    protected final void setActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        if (actionButton.getVisibility() != View.VISIBLE) {
            showActionButton();
        }
    }

    protected final void setActionBackground(int drawableId) {
        actionButton.setBackgroundResource(drawableId);
        if (actionButton.getVisibility() != View.VISIBLE) {
            showActionButton();
        }
    }

    protected final void setTitleBarVisible(boolean isShow) {
        titleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Works like setContentLayout, but leaves the top container's visibility as it is.
     */
    protected final void setTopLayout(int layoutId) {
        if (topContainer != null && inflater != null) {
            topContainer.removeAllViews();
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            View view = inflater.inflate(layoutId, null);
            view.setLayoutParams(containerParams);
            topContainer.addView(view);
        }
    }

    public final void setTitleText(String value) {
        titleView.setText(value);
    }

    /** Activity.setTitle shows in this screen's own title bar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null until onCreate has looked it up.
        if (titleView != null) {
            setTitleText(String.valueOf(title));
        }
    }

    protected void finishActivity() {
        finish();
    }

    /**
     * Created with this activity so the listener can act on it; onCreate installs it on the back
     * button.
     */
    private View.OnClickListener backClickListener = new MainClickListener(this);

    protected final void setActionText(String value) {
        actionButton.setText(value);
        if (actionButton.getVisibility() != View.VISIBLE) {
            showActionButton();
        }
    }

    protected final void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    protected final void setCommentBackground() {
        actionButton.setBackgroundResource(R.drawable.pinglunqibao);
        if (actionButton.getVisibility() != View.VISIBLE) {
            showActionButton();
        }
    }

    protected final void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
    }
}
