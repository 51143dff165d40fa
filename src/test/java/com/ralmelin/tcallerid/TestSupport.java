/*
 * Puts the app's modules back to a fresh-process state and plays the phone around them. newProcess
 * opens an in-memory SQLite database and serves it as the contacts and call-log providers, records
 * each sound that starts in played, and adds an accelerometer and a proximity sensor. The other
 * helpers start modules, deliver phone-state broadcasts, sensor events and SMS intents, and read
 * back speech, alarms, menus and dialogs. contact, call and PhoneData.query all use the database
 * that newProcess creates, so each test calls newProcess before them.
 */
package com.ralmelin.tcallerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The phone around the app: its contacts, call log, sounds, speech, sensors, alarms and dialogs. */
class TestSupport {
	/**
	 * These are the modules whose processBA and mostCurrent statics newProcess clears. The
	 * activity modules among them also get isFirst and afterFirstLayout reset.
	 */
	static final Class<?>[] MODULES = {main.class, getcontact.class, set1.class, set2.class, callloga.class, vhelp.class,
			checkcall.class, checksms.class, checkserv.class};
	/**
	 * Data sources in the order their playback started; it is static, so only newProcess's clear()
	 * keeps one test's sounds out of the next.
	 */
	static final List<DataSource> played = new ArrayList<>();
	/**
	 * The in-memory database behind PhoneData; each newProcess closes the previous one and opens a
	 * new one.
	 */
	static SQLiteDatabase phone;

	/**
	 * A fresh process: the modules' statics as at start, the phone's data empty. Each sound that starts
	 * (once, though the player reports it twice) is added to played.
	 */
	static Application newProcess() throws Exception {
		// Static fields keep their values from one test to the next in the same class loader, so
		// these are reset by reflection to what a newly started process would hold.
		for (Class<?> c : MODULES) {
			ReflectionHelpers.setStaticField(c, "processBA", null);
			ReflectionHelpers.setStaticField(c, "mostCurrent", null);
			if (Activity.class.isAssignableFrom(c)) {
				// With isFirst true the next creation counts as the first one, and with
				// afterFirstLayout false start() waits for a new first layout.
				ReflectionHelpers.setStaticField(c, "isFirst", true);
				ReflectionHelpers.setStaticField(c, "afterFirstLayout", false);
			}
		}
		// Clearing processGlobalsRun lets main run its process globals again, and statemanager's
		// globals are re-run here directly.
		ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
		statemanager._process_globals();
		if (phone != null)
			phone.close();
		// A null path gives an in-memory database that disappears on close.
		phone = SQLiteDatabase.create(null);
		phone.execSQL("CREATE TABLE contacts(_id INTEGER, display_name TEXT, in_visible_group INTEGER DEFAULT 1)");
		// Rows added by contact() take the defaults: visible, and type 2, which ContactsContract
		// uses for a mobile number.
		phone.execSQL("CREATE TABLE phones(contact_id INTEGER, display_name TEXT, data1 TEXT, data2 INTEGER DEFAULT 2, in_visible_group INTEGER DEFAULT 1)");
		phone.execSQL("CREATE TABLE calls(number TEXT, name TEXT, type INTEGER, date INTEGER)");
		Robolectric.setupContentProvider(PhoneData.class, "com.android.contacts");
		Robolectric.setupContentProvider(PhoneData.class, "call_log");
		played.clear();
		// Each asset descriptor is keyed by its offset alone, so opening the same asset twice
		// gives equal DataSources; an asset at offset 1024 becomes "asset@1024". That way the
		// entries in played compare equal to asset(file).
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		java.util.Set<String> starts = new java.util.HashSet<>();
		java.util.Map<DataSource, ShadowMediaPlayer.MediaInfo> media = new java.util.HashMap<>();
		// Each distinct source gets one MediaInfo, cached in media: 300 ms long, ready with no
		// delay, and with an event 1 ms into playback.
		ShadowMediaPlayer.setMediaInfoProvider(source -> media.computeIfAbsent(source, s -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(300, 0);
			info.scheduleEventAtOffset(1, (mp, smp) -> {
				// The event can fire twice for one start, so the key pairs the player's identity
				// with the uptime. A repeat at the same moment is dropped, while a later start of
				// the same sound is added again.
				if (starts.add(System.identityHashCode(mp) + "@" + android.os.SystemClock.uptimeMillis()))
					played.add(s);
			});
			return info;
		}));
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The sensor manager starts with no sensors; adding these two lets getDefaultSensor find
		// them in sense().
		shadowOf(sm).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sm).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		return app;
	}
	/**
	 * Adds one row to contacts and one row to phones under the same id; visibility and type come
	 * from the column defaults.
	 */
	static void contact(int id, String name, String number) {
		phone.execSQL("INSERT INTO contacts(_id, display_name) VALUES (?, ?)", new Object[] {id, name});
		phone.execSQL("INSERT INTO phones(contact_id, display_name, data1) VALUES (?, ?, ?)", new Object[] {id, name, number});
	}
	static void call(String number, String name, int type, long date) {
		phone.execSQL("INSERT INTO calls VALUES (?, ?, ?, ?)", new Object[] {number, name, type, date});
	}
	/** The phone's contacts and call log, each URI's last segment naming its table. */
	public static class PhoneData extends ContentProvider {
		public boolean onCreate() {
			return true;
		}
		/**
		 * Selection, arguments and sort order pass straight to SQLite with no grouping; a last
		 * segment that names no table fails as SQLite does.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return phone.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
		}
		public String getType(Uri uri) {
			return null;
		}
		/**
		 * Writes change nothing: insert gives null, and delete and update report 0 rows; test data
		 * goes in only through contact and call.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
	/**
	 * Moves the main looper's clock forward by ms and runs everything that falls due; idle(0) runs
	 * only what is already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	/** Starts the activity module and runs the main looper until its activity_create has run. */
	static <T extends Activity> T start(Class<T> module, Intent intent) {
		// afterFirstLayout is read by reflection because each module class has its own static. The
		// wait is at most 20 rounds of 5 ms, 100 ms of simulated time, and start returns even if
		// the flag never turns true.
		T a = Robolectric.buildActivity(module, intent).setup().get();
		for (int i = 0; i < 20 && !(Boolean) ReflectionHelpers.getStaticField(module, "afterFirstLayout"); i++)
			idle(5);
		return a;
	}
	static main launch() {
		Application app = RuntimeEnvironment.getApplication();
		return start(main.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}
	static checkcall startAnnouncer() {
		// Creates the service, then delivers one start command with flags 0 and start id 1.
		return Robolectric.buildService(checkcall.class).create().startCommand(0, 1).get();
	}
	static void setting(String key, String value) throws Exception {
		statemanager._setsetting(null, key, value);
	}
	static DataSource asset(String file) throws Exception {
		android.content.res.AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(file);
		// Because of the offset transform set in newProcess, the result equals the sources
		// recorded in played.
		return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
	}
	static ShadowTextToSpeech tts() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}
	static float ttsParam(String key) {
		// mParams is TextToSpeech's private parameter bundle; the int stored there is divided by
		// 100, so 150 reads back as 1.5.
		android.os.Bundle p = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
		return p.getInt(key) / 100f;
	}
	static void ring(String state, String number) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state)
				.putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		// The broadcast is delivered through the main looper, so idle(0) runs the receivers before
		// ring returns.
		idle(0);
	}
	static void sense(int type, float... values) {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Only types added in newProcess are found; any other type gives a null sensor here.
		Sensor s = sm.getDefaultSensor(type);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, values).build(), s);
	}
	/** An SMS-DELIVER PDU from a "+" number, the body in UCS2. */
	static Intent sms(String from, String body) throws Exception {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		// The number loses its "+" and gets an F when its digit count is odd; "+123" gives "123F".
		String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
		// The third byte is the number of digits, before any padding.
		p.write(new byte[] {0, 4, (byte) (from.length() - 1), (byte) 0x91});
		for (int i = 0; i < digits.length(); i += 2)
			p.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		p.write(new byte[] {0, 8, 0x62, 0x21, 0x61, 0x41, 0x01, 0x00, 0x00});
		byte[] ud = body.getBytes("UTF-16BE");
		// The length is counted in bytes, two per UTF-16 unit, so "hi" gives 4.
		p.write(ud.length);
		p.write(ud);
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {p.toByteArray()}).putExtra("format", "3gpp");
	}
	static AlarmManager alarms() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}
	static ShadowAlarmManager.ScheduledAlarm alarm() {
		// Reads the next alarm without removing it, or null when none is scheduled.
		return shadowOf(alarms()).peekNextScheduledAlarm();
	}
	/** Runs action on the main thread as soon as a modal dialog waits for it. */
	static void answer(java.util.function.Consumer<AlertDialog> action) {
		// The lambda is queued on the main looper and runs at the next point where that looper
		// dispatches messages, such as inside a modal wait. It then acts on the most recently
		// shown dialog.
		new Handler(Looper.getMainLooper()).post(() -> action.accept((AlertDialog) ShadowDialog.getLatestDialog()));
	}
	static MenuItem menuItem(Activity a, String title) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// The first item whose title matches wins; if no title matches, the test fails with an
		// AssertionError.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				return menu.getItem(i);
		throw new AssertionError("no menu item " + title);
	}
	/**
	 * The cast only works for items from a RoboMenu, such as those menuItem returns.
	 */
	static void click(MenuItem item) {
		((RoboMenuItem) item).click();
	}
}
