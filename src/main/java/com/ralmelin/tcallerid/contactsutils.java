/*
 * Looks up contacts and their phone numbers through the Android contacts provider and returns them
 * as B4A lists of small records. _initialize must be called first, since every query reads the
 * context from the stored BA. _findcontactsbyphone and _findallcontacts only build a selection and
 * pass it to _querycontacts, which runs the query, keeps one record per contact id and closes the
 * cursor in a finally block; _getphones lists the numbers of one contact id.
 */
package com.ralmelin.tcallerid;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Class module: finds the phone's contacts (ContactsContract) and their numbers.
 */
public class contactsutils {
private BA ba;
public static class _cucontact{
public boolean IsInitialized;
public String DisplayName;
public long Id;
public void Initialize() {
IsInitialized = true;
DisplayName = "";
Id = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _cuphone{
public boolean IsInitialized;
public String Number;
public void Initialize() {
IsInitialized = true;
Number = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
// Contacts with a number equal to the given one or, when not exact, the same phone number written
// another way (PhoneNumberUtils.compare); each contact once.
public List _findcontactsbyphone(String _number,boolean _exact,boolean _visibleonly) throws Exception{
String _selection = "";
// An exact search filters inside the query with the number as argument; otherwise every phone row
// is read and matched later in Java.
_selection = _exact ? ContactsContract.CommonDataKinds.Phone.NUMBER+" = ?" : null;
if (_visibleonly) { 
// With exact false and visible only true, the selection is just the visible-group test; with both
// true, the two tests are joined by AND.
_selection = (_exact ? _selection+" AND " : "")+ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP+" = 1";};
return _querycontacts(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,ContactsContract.CommonDataKinds.Phone.CONTACT_ID,_selection,_exact ? new String[]{_number} : null,_exact ? null : _number);
}
public List _findallcontacts(boolean _visibleonly) throws Exception{
return _querycontacts(ContactsContract.Contacts.CONTENT_URI,ContactsContract.Contacts._ID,_visibleonly ? ContactsContract.Contacts.IN_VISIBLE_GROUP+" = 1" : null,null,null);
}
// A _samenumber other than null keeps only the rows whose number is that phone number.
public List _querycontacts(android.net.Uri _uri,String _idcolumn,String _selection,String[] _args,String _samenumber) throws Exception{
List _res = null;
java.util.HashSet<Long> _seen = new java.util.HashSet<Long>();
_cucontact _c = null;
_res = new List();
_res.Initialize();
// The third column is the number only when rows are matched by number; otherwise the id column is
// asked for twice and column 2 is not read.
Cursor _crsr = ba.context.getContentResolver().query(_uri,new String[]{_idcolumn,ContactsContract.Contacts.DISPLAY_NAME,_samenumber == null ? _idcolumn : ContactsContract.CommonDataKinds.Phone.NUMBER},_selection,_args,null);
try {
while (_crsr != null && _crsr.moveToNext()) {
// A contact with several matching numbers passes once: HashSet.add returns false for an id already
// seen.
if ((_samenumber == null || PhoneNumberUtils.compare(_samenumber,_crsr.getString(2))) && _seen.add(_crsr.getLong(0))) { 
_c = new _cucontact();
_c.Initialize();
_c.Id = _crsr.getLong(0);
_c.DisplayName = BA.ObjectToString(_crsr.getString(1));
_res.Add((Object)(_c));
 };
}
 } finally {
if (_crsr != null) _crsr.close();
 };
return _res;
}
/**
 * Numbers of one contact in query order, one record per phone row; an unknown id or a null cursor
 * gives an empty list.
 */
public List _getphones(long _id) throws Exception{
List _res = null;
_cuphone _p = null;
_res = new List();
_res.Initialize();
Cursor _crsr = ba.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?",new String[]{BA.NumberToString(_id)},null);
try {
while (_crsr != null && _crsr.moveToNext()) {
_p = new _cuphone();
_p.Initialize();
_p.Number = BA.ObjectToString(_crsr.getString(0));
_res.Add((Object)(_p));
}
 } finally {
if (_crsr != null) _crsr.close();
 };
return _res;
}
}
