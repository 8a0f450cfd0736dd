/*
 * Turns phone-state broadcasts into call-stage callbacks by remembering the previous state and the
 * current call's numbers between broadcasts. An outgoing-call broadcast only stores the dialled
 * number. The state broadcasts then move through ringing, off-hook and idle, and the pair of old
 * and new state picks the callback. Idle resets all remembered values for the next call.
 */
package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.mirero.sdk.listener.CallStateListener;

public class CallStateReceiver extends BaseReceiver<CallStateListener> {
    /**
     * Static, so the previous state and the numbers are shared by every instance of this receiver
     * within the process.
     */
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String incomingNumber = null;
    private static String outgoingNumber = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a state broadcast with no state extra, ends handling silently,
        // and listeners after the point of failure are not called.
        try {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                    outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        for (CallStateListener l : listeners) {
                            l.onIncomingCall(context, incomingNumber);
                        }
                        lastState = TelephonyManager.EXTRA_STATE_RINGING;
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        // Off-hook after ringing means an incoming call was answered. Off-hook
                        // straight from idle is treated as an outgoing call, using the number
                        // stored by an earlier outgoing-call broadcast, or null if none came.
                        if (lastState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            for (CallStateListener l : listeners) {
                                l.onIncomingCallConnected(context, incomingNumber);
                            }

                        } else if (lastState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            for (CallStateListener l : listeners) {
                                l.onOutgoingCall(context, outgoingNumber);
                            }
                        }
                        lastState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        // Idle after off-hook ends a call: ringing, off-hook, idle gives
                        // onIncomingCallConnected and then onHangupIncomingCall, while an
                        // unanswered call goes from ringing straight to idle and lands in the
                        // missed branch below.
                        if (lastState.endsWith(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            if (outgoingNumber != null) {
                                for (CallStateListener l : listeners) {
                                    l.onHangupOutgoingingCall(context, outgoingNumber);
                                }
                            }

                            if (incomingNumber != null) {
                                for (CallStateListener l : listeners) {
                                    l.onHangupIncomingCall(context, incomingNumber);
                                }
                            }
                        }

                        if (lastState.endsWith(TelephonyManager.EXTRA_STATE_RINGING)) {
                            for (CallStateListener l : listeners) {
                                l.onMissedIncomingCall(context, incomingNumber);
                            }
                        }
                        lastState = TelephonyManager.EXTRA_STATE_IDLE;
                        outgoingNumber = null;
                        incomingNumber = null;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
        context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }
}
