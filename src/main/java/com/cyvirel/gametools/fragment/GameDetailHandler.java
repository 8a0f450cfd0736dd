/*
 * Runs the delayed steps that fill a GameDetailFragment's views, reading and writing the host's
 * fields directly. Message 2001 loads the description, permissions, update notes and screenshots
 * from the game. It then schedules 2000, only when there are permissions, and 1000, each 600 ms
 * later. Both of those recompute the permission list height once the adapters hold the new data,
 * and 1000 also picks the starting screenshot.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

final class GameDetailHandler extends Handler
{
	final GameDetailFragment host;

	GameDetailHandler(GameDetailFragment fragment) {
		this.host = fragment;
	}

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1000:
                if (host.permissionList != null)
                {
                    host.setListViewHeightBasedOnChildren(host.permissionList);

                    int size = host.screenshots.size();
                    // One screenshot selects index 0; two or more select index 1; an empty list
                    // selects nothing.
                    if (size == 1)
                    {
                        host.screenshotGallery.setSelection(0);
                    }
                    else if (size > 1)
                    {
                        host.screenshotGallery.setSelection(1);
                    }
                }
                break;

            case 2000:
                if (host.permissionAdapter != null)
                {
                    host.setListViewHeightBasedOnChildren(host.permissionList);
                    int cn = host.permissionAdapter.getCount();
                    if (cn > 0)
                    {
                        // Moves the permission list to its first row after its height is set.
                        host.permissionList.setSelection(0);
                    }
                }
                break;

            case 2001:
                if (host.game != null)
                {
                    host.descriptionView.setText(host.game.getDescribe());

                    host.permissions = host.game.getGame_permissions();
                    // A null permission list hides the whole section; an empty but non-null list
                    // still shows it.
                    if (host.permissions == null)
                    {
                        host.permissionLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        host.permissionAdapter.removeAllData();
                        host.permissionAdapter.addSource(host.permissions);
                        host.permissionAdapter.notifyDataSetChanged();

                        host.handler.sendEmptyMessageDelayed(2000, 600);

                        host.permissionLayout.setVisibility(View.VISIBLE);
                    }

                    String updateStr = host.game.getUpdate_content();
                    // Update notes that are null or empty hide the update section.
                    if (TextUtils.isEmpty(updateStr))
                    {
                        host.updateLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        host.updateLayout.setVisibility(View.VISIBLE);
                        host.updateDescView.setText(updateStr);
                    }
                }

                if (host.game != null)
                {
                    host.screenshotUrls = host.game.getScreenshot_urls();
                    if (host.screenshotUrls != null)
                    {
                        // Only non-empty URLs are kept, and they are appended to the list
                        // host.screenshots already holds.
                        for (String url : host.screenshotUrls)
                        {
                            if (!TextUtils.isEmpty(url))
                            {
                                host.screenshots.add(url);
                            }
                        }
                    }
                }

                // The screenshot adapter is refilled even when there is no game, then 1000 is
                // scheduled to size the list and select a screenshot.
                host.screenshotAdapter.removeAllData();
                host.screenshotAdapter.addSource(host.screenshots);
                host.screenshotAdapter.notifyDataSetChanged();
                host.handler.sendEmptyMessageDelayed(1000, 600);

                break;
        }

        super.handleMessage(msg);
    }
}
