package com.ralmelin.tcallerid;

/**
 * Module named only by main's lists of modules.
 */
public class recorda1 {
public static recorda1 mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
