/*
 * Runs on this handler's looper. For message code 77777 it treats the message object as a saved
 * file path and passes it, with the application context, to ToolkitUtils.install; every other code
 * is ignored.
 */
package com.cyvirel.gametools;

import android.os.Handler;
import android.os.Message;

import com.cyvirel.gametools.utils.ToolkitUtils;

/**
 * 定义handler监听
 */
final class AppInstallHandler extends Handler {

    final YxptApp app;

    /**
     * @param app
     */
    AppInstallHandler(YxptApp app) {
        this.app = app;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 77777: {
                String savePath = (String) msg.obj;
                ToolkitUtils.install(app.getApplicationContext(), savePath);
                break;
            }
            default:

                break;
        }
        super.handleMessage(msg);
    }
}
