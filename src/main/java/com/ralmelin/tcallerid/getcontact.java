/*
 * Shows the device's contacts as a scrolling list of tappable panels and lets the user record,
 * play back or delete one audio clip per contact, stored as "<contact ID>.3ga" under
 * setmoduel._savepath. Android lifecycle callbacks are relayed to the B4A runtime through
 * processBA, which raises the lower-case event subs defined at the bottom. After the first layout
 * pass, _globals runs and then _activity_create, which fills _mphonebooklist via _justfill and
 * builds the panels in _fillscrollview. Taps and long taps on a panel read its tag (the contact
 * ID), and the recorder's completion event updates the icon of the last panel touched, kept in
 * _panelsource.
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
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.audio.AudioRecordApp;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Contacts2Wrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An activity bridged to the B4A runtime: process-wide state lives in static fields so it survives
 * activity recreation, while view wrappers are per instance and rebuilt by _globals.
 */
public class getcontact extends Activity implements B4AActivity{
	/**
	 * The live instance that the static event subs act on; set in onCreate and onResume and
	 * cleared in onPause, so event code that runs while paused sees null.
	 */
	public static getcontact mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; it stops further polling and is
	 * reset to false by each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it selects whether
	 * onCreate builds processBA and is passed to _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-level runtime created only on the first onCreate; every later instance reuses it to
	 * raise events and run hooks.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Paused, unfinished instance kept weakly so that a newer onCreate can finish it; onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
public ScrollViewWrapper _scvmain = null;
public List _phselectedlist = null;
public Contacts2Wrapper _cont1 = null;
/**
 * Contacts as _phonearray records, filled by _justfill and read in order by _fillscrollview;
 * sorting it and rebuilding the view changes the displayed order.
 */
public List _mphonebooklist = null;
/**
 * Twenty-slot table from contact type index to type name; _globals fills it with "" and _loadcons
 * sets the named slots.
 */
public static String[] _contcons = null;
public MediaPlayerWrapper _plays = null;
/**
 * Points at the last panel tapped or long-tapped, so that _modsoundstate, which runs later from
 * the record-complete event, knows which icon to change.
 */
public PanelWrapper _panelsource = null;
public AdViewWrapper _adview1 = null;
public main _main = null;
public checkcall _checkcall = null;
public callloga _callloga = null;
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
/**
 * One contact's data; ID becomes the panel tag and the recording file name, so contact 42 maps to
 * "42.3ga".
 */
public static class _phonearray{
public boolean IsInitialized;
public int ID;
public String DisplayName;
public String Name;
public String PhoneNumber;
/**
 * Sets every field to a neutral value, so a record built with new and Initialize never holds null
 * strings.
 */
public void Initialize() {
IsInitialized = true;
ID = 0;
DisplayName = "";
Name = "";
PhoneNumber = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Cache for whether an activity_keypress sub exists: null means not yet checked, and the lookup
 * runs once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
/**
 * One map per contact with the keys ID, DisplayName, Name and PhoneNumber, rebuilt by each
 * _justfill; it is static, so it outlives the activity.
 */
public static List _templist = null;
public static SQL _sql1 = null;
/**
 * Contact helper, created in _process_globals and initialized only when _activity_create runs with
 * _firsttime true, then used by _panel1_click to look up phones.
 */
public static contactsutils _cu = null;
/**
 * A single recorder shared across activity instances; its "RecordMe" prefix routes completion to
 * _recordme_recordcomplete.
 */
public static AudioRecordApp _recordme = null;
	/**
	 * On the first creation in the process, builds processBA and sets the layout scale from
	 * display density; otherwise it finishes a lingering older instance. Either way it installs a
	 * fresh BALayout and starts polling for the first layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.getcontact");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (getcontact).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// full screen window
		getWindow().setFlags(1024,1024);
		// Must be set before WaitForLayout runs, since the poller and afterFirstLayout both act
		// only on mostCurrent.
		mostCurrent = this;
        // Dropping the old activity-level BA keeps events from reaching views of a previous
        // instance until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll runs 5 ms later, and only when the starter helper returns true for this
        // start.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins the layout params to the
	 * measured size and hands control to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixels keeps later percentage-based sizes
			// (PerXToCurrent, PerYToCurrent) stable.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and wrapper, runs the process and activity globals, then raises
	 * activity_create followed by activity_resume; the guard drops calls from an instance that is
	 * no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.getcontact");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering so views added during this create get ids from a fresh count.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.getcontact", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main before the activity globals, so
        // _activity_create sees both the static fields and fresh view wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (getcontact) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the create event, so that any later onCreate in the process goes
		// down the reuse branch.
		isFirst = false;
		// Checked again because activity_create can show dialogs or start other screens, and this
		// instance may have been paused meanwhile.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (getcontact) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so that items
        // added during create appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from the items registered through addMenuItem, unless the
	 * oncreateoptionsmenu hook claims it; returns false when no item exists, so no menu is shown.
	 */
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
        // A true result from the hook means it has built the menu itself, so the registered items
        // are skipped.
        boolean result = processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu});
        if (result)
			return true;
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
			// The event name is lower-cased with the runtime culture, so "mnuSortList" raises
			// "mnusortlist_click", handled by _mnusortlist_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}
    /**
     * The one item id checked here is treated as the action bar home button and raises
     * activity_actionbarhomeclick; every other item goes to the default handling.
     */
    @Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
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
    public static Class<?> getObject() {
		return getcontact.class;
	}
    /**
     * Raises activity_keypress for one key code, either posted later through run or called inline
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the sub consumes the key; false on BACK finishes the
			// activity, and false on any other key leaves it to Android.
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
    /**
     * Routes key presses to activity_keypress when that sub exists; on API 18 and later BACK is
     * posted to the handler and reported as handled at once, while other keys are raised inline.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		if (keyCode == KeyEvent.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.keyCode = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
    		}
    	}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keyup when that sub exists; a null or true result consumes the key, anything
	 * else falls through to the default.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
       
	}
    /**
     * Reports activity_pause with whether the user is closing the screen, marks the runtime paused
     * and clears mostCurrent; nothing is raised if create never finished, since _activity is still
     * null then.
     */
    @Override 
	public void onPause() {
		super.onPause();
        
		if (_activity == null)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (getcontact) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, the ResumeMessage and WaitForLayout posts still queued for this
        // instance do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so that the next onCreate can close it.
        if (!activityBA.activity.isFinishing())
		    previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so that no later onCreate tries to finish a destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * Makes this instance current again and, when create has already run, posts the resume event
     * instead of raising it inline.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume that fires only if the activity it was made for is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (getcontact) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes results to the runtime's own result handling first, then to the onactivityresult hook
	 * with the request and result codes only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Calls main.initializeProcessGlobals through reflection on the app package name; any failure
	 * is rethrown unchecked, which aborts create.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Sets the background and title, places the scroll view above the ad strip, loads and shows the
 * contacts, adds the sort menu item, then sets up the banner ad; errors in the ad part are logged
 * and do not abort create.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk1.jpg").getObject()));
mostCurrent._activity.setTitle("دليل الهاتف");
mostCurrent._scvmain.Initialize(mostCurrent.activityBA,(int) (500));
// The scroll view height is 100%y less the ad height less 10dip, so on a 640-pixel-high screen
// with a 75-pixel ad strip and a 15-pixel margin it gets 550 pixels.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvmain.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
// Starting from an empty list keeps contacts from doubling when create runs again on the same
// list.
mostCurrent._mphonebooklist.Initialize();
mostCurrent._mphonebooklist.Clear();
// The contact helper is initialized once per process; later creates reuse it.
if (_firsttime) { 
_cu._initialize(processBA);
 };
// Order matters: the lookup table, then the contact list, and only then the panels, which read
// that list.
_loadcons();
_justfill();
_fillscrollview();
mostCurrent._activity.AddMenuItem3("ترتيب","mnuSortList",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menusort.png").getObject()),true);
// banner ad at the bottom of the screen
try { 
if (mostCurrent._adview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
 };
// Removing the ad from any earlier parent lets the same ad view be added to this activity again
// without a parent conflict.
mostCurrent._adview1.RemoveView();
// The ad sits at the very bottom, 100%y minus its own height, across the full width, directly
// under the 10dip gap below the scroll view.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadsheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadsheight());
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log("Ads Error");
 };
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * On a failed ad request it simply requests again; if LoadAd throws, the exception is logged
 * instead of escaping the event.
 */
public static String _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("FailedToReceiveAd");
try { 
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Clears the scroll panel and stacks one rounded panel per contact, each tagged with the contact
 * ID and holding a name label, a number label and a record or sound icon; the panel height grows
 * with the label text.
 */
public static String _fillscrollview() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _recordbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _soundbmp = null;
anywheresoftware.b4a.objects.PanelWrapper _scvpanel = null;
int _posit = 0;
int _stepsize = 0;
int _ii = 0;
getcontact._phonearray _contd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgrecord = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.LabelWrapper _mlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _mlbl2 = null;
double _h = 0;
double _h1 = 0;
_recordbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_soundbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_recordbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"recordlist.png");
_soundbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"soundlist.png");
// top of the next panel
_posit = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_scvpanel = mostCurrent._scvmain.getPanel();
_scvpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_scvpanel.RemoveAllViews();
// one panel per contact: name, number and a record/play icon
{
final int step24 = 1;
// With an empty list the limit is -1 and the loop body never runs, so the scroll panel is left
// empty.
final int limit24 = (int) (mostCurrent._mphonebooklist.getSize()-1);
_ii = (int) (0) ;
for (;(step24 > 0 && _ii <= limit24) || (step24 < 0 && _ii >= limit24) ;_ii = ((int)(0 + _ii + step24))  ) {
_contd = (getcontact._phonearray)(mostCurrent._mphonebooklist.Get(_ii));
_pnlb = new anywheresoftware.b4a.objects.PanelWrapper();
_imgrecord = new anywheresoftware.b4a.objects.ImageViewWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_pnlb.Initialize(mostCurrent.activityBA,"Panel1");
_stepsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
// The tag carries the contact ID that the click handlers later read back as the file name and the
// phone lookup key.
_pnlb.setTag((Object)(_contd.ID));
_scvpanel.AddView((android.view.View)(_pnlb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_posit,(int) (mostCurrent._scvmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_stepsize);
_pnlb.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (58),(int) (225),(int) (201),(int) (142)));
_setpanelback(_pnlb);
_mlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_mlbl.Initialize(mostCurrent.activityBA,"");
_mlbl.setText(_contd.DisplayName);
_pnlb.AddView((android.view.View)(_mlbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnlb.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mlbl.setTextSize((float) (22));
_h = _su.MeasureMultilineTextHeight((android.widget.TextView)(_mlbl.getObject()),_mlbl.getText());
_mlbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mlbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_mlbl.setTypeface(setmoduel._myfont1.getObject());
_mlbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_mlbl.setTag((Object)("Label1"));
// Each label is at least 40dip tall even when its measured text is shorter; longer names raise the
// height to the measured value.
if (_h<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));};
_mlbl.setHeight((int) (_h));
_mlbl2.Initialize(mostCurrent.activityBA,"");
_pnlb.AddView((android.view.View)(_mlbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_mlbl.getTop()+_mlbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_pnlb.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mlbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_mlbl2.setText(_contd.PhoneNumber);
_mlbl2.setTextSize((float) (20));
_mlbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_mlbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_h1 = _su.MeasureMultilineTextHeight((android.widget.TextView)(_mlbl2.getObject()),_mlbl2.getText());
if (_h1<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))) { 
_h1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));};
_mlbl2.setHeight((int) (_h1));
_mlbl2.setTypeface(setmoduel._myfont1.getObject());
// The panel is at least 70dip tall; two 40dip labels give 40 + 40 + 10 = 90dip, which exceeds 70,
// so the panel becomes 90dip.
if (_mlbl.getHeight()+_mlbl2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_pnlb.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 }else {
_pnlb.setHeight((int) (_mlbl.getHeight()+_mlbl2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// The sound icon marks a contact that already has a recording in setmoduel._savepath; every other
// contact gets the record icon.
if (anywheresoftware.b4a.keywords.Common.File.Exists(setmoduel._savepath,BA.NumberToString(_contd.ID)+".3ga")) { 
_imgrecord.Initialize(mostCurrent.activityBA,"");
_imgrecord.setBitmap((android.graphics.Bitmap)(_soundbmp.getObject()));
 }else {
_imgrecord.Initialize(mostCurrent.activityBA,"");
_imgrecord.setBitmap((android.graphics.Bitmap)(_recordbmp.getObject()));
 };
_imgrecord.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The 65dip icon sits 75dip from the right edge and is centred vertically: in a 90dip panel its
// top is (90 − 65) / 2 = 12.5dip, stored as 12.
_pnlb.AddView((android.view.View)(_imgrecord.getObject()),(int) (_pnlb.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),(int) ((_pnlb.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
// The next panel starts 5dip below this one, so two 90dip panels begun at 10dip occupy 10–100 and
// 105–195.
_posit = (int) (_posit+_pnlb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }
};
// Sizes the inner panel from the running offset plus the last panel's height and 5dip, so the
// scroll range covers every panel.
_scvpanel.setHeight((int) ((_pnlb == null ? 0 : _pnlb.getHeight())+_posit+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Ad strip height: on screens under 6 inches it is 32dip in landscape (width greater than height)
 * and 50dip in portrait; larger screens use 90dip, so a 5-inch phone held upright gets 50dip.
 */
public static int _getadsheight() throws Exception{
return (int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6)?((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))?(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))):(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))):(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
}
/**
 * Gives each activity instance fresh view and list wrappers; it runs from afterFirstLayout before
 * activity_create, so create must not rely on views from an earlier instance.
 */
public static String _globals() throws Exception{
mostCurrent._scvmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._phselectedlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cont1 = new anywheresoftware.b4a.phone.Contacts2Wrapper();
mostCurrent._mphonebooklist = new anywheresoftware.b4a.objects.collections.List();
// Twenty slots cover indices 0 to 19; _loadcons only fills some of them.
_contcons = new String[(int) (20)];
java.util.Arrays.fill(_contcons,"");
mostCurrent._plays = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._panelsource = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Reads every contact through the contacts wrapper and appends each one twice, as a _phonearray
 * record to _mphonebooklist and as a map to _templist.
 */
public static String _justfill() throws Exception{
int _ii = 0;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.collections.List _tempvalues = null;
anywheresoftware.b4a.phone.ContactsWrapper.Contact _contd = null;
getcontact._phonearray _mphonearray = null;
_templist.Initialize();
_templist.Clear();
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
// The whole contact set is loaded at once before any record is built, so memory and time grow with
// the size of the phone book.
_tempvalues = mostCurrent._cont1.GetAll(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
{
final int step7 = 1;
final int limit7 = (int) (_tempvalues.getSize()-1);
_ii = (int) (0) ;
for (;(step7 > 0 && _ii <= limit7) || (step7 < 0 && _ii >= limit7) ;_ii = ((int)(0 + _ii + step7))  ) {
_contd = (anywheresoftware.b4a.phone.ContactsWrapper.Contact)(_tempvalues.Get(_ii));
// a new map for every contact
_tmpmap.Initialize();
_tmpmap.Clear();
_tmpmap.Put((Object)("ID"),(Object)(_contd.Id));
_tmpmap.Put((Object)("DisplayName"),(Object)(_contd.DisplayName));
_tmpmap.Put((Object)("Name"),(Object)(_contd.Name));
_tmpmap.Put((Object)("PhoneNumber"),(Object)(_contd.PhoneNumber));
_mphonearray = new getcontact._phonearray();
_mphonearray.Initialize();
_mphonearray.ID = _contd.Id;
_mphonearray.DisplayName = _contd.DisplayName;
_mphonearray.PhoneNumber = _contd.PhoneNumber;
_mphonearray.Name = _contd.Name;
// Records are appended, so the caller must clear _mphonebooklist first, as _activity_create does,
// or the contacts appear twice.
mostCurrent._mphonebooklist.Add((Object)(_mphonearray));
_templist.Add(_tmpmap.getObject());
 }
};
return "";
}
/**
 * Writes type names into fixed indices of _contcons; slots 8, 9 and 15 to 19 keep the value set by
 * _globals.
 */
public static String _loadcons() throws Exception{
// contact type index -> type name
_contcons[1] = "PHONE_HOME";
_contcons[2] = "PHONE_MOBILE";
_contcons[3] = "PHONE_WORK";
_contcons[0] = "PHONE_CUSTOM";
_contcons[5] = "PHONE_FAX_HOME";
_contcons[4] = "PHONE_FAX_WORK";
_contcons[7] = "PHONE_OTHER";
_contcons[6] = "PHONE_PAGER";
_contcons[10] = "EMAIL_CUSTOM";
_contcons[11] = "EMAIL_HOME";
_contcons[14] = "EMAIL_MOBILE";
_contcons[13] = "EMAIL_OTHER";
_contcons[12] = "EMAIL_WORK";
return "";
}
/**
 * Offers two sort choices; index 0 sorts by DisplayName ascending, index 1 descending, and either
 * is followed by a full rebuild of the panels.
 */
public static String _mnusortlist_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _slist = null;
int _resp = 0;
_slist = new anywheresoftware.b4a.objects.collections.List();
_slist.Initialize();
_slist.Clear();
_slist.Add((Object)("ترتيب تصاعدى"));
_slist.Add((Object)("ترتيب تناذلى"));
_resp = 0;
_resp = anywheresoftware.b4a.keywords.Common.InputList(_slist,"Sort List",(int) (0),mostCurrent.activityBA);
// A result of -1 skips both the sort and the rebuild, so the list stays as it was.
if (_resp != -1) {
switch (_resp) {
case 0:
mostCurrent._mphonebooklist.SortType("DisplayName",anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._mphonebooklist.SortType("DisplayName",anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
_fillscrollview();
}
return "";
}
/**
 * Swaps the bitmap of every ImageView directly inside _panelsource: 1 shows the record icon and
 * any other value shows the sound icon.
 */
public static String _modsoundstate(int _typeok) throws Exception{
int _ii = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._panelsource.getNumberOfViews()-1);
_ii = (int) (0) ;
for (;(step1 > 0 && _ii <= limit1) || (step1 < 0 && _ii >= limit1) ;_ii = ((int)(0 + _ii + step1))  ) {
// Only direct children are checked, so the two labels are skipped and only the panel's own icon
// changes.
if ((mostCurrent._panelsource.GetView(_ii).getObjectOrNull() instanceof android.widget.ImageView)) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(mostCurrent._panelsource.GetView(_ii).getObject()));
if (_typeok==1) { 
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"recordlist.png").getObject()));
 }else {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"soundlist.png").getObject()));
 };
 };
 }
};
return "";
}
/**
 * Reads the tapped panel's contact ID, stores it in setmoduel._recordid and _panelsource, logs the
 * contact's first phone, then plays an existing recording, replaces it, or starts a new one.
 */
public static String _panel1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _currentpanel = null;
anywheresoftware.b4a.objects.collections.List _namephonelist = null;
int _resp2 = 0;
_currentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_currentpanel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Saved so that the record-complete event, which runs after this sub returns, can update this
// panel's icon.
mostCurrent._panelsource.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag holds the contact ID set in _fillscrollview, converted to a long for the phone lookup.
_namephonelist = _cu._getphones(BA.ObjectToLongNumber(_currentpanel.getTag()));
if (_namephonelist.getSize()>=1) { 
contactsutils._cuphone _locnumber = null;
_locnumber = (contactsutils._cuphone)(_namephonelist.Get((int) (0)));
anywheresoftware.b4a.keywords.Common.Log(_locnumber.Number);
 };
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Sounds/"+BA.ObjectToString(_currentpanel.getTag())+".3ga"));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Sounds/"+BA.ObjectToString(_currentpanel.getTag())+".3ga")) { 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Sounds/"+BA.ObjectToString(_currentpanel.getTag())+".3ga"));
 };
// Recording and playback below use this shared ID, so the file name follows the last panel tapped.
setmoduel._recordid = (int) (BA.ObjectToNumber(_currentpanel.getTag()));
// play the existing recording or record a new one
if (anywheresoftware.b4a.keywords.Common.File.Exists(setmoduel._savepath,BA.ObjectToString(_currentpanel.getTag())+".3ga")) { 
_resp2 = 0;
_resp2 = anywheresoftware.b4a.keywords.Common.Msgbox2("هناك ملف مسجل لهذا الاسم","الملفات الصوتية","الاستماع للملف","تسجيل ملف أخر","الغاء",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mmsvox.png").getObject()),mostCurrent.activityBA);
// The positive button plays the saved file once without looping.
if (_resp2==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
mostCurrent._plays.Initialize();
mostCurrent._plays.Load(setmoduel._savepath,BA.NumberToString(setmoduel._recordid)+".3ga");
mostCurrent._plays.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._plays.Play();
 }
else if (_resp2==anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL) {
// The cancel-slot button resets the icon, deletes the old file and records over it under the same
// name; the negative button does nothing.
_modsoundstate((int) (1));
anywheresoftware.b4a.keywords.Common.File.Delete(setmoduel._savepath,BA.NumberToString(setmoduel._recordid)+".3ga");
_recordme.Initialize("RecordMe");
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(setmoduel._recordid)+".3ga");
_recordme.Record(processBA,setmoduel._savepath,BA.NumberToString(setmoduel._recordid)+".3ga");
 };
 }else 
{ 
// With no saved file, recording starts at once into "<recordid>.3ga".
_recordme.Initialize("RecordMe");
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(setmoduel._recordid)+".3ga");
_recordme.Record(processBA,setmoduel._savepath,BA.NumberToString(setmoduel._recordid)+".3ga");
 };
return "";
}
/**
 * When the contact has a recording, asks for confirmation and on the positive answer resets the
 * icon to record and deletes the file; with no recording it does nothing.
 */
public static String _panel1_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _currentpanel = null;
int _resp2 = 0;
_currentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_currentpanel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._panelsource.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (anywheresoftware.b4a.keywords.Common.File.Exists(setmoduel._savepath,BA.ObjectToString(_currentpanel.getTag())+".3ga")) { 
_resp2 = 0;
_resp2 = anywheresoftware.b4a.keywords.Common.Msgbox2("هل انت متأكد من انك تريد مسح هذا الملف","مسح الملف","مسح الملف","خروج","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mmsvox.png").getObject()),mostCurrent.activityBA);
if (_resp2==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
_modsoundstate((int) (1));
anywheresoftware.b4a.keywords.Common.File.Delete(setmoduel._savepath,BA.ObjectToString(_currentpanel.getTag())+".3ga");
 };
 };
return "";
}
/**
 * Creates the process-wide objects; they are static and shared by every instance of this activity.
 */
public static String _process_globals() throws Exception{
_templist = new anywheresoftware.b4a.objects.collections.List();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cu = new contactsutils();
_recordme = new anywheresoftware.b4a.audio.AudioRecordApp();
return "";
}
/**
 * Raised when the recorder finishes: success switches the last touched panel's icon to the sound
 * icon and shows a toast; failure shows a different toast and leaves the icon unchanged.
 */
public static String _recordme_recordcomplete(boolean _completeok) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_completeok));
if (_completeok==anywheresoftware.b4a.keywords.Common.True) { 
_modsoundstate((int) (2));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم تسجيل الملف بنجاح",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لم يتم تسجيل الملف تحقق من الاعدادات ثم حاول مرة أخرى",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Gives a panel a state list background: while pressed it shows a near-opaque dark gray, otherwise
 * a mostly opaque white, both with a 10dip corner radius.
 */
public static String _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pnltoset) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _myslist = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mcd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mcdc = null;
_myslist = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_mcd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mcdc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mcd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (100),(int) (100),(int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_mcdc.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_myslist.Initialize();
// The pressed state is added before the catch-all, since a state list uses the first state that
// matches and the catch-all matches every state.
_myslist.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_mcd.getObject()));
_myslist.AddCatchAllState((android.graphics.drawable.Drawable)(_mcdc.getObject()));
_pnltoset.setBackground((android.graphics.drawable.Drawable)(_myslist.getObject()));
return "";
}
}
