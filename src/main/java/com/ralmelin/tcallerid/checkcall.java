/*
 * Announces incoming callers and SMS senders aloud, and lets a flip, a hand wave over the
 * proximity sensor or a shake stop the announcement and silence the ringer. The Android service
 * lifecycle is forwarded to BA events: onCreate builds processBA once per process, onStartCommand
 * raises service_start, and onDestroy raises service_destroy. _service_create starts the sensors,
 * the phone-state listener, the SMS interceptor, the timers, the players and TTS, and
 * _service_destroy releases them. Phone-state and SMS events look the number up in contacts and
 * play a recorded clip, spoken digits or a TTS name, while every gesture handler ends in
 * _detectaction. All of this state lives in static fields shared by the event handlers.
 */
package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

public class checkcall extends android.app.Service{
	/**
	 * Forwards every broadcast it receives to the checkcall service, wrapping the original intent
	 * in the "b4a_internal_intent" extra so that handleStart can unwrap it again.
	 */
	public static class checkcall_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, checkcall.class);
			// With a null broadcast intent the service starts without the extra, and handleStart
			// then wraps the service intent itself.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static handlers reach module instances through
     * it, such as _statemanager, _shake, _service and _setmoduel, so they must run while the
     * service exists.
     */
    static checkcall mostCurrent;
	/**
	 * Shared by the whole process and built only when null, so a service that is recreated reuses
	 * the same BA and its handler table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
public static PhoneEvents _pe = null;
public static Phone.PhoneSensors _sensor = null;
public static Phone.PhoneSensors _proxim = null;
public static Phone.PhoneId _myphoneid = null;
public static int _bounceid = 0;
public static boolean _heshakeok = false;
public static boolean _detectcall = false;
public static NotificationWrapper _snotif = null;
public static Phone.PhoneWakeState _pwake = null;
public static boolean _screenonall = false;
public static int _screenst = 0;
/**
 * Slots 1 to 4 hold the last four proximity readings, each stored plus one, and slot 0 is never
 * used; _airtimer holds their timestamps at the same indices.
 */
public static int[] _airsensorchange = null;
public static long[] _airtimer = null;
public static int _aircounter = 0;
public static Timer _checktimer = null;
public static Timer _fliptimer = null;
public static int _flipcounter = 0;
/**
 * Only slots 1 to 3 are ever cleared, and nothing in this class reads them.
 */
public static int[] _flipv = null;
public static boolean _detectdown = false;
public static Timer _silenttimer = null;
public static Phone _myphone = null;
public static boolean _aircallok = false;
public static int _airaction = 0;
public static boolean _vibok = false;
public static int _vibaction = 0;
public static float _detectcalltime = 0f;
public static Timer _waittimer = null;
public static String _myphonestate = "";
/**
 * _orgringermode holds the ringer mode from before a gesture silenced the phone, and _settoorg is
 * true while that mode still has to be restored.
 */
public static int _orgringermode = 0;
public static boolean _settoorg = false;
/**
 * Digits still to be spoken for an unknown number. _playindex is the clip now playing, and
 * _stopplay tells _nomediaplayer_complete to stop the chain.
 */
public static List _saylist = null;
public static int _playindex = 0;
public static boolean _playstate = false;
public static boolean _stopplay = false;
public static boolean _flipdetectok = false;
public static boolean _airdetectok = false;
public static boolean _shakedetectok = false;
public static boolean _sayinsielnt = false;
public static boolean _sayinvib = false;
public static boolean _ringdetect = false;
public static boolean _saynook = false;
public static boolean _readsmsok = false;
public static boolean _makesilentalso = false;
public static boolean _sayfromfile = false;
public static contactsutils _cu = null;
public static PhoneEvents.SMSInterceptor _si = null;
public static TTS _tts1 = null;
public static MediaPlayerWrapper _nomediaplayer = null;
public static MediaPlayerWrapper _soundmplayer = null;
public static MediaPlayerWrapper _smsplayer = null;
public static String _smstext1 = "";
public static String _smstext2 = "";
/**
 * Per-message flags, so that the sender name (_smstext1) and the body (_smstext2) are each spoken
 * at most once.
 */
public static boolean _readsmstext1 = false;
public static boolean _readsmstext2 = false;
public Common __c = null;
public main _main = null;
public callloga _callloga = null;
public getcontact _getcontact = null;
public set1 _set1 = null;
public set2 _set2 = null;
public checkserv _checkserv = null;
public arb2eng _arb2eng = null;
public statemanager _statemanager = null;
public checksms _checksms = null;
public recorda1 _recorda1 = null;
public dowork _dowork = null;
public shake _shake = null;
public setmoduel _setmoduel = null;
public vhelp _vhelp = null;
	public static Class<?> getObject() {
		return checkcall.class;
	}
 @Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.checkcall");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's methods by lowercase name, so raiseEvent and handleStart can
			// find handlers such as service_start in processBA.htSubs.
			processBA.loadHtSubs(this.getClass());
			  ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
		
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.checkcall", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
			
		}
        // When this returns false, service_create is not raised here; the runnable that
        // onStartCommand stores in waitForLayout raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            BA.LogInfo("** Service (checkcall) Create **");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
	}
		/**
		 * Legacy entry point; it forwards with zero flags and startId.
		 */
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
		}
		else {
			// The deferred path raises service_create before handleStart, so service_start still
			// comes after creation even when it is delayed.
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {	
				public void run() {
					BA.LogInfo("** Service (checkcall) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}};
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks the system to restart the service after it is killed; such a restart
		// may deliver a null intent, which handleStart accepts.
		return android.app.Service.START_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (checkcall) Start **");
        
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // Looks at the handler's signature to decide whether to pass an IntentWrapper; with a
            // null intent the wrapper is passed empty.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else 
                        iw.setObject(intent);
                }

                processBA.raiseEvent(null, "service_start", iw);
            } else {
        	
                processBA.raiseEvent(null, "service_start");
            }
        }
	}
	 /**
	  * Binding is not supported, so clients can only start this service.
	  */
	 public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	public void onDestroy() {
        BA.LogInfo("** Service (checkcall) Destroy **");
	    // service_destroy is raised before mostCurrent is cleared, because _service_destroy
	    // reaches the foreground helper through mostCurrent._service.
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
	    mostCurrent = null;
	    
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
/**
 * Runs one second after the first reading of a wave window and empties the window, so the four
 * alternating readings must all arrive within that second.
 */
public static String  _checktimer_tick() throws Exception{
int _i = 0;
_checktimer.setEnabled(false);
_aircounter = (int) (0);
{
final int step2 = 1;
final int limit2 = 4;
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_airsensorchange[_i] = (int) (0);
_airtimer[_i] = (long) (0);
 }
};
return "";
}
/**
 * _aval must be between 0 and 4, or the array lookup throws; index 0 and index 4 are always false.
 */
public static String  _detectaction(int _aval) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("DetectAction:"+BA.NumberToString(_aval));
// index 1: flip, 2: proximity gesture, 3: shake
if (new boolean[] {false,_flipdetectok,_airdetectok,_shakedetectok,false}[_aval]) {
// An enabled gesture stops every announcement in any phone state; the ringer is touched only while
// ringing and only when MakeSilentAlso is on.
_stopallnow();
if (_myphonestate.toUpperCase().equals("RINGING") && _makesilentalso) {
// The ringer mode is saved so it can be restored, either by the IDLE state in
// _pe_phonestatechanged or by _silenttimer_tick. A later gesture of the same call keeps it.
if (_settoorg==false) { 
_orgringermode = _myphone.GetRingerMode();
 };
_myphone.SetRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
_settoorg = true;
// Restarting the 60-second timer means the original ringer mode also comes back if no IDLE event
// arrives in time.
_silenttimer.setEnabled(true);
 };
 };
return "";
}
/**
 * Runs two seconds after the phone was laid face down, so a flip counts only if it turns face up
 * again within that time.
 */
public static String  _fliptimer_tick() throws Exception{
int _i = 0;
_detectdown = false;
_fliptimer.setEnabled(false);
_flipcounter = (int) (0);
{
final int step3 = 1;
final int limit3 = 3;
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_flipv[_i] = (int) (0);
 }
};
return "";
}
/**
 * Returns {DisplayName, contact Id as text}, or two empty strings when no contact matches; callers
 * test element 0 for "" to find unknown callers.
 */
public static String[]  _getcon(String _tnu) throws Exception{
String[] _kq = null;
List _pp = null;
String _nu = "";
BA.IterableList _allp = null;
contactsutils._cucontact _cl = null;
BA.IterableList _cp = null;
contactsutils._cuphone _myp = null;
String _phone = "";
int _i = 0;
int _j = 0;
_kq = new String[(int) (2)];
java.util.Arrays.fill(_kq,"");
// drop the international prefix
if (_tnu.startsWith("+")) { 
// Drops the first four characters; for example "+1234567890" becomes "4567890". A number that
// starts with "+" and is shorter than four characters makes substring throw.
_tnu = _tnu.substring((int) (4));
 };
// When the direct lookup finds several contacts, the first one is used.
_pp = _cu._findcontactsbyphone(_tnu,false,false);
if (_pp.getSize()<1) { 
// no direct match: compare against every stored number without spaces and dashes
_nu = _tnu.replace(" ","");
_nu = _nu.replace("-","");
_allp = _cu._findallcontacts(true);
{
final int step11 = 1;
// With no contacts the limit is -1 and the loop body never runs.
final int limit11 = (int) (_allp.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_cl = (contactsutils._cucontact)(_allp.Get(_i));
_cp = _cu._getphones(_cl.Id);
{
final int step16 = 1;
final int limit16 = (int) (_cp.getSize()-1);
_j = (int) (0) ;
for (;(step16 > 0 && _j <= limit16) || (step16 < 0 && _j >= limit16) ;_j = ((int)(0 + _j + step16))  ) {
_myp = (contactsutils._cuphone)(_cp.Get(_j));
_phone = _myp.Number.replace("-","");
_phone = _phone.replace(" ","");
// Four forms are compared (stored raw or stripped, against incoming raw or stripped), and the
// first contact in list order that matches wins.
if ((_myp.Number.equals(_tnu) || _myp.Number.equals(_nu) || _phone.equals(_tnu) || _phone.equals(_nu))) { 
_kq[(int) (0)] = _cl.DisplayName;
_kq[(int) (1)] = BA.NumberToString(_cl.Id);
return _kq;
 };
 }
};
 }
};
_kq[(int) (0)] = "";
_kq[(int) (1)] = "";
 }else {
_cl = (contactsutils._cucontact)(_pp.Get((int) (0)));
_kq[(int) (0)] = _cl.DisplayName;
_kq[(int) (1)] = BA.NumberToString(_cl.Id);
 };
return _kq;
}
/**
 * Works like _getcon, which is used for calls, but also accepts a stored number whose first three
 * characters differ from the incoming number.
 */
public static String[]  _getconsms(String _tnu) throws Exception{
String[] _kq = null;
List _pp = null;
String _nu = "";
BA.IterableList _allp = null;
contactsutils._cucontact _cl = null;
BA.IterableList _cp = null;
contactsutils._cuphone _myp = null;
String _phone = "";
int _i = 0;
int _j = 0;
_kq = new String[(int) (2)];
java.util.Arrays.fill(_kq,"");
if (_tnu.startsWith("+")) { 
_tnu = _tnu.substring((int) (4));
 };
_pp = _cu._findcontactsbyphone(_tnu,false,false);
if (_pp.getSize()<1) { 
_nu = _tnu.replace(" ","");
_nu = _nu.replace("-","");
_allp = _cu._findallcontacts(true);
{
final int step11 = 1;
final int limit11 = (int) (_allp.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_cl = (contactsutils._cucontact)(_allp.Get(_i));
_cp = _cu._getphones(_cl.Id);
{
final int step18 = 1;
final int limit18 = (int) (_cp.getSize()-1);
_j = (int) (0) ;
for (;(step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18) ;_j = ((int)(0 + _j + step18))  ) {
_myp = (contactsutils._cuphone)(_cp.Get(_j));
_phone = _myp.Number.replace("-","");
_phone = _phone.replace(" ","");
if ((_myp.Number.equals(_tnu) || _myp.Number.equals(_nu) || _phone.equals(_tnu) || _phone.equals(_nu))) { 
_kq[(int) (0)] = _cl.DisplayName;
_kq[(int) (1)] = BA.NumberToString(_cl.Id);
return _kq;
 }else 
{ // also try the stored number without its first three characters
// _myp.Number is at least as long as _phone, since _phone only drops characters, so the length
// check covers both substrings. For example, stored "0015551234" minus three characters gives
// "5551234".
if (_phone.length()>=3 && (_myp.Number.substring((int) (3)).equals(_tnu) || _myp.Number.substring((int) (3)).equals(_nu) || _phone.substring((int) (3)).equals(_tnu) || _phone.substring((int) (3)).equals(_nu))) { 
_kq[(int) (0)] = _cl.DisplayName;
_kq[(int) (1)] = BA.NumberToString(_cl.Id);
return _kq;
 }}
;
 }
};
 }
};
_kq[(int) (0)] = "";
_kq[(int) (1)] = "";
 }else {
_cl = (contactsutils._cucontact)(_pp.Get((int) (0)));
_kq[(int) (0)] = _cl.DisplayName;
_kq[(int) (1)] = BA.NumberToString(_cl.Id);
 };
return _kq;
}
/**
 * Walks the reflection chain context, telephony service, getITelephony, endCall; any failure on
 * the way is thrown to the caller, since nothing here catches it.
 */
public static String  _killcall() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _dialclass = null;
_dialclass = new anywheresoftware.b4a.agraham.reflection.Reflection();
_dialclass.Target = _dialclass.GetContext(processBA);
// ends the current call through the hidden ITelephony interface
_dialclass.Target = _dialclass.RunMethod2("getSystemService","phone","java.lang.String");
_dialclass.Target = _dialclass.RunMethod("getITelephony");
_dialclass.RunMethod("endCall");
return "";
}
/**
 * A flag is true only when its stored text is exactly "1". Every default is "0" except
 * SayFromFile, so a missing setting turns recorded names on. It is reread on each ringing call and
 * each SMS, so a changed setting applies without restarting the service.
 */
public static String  _loadsetting() throws Exception{
if (mostCurrent._statemanager._getsetting2(processBA,"FlipDetect","0").equals("1")) { 
_flipdetectok = true;
 }else {
_flipdetectok = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"AirDetect","0").equals("1")) { 
_airdetectok = true;
 }else {
_airdetectok = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"ShakeDetect","0").equals("1")) { 
_shakedetectok = true;
 }else {
_shakedetectok = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"SayInSielnt","0").equals("1")) { 
_sayinsielnt = true;
 }else {
_sayinsielnt = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"SayInVib","0").equals("1")) { 
_sayinvib = true;
 }else {
_sayinvib = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"SayNo","0").equals("1")) { 
_saynook = true;
 }else {
_saynook = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"ReadSMS","0").equals("1")) { 
_readsmsok = true;
 }else {
_readsmsok = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"MakeSilentAlso","0").equals("1")) { 
_makesilentalso = true;
 }else {
_makesilentalso = false;
 };
if (mostCurrent._statemanager._getsetting2(processBA,"SayFromFile","1").equals("1")) { 
_sayfromfile = true;
 }else {
_sayfromfile = false;
 };
return "";
}
/**
 * Called after each digit clip. For example, with _saylist ["5","0","1"], completing index 0 loads
 * say/0.mp3 at index 1, and after index 2 the test 2 >= 3-1 ends the chain with _playstate false.
 */
public static String  _nomediaplayer_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_playindex)+":"+BA.NumberToString(_saylist.getSize()));
if (_stopplay==false) { 
if (_playindex>=_saylist.getSize()-1) { 
_playstate = false;
 }else {
// play the next digit
_playindex = (int) (_playindex+1);
_nomediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"say/"+BA.ObjectToString(_saylist.Get(_playindex))+".mp3");
_nomediaplayer.SetVolume((float) (0.9),(float) (0.9));
_nomediaplayer.setLooping(false);
_nomediaplayer.Play();
 };
 };
return "";
}
/**
 * Switches the audio manager into in-call mode and turns the speaker on; the argument type names
 * are passed as strings to the reflection helper.
 */
public static String  _openspeakerphone() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _dialclass = null;
_dialclass = new anywheresoftware.b4a.agraham.reflection.Reflection();
_dialclass.Target = _dialclass.GetContext(processBA);
_dialclass.Target = _dialclass.RunMethod2("getSystemService","audio","java.lang.String");
_dialclass.RunMethod2("setMode",BA.NumberToString(android.media.AudioManager.MODE_IN_CALL),"java.lang.int");
_dialclass.RunMethod2("setSpeakerphoneOn",BA.ObjectToString(true),"java.lang.boolean");
return "";
}
/**
 * The empty _pe_ handlers only give PhoneEvents (event prefix "PE") a target; they do nothing.
 */
public static String  _pe_airplanemodechanged(boolean _enabled,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_batterychanged(int _level,int _scale,boolean _isplugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_camerabuttonpressed(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_connectivitychanged(String _state,String _extrainfo,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_packageadded(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_packageremoved(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
String[] _kq = null;
anywheresoftware.b4a.keywords.Common.Log("PhoneStateChanged, State = "+_state+", IncomingNumber = "+_incomingnumber);
_myphonestate = _state;
// Records that a call event happened and when, as the current time in milliseconds stored in a
// float.
_detectcall = true;
_detectcalltime = (float) (DateTime.getNow());
anywheresoftware.b4a.keywords.Common.Log("IncomingNumber :"+_incomingnumber);
anywheresoftware.b4a.keywords.Common.Log("State : "+_state);
anywheresoftware.b4a.keywords.Common.Log("Intent : "+_intent.ExtrasToString());
// restore the ringer mode changed by a detected gesture
if (_state.toUpperCase().equals("IDLE") && _settoorg==true) { 
_myphone.SetRingerMode(_orgringermode);
_settoorg = false;
 };
// Clearing _ringdetect on IDLE lets the next call be announced.
if (_state.toUpperCase().equals("IDLE") && _ringdetect) { 
_ringdetect = false;
 };
if (_state.toUpperCase().equals("RINGING")) { 
_loadsetting();
// A silent ringer blocks the announcement unless SayInSielnt is on, and a vibrate ringer blocks it
// unless SayInVib is on.
if ((_myphone.GetRingerMode()!=android.media.AudioManager.RINGER_MODE_SILENT) || _sayinsielnt) { 
if ((_myphone.GetRingerMode()!=android.media.AudioManager.RINGER_MODE_VIBRATE) || _sayinvib) { 
// Repeated RINGING events for the same call announce the caller only once, until IDLE resets
// _ringdetect.
if (_ringdetect==false) { 
_ringdetect = true;
_kq = _getcon(_incomingnumber);
anywheresoftware.b4a.keywords.Common.Log(_kq[(int) (0)]+":"+_kq[(int) (1)]);
if ((_kq[(int) (0)]).equals("")) { 
// unknown caller
if (_saynook) { 
// Dashes are removed here, and _sayno keeps only the characters that count as numbers.
_sayno(_incomingnumber.replace("-",""));
 }else {
_soundmplayer.Initialize2(processBA,"SoundMPlayer");
_soundmplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/unkno.mp3");
_soundmplayer.SetVolume((float) (0.9),(float) (0.9));
_soundmplayer.setLooping(false);
_soundmplayer.Play();
 };
 }else {
// prefer a recorded name, otherwise speak the contact name
if (_sayfromfile) { 
// A recording is looked up as the contact Id plus ".3ga" in _setmoduel._savepath; when one is
// found, the early return skips TTS.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._setmoduel._savepath,_kq[(int) (1)]+".3ga")) { 
_soundmplayer.Initialize2(processBA,"SoundMPlayer");
_soundmplayer.Load(mostCurrent._setmoduel._savepath,_kq[(int) (1)]+".3ga");
_soundmplayer.SetVolume((float) (0.9),(float) (0.9));
_soundmplayer.setLooping(false);
_soundmplayer.Play();
return "";
 };
 };
_tts1.SetLanguage("en","");
// Pitch and rate are stored as text and parsed each time; a value that does not parse throws
// NumberFormatException and nothing is spoken.
_tts1.setPitch((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSPitch","1"))));
_tts1.setSpeechRate((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSSpeechRate","1"))));
mostCurrent._arb2eng._initialize(processBA);
// The second argument true clears anything already queued, so the name replaces earlier speech.
_tts1.Speak(mostCurrent._arb2eng._arbengreal(processBA,_kq[(int) (0)]),true);
 };
 };
 };
 };
 };
return "";
}
public static String  _pe_screenoff(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_screenon(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_shutdown(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_smsdelivered(String _callbackresult,anywheresoftware.b4a.objects.IntentWrapper _delivereddetails) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("SmsDelivered:"+_callbackresult);
return "";
}
public static String  _pe_texttospeechfinish(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_userpresent(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("UserPresent");
return "";
}
/**
 * Creates every shared object and resets the flags. The arrays are one slot larger than needed, so
 * indices 1 to 4 and 1 to 3 can be used directly.
 */
public static String  _process_globals() throws Exception{
_pe = new PhoneEvents();
_sensor = new Phone.PhoneSensors();
_proxim = new Phone.PhoneSensors();
_myphoneid = new Phone.PhoneId();
_bounceid = 0;
_heshakeok = false;
_detectcall = false;
_snotif = new NotificationWrapper();
_pwake = new Phone.PhoneWakeState();
_screenonall = false;
_screenst = 0;
_airsensorchange = new int[(int) (5)];
_airtimer = new long[(int) (5)];
_aircounter = 0;
_checktimer = new Timer();
_fliptimer = new Timer();
_flipcounter = 0;
_flipv = new int[(int) (4)];
_detectdown = false;
_silenttimer = new Timer();
_myphone = new Phone();
_aircallok = false;
_airaction = 0;
_vibok = false;
_vibaction = 0;
_detectcalltime = 0f;
_waittimer = new Timer();
_myphonestate = "";
_orgringermode = 0;
_settoorg = false;
_saylist = new List();
_playindex = 0;
_playstate = false;
_stopplay = false;
_flipdetectok = false;
_airdetectok = false;
_shakedetectok = false;
_sayinsielnt = false;
_sayinvib = false;
_ringdetect = false;
_saynook = false;
_readsmsok = false;
_makesilentalso = false;
_sayfromfile = false;
_cu = new contactsutils();
_si = new PhoneEvents.SMSInterceptor();
_tts1 = new TTS();
_nomediaplayer = new MediaPlayerWrapper();
_soundmplayer = new MediaPlayerWrapper();
_smsplayer = new MediaPlayerWrapper();
_smstext1 = "";
_smstext2 = "";
_readsmstext1 = false;
_readsmstext2 = false;
return "";
}
/**
 * Each reading is stored plus one. Readings 0,5,0,5 become 1,6,1,6, where every neighbour differs,
 * so they count as a wave. Readings 0,0,5,0 fill the slots without matching, and later readings
 * are dropped until _checktimer_tick.
 */
public static String  _proxim_sensorchanged(float[] _values) throws Exception{
int _i = 0;
// Four readings that did not alternate fill the slots; later ones wait until _checktimer clears them.
if (_aircounter==4) { 
return "";
 };
_aircounter = (int) (_aircounter+1);
// The first reading of a window starts the one-second timer that bounds the whole gesture.
if (_aircounter==1) { 
_checktimer.setEnabled(true);
 };
_airsensorchange[_aircounter] = (int) (_values[(int) (0)]+1);
_airtimer[_aircounter] = DateTime.getNow();
// four alternating proximity readings count as a hand wave
if (_aircounter==4 && _airsensorchange[(int) (1)]!=_airsensorchange[(int) (2)] && _airsensorchange[(int) (2)]!=_airsensorchange[(int) (3)] && _airsensorchange[(int) (3)]!=_airsensorchange[(int) (4)]) { 
anywheresoftware.b4a.keywords.Common.Log("Detect air Move");
_checktimer.setEnabled(false);
_aircounter = (int) (0);
{
final int step13 = 1;
final int limit13 = (int) (4);
_i = (int) (1) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_airsensorchange[_i] = (int) (0);
_airtimer[_i] = (long) (0);
 }
};
_detectaction((int) (2));
 };
return "";
}
/**
 * Stopping and releasing sit in a try block because the player may never have been loaded; a fresh
 * Initialize2 follows, so the chain always starts on a clean player.
 */
public static String  _sayno(String _tn) throws Exception{
String _tmp = "";
int _count = 0;
int _i = 0;
String _ptmp = "";
try { _nomediaplayer.Stop();
_nomediaplayer.Release();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
_nomediaplayer.Initialize2(processBA,"NoMediaPlayer");
_saylist.Initialize();
_saylist.Clear();
_tmp = _tn.trim();
_count = 0;
// collect the digits to be played one by one
{
final int step5 = 1;
final int limit5 = (int) (_tmp.length()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_ptmp = _tmp.substring(_i,(int) (_i+1));
// For example "5551234" yields seven entries, and say/5.mp3 plays first; the rest follow through
// _nomediaplayer_complete. With no digits nothing plays and _playstate keeps its old value.
if (Common.IsNumber(_ptmp)) { 
_count = (int) (_count+1);
_saylist.Add((Object)(_ptmp));
anywheresoftware.b4a.keywords.Common.Log(_ptmp);
 };
 }
};
if (_saylist.getSize()>=1) { 
_playindex = (int) (0);
_nomediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"say/"+BA.ObjectToString(_saylist.Get(_playindex))+".mp3");
_nomediaplayer.SetVolume((float) (0.9),(float) (0.9));
_nomediaplayer.setLooping(false);
_playstate = true;
_stopplay = false;
_nomediaplayer.Play();
 };
return "";
}
/**
 * Every accelerometer sample also goes to the shake module, so shake detection runs alongside the
 * flip check.
 */
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
int _i = 0;
mostCurrent._shake._handlesensorevent(processBA,_values);
// face down first, then face up again counts as a flip
if (_values[(int) (2)]>=(9.8+1.5)*-1 && _values[(int) (2)]<=(9.8-1.5)*-1 && _detectdown==false) { 
_detectdown = true;
_fliptimer.setEnabled(true);
 }else if(_values[(int) (2)]<=9.8+1.5 && _values[(int) (2)]>=9.8-1.5 && _detectdown) { 
anywheresoftware.b4a.keywords.Common.Log("detect up down");
_detectdown = false;
_fliptimer.setEnabled(false);
_flipcounter = (int) (0);
{
final int step13 = 1;
final int limit13 = (int) (3);
_i = (int) (1) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_flipv[_i] = (int) (0);
 }
};
_detectaction((int) (1));
 };
return "";
}
public static String  _service_create() throws Exception{
int _i = 0;
anywheresoftware.b4a.keywords.Common.Log("Service_Create");
_sensor.Initialize(_sensor.TYPE_ACCELEROMETER);
_proxim.Initialize(_proxim.TYPE_PROXIMITY);
// Phone-state events arrive under the "PE" prefix, so they reach the _pe_ handlers above.
_pe.InitializeWithPhoneState(processBA,"PE",_myphoneid);
// high priority
_si.Initialize2("SI",processBA,(int) (999));
_loadsetting();
// Tells the shake module which module to call back when it detects a shake.
mostCurrent._shake._callbackactivity = "CheckCall";
_snotif.Initialize();
_snotif.setIcon("icon");
_snotif.SetInfo(processBA,"ناطق أسم المتصل","ناطق",mostCurrent._main.getObject());
_snotif.setSound(false);
_snotif.setVibrate(true);
_snotif.Notify((int) (1));
// The notification id 1 used here matches Notify and the StopForeground call in _service_destroy.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_snotif.getObject()));
_detectcall = false;
_heshakeok = false;
// Intervals: the wave window is 1 s, the flip window 2 s and the ringer restore 60 s; each timer
// starts disabled and is enabled only by its gesture.
_checktimer.Initialize(processBA,"CheckTimer",(long) (1000));
_checktimer.setEnabled(false);
_fliptimer.Initialize(processBA,"FlipTimer",(long) (2000));
_fliptimer.setEnabled(false);
_detectdown = false;
_silenttimer.Initialize(processBA,"SILENTTimer",(long) (60000));
_silenttimer.setEnabled(false);
_waittimer.Initialize(processBA,"WaitTimer",(long) (2000));
_waittimer.setEnabled(false);
_flipcounter = (int) (0);
{
final int step20 = 1;
final int limit20 = (int) (3);
_i = (int) (1) ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20))  ) {
_flipv[_i] = (int) (0);
 }
};
_aircounter = (int) (0);
{
final int step25 = 1;
final int limit25 = (int) (4);
_i = (int) (1) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_airsensorchange[_i] = (int) (0);
_airtimer[_i] = (long) (0);
 }
};
_settoorg = false;
// Listening starts only after the gesture arrays are cleared, so the first readings land in empty
// slots.
_sensor.StartListening(processBA,"Sensor");
_proxim.StartListening(processBA,"Proxim");
anywheresoftware.b4a.keywords.Common.Log("StartListening");
_cu._initialize(processBA);
_ringdetect = false;
_nomediaplayer.Initialize2(processBA,"NoMediaPlayer");
_soundmplayer.Initialize2(processBA,"SoundMPlayer");
_smsplayer.Initialize2(processBA,"SMSPlayer");
// Initializing TTS later raises TTs1_Ready; at that point _smstext2 is empty, so nothing is read.
_tts1.Initialize(processBA,"TTs1");
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Service_Destroy");
// A failure while stopping is only recorded, so service_destroy always returns normally.
// What _service_create registers and opens is released here, as it is registered again when the
// service is created again.
try { _sensor.StopListening(processBA);
_proxim.StopListening(processBA);
mostCurrent._service.StopForeground((int) (1));
_pe.StopListening();
_si.StopListening();
_tts1.Release();
_nomediaplayer.Release();
_soundmplayer.Release();
_smsplayer.Release();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Only logs; all setup is done in _service_create.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Service_Start");
return "";
}
/**
 * True sets in-call audio mode and false sets the normal mode.
 */
public static String  _setearphone(boolean _enabled) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _dialclass = null;
_dialclass = new anywheresoftware.b4a.agraham.reflection.Reflection();
_dialclass.Target = _dialclass.GetContext(processBA);
_dialclass.Target = _dialclass.RunMethod2("getSystemService","audio","java.lang.String");
_dialclass.RunMethod2("setMode",BA.NumberToString(_enabled ? android.media.AudioManager.MODE_IN_CALL : android.media.AudioManager.MODE_NORMAL),"java.lang.int");
return "";
}
/**
 * Maps a shake onto gesture index 3 of _detectaction.
 */
public static String  _shakeevent() throws Exception{
_detectaction((int) (3));
return "";
}
/**
 * Returning false does not consume the SMS, so other receivers still get it.
 */
public static boolean  _si_messagereceived(String _from,String _body) throws Exception{
String[] _kq = null;
anywheresoftware.b4a.keywords.Common.Log("MessageReceived:"+_from+":"+_body);
_loadsetting();
// Only senders that start with "+" are looked up in contacts. A known sender plays smsfrom.mp3,
// and when that clip completes, _smsplayer_complete speaks the name and then the body.
if (_from.trim().startsWith("+")==true) { 
_kq = _getconsms(_from.trim());
if ((_kq[(int) (0)]).equals("")) { 
if (_saynook) { 
// Both dashes and the plus sign are removed before the digits are spoken.
_sayno(_from.replace("-","").replace("+",""));
 }else {
_soundmplayer.Initialize2(processBA,"SoundMPlayer");
_soundmplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/unsms.mp3");
_soundmplayer.SetVolume((float) (0.9),(float) (0.9));
_soundmplayer.setLooping(false);
_soundmplayer.Play();
 };
 }else {
_smstext1 = _kq[(int) (0)];
_smstext2 = _body;
_readsmstext1 = false;
_readsmstext2 = false;
_smsplayer.Initialize2(processBA,"SMSPlayer");
_smsplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/smsfrom.mp3");
_smsplayer.SetVolume((float) (0.9),(float) (0.9));
_smsplayer.setLooping(false);
_smsplayer.Play();
 };
 }else {
// sender given as a name rather than a number
if (Common.Not(Common.IsNumber(_from.trim().substring((int) (2))))) { 
_smstext1 = _from.trim();
_smstext2 = _body;
_readsmstext1 = false;
_readsmstext2 = false;
_smsplayer.Initialize2(processBA,"SMSPlayer");
_smsplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/smsfrom.mp3");
_smsplayer.SetVolume((float) (0.9),(float) (0.9));
_smsplayer.setLooping(false);
_smsplayer.Play();
 };
 };
return false;
}
/**
 * Restores the saved ringer mode one minute after a gesture silenced the phone.
 */
public static String  _silenttimer_tick() throws Exception{
_silenttimer.setEnabled(false);
_myphone.SetRingerMode(_orgringermode);
return "";
}
/**
 * Runs when the smsfrom clip ends and speaks the sender name once; the flag stops a second
 * completion from repeating it.
 */
public static String  _smsplayer_complete() throws Exception{
if (_readsmstext1==false) { 
_readsmstext1 = true;
_tts1.SetLanguage("en","");
_tts1.setPitch((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSPitch","1"))));
_tts1.setSpeechRate((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSSpeechRate","1"))));
_tts1.SetLanguage("en","");
mostCurrent._arb2eng._initialize(processBA);
_tts1.Speak(mostCurrent._arb2eng._arbengreal(processBA,_smstext1),true);
// The engine raises its ready event only once, so the body is queued here after the name.
_tts1_ready(true);
 };
return "";
}
/**
 * Unknown-caller sounds and recorded names need no follow-up.
 */
public static String  _soundmplayer_complete() throws Exception{
return "";
}
public static String  _stopallnow() throws Exception{
// _stopplay is set first, so the digit chain stops even if a later call throws. Each player is
// stopped on its own, so one that was never loaded or is already released stops none of the others.
_stopplay = true;
try { _nomediaplayer.Stop();
_nomediaplayer.Release();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try { _smsplayer.Stop();
_smsplayer.Release();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try { _soundmplayer.Stop();
_soundmplayer.Release();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
_tts1.Stop();
return "";
}
/**
 * Reached both when the engine finishes initializing and through the direct call from
 * _smsplayer_complete; the _readsmstext2 flag keeps the body to one reading per message.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("TTs1_Ready:"+BA.ObjectToString(_success));
if (_success) { 
// after the sender name, read the message body once, queued behind the name
if (_readsmstext2==false && _readsmsok && (_smstext2).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Log("Read:"+_smstext2);
_readsmstext2 = true;
_tts1.SetLanguage("en","");
_tts1.setPitch((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSPitch","1"))));
_tts1.setSpeechRate((float)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"TTSSpeechRate","1"))));
mostCurrent._arb2eng._initialize(processBA);
// False appends to the queue, so the body is spoken after the sender name.
_tts1.Speak(mostCurrent._arb2eng._arbengreal(processBA,_smstext2),false);
 };
 };
return "";
}
/**
 * A one-shot two-second timer that only switches itself off.
 */
public static String  _waittimer_tick() throws Exception{
_waittimer.setEnabled(false);
return "";
}
}
