/*
 * Static state shared by the app's modules: two path strings and a record id, reset by
 * _process_globals, and a typeface loaded from the asset droidnaskh-bold.ttf when process globals
 * run. _getnetruntime gives a future time in ticks from a number of minutes and seconds. getObject
 * always throws, because a code module has no instance to return.
 */
package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

/**
 * Code module: the paths of the recordings (set by main), the contact being recorded and the font of
 * the lists.
 */
public class setmoduel {
private static setmoduel mostCurrent = new setmoduel();
public static String _savepath = "";
public static String _dirpath = "";
public static int _recordid = 0;
public static TypefaceWrapper _myfont1 = null;
public Common __c = null;
public com.ralmelin.tcallerid.main _main = null;
public com.ralmelin.tcallerid.checkcall _checkcall = null;
public com.ralmelin.tcallerid.callloga _callloga = null;
public com.ralmelin.tcallerid.getcontact _getcontact = null;
public com.ralmelin.tcallerid.set1 _set1 = null;
public com.ralmelin.tcallerid.set2 _set2 = null;
public com.ralmelin.tcallerid.checkserv _checkserv = null;
public com.ralmelin.tcallerid.arb2eng _arb2eng = null;
public com.ralmelin.tcallerid.statemanager _statemanager = null;
public com.ralmelin.tcallerid.checksms _checksms = null;
public com.ralmelin.tcallerid.recorda1 _recorda1 = null;
public com.ralmelin.tcallerid.dowork _dowork = null;
public com.ralmelin.tcallerid.shake _shake = null;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
/**
 * Always throws. Other modules reach this module only through its static members.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// The time that many minutes and seconds from now.
public static long _getnetruntime(BA _ba,long _minutes,long _seconds) throws Exception{
// With DateTime ticks in milliseconds, 2 minutes and 30 seconds give now + 120000 + 30000 = now +
// 150000.
return (long) (DateTime.getNow()+_minutes*DateTime.TicksPerMinute+_seconds*DateTime.TicksPerSecond);
}
/**
 * Resets the paths and record id and loads the font again. Values set earlier by other modules are
 * lost when this runs.
 */
public static String _process_globals() throws Exception{
_savepath = "";
_dirpath = "";
_recordid = 0;
_myfont1 = new TypefaceWrapper();
_myfont1.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
return "";
}
}
