/*
 * Handler for the login screen. For code 21329 it casts msg.obj to String and shows it as a short
 * toast; any exception while doing so is printed, and the handler keeps running. Other codes are
 * ignored.
 */
package com.cyvirel.gametools;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * handler
 * 
 */
final class LoginHandler extends Handler {

    final LoginActvity activity;

    /**
     * @param activity
     */
    LoginHandler(LoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 21329: {
                try {
                    String result = (String) msg.obj;
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                    // This break leaves the switch on the normal path; the break after the catch
                    // covers the path through the exception.
                    break;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default:

                break;
        }
        super.handleMessage(msg);
    }
}
