// Stand-in for the B4A Phone library's Contacts2: reads the phone's contacts (ContactsContract).
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.HashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Contacts2Wrapper {
	/** Every contact that has a phone number, once, with its first number. */
	public List GetAll(boolean includePhoneNumber, boolean includeNotes) {
		List list = new List();
		list.Initialize();
		HashSet<Integer> seen = new HashSet<Integer>();
		try (Cursor c = BA.applicationContext.getContentResolver().query(Phone.CONTENT_URI,
				new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
			while (c != null && c.moveToNext()) {
				if (!seen.add(c.getInt(0)))
					continue;
				ContactsWrapper.Contact ct = new ContactsWrapper.Contact();
				ct.Id = c.getInt(0);
				ct.DisplayName = ct.Name = String.valueOf(c.getString(1));
				ct.PhoneNumber = includePhoneNumber ? String.valueOf(c.getString(2)) : "";
				list.Add(ct);
			}
		}
		return list;
	}
}
