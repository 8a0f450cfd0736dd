/*
 * Service-side base for the download interface: a subclass supplies the six operations, and
 * onTransact unpacks each incoming Parcel, calls the matching method and writes the reply.
 * asInterface turns a binder from a ServiceConnection into either the local object itself or a
 * MusicDownloadProxy, so callers see one interface either way.
 */
package com.evrobex.fastapp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MusicDownloadStub extends Binder implements
		MusicDownloadInterface {

	static final String DESCRIPTOR = "com.evrobex.fastapp.service.IMusicDownloadInterface";

	/**
	 * Cast an IBinder object into a MusicDownloadInterface
	 * interface, generating a proxy if needed.
	 */
	public static MusicDownloadInterface asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		// This finds the object attached in the constructor only when the binder lives in this
		// process; a remote binder returns null here and gets a proxy.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof MusicDownloadInterface))) {
			return ((MusicDownloadInterface) iin);
		}
		return new MusicDownloadProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public MusicDownloadStub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface can return it to
		// callers in the same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws android.os.RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_downloadTrack: {
			// Throws SecurityException when the Parcel's leading token is not DESCRIPTOR, before
			// any argument is read.
			data.enforceInterface(DESCRIPTOR);
			int _id = data.readInt();
			String _url = data.readString();
			downloadTrack(_id, _url);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_pauseResumeDownload: {
			data.enforceInterface(DESCRIPTOR);
			int _id = data.readInt();
			pauseResumeDownload(_id);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_deleteDownload: {
			data.enforceInterface(DESCRIPTOR);
			int _id = data.readInt();
			deleteDownload(_id);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getDownloadProgress: {
			data.enforceInterface(DESCRIPTOR);
			int _id = data.readInt();
			int _result = getDownloadProgress(_id);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}

		case TRANSACTION_getDownloadStatus: {
			data.enforceInterface(DESCRIPTOR);
			int _id = data.readInt();
			int _result = getDownloadStatus(_id);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_getCurrentDownloadList: {
			data.enforceInterface(DESCRIPTOR);
			int[] _result = getCurrentDownloadList();
			reply.writeNoException();
			reply.writeIntArray(_result);
			return true;
		}
		}
		// Unknown codes go to Binder, which handles the system transactions and returns false for
		// the rest.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * This class and MusicDownloadProxy both use these codes, so each code must stay unique and
	 * identical on both sides.
	 */
	static final int TRANSACTION_downloadTrack = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_pauseResumeDownload = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_deleteDownload = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_getDownloadProgress = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_getDownloadStatus = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_getCurrentDownloadList = (IBinder.FIRST_CALL_TRANSACTION + 5);
}
