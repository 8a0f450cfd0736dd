/*
 * Client side of the binder link for the download interface. Each call packs the descriptor token
 * and its arguments into a Parcel, sends it synchronously with the matching MusicDownloadStub
 * transaction code, and unpacks any result. MusicDownloadStub.asInterface hands out this proxy
 * when the binder belongs to another process. Arguments must be written in the same order that
 * onTransact reads them, or the service reads wrong values.
 */
package com.evrobex.fastapp.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class MusicDownloadProxy implements MusicDownloadInterface {

	private IBinder mRemote;

	MusicDownloadProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return MusicDownloadStub.DESCRIPTOR;
	}

	public void downloadTrack(int id, String url) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The stub's enforceInterface checks this token before any argument is read.
			_data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
			_data.writeInt(id);
			_data.writeString(url);
			// Flags 0 makes the call wait for the reply instead of being one-way.
			mRemote.transact(MusicDownloadStub.TRANSACTION_downloadTrack, _data, _reply, 0);
			// Rethrows an exception the service wrote into the reply in place of a normal result.
			_reply.readException();
		} finally {
			// Recycled in finally so the pooled Parcels are returned even when transact or
			// readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	public void pauseResumeDownload(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
			_data.writeInt(id);
			mRemote.transact(MusicDownloadStub.TRANSACTION_pauseResumeDownload, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void deleteDownload(int id) throws RemoteException {

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
			_data.writeInt(id);
			mRemote.transact(MusicDownloadStub.TRANSACTION_deleteDownload, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

	}

	public int getDownloadProgress(int id) throws RemoteException {

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
			_data.writeInt(id);
			mRemote.transact(MusicDownloadStub.TRANSACTION_getDownloadProgress, _data,
					_reply, 0);
			_reply.readException();
			// Read only after readException, matching the stub, which writes the no-exception
			// marker before the result.
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public int getDownloadStatus(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
			_data.writeInt(id);
			mRemote.transact(MusicDownloadStub.TRANSACTION_getDownloadStatus, _data, _reply,
					0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	public int[] getCurrentDownloadList()
	throws RemoteException
	   {
	      Parcel _data = Parcel.obtain();
	      Parcel _reply = Parcel.obtain();
	      int[] _result;
	      try {
	         _data.writeInterfaceToken(MusicDownloadStub.DESCRIPTOR);
	         mRemote.transact(MusicDownloadStub.TRANSACTION_getCurrentDownloadList, _data, _reply, 0);
	         _reply.readException();
	         // createIntArray reads the length and elements written by writeIntArray; a null array
	         // written by the service reads back as null.
	         _result = _reply.createIntArray();
	      }
	      finally {
	         _reply.recycle();
	         _data.recycle();
	      }
	      return _result;
	   }

}
