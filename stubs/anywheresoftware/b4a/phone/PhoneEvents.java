// Stand-in for the B4A Phone library's PhoneEvents (phone state) and SMSInterceptor.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private Context context;
	private BroadcastReceiver receiver;

	/** Raises <event>_phonestatechanged(state, incomingNumber, intent) on each phone-state broadcast. */
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		// Unlike the B4A library's InitializeWithPhoneState, which also raises the other
		// PhoneEvents events such as the battery and screen changes, this stub registers for the
		// phone-state broadcast alone, so only <event>_phonestatechanged is ever raised.
		final String event = eventName.toLowerCase(BA.cul) + "_phonestatechanged";
		context = ba.context;
		context.registerReceiver(receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				ba.raiseEvent(PhoneEvents.this, event, intent.getStringExtra(TelephonyManager.EXTRA_STATE), number == null ? "" : number, iw);
			}
		}, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}
	public void StopListening() {
		if (receiver != null)
			context.unregisterReceiver(receiver);
		receiver = null;
	}
	/**
	 * Raises <event>_messagereceived(from, body) for each message of an SMS_RECEIVED broadcast, at
	 * the given priority; a sub that returns true aborts the broadcast.
	 */
	public static class SMSInterceptor {
		private Context context;
		private BroadcastReceiver receiver;

		public void Initialize2(String eventName, final BA ba, int priority) {
			final String event = eventName.toLowerCase(BA.cul) + "_messagereceived";
			IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			filter.setPriority(priority);
			context = ba.context;
			context.registerReceiver(receiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
					if (pdus == null)
						return;
					for (Object pdu : pdus) {
						SmsMessage m = SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format"));
						if (Boolean.TRUE.equals(ba.raiseEvent(SMSInterceptor.this, event, m.getOriginatingAddress(), m.getMessageBody()))
								&& isOrderedBroadcast())
							abortBroadcast();
					}
				}
			}, filter);
		}
		public void StopListening() {
			if (receiver != null)
				context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
