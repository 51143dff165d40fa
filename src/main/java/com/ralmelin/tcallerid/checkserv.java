/*
 * Keeps the checkcall service running and schedules this service's own next run. A start, whether
 * direct or through the nested receiver, passes through onStartCommand to handleStart, which
 * raises the sub service_start and passes it the starting intent when the sub takes a parameter.
 * The process-wide processBA is built on the first onCreate only, and later instances share it.
 * mostCurrent points to the live instance between onCreate and onDestroy, and _service_start reads
 * it. When the starter helper is not ready, onStartCommand parks a runnable that raises
 * service_create and then the start.
 */
package com.ralmelin.tcallerid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class checkserv  extends android.app.Service{
	/**
	 * Broadcast receiver that starts this service and wraps the received broadcast in the extra
	 * "b4a_internal_intent". handleStart unwraps it, so service_start sees the broadcast rather
	 * than the service intent.
	 */
	public static class checkserv_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, checkserv.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static checkserv mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checkserv.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first creation in the process builds processBA, loads the sub table and runs
        // main's process globals; a service created again later reuses all three.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.checkserv");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                // Any failure here is rethrown unchecked, so the service fails to be created
                // rather than running without process globals.
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.checkserv", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the runnable set in
        // onStartCommand raises it before the first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            BA.LogInfo("** Service (checkserv) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
		}
		else {
			// The static field holds a single runnable, so a second start that arrives before it
			// runs replaces the first, and only the last intent is handled.
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
					BA.LogInfo("** Service (checkserv) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the service it is not restarted with a null intent, and
		// the next run comes from the schedule set in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (checkserv) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter gets an IntentWrapper; when the intent is
    		// null, the wrapper is passed without an object set.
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
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (checkserv) Destroy **");
		// Raised before the service field and mostCurrent are cleared, so the sub can still reach
		// this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ralmelin.tcallerid.main _main = null;
public com.ralmelin.tcallerid.checkcall _checkcall = null;
public com.ralmelin.tcallerid.callloga _callloga = null;
public com.ralmelin.tcallerid.getcontact _getcontact = null;
public com.ralmelin.tcallerid.set1 _set1 = null;
public com.ralmelin.tcallerid.set2 _set2 = null;
public com.ralmelin.tcallerid.arb2eng _arb2eng = null;
public com.ralmelin.tcallerid.statemanager _statemanager = null;
public com.ralmelin.tcallerid.checksms _checksms = null;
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
// Starts the announcer when it is not running, then schedules this check again in 20 minutes.
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// mostCurrent is dereferenced here, so this sub needs a live instance; in this file it is raised
// from handleStart, after onCreate has set mostCurrent.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._checkcall.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._checkcall.getObject()));
 };
// The target is this service's own class, taken from the static getObject, so the service asks to
// be started again at the time computed by setmoduel._getnetruntime.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent.getObject()),mostCurrent._setmoduel._getnetruntime(processBA,(long)(20),(long)(0)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
