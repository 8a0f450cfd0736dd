/*
 * Callbacks for media mount and unmount, with the unmount one carrying MediaMountReceiver's reason
 * code.
 */
package com.mirero.sdk.listener;

import android.content.Context;

public interface MediaMountListener {
    void  onMounted(Context context);
    void  onUnMounted(Context context,int reason);
}
