package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Code module: detects a shake in accelerometer readings. Three strong changes of acceleration
 * within one second make a shake, which calls the sub ShakeEvent of the module named by
 * _callbackactivity.
 */
public class shake {
private static shake mostCurrent = new shake();
public static String _callbackactivity = "";
public static float _shakethreshold = 0f;
public static long _shakewindow = 0L;
public static int _shakecount = 0;
public static float[] _lastvalues = null;
public static int _movecount = 0;
public static long _firstmovetime = 0L;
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
public com.ralmelin.tcallerid.setmoduel _setmoduel = null;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String _handlesensorevent(BA _ba,float[] _values) throws Exception{
float _change = 0f;
long _now = 0L;
// The first reading only sets the values that the next one is compared with.
if (_lastvalues == null) { 
_lastvalues = new float[] {_values[(int) (0)],_values[(int) (1)],_values[(int) (2)]};
return "";
 };
_change = (float) (Math.abs(_values[(int) (0)]-_lastvalues[(int) (0)])+Math.abs(_values[(int) (1)]-_lastvalues[(int) (1)])+Math.abs(_values[(int) (2)]-_lastvalues[(int) (2)]));
_lastvalues = new float[] {_values[(int) (0)],_values[(int) (1)],_values[(int) (2)]};
if (_change<_shakethreshold) { 
return "";};
_now = DateTime.getNow();
// a strong change after the window has passed starts a new count
if (_movecount==0 || _now-_firstmovetime>_shakewindow) { 
_movecount = (int) (0);
_firstmovetime = _now;
 };
_movecount = (int) (_movecount+1);
if (_movecount>=_shakecount) { 
_movecount = (int) (0);
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba,(Object)(_callbackactivity),"ShakeEvent");
 };
return "";
}
public static String _process_globals() throws Exception{
_callbackactivity = "";
_shakethreshold = (float) (15);
_shakewindow = (long) (1000);
_shakecount = (int) (3);
_lastvalues = null;
_movecount = 0;
_firstmovetime = 0L;
return "";
}
}
