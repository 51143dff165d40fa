/*
 * Launches the app through its launcher intent, as a tap on its icon would, and prints to standard
 * output what main's screen and the rest of the app then show. It waits on main's static isFirst
 * flag before printing anything. It prints the title, the whole view tree under main's layout, the
 * options-menu items and the toasts shown. It also prints the services started and the alarms
 * scheduled.
 */
package com.ralmelin.tcallerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: launches the app as the launcher does and prints what main's screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// the layout exists when get() returns.
		main activity = Robolectric.buildActivity(main.class, launcher).setup().get();
		// Work that creation posts to the main looper runs only as simulated time moves on; each
		// round moves the clock by 5 ms until main.isFirst turns false.
		while (main.isFirst)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		System.out.println("Title: " + activity.getTitle());
		// Printing starts at main's root layout with no indent; print adds two spaces for each
		// level below it.
		print(activity.layout, "");
		// RoboMenu is an in-memory menu; calling onCreateOptionsMenu on it fills it as the system
		// would, with no action bar needed.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle() + (menu.getItem(i).getIcon() != null ? " (icon)" : ""));
		// Prints one line for each toast shown since the app started.
		for (android.widget.Toast t : shadowOf(app).getShownToasts())
			System.out.println("Toast: " + shadowOf(t).getTextOfLatestToast());
		// getNextStartedService takes started service intents off the queue in order and gives
		// null once none are left.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			System.out.println("Service started: " + i.getComponent().getClassName());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The delay is the trigger time minus the current wall clock, divided down to whole
		// seconds; a trigger 90 500 ms ahead prints "Alarm in 90 s". The class printed is the
		// target of the alarm's pending intent.
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
			System.out.println("Alarm in " + (a.getTriggerAtMs() - System.currentTimeMillis()) / 1000 + " s: "
					+ shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}
	/**
	 * Prints one line per view, with its position relative to its parent, its size, and any tag,
	 * text, bitmap width and background class. An ImageView whose drawable is not a BitmapDrawable
	 * gets no image part.
	 */
	private static void print(View v, String indent) {
		StringBuilder sb = new StringBuilder(indent + v.getClass().getSimpleName() + " at " + v.getLeft() + "," + v.getTop()
				+ " size " + v.getWidth() + "x" + v.getHeight());
		if (v.getTag() != null)
			sb.append(" tag ").append(v.getTag());
		if (v instanceof TextView)
			sb.append(" text \"").append(((TextView) v).getText()).append('"');
		if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof BitmapDrawable)
			sb.append(" image ").append(((BitmapDrawable) ((android.widget.ImageView) v).getDrawable()).getBitmap().getWidth()).append("px");
		if (v.getBackground() != null)
			sb.append(" background ").append(v.getBackground().getClass().getSimpleName());
		System.out.println(sb);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
