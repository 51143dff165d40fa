package com.ralmelin.tcallerid;

/**
 * Module named only by main's lists of modules.
 */
public class dowork {
public static dowork mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
