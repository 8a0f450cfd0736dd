/*
 * Callbacks for each stage of an incoming or outgoing call, each passed the number
 * CallStateReceiver kept for that call, which may be null.
 */
package com.mirero.sdk.listener;

import android.content.Context;

public interface CallStateListener {
      void onIncomingCall(Context context,String incomingNumber);
      void onIncomingCallConnected(Context context,String incomingNumber);
      void onHangupIncomingCall(Context context,String incomingNumber);
      void onMissedIncomingCall(Context context,String incomingNumber);
      void onOutgoingCall(Context context,String outgoingNumber);
      void onOutgoingCallConnected(Context context,String outgoingNumber);
      void onHangupOutgoingingCall(Context context,String outgoingNumber);
}
