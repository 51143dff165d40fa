// Stand-in for the B4A Phone library's CallLog: reads the phone's call log, newest first.
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.provider.CallLog.Calls;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class CallLogWrapper {
	public static class CallItem {
		public static final int TYPE_INCOMING = Calls.INCOMING_TYPE, TYPE_OUTGOING = Calls.OUTGOING_TYPE, TYPE_MISSED = Calls.MISSED_TYPE;
		public String Number, CachedName;
		public int CallType;
		public long Date;
	}
	/** The calls made since date (milliseconds), at most limit of them (0: all). */
	public List GetSince(long date, int limit) {
		List list = new List();
		list.Initialize();
		try (Cursor c = BA.applicationContext.getContentResolver().query(Calls.CONTENT_URI,
				new String[] {Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE}, Calls.DATE + " >= ?",
				new String[] {String.valueOf(date)}, Calls.DATE + " DESC")) {
			while (c != null && c.moveToNext() && (limit <= 0 || list.getSize() < limit)) {
				CallItem ci = new CallItem();
				ci.Number = String.valueOf(c.getString(0));
				ci.CachedName = c.isNull(1) ? "" : c.getString(1);
				ci.CallType = c.getInt(2);
				ci.Date = c.getLong(3);
				list.Add(ci);
			}
		}
		return list;
	}
}
