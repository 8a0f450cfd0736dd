package com.remote.sso;

import android.os.RemoteException;

/** Stand-in for the Weibo app's single sign-on service interface. */
public interface RemoteSso {
	String getPackageName() throws RemoteException;

	String getActivityName() throws RemoteException;
}
