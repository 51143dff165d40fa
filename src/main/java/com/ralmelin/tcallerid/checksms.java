/*
 * Runs as an Android service that receives SMS broadcasts and logs each message. The nested
 * receiver starts the service for any broadcast it gets, carrying the original intent as an extra.
 * onCreate builds the shared processBA once per process, and onStartCommand either handles the
 * start at once or defers it until the starter is ready. handleStart raises the service_start sub,
 * which for SMS_RECEIVED parses the pdus extra through _parsesmsintent into _message records and
 * logs each one. processBA and mostCurrent are static and shared across starts.
 */
package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class checksms  extends android.app.Service{
	public static class checksms_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// Starts the service for any broadcast, nesting the received intent under
			// b4a_internal_intent so handleStart can unwrap it.
			android.content.Intent in = new android.content.Intent(context, checksms.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static checksms mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checksms.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is static, so this setup runs only for the first service instance in a
        // process; later onCreate calls go straight to per-instance setup.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.checksms");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure becomes a RuntimeException and creation stops.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Fills the htSubs map that handleStart reads to find service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.checksms", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter reports it may be; otherwise the
        // deferred Runnable in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            BA.LogInfo("** Service (checksms) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // Routes the legacy start call to onStartCommand, with flags and startId both 0.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
		}
		else {
			// The start is deferred by storing a Runnable in a static field, which raises
			// service_create and then handles the intent; assigning it again replaces any Runnable
			// not yet run.
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
					BA.LogInfo("** Service (checksms) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// unless a new start is pending.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (checksms) Start **");
    	// If no service_start sub exists, a start raises nothing.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A sub with a parameter gets an IntentWrapper holding the receiver-nested intent if
    		// present, else the start intent itself; a null intent leaves the wrapper empty.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (checksms) Destroy **");
		// The destroy event is raised before the service link and mostCurrent are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
/**
 * One parsed SMS: sender address and body text. Records built by _parsesmsintent are created with
 * new, not Initialize, and then get Address and Body set directly.
 */
public static class _message{
public boolean IsInitialized;
public String Address;
public String Body;
public void Initialize() {
IsInitialized = true;
Address = "";
Body = "";
}
@Override
		public String toString() {
			// Gives the readable form logged by _service_start.
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ralmelin.tcallerid.main _main = null;
public com.ralmelin.tcallerid.checkcall _checkcall = null;
public com.ralmelin.tcallerid.callloga _callloga = null;
public com.ralmelin.tcallerid.getcontact _getcontact = null;
public com.ralmelin.tcallerid.set1 _set1 = null;
public com.ralmelin.tcallerid.set2 _set2 = null;
public com.ralmelin.tcallerid.checkserv _checkserv = null;
public com.ralmelin.tcallerid.arb2eng _arb2eng = null;
public com.ralmelin.tcallerid.statemanager _statemanager = null;
public com.ralmelin.tcallerid.recorda1 _recorda1 = null;
public com.ralmelin.tcallerid.dowork _dowork = null;
public com.ralmelin.tcallerid.shake _shake = null;
public com.ralmelin.tcallerid.setmoduel _setmoduel = null;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
// Logs every message of an incoming SMS broadcast.
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
com.ralmelin.tcallerid.checksms._message[] _allsms = null;
int _i = 0;
// Broadcasts with any other action are ignored.
if ((_intent1.getAction()).equals("android.provider.Telephony.SMS_RECEIVED")) { 
_allsms = _parsesmsintent(_intent1);
{
final int step16 = 1;
// For an empty array the limit is -1, so nothing is logged.
final int limit16 = (int) (_allsms.length-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16))  ) {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_allsms[_i]));
 }
};
 };
return "";
}
// Builds the messages from the "pdus" extra of an SMS broadcast via android.telephony.SmsMessage.
public static checksms._message[] _parsesmsintent(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
com.ralmelin.tcallerid.checksms._message[] _sms2show = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object[] _pdus = null;
int _i = 0;
// Starts as a zero-length array, which is what gets returned when there is no pdus extra or it is
// empty.
_sms2show = new com.ralmelin.tcallerid.checksms._message[(int) (0)];
{
int d0 = _sms2show.length;
for (int i0 = 0;i0 < d0;i0++) {
_sms2show[i0] = new com.ralmelin.tcallerid.checksms._message();
}
}
;
if (_intent1.HasExtra("pdus")) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The pdus extra is an object array; each element is passed on as one raw PDU.
_pdus = (Object[])(_intent1.GetExtra("pdus"));
if (_pdus.length>0) { 
_sms2show = new com.ralmelin.tcallerid.checksms._message[_pdus.length];
{
int d0 = _sms2show.length;
for (int i0 = 0;i0 < d0;i0++) {
_sms2show[i0] = new com.ralmelin.tcallerid.checksms._message();
}
}
;
{
final int step10 = 1;
final int limit10 = (int) (_pdus.length-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
// The signature "[B" selects createFromPdu(byte[]), and the result becomes the Reflection target,
// so the next two RunMethod calls read that SmsMessage. Each PDU gives its own entry, so a message
// sent in several parts appears as several records.
_r.Target = _r.RunStaticMethod("android.telephony.SmsMessage","createFromPdu",new Object[]{_pdus[_i]},new String[]{"[B"});
_sms2show[_i].Body = BA.ObjectToString(_r.RunMethod("getMessageBody"));
_sms2show[_i].Address = BA.ObjectToString(_r.RunMethod("getOriginatingAddress"));
 }
};
 };
 };
return _sms2show;
}
}
