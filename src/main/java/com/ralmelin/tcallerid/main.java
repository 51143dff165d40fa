/*
 * Drives the app's launcher screen, an Android activity that forwards its lifecycle, key and menu
 * callbacks to processBA as named events such as activity_create, activity_pause and
 * mnustart_click, whose names match the static underscore-prefixed handlers further down. Creation
 * waits until the root layout has a measured size, then builds activityBA, resets per-activity
 * fields in _globals and raises activity_create, which adds a grid of six image buttons, menu
 * items, a banner ad and a timed splash panel. State lives in static fields. mostCurrent points at
 * the live instance and is set to null on pause, so handlers reach views through it and work only
 * while an instance is active. Buttons and menu items start or stop the checkcall and checkserv
 * services or open other activities, and helpers look up contacts by phone number and play digit
 * sounds one after another.
 */
package com.ralmelin.tcallerid;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android instance of this activity reuses the single processBA created by the first one, so
 * the static fields below outlive individual instances for the whole process.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, onPause clears it, and every
	 * static handler reaches views through it.
	 */
	public static main mostCurrent;
	/**
	 * Set only by WaitForLayout once the root layout has a non-zero width. It is reset in onCreate
	 * so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout has raised activity_create, so the event's FirstTime
	 * argument is true exactly once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module _process_globals methods run once per process,
     * not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the very first creation in the process builds processBA and records the display
        // density. Later creations reuse both and instead close any instance left behind by
        // onPause.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Hooks run on every creation, after processBA is guaranteed to exist, whichever branch
        // above ran.
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        mostCurrent = this;
		// Clears the shared activity reference until afterFirstLayout supplies the new one, so
		// nothing reaches the previous instance's activityBA in between.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity decides whether the layout wait can start now. When it returns true,
        // WaitForLayout is posted after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the handler every 5 ms until the root layout has been measured, then pins its size and
	 * hands off to afterFirstLayout. It stops quietly if that already happened or if no instance
	 * is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the view has not been laid out yet. Sizes computed with
			// percentage helpers in activity_create would be wrong, so the check is retried later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, turning the match-parent size into
			// fixed pixel values for the views added afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds activityBA, runs the global initialisers,
	 * raises activity_create with the current isFirst, then raises activity_resume, because the
	 * real onResume ran before activityBA existed.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout. Returning
        // keeps a stale instance from raising events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ralmelin.tcallerid", "com.ralmelin.tcallerid.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this new instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are SHELL (first creation only) and CREATE raised and the activity
        // wrapper reinitialised. The normal path skips this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ralmelin.tcallerid.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before _globals and activity_create read module fields such
        // as _checkcall or _statemanager.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or otherwise change mostCurrent. The resume
		// steps run only if this instance is still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu items added during
        // activity_create are rebuilt on devices at API 11 and above. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in call order. onCreateOptionsMenu turns them into real menu entries,
	 * and the list is created lazily on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems. Returning false when the list was never created
	 * tells Android to show no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists, so onOptionsItemSelected has something
            // to raise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely, and the menuItems list is
		// then ignored.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Set by reflection for the same API-level reason as above.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased before _click is appended. For example, "mnuStart"
			// becomes "mnustart_click", which matches the handler _mnustart_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here. Other items fall through because their
    // clicks go to the listeners set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Runs the hook but always returns true, so the menu is shown whatever the hook returns.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when a handler for them exists, avoiding an event raise on every
     * focus change otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Per-item click listener. It raises the stored event with the item's title as the sender and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class as the object that other modules pass to StartActivity to open this
     * screen.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether an activity_keypress handler exists. It stays null until the first key press,
     * then holds the answer so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Looked up lazily on the first key press, then reused for every later key.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and its handler is posted to run
            // afterwards. runDirectly can still finish the activity when the handler returns
            // false.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys, and Back on older versions, ask the handler synchronously. A false
				// result lets the default processing run.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
				    return true;
			}
        }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress handler, either posted to the handler or directly. kc holds the
	 * key code only for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The handler's result decides the outcome. A null or true result consumes the key. A
			// false result on Back finishes the activity. A false result on any other key returns
			// false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// Same null-or-true rule as onKeyDown. When no handler exists or it returns false, the
			// default key-up processing runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run. A pause during the layout wait
        // raises no activity_pause and leaves mostCurrent set.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the activity's isFinishing flag, so a pause caused by Back or finish
        // reports true while a screen rotation or switch away reports false.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
		// From here on static handlers see no current instance until onResume or the next
		// onCreate.
		mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish it
		// if a new instance replaces it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the weak link even if it points at another instance. Its only purpose is for
		// onCreate to finish a stale copy.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The activity_resume for a first creation is raised inside afterFirstLayout. Posting here
        // covers later resumes, after the current lifecycle call has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delayed resume event. It holds the instance weakly and does nothing if that instance is no
     * longer mostCurrent when the message runs, for example after a quick pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first. The hook then receives only the request and result codes,
		// not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which matches _globals below. Each new instance gets fresh view
	 * wrappers and reset counters.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True if any of the listed activity classes has a current instance. mostCurrent is cleared in
 * onPause, so paused screens count as not visible.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (callloga.mostCurrent != null);
vis = vis | (getcontact.mostCurrent != null);
vis = vis | (set1.mostCurrent != null);
vis = vis | (set2.mostCurrent != null);
vis = vis | (recorda1.mostCurrent != null);
vis = vis | (dowork.mostCurrent != null);
vis = vis | (vhelp.mostCurrent != null);
return vis;}

/**
 * Runs every module's _process_globals in the order listed, at most once per process. The flag is
 * set before the calls, so a failure is not retried. Any exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
checkcall._process_globals();
callloga._process_globals();
getcontact._process_globals();
set1._process_globals();
set2._process_globals();
checkserv._process_globals();
arb2eng._process_globals();
statemanager._process_globals();
checksms._process_globals();
recorda1._process_globals();
dowork._process_globals();
shake._process_globals();
setmoduel._process_globals();
vhelp._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _nomediaplayer = null;
public anywheresoftware.b4a.objects.collections.List _saylist = null;
public static int _playindex = 0;
public static boolean _playstate = false;
/**
 * Helper from contactsutils used by _getcon. _getcon initialises it again on each call.
 */
public com.ralmelin.tcallerid.contactsutils _cu = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmain = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _admobins = null;
/**
 * _stimerok, _sadsok, _myappstart and _didshowmsg are only reset in _globals, and no other method
 * here reads them.
 */
public static boolean _stimerok = false;
public static boolean _sadsok = false;
public static boolean _myappstart = false;
public anywheresoftware.b4a.objects.Timer _stimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
/**
 * Screen size in pixels, recorded by _showsplash for laying out the splash panel.
 */
public static int _mywidth = 0;
public static int _myheight = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
/**
 * Frame index for the splash animation, cycling 0 to 7 in _stimer_tick. _timercounter counts timer
 * ticks since the splash was shown.
 */
public static int _animcounter = 0;
public static int _timercounter = 0;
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
public com.ralmelin.tcallerid.setmoduel _setmoduel = null;
public static boolean _didshowmsg = false;
public com.ralmelin.tcallerid.vhelp _vhelp = null;
/**
 * Builds the screen each time the activity is created. It sets background and title, starts
 * loading the interstitial ad, lays out the scroll view with the button grid, adds the menu items,
 * sets up storage paths, places the banner, starts the call service if it is not running, and
 * finally shows the splash panel on top.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk3.jpg").getObject()));
mostCurrent._activity.setTitle("ناطق أسم المتصل");
mostCurrent._admobins.Initialize(mostCurrent.activityBA,"AdmobIns","ca-app-pub-0000000000000000/0000000000");
// The interstitial starts loading now so it may be ready once the splash timer asks for it.
mostCurrent._admobins.LoadAd(mostCurrent.activityBA);
// copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sword.db")==anywheresoftware.b4a.keywords.Common.False) { 
// The copy runs only when no sword.db exists in internal storage, so later launches keep the
// existing file.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sword.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sword.db");
 };
mostCurrent._scvmain.Initialize(mostCurrent.activityBA,(int)(500));
// The scroll view starts 5 dip down and its height leaves room for the banner plus 10 dip. For
// example, at density 2 on a 1280 px phone in portrait that is 1280 - 100 - 20 = 1160 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvmain.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10)));
_makelayout();
// Each AddMenuItem2 call registers an event name. Its lowercased name plus _click matches a
// handler below, such as mnuStart and _mnustart_click.
mostCurrent._activity.AddMenuItem2("بدء الخدمة","mnuStart",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mstart.png").getObject()));
mostCurrent._activity.AddMenuItem2("انهاء الخدمة","mnuStop",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mstop.png").getObject()));
mostCurrent._activity.AddMenuItem2("سجل بصوتك","mnuRecord",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menure.png").getObject()));
mostCurrent._activity.AddMenuItem2("ضبط الخدمة","mnuSet",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mset.png").getObject()));
mostCurrent._activity.AddMenuItem2("سرعة النطق","mnuSpSet",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mspeed.png").getObject()));
mostCurrent._activity.AddMenuItem2("مكالماتك خلال 24 ساعة","mnuCallLog",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menucalllog.png").getObject()));
mostCurrent._activity.AddMenuItem2("مساعدة","mnuHelp",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mhelp.png").getObject()));
mostCurrent._activity.AddMenuItem("سياسة الخصوصية","menuPrivacy");
// DirCopy stays "0" until _createdir has run once and saved "1". Later creations only recompute
// the paths in _checkpath.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"DirCopy","0")).equals("0")) { 
_createdir();
 }else {
_checkpath();
 };
try { // Initialise the ad if it is not initialised
if (mostCurrent._adview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/1111111111",mostCurrent._adview1.SIZE_SMART_BANNER);
 };
// Detaching first lets the same banner view be added again when the activity is recreated, since
// _adview1 keeps its initialisation.
mostCurrent._adview1.RemoveView();
// The banner sits at the bottom edge across the full width, with the height from _getadsheight.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-_getadsheight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),_getadsheight());
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e34) {
			// Ad failures are logged and the rest of activity_create carries on.
			processBA.setLastException(e34);
anywheresoftware.b4a.keywords.Common.Log("Ads Error");
 };
// The services start automatically only when checkcall is not running. checkserv is scheduled for
// the time returned by _getnetruntime(20, 0).
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,mostCurrent._checkcall.getObject())) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._checkcall.getObject()));
anywheresoftware.b4a.keywords.Common.StartServiceAt(mostCurrent.activityBA,(Object)(mostCurrent._checkserv.getObject()),mostCurrent._setmoduel._getnetruntime(mostCurrent.activityBA,(long)(20),(long)(0)),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم تشغيل خدمة الناطق",anywheresoftware.b4a.keywords.Common.True);
 };
// The splash goes on last so it covers the grid and banner already added.
_showsplash();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Removes the splash panel once the interstitial is closed. _stimer_tick stops the timer before
 * showing the ad, so the panel would otherwise stay.
 */
public static String  _admobins_adclosed() throws Exception{
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
return "";
}
/**
 * Starts a new load right after any failure, so each failed load is followed by another attempt.
 */
public static String  _admobins_adfailedtoload(String _error) throws Exception{
mostCurrent._admobins.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _admobins_adloaded() throws Exception{
return "";
}
/**
 * Requests another banner on failure. An exception from the request is stored and its text logged.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("FailedToReceiveAd");
try {
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Opens set1. The same target is reached by the mnuSet menu item and grid panel 4.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
return "";
}
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._getcontact.getObject()));
return "";
}
/**
 * Picks the largest text size that fits the label's height. It tries sizes 15 to 50 in steps of 1,
 * and at the first size whose measured text height reaches the label height it sets that size
 * minus 3. If 15 already overflows the result is 12. If nothing overflows the size stays at 50.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _strutil = null;
int _mylblheight = 0;
int _mytxtheight = 0;
int _i = 0;
try {
_strutil = new anywheresoftware.b4a.objects.StringUtils();
_mylblheight = _mylbl.getHeight();
_mytxtheight = 0;
// grow the text until it no longer fits, then step back a little
{
// The step is fixed at 1, so only the upward half of the loop condition ever applies.
final int step4 = (int) (1);
final int limit4 = (int) (50);
for (_i = (int) (15); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_mylbl.setTextSize((float) (_i));
_mytxtheight = _strutil.MeasureMultilineTextHeight(_mylbl.getObject(),_mylbl.getText());
if (_mytxtheight>=_mylblheight) { 
_mylbl.setTextSize((float) (_i-3));
break;
 };
 }
};
 } 
       catch (Exception e24) {
			// Any failure, such as a label not yet laid out, is stored and the label keeps
			// whatever size was last set.
			processBA.setLastException(e24);
 };
return "";
}
/**
 * Sets the storage paths without creating anything. It uses the external root when external
 * storage is writable and internal storage otherwise, and the save path is the saymyno folder
 * under that root.
 */
public static String  _checkpath() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
mostCurrent._setmoduel._savepath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/saymyno";
mostCurrent._setmoduel._dirpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else {
mostCurrent._setmoduel._savepath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/saymyno";
mostCurrent._setmoduel._dirpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
return "";
}
/**
 * Same path choice as _checkpath, but it also creates the saymyno folder and saves DirCopy as "1",
 * so activity_create calls this only once.
 */
public static String  _createdir() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"saymyno");
mostCurrent._setmoduel._savepath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/saymyno";
mostCurrent._setmoduel._dirpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"saymyno");
mostCurrent._setmoduel._savepath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/saymyno";
mostCurrent._setmoduel._dirpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"DirCopy","1");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Formats a number with Android's PhoneNumberUtils.formatNumber(String, String), called by
 * reflection. Any failure is logged and the result stays the empty string set at the start.
 */
public static String  _formatnumber(String _mynumber,String _mycode) throws Exception{
String _phoneno = "";
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
_phoneno = "";
try {
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_phoneno = BA.ObjectToString(_reflector.RunStaticMethod("android.telephony.PhoneNumberUtils","formatNumber",new Object[]{(Object)(_mynumber),(Object)(_mycode)},new String[]{"java.lang.String","java.lang.String"}));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log("error");
 };
return _phoneno;
}
/**
 * Banner height in pixels. Devices with an approximate screen size below 6 get 50 dip, or 32 dip
 * when wider than tall. Larger screens get 90 dip. At density 2 a portrait phone gets 100 px.
 */
public static int  _getadsheight() throws Exception{
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// landscape phones get the smaller banner
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(32));}
else {
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50));}
 }else {
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(90));
 }
}
/**
 * Looks up a contact by phone number and returns a two-element array of display name and contact
 * id. Both elements are empty strings when nothing matches. A direct lookup is tried first, and
 * only if it finds nothing are all contacts scanned.
 */
public static String[]  _getcon(String _myphoneno2) throws Exception{
anywheresoftware.b4a.objects.collections.List _connames = null;
String[] _con = null;
String _myphoneno = "";
String _compare_phone = "";
String _phone = "";
com.ralmelin.tcallerid.contactsutils._cucontact _item = null;
com.ralmelin.tcallerid.contactsutils._cuphone _item1 = null;
anywheresoftware.b4a.BA.IterableList _allcontacts = null;
anywheresoftware.b4a.BA.IterableList _phones = null;
// Filled with empty strings so callers never see a null element.
_con = new String[(int) (2)];
java.util.Arrays.fill(_con,"");
_myphoneno = _myphoneno2;
// drop the international prefix
if (_myphoneno.startsWith("+")) { 
// Drops the plus sign and the next three characters. For example, "+123456789" becomes "23456789".
// A value starting with "+" that is shorter than four characters throws here.
_myphoneno = _myphoneno.substring((int) (4));
 };
mostCurrent._cu._initialize(processBA);
_connames = mostCurrent._cu._findcontactsbyphone(_myphoneno,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
if (_connames.getSize()<1) { 
// no direct match: compare against every stored number without spaces and dashes
_compare_phone = _myphoneno.replace(" ","").replace("-","");
// The fallback reads every contact and then each contact's phones, so its cost grows with the size
// of the address book.
_allcontacts = mostCurrent._cu._findallcontacts(anywheresoftware.b4a.keywords.Common.True);
final int groupLen = _allcontacts.getSize();
for (int index = 0; index < groupLen; index++) {
_item = (com.ralmelin.tcallerid.contactsutils._cucontact)(_allcontacts.Get(index));
_phones = mostCurrent._cu._getphones(_item.Id);
final int phonesLen = _phones.getSize();
for (int index1 = 0; index1 < phonesLen; index1++) {
_item1 = (com.ralmelin.tcallerid.contactsutils._cuphone)(_phones.Get(index1));
_phone = _item1.Number.replace("-","").replace(" ","");
// Four comparisons cover the stored number and the searched number, each with and without spaces
// and dashes. For example, stored "555-12 34" matches a search for "5551234". The first match
// wins.
if ((_item1.Number).equals(_myphoneno) || (_item1.Number).equals(_compare_phone) || (_phone).equals(_myphoneno) || (_phone).equals(_compare_phone)) { 
_con[(int) (0)] = _item.DisplayName;
_con[(int) (1)] = BA.NumberToString(_item.Id);
return _con;
 };
 }
 }
_con[(int) (0)] = "";
_con[(int) (1)] = "";
return _con;
 }else {
// When the direct lookup finds several contacts, only the first is used.
_item = (com.ralmelin.tcallerid.contactsutils._cucontact)(_connames.Get((int) (0)));
_con[(int) (0)] = _item.DisplayName;
_con[(int) (1)] = BA.NumberToString(_item.Id);
return _con;
 }
}
/**
 * Runs on every activity creation through initializeGlobals. It replaces the view, media and ad
 * wrappers with fresh objects and resets the counters, before activity_create initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._nomediaplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._saylist = new anywheresoftware.b4a.objects.collections.List();
_playindex = (int) (0);
_playstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._cu = new com.ralmelin.tcallerid.contactsutils();
mostCurrent._scvmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._admobins = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
_stimerok = false;
_sadsok = false;
_myappstart = false;
mostCurrent._stimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mywidth = 0;
_myheight = 0;
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_timercounter = 0;
_didshowmsg = false;
return "";
}
/**
 * Fills the scroll view panel with six tappable panels tagged 1 to 6, two per row over three rows.
 * It then sets the panel height to cover the last row plus a 5 dip margin.
 */
public static String  _makelayout() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
int _myimage = 0;
int _startx = 0;
int _starty = 0;
int _orgx = 0;
int _orgy = 0;
int _cnt = 0;
int _itemmax = 0;
int _cellwidth = 0;
int _cellheight = 0;
int _i = 0;
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Clearing first lets the grid be rebuilt without keeping the old panels.
mostCurrent._scvmain.getPanel().RemoveAllViews();
mostCurrent._scvmain.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_myimage = (int) (1);
_startx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2));
_starty = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5));
_orgx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2));
_orgy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2));
_cnt = (int) (0);
_itemmax = (int) (2);
// two columns, three rows of buttons
_cellwidth = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-(_orgx*2)-_orgx)/(double)_itemmax);
// Each cell is a third of the screen height after the top offset and two gaps, so the three rows
// fill about one screen even though the scroll view is shorter than that.
_cellheight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-_starty-_orgy*2)/(double)3);
{
final int step15 = (int) (1);
final int limit15 = (int) (6);
_i = (int) (1) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.Initialize(mostCurrent.activityBA,"Panel1");
// The tag is the panel's number. _panel1_click switches on it to choose the action.
_mypnl.setTag((Object)(_i));
mostCurrent._scvmain.getPanel().AddView((android.view.View)(_mypnl.getObject()),_startx,_starty,_cellwidth,_cellheight);
// Panel n uses "bt" + n + ".png" for its normal image and "bt" + n + "-p.png" for its pressed
// image, so six such pairs must exist under button in the assets.
_setpanelback(_mypnl,"bt"+BA.NumberToString(_myimage)+".png","bt"+BA.NumberToString(_myimage)+"-p.png");
_startx = (int) (_startx+_cellwidth+_orgx);
_cnt = (int) (_cnt+1);
_myimage = (int) (_myimage+1);
// After every second panel x returns to the left margin and y moves down one cell height plus the
// gap.
if (_cnt==_itemmax) { 
_startx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2));
_starty = (int) (_starty+_cellheight+_orgy);
_cnt = (int) (0);
 };
 }
};
// After the sixth panel y has already moved past the last row. At density 2 on a 1280 px tall
// screen that gives 10 + 3*424 + 420 + 10 = 1712 px.
mostCurrent._scvmain.getPanel().setHeight(_starty+_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
return "";
}
/**
 * Opens the privacy policy page with an ACTION_VIEW intent. If no app can open it, the exception
 * is stored and logged.
 */
public static String  _menuprivacy_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
try {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"https://docs.example/privacy-policy");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _mnucalllog_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._callloga.getObject()));
return "";
}
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._vhelp.getObject()));
return "";
}
public static String  _mnurecord_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._getcontact.getObject()));
return "";
}
public static String  _mnuset_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
return "";
}
public static String  _mnuspset_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set2.getObject()));
return "";
}
/**
 * No menu item registers mnuSpTest, and this opens the same screen as _mnucalllog_click.
 */
public static String  _mnusptest_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._callloga.getObject()));
return "";
}
/**
 * Starts the checkcall service and schedules checkserv, the same steps activity_create takes when
 * checkcall is not running and grid panel 1 takes when tapped.
 */
public static String  _mnustart_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._checkcall.getObject()));
anywheresoftware.b4a.keywords.Common.StartServiceAt(mostCurrent.activityBA,(Object)(mostCurrent._checkserv.getObject()),mostCurrent._setmoduel._getnetruntime(mostCurrent.activityBA,(long)(20),(long)(0)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Stops checkcall and cancels the scheduled checkserv, undoing _mnustart_click. Grid panel 2 does
 * the same.
 */
public static String  _mnustop_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._checkcall.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._checkserv.getObject()));
return "";
}
/**
 * Called when a digit clip ends. It plays the next entry of _saylist, or clears _playstate after
 * the last one. With three digits the clips play at indexes 0, 1 and 2, and the completion at
 * index 2 ends playback.
 */
public static String  _nomediaplayer_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_playindex)+":"+BA.NumberToString(mostCurrent._saylist.getSize()));
if (_playindex>=mostCurrent._saylist.getSize()-1) { 
_playstate = anywheresoftware.b4a.keywords.Common.False;
 }else {
// play the next digit
_playindex = (int) (_playindex+1);
// Each digit d is played from "say/d.mp3" in the assets at 90 percent volume without looping, like
// the first clip started in _sayno.
mostCurrent._nomediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"say/"+BA.ObjectToString(mostCurrent._saylist.Get(_playindex))+".mp3");
mostCurrent._nomediaplayer.SetVolume((float) (0.9),(float) (0.9));
mostCurrent._nomediaplayer.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._nomediaplayer.Play();
 };
return "";
}
/**
 * Maps the tapped panel's tag to an action through switchObjectToInt. Tags 1 and 2 start or stop
 * the services, and tags 3 to 6 open getcontact, set1, set2 and vhelp. A tag outside 1 to 6
 * matches no case and nothing happens.
 */
public static String  _panel1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mytag = null;
_mytag = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the panel that raised Panel1_Click, wrapped so its tag can be read.
_mytag.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_mytag.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6))) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._checkcall.getObject()));
anywheresoftware.b4a.keywords.Common.StartServiceAt(mostCurrent.activityBA,(Object)(mostCurrent._checkserv.getObject()),mostCurrent._setmoduel._getnetruntime(mostCurrent.activityBA,(long)(20),(long)(0)),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._checkcall.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._checkserv.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._getcontact.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set1.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._set2.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._vhelp.getObject()));
 break; }
}
;
return "";
}
/**
 * Nothing here needs process-wide initialisation, but initializeProcessGlobals still calls it
 * first.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Speaks the digits of a text by playing one clip per digit in order. For example, " 05-12 " is
 * trimmed, its digits 0, 5, 1 and 2 are queued, and "say/0.mp3" starts at once.
 * _nomediaplayer_complete then plays the rest. Text without digits plays nothing and leaves
 * _playstate unchanged.
 */
public static String  _sayno(String _mytext) throws Exception{
int _k = 0;
int _mycount = 0;
int _i = 0;
String _cc = "";
try {
// Stops and releases any earlier playback before the player is initialised again. The first call
// has nothing to release, so its exception is only stored.
mostCurrent._nomediaplayer.Stop();
mostCurrent._nomediaplayer.Release();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
// The NoMediaPlayer event name is what routes clip completion to _nomediaplayer_complete.
mostCurrent._nomediaplayer.Initialize2(processBA,"NoMediaPlayer");
mostCurrent._saylist.Initialize();
mostCurrent._saylist.Clear();
_mytext = _mytext.trim();
_k = 0;
_mycount = 0;
_k = (int) (_mytext.length()-1);
_mycount = (int) (0);
// collect the digits of the text, one sound file per digit
{
// Walks from index 0 to length - 1 one character at a time. Empty text gives a limit of -1, so the
// loop does not run.
final int step16 = (int) (1);
final int limit16 = _k;
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16))) {
_cc = _mytext.substring(_i,(int) (_i+1));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_cc)) { 
_mycount = (int) (_mycount+1);
mostCurrent._saylist.Add((Object)(_cc));
anywheresoftware.b4a.keywords.Common.Log(_cc);
 };
 }
};
// Playback starts only when at least one digit was found, and the index is reset so the completion
// handler continues from the first clip.
if (mostCurrent._saylist.getSize()>=1) { 
_playindex = (int) (0);
mostCurrent._nomediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"say/"+BA.ObjectToString(mostCurrent._saylist.Get(_playindex))+".mp3");
mostCurrent._nomediaplayer.SetVolume((float) (0.9),(float) (0.9));
mostCurrent._nomediaplayer.setLooping(anywheresoftware.b4a.keywords.Common.False);
_playstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._nomediaplayer.Play();
 };
return "";
}
/**
 * Gives a panel a background that shows the second image while pressed and the first image
 * otherwise. Both images are loaded from the button folder in the assets.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _reffv,String _filename,String _filename2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _mysl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _myb1f = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _myb2f = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm2 = null;
_mysl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_myb1f = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_myb2f = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_mybm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/"+_filename);
_mybm2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/"+_filename2);
// normal image
_myb1f.Initialize((android.graphics.Bitmap)(_mybm.getObject()));
// pressed image
_myb2f.Initialize((android.graphics.Bitmap)(_mybm2.getObject()));
_mysl.Initialize();
// The pressed state must be added before the catch-all state, because a state list uses the first
// entry that matches and a catch-all added first would hide the pressed image.
_mysl.AddState(_mysl.State_Pressed,(android.graphics.drawable.Drawable)(_myb2f.getObject()));
_mysl.AddCatchAllState((android.graphics.drawable.Drawable)(_myb1f.getObject()));
_reffv.setBackground((android.graphics.drawable.Drawable)(_mysl.getObject()));
return "";
}
/**
 * Covers the screen with a splash panel holding the app icon, the title label and an animation
 * image, then starts the 200 ms timer that animates it. The timer, panel and image are initialised
 * only once per set of globals, and the panel is cleared and detached before being added again.
 */
public static String  _showsplash() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgmain = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm = null;
int _setwidth = 0;
int _setheight = 0;
int _xpos = 0;
int _ypos = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblregistry = null;
_mywidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA);
_myheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("ShowSplash");
if (mostCurrent._stimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._stimer.Initialize(processBA,"STimer",(long) (200));};
if (mostCurrent._spnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int)(0),(int)(0),_mywidth,_myheight);
// Elevation raises the panel above the grid and banner added earlier, so it covers them.
mostCurrent._spnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5))));
mostCurrent._spnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bk2.jpg").getObject()));
_imgmain = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mybm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png");
// The icon is 60 percent of the screen width and starts at 10 percent of the height. At 720 x 1280
// it is 432 px wide, placed at x 144 and y 128.
_setwidth = (int) (_mywidth*0.6);
// The height is the width scaled by the bitmap's width-to-height ratio, so a square icon stays
// square.
_setheight = (int) (_setwidth*(_mybm.getWidth()/(double)_mybm.getHeight()));
_xpos = (int) ((_mywidth-_setwidth)/(double)2);
_ypos = (int) (_myheight*0.1);
_imgmain.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnl.AddView((android.view.View)(_imgmain.getObject()),_xpos,_ypos,_setwidth,_setheight);
_imgmain.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgmain.setBitmap((android.graphics.Bitmap)(_mybm.getObject()));
_lblregistry = new anywheresoftware.b4a.objects.LabelWrapper();
_lblregistry.Initialize(mostCurrent.activityBA,"");
_lblregistry.setText("ناطق أسم المتصل");
_lblregistry.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblregistry.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblregistry.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblregistry.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lblregistry.BringToFront();
// The title label sits 10 dip below the icon, spans the screen width less 10 px and is 60 px tall.
// _checkmyfontsize then fits the text to that height.
mostCurrent._spnl.AddView((android.view.View)(_lblregistry.getObject()),(int)(5),_ypos+_setheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10)),_mywidth-10,(int)(60));
_checkmyfontsize(_lblregistry);
// The next free y is below the label, using 70 px instead of the label's 60 so there is a gap.
_ypos = (int) (_ypos+_setheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))+70);
if (mostCurrent._animimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");};
// square animation image, shrunk to fit the remaining height
_setwidth = (int) (_mywidth*0.4);
// The animation square is 40 percent of the width unless the space left below the label is
// smaller, in which case it is shrunk to that space less 5 px.
if (_setwidth>_myheight-_ypos) { 
_setwidth = (int) (_myheight-_ypos-5);};
_setheight = _setwidth;
_xpos = (int) ((_mywidth-_setwidth)/(double)2);
// Centres the square vertically in the space left below the label.
_ypos = (int) (_ypos+((_myheight-(_ypos+_setheight))/(double)2));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._animimg.getObject()),_xpos,_ypos,_setwidth,_setheight);
mostCurrent._animimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg0.png").getObject()));
// Resetting the tick count gives every splash the full waiting time in _stimer_tick.
_timercounter = (int) (0);
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs every 200 ms while the splash is up. It shows the next of the frames zximg0 to zximg7, then
 * from the tenth tick on, as soon as the interstitial's Status equals 2, stops the timer and shows
 * the ad. Otherwise, at the eightieth tick, which is 16 seconds, it stops the timer and removes
 * the splash.
 */
public static String  _stimer_tick() throws Exception{
try {
// The counter goes 1 to 7 and then wraps to 0, so frame 0 is set by _showsplash and then returns
// after every zximg7.
_animcounter = (int) (_animcounter+1);
if (_animcounter>7) { 
_animcounter = (int) (0);};
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg"+BA.NumberToString(_animcounter)+".png").getObject()));
_timercounter = (int) (_timercounter+1);
if (_timercounter>=10) { 
// show the interstitial once it has loaded
if (mostCurrent._admobins.Status==2) { 
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._admobins.Show(mostCurrent.activityBA);
// Returns without removing the splash. _admobins_adclosed removes it when the ad is dismissed.
return "";
 };
 };
if (_timercounter>=80) { 
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
 };
 } 
       catch (Exception e19) {
			// A missing frame or any other failure is stored and logged, and the timer keeps
			// running, so the next tick tries again.
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.Log("error");
 };
return "";
}
}
