package com.weibo.sdk.android.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.remote.sso.RemoteSso;
import com.remote.sso.RemoteSsoStub;
import com.weibo.sdk.android.b_2;

/**
 * Service connection callback. Both connecting and losing the connection can end in the auth
 * dialog.
 */
final class b implements ServiceConnection {
	final a a_3;

	b(a helper) {
		a_3 = helper;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		RemoteSso aIdl = RemoteSsoStub.asInterface(service);
		try{
			// A RemoteException from any of these calls skips the fallback dialog; it is only
			// printed.
			a.c = aIdl.getPackageName();
			a.d = aIdl.getActivityName();
			// fall back to the auth dialog when the call does not succeed
			if(!a_3.a(a_3.g, b_2.b, new String[]{}, a_3.b)){
				a_3.h.startAuthDialog(a_3.g, a_3.e);
			}
		}catch(RemoteException e){
				e.printStackTrace();
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Losing the service connection also falls back to the auth dialog.
		a_3.h.startAuthDialog(a_3.g, a_3.e);
	}
	
}
