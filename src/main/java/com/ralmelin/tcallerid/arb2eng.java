/*
 * Transliterates Arabic text into Latin letters word by word, using tables in the SQLite database
 * sword.db in the app's internal directory. _process_globals creates the SQL object and
 * _initialize then opens the database, so both must run before either lookup method. _arbengreal
 * tries the names1 dictionary and falls back to the rule-based _arbeng, which applies the
 * search/replace rows of two tables in turn. Both split on single spaces and rejoin with one
 * space.
 */
package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

public class arb2eng {
private static arb2eng mostCurrent = new arb2eng();
public static SQL _sql1 = null;
public static MediaPlayerWrapper _nomediaplayer = null;
public static List _saylist = null;
public static int _playindex = 0;
public static boolean _playstate = false;
public Common __c = null;
public com.ralmelin.tcallerid.main _main = null;
public com.ralmelin.tcallerid.checkcall _checkcall = null;
public com.ralmelin.tcallerid.callloga _callloga = null;
public com.ralmelin.tcallerid.getcontact _getcontact = null;
public com.ralmelin.tcallerid.set1 _set1 = null;
public com.ralmelin.tcallerid.set2 _set2 = null;
public com.ralmelin.tcallerid.checkserv _checkserv = null;
public com.ralmelin.tcallerid.statemanager _statemanager = null;
public com.ralmelin.tcallerid.checksms _checksms = null;
public com.ralmelin.tcallerid.recorda1 _recorda1 = null;
public com.ralmelin.tcallerid.dowork _dowork = null;
public com.ralmelin.tcallerid.shake _shake = null;
public com.ralmelin.tcallerid.setmoduel _setmoduel = null;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
public static Object getObject() {
// A code module has no instance object, so this always throws.
throw new RuntimeException("Code module does not support this method.");
}
// Transliterates each word with the search/replace rules of table method2, then table method1.
public static String _arbeng(BA _ba,String _str1) throws Exception{
SQL.CursorWrapper _cur = null;
String _temp = "";
String _temp2 = "";
String _newstr = "";
String[] _ar = null;
int _i = 0;
_cur = new SQL.CursorWrapper();
_temp = "";
_temp2 = "";
_str1 = _str1.trim();
// The same substitution as the first step of _replaceall, done once on the whole input before
// splitting.
_str1 = _str1.replace("ة","ت");
_newstr = "";
// The space is used as a regex, so runs of spaces yield empty words, which still pass through the
// rules and the join.
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_str1);
{
final String[] group177 = _ar;
final int groupLen177 = group177.length
;int index177 = 0;
;
for (; index177 < groupLen177;index177++){
_temp = group177[index177];
anywheresoftware.b4a.keywords.Common.Log(_temp);
// Both tables are queried again for every word. Rows come in the database's own order, since there
// is no ORDER BY, and each replace acts on the whole word, so a later rule can rewrite an earlier
// one's output: with rows x→y then y→z, the word xy becomes yy, then zz.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM method2")));
{
final int step185 = 1;
// For an empty table this limit is -1, so the loop is skipped and the word passes through
// unchanged.
final int limit185 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step185 > 0 && _i <= limit185) || (step185 < 0 && _i >= limit185) ;_i = ((int)(0 + _i + step185))  ) {
_cur.setPosition(_i);
_temp2 = _cur.GetString("search");
_temp = _temp.replace(_temp2,_cur.GetString("replace"));
 }
};
_cur.Close();
// method1 rules act on the output of the method2 rules.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM method1")));
{
final int step192 = 1;
final int limit192 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step192 > 0 && _i <= limit192) || (step192 < 0 && _i >= limit192) ;_i = ((int)(0 + _i + step192))  ) {
_cur.setPosition(_i);
_temp2 = _cur.GetString("search");
_temp = _temp.replace(_temp2,_cur.GetString("replace"));
 }
};
_cur.Close();
anywheresoftware.b4a.keywords.Common.Log(_temp);
// The first word is taken as is; each later one is appended after a single space.
if ((_newstr).equals("")) { 
_newstr = _temp;}
else {
_newstr = _newstr+" "+_temp;};
 }
};
_cur.Close();
return _newstr;
}
// Looks each word up in names1, first as given, then normalised; otherwise falls back to arbeng.
public static String _arbengreal(BA _ba,String _str1) throws Exception{
SQL.CursorWrapper _cur = null;
String _temp = "";
String _replaced = "";
String[] _ar = null;
String _newstr = "";
_cur = new SQL.CursorWrapper();
_temp = "";
_str1 = _str1.trim();
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_str1);
_newstr = "";
{
final String[] group201 = _ar;
final int groupLen201 = group201.length
;int index201 = 0;
;
for (; index201 < groupLen201;index201++){
_temp = group201[index201];
anywheresoftware.b4a.keywords.Common.Log(_temp);
// A parameterised lookup; with several matches, only the first row's eng column is used.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM names1 WHERE arb=?",new String[]{_temp})));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_temp = _cur.GetString("eng");
 }else {
_cur.Close();
// The normalised form is used only for this second lookup; the _arbeng fallback receives the word
// as originally given.
_replaced = _replaceall(_ba,_temp);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM names1 WHERE arb=?",new String[]{_replaced})));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_temp = _cur.GetString("eng");
 }else {
_temp = _arbeng(_ba,_temp);
 };
 };
_cur.Close();
// Every word is lowercased, whichever path produced it.
_temp = _temp.toLowerCase();
if ((_newstr).equals("")) { 
_newstr = _temp;}
else {
_newstr = _newstr+" "+_temp;};
 }
};
_cur.Close();
return _newstr;
}
public static String _initialize(BA _ba) throws Exception{
// False means the database is opened without being created, so sword.db must already exist in the
// internal directory.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sword.db",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String _process_globals() throws Exception{
// Runs once per process to create fresh shared objects; _sql1 is opened later by _initialize.
_sql1 = new SQL();
_nomediaplayer = new MediaPlayerWrapper();
_saylist = new List();
_playindex = 0;
_playstate = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// Normalises Arabic letter variants (ta marbuta, hamza forms of alef, alef maqsura).
public static String _replaceall(BA _ba,String _str1) throws Exception{
_str1 = _str1.replace("ة","ت");
_str1 = _str1.replace("أ","ا");
_str1 = _str1.replace("إ","ا");
_str1 = _str1.replace("آ","ا");
_str1 = _str1.replace("ى","ي");
return _str1;
}
}
