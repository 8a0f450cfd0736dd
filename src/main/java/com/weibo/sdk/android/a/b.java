/*
 * Handles the remote single-sign-on service connection for helper a. When connected, it wraps the
 * binder as RemoteSso and stores that service's package and activity names in a's static fields c
 * and d. It then calls helper.a. A RemoteException is only printed, and no auth dialog opens in
 * that case. A disconnect always opens the auth dialog through helper.h.
 */
package com.weibo.sdk.android.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.remote.sso.RemoteSso;
import com.remote.sso.RemoteSsoStub;
import com.weibo.sdk.android.b_2;

final class b implements ServiceConnection {
	final a helper;

	b(a helper) {
		this.helper = helper;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		RemoteSso sso = RemoteSsoStub.asInterface(service);
		try{
			a.c = sso.getPackageName();
			a.d = sso.getActivityName();
			// fall back to the auth dialog when the call does not succeed
			if(!helper.a(helper.g, b_2.b, new String[]{}, helper.b)){
				helper.h.startAuthDialog(helper.g, helper.e);
			}
		}catch(RemoteException e){
				e.printStackTrace();
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		helper.h.startAuthDialog(helper.g, helper.e);
	}
	
}
