package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for the Frontia cloud / sign-in SDK's Application base, which is outside code and not
 * served by any registry. It adds nothing to android.app.Application.
 */
public class FrontiaApplication extends Application {
}
