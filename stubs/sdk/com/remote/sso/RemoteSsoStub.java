package com.remote.sso;

import android.os.IBinder;
import android.os.RemoteException;

/** Stand-in for the Weibo app's single sign-on service stub: the binder's descriptor names its package. */
public class RemoteSsoStub {

	public static RemoteSso asInterface(final IBinder binder) {
		return new RemoteSso() {
			@Override
			public String getPackageName() throws RemoteException {
				return binder.getInterfaceDescriptor();
			}

			@Override
			public String getActivityName() throws RemoteException {
				return binder.getInterfaceDescriptor() + ".SSOActivity";
			}
		};
	}
}
