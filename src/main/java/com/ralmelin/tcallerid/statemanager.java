package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Code module: the app's settings, text values by key, kept in a file in the internal folder. They
 * are read on first use and written by _savesettings, so they survive a restart of the process.
 */
public class statemanager {
private static statemanager mostCurrent = new statemanager();
public static Map _settings = null;
public static String _settingsfilename = "";
public Common __c = null;
public com.ralmelin.tcallerid.main _main = null;
public com.ralmelin.tcallerid.checkcall _checkcall = null;
public com.ralmelin.tcallerid.callloga _callloga = null;
public com.ralmelin.tcallerid.getcontact _getcontact = null;
public com.ralmelin.tcallerid.set1 _set1 = null;
public com.ralmelin.tcallerid.set2 _set2 = null;
public com.ralmelin.tcallerid.checkserv _checkserv = null;
public com.ralmelin.tcallerid.arb2eng _arb2eng = null;
public com.ralmelin.tcallerid.checksms _checksms = null;
public com.ralmelin.tcallerid.recorda1 _recorda1 = null;
public com.ralmelin.tcallerid.dowork _dowork = null;
public com.ralmelin.tcallerid.shake _shake = null;
public com.ralmelin.tcallerid.setmoduel _setmoduel = null;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// A key never set gives the default.
public static String _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
return BA.ObjectToString(_settings.GetDefault((Object)(_key),(Object)(_defaultvalue)));
}
// Reads the settings file once; without it the settings start empty.
public static String _loadsettings(BA _ba) throws Exception{
if (_settings.IsInitialized()) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)) { 
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 }else {
_settings.Initialize();
 };
return "";
}
public static String _process_globals() throws Exception{
_settings = new Map();
_settingsfilename = "settings.txt";
return "";
}
public static String _savesettings(BA _ba) throws Exception{
_loadsettings(_ba);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settings);
return "";
}
// Changes the value in memory; _savesettings writes it to the file.
public static String _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
}
