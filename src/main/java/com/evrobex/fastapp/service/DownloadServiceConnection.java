/*
 * Binding callback that publishes the connected download service into DownloadUtils and starts the
 * downloads queued while it was unbound. It passes both connect and disconnect events on to an
 * optional caller-supplied connection.
 */
package com.evrobex.fastapp.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class DownloadServiceConnection implements ServiceConnection {

    ServiceConnection delegate;
    DownloadServiceConnection(ServiceConnection sc)
    {
    	delegate = sc;
    }

    public final void onServiceConnected(ComponentName classname, IBinder obj)
    {
        Log.d("Utils", "onServiceConnected");
        // Set before the queue is flushed, because downloadTrack only sends a request when this
        // field is non-null.
        DownloadUtils.downloadService = MusicDownloadStub.asInterface(obj);
        DownloadUtils.startPendingDownloads();
        
        if(delegate != null)
        {
        	delegate.onServiceConnected(classname, obj);
        }
        
    }

    public final void onServiceDisconnected(ComponentName classname)
    {
        Log.d("Utils", "onServiceDisconnected");
        if(delegate != null)
        {
        	delegate.onServiceDisconnected(classname);
        }
        DownloadUtils.downloadService = null;
    }
}
