/*
 * Activity screen with two seek bars that set the text-to-speech pitch and speech rate, which are
 * kept as settings through statemanager. onCreate builds an empty layout and WaitForLayout polls
 * until it has a size. afterFirstLayout then creates the activity BA, runs the globals and raises
 * activity_create and activity_resume, which reach the static subs at the end of the class.
 * _showvalue turns each stored setting into a bar position, and the value-changed subs turn it
 * back through _savevalue. The static mostCurrent, processBA, isFirst and previousOne are shared
 * by every instance in the process.
 */
package com.ralmelin.tcallerid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class set2 extends Activity implements B4AActivity{
	/**
	 * The visible instance: set in onCreate and onResume and cleared in onPause. The runnables and
	 * every static sub reach fields through it, so they must not run while it is null.
	 */
	public static set2 mostCurrent;
	/**
	 * Set once by WaitForLayout when the layout has a size, and reset to false by each onCreate so
	 * a new instance waits again.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Points at an instance that paused without finishing. onCreate finishes it and onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
/**
 * The four wrappers are replaced with new ones by _globals on every create, before activity_create
 * loads the layout.
 */
public SeekBarWrapper _sbpitch = null;
public SeekBarWrapper _sbrate = null;
public LabelWrapper _lblpitch = null;
public LabelWrapper _lblrate = null;
public main _main = null;
public checkcall _checkcall = null;
public callloga _callloga = null;
public getcontact _getcontact = null;
public set1 _set1 = null;
public checkserv _checkserv = null;
public arb2eng _arb2eng = null;
public statemanager _statemanager = null;
public checksms _checksms = null;
public recorda1 _recorda1 = null;
public dowork _dowork = null;
public shake _shake = null;
public setmoduel _setmoduel = null;
public vhelp _vhelp = null;

/**
 * Cached results of subExists for the key events. Null means the lookup has not been done yet.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process-wide BA and the device scale are set up only on the first create in the
		// process. Later creates instead finish an earlier instance left paused.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.set2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (set2).");
				p.finish();
			}
		}
        // The oncreate hook runs after processBA exists, which on the first create is only after
        // the branch above.
        processBA.runHook("oncreate", this, null);
		// full screen window
		getWindow().setFlags(1024,1024);
		mostCurrent = this;
        // The shared activity BA stays null until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first poll is posted here only when startFromActivity returns true. wl is also
        // handed to that helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms on the shared handler until the layout has a nonzero width, then runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have paused, clearing mostCurrent, before its layout was measured;
			// polling then stops.
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is copied into the layout params before the create event runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs after the first measured layout. It builds the activity BA, resets the view ids, wraps
	 * the activity, runs the globals and create event, and then raises resume directly.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.set2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this activity is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.set2", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: _globals creates the bar and label wrappers that _activity_create
        // then hands to _showvalue, so the globals must run before the create event.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (set2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so that event sees true once per process.
		isFirst = false;
		// activity_create may have finished or replaced this activity, in which case resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (set2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt. A failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here. They reach the Android menu when onCreateOptionsMenu runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu, so the collected items are not added.
        boolean result = processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu});
        if (result)
			return true;
        // Returning false here means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. A click raises eventName_click with the
			// item title as sender and always reports the click as handled.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}
    @Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // 16908332 is android.R.id.home, the action bar home button.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
		    return super.onOptionsItemSelected(item); 
	}
    @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
        // The hook result is ignored and the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
    @Override
	 protected void onStart() {
		 super.onStart();
         processBA.runHook("onstart", this, null);
	}
    @Override
	 protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself, since the runtime works with this activity through static members.
     */
    public static Class<?> getObject() {
		return set2.class;
	}
    /**
     * Raises activity_keypress for one key code. It is run later through the handler for the back
     * key, or called directly otherwise.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing or true result counts as handled. Back finishes the activity only when the
			// event returns false.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The lookup is done once per instance and then cached.
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		// From API 18 the back key is handled on a later pass of the message loop and is
    		// reported as consumed at once.
    		if (keyCode == KeyEvent.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.keyCode = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
				// Keys that the event does not handle fall through to the default onKeyDown.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
    		}
    	}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
    	// Unlike onKeyDown, the key-up event is always raised at once, and a null or true result
    	// consumes the key.
    	if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
    	}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
       
	}
    @Override 
	public void onPause() {
		super.onPause();
        
		// Null means the activity paused before its first layout finished, so no pause event is
		// raised.
		if (_activity == null)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (set2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// UserClosed is isFinishing(), so it is true when the activity is going away rather than
		// only being hidden.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, a pending WaitForLayout or ResumeMessage stops without doing
        // anything.
        mostCurrent = null;
        // The reference is kept only when not finishing, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
		    previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is cleared whichever instance it names.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored here because onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through a posted message rather than directly. The message is
        	// checked against mostCurrent when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The message is dropped when another instance became current or the activity paused
			// before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (set2) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // The result goes to the runtime first, and only then to the hook. The hook receives the
         // two codes without the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which creates this activity's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Process globals are initialised through main. Any reflection failure is rethrown
			// unchecked and stops the create.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * _firsttime is not checked, so every create reloads the layout and refreshes both bars from the
 * saved settings.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("set2frm",mostCurrent.activityBA);
mostCurrent._activity.setTitle("سرعة النطق");
// Each bar runs from 0.5 (0) to 2.0 (15, its maximum in the layout) in steps of 0.1.
_showvalue(mostCurrent._sbpitch,mostCurrent._lblpitch,"TTSPitch");
_showvalue(mostCurrent._sbrate,mostCurrent._lblrate,"TTSSpeechRate");
return "";
}
/**
 * No action on pause. Each value is saved as soon as its bar changes.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * New wrappers on every create, so no wrapper from an earlier instance is reused.
 */
public static String _globals() throws Exception{
mostCurrent._sbpitch = new SeekBarWrapper();
mostCurrent._sbrate = new SeekBarWrapper();
mostCurrent._lblpitch = new LabelWrapper();
mostCurrent._lblrate = new LabelWrapper();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * _userchanged is not checked, so the value is saved whether the user or the code moved the bar.
 */
public static String _sbpitch_valuechanged(int _value,boolean _userchanged) throws Exception{
_savevalue("TTSPitch",_value,mostCurrent._lblpitch);
return "";
}
public static String _sbrate_valuechanged(int _value,boolean _userchanged) throws Exception{
_savevalue("TTSSpeechRate",_value,mostCurrent._lblrate);
return "";
}
// Stores the bar's value as the number checkcall parses, and saves it.
public static String _savevalue(String _key,int _value,LabelWrapper _lbl) throws Exception{
double _v = 0;
// Bar position to setting, for example 5 gives (5+5)/10 = 1.0, 0 gives 0.5 and 15 gives 2.0.
_v = (_value+5)/(double)10;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,_key,BA.NumberToString(_v));
// Each change calls _savesettings at once, so every move of a bar causes a save.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_lbl.setText(BA.NumberToString(_v));
return "";
}
public static String _showvalue(SeekBarWrapper _sb,LabelWrapper _lbl,String _key) throws Exception{
double _v = 0;
// A missing setting reads as "1", which places the bar at 5. A stored string that is not a number
// makes parseDouble throw.
_v = Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_key,"1"));
// Setting to bar position, for example 1.3 gives round(13.0)-5 = 8. Rounding rather than a cast
// keeps a product just under a whole number, such as 12.9999, from dropping to 12.
_sb.setValue((int) (Math.round(_v*10)-5));
// The label shows the stored number as it is, matching the text that _savevalue writes.
_lbl.setText(BA.NumberToString(_v));
return "";
}
}
