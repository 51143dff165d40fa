/*
 * Drives each screen that main opens: the phone book (getcontact), the two settings screens, the
 * call log and help. setUp starts a new process with three contacts (ids 7, 8 and 9) and launches
 * main. open clicks main's panel or menu item, then builds the screen from the intent main
 * started. Dialog answers are registered with answer before the click that shows the dialog.
 * Recordings are files named after the contact id with ".3ga", under setmoduel._savepath.
 */
package com.ralmelin.tcallerid;

import static com.ralmelin.tcallerid.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The main activity launched in setUp; every screen is opened from it.
	 */
	main home;

	@Before
	public void setUp() throws Exception {
		newProcess();
		contact(7, "محمد", "0791234567");
		contact(8, "أحمد", "0799999999");
		contact(9, "سامي", "0781111111");
		home = launch();
	}
	/** Opens the screen as main's panel or menu item does. */
	<T extends Activity> T open(Class<T> module, Runnable fromMain) {
		// The click must come first, because the screen is built from the next activity intent
		// that main started.
		fromMain.run();
		return start(module, shadowOf(home).getNextStartedActivity());
	}
	<T extends Activity> T openPanel(Class<T> module, int tag) {
		return open(module, () -> home.layout.findViewWithTag(tag).performClick());
	}
	/**
	 * Returns the text of a row's first child, which in phone-book rows is the contact name.
	 */
	static String firstText(View panel) {
		return ((TextView) ((ViewGroup) panel).getChildAt(0)).getText().toString();
	}
	@Test
	public void phoneBookListsEachContactAndSortsByNameBothWays() throws Exception {
		// A recording for contact 7 exists before the screen opens, so that row is built with a
		// file present.
		new File(setmoduel._savepath, "7.3ga").createNewFile();
		getcontact g = openPanel(getcontact.class, 3);
		ViewGroup list = getcontact.mostCurrent._scvmain.getPanel().getObject();
		// There is one row per contact, so three rows.
		assertEquals(3, list.getChildCount());
		assertNotNull(getcontact.mostCurrent._adview1.getObject().getParent());
		// Each row holds the name, the number and an image, in that order.
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		assertEquals("محمد", firstText(row));
		assertEquals("0791234567", ((TextView) row.getChildAt(1)).getText().toString());
		assertTrue(row.getChildAt(2) instanceof ImageView);
		// Item 1 of the sort dialog orders the names descending: م, then س, then أ, following
		// their code points (U+0645 > U+0633 > U+0623).
		answer(d -> shadowOf(d.getListView()).performItemClick(1));
		click(menuItem(g, "ترتيب"));
		assertEquals(Arrays.asList("محمد", "سامي", "أحمد"), Arrays.asList(firstText(list.getChildAt(0)), firstText(list.getChildAt(1)), firstText(list.getChildAt(2))));
		// Item 0 sorts ascending, which puts أحمد first.
		answer(d -> shadowOf(d.getListView()).performItemClick(0));
		click(menuItem(g, "ترتيب"));
		assertEquals("أحمد", firstText(list.getChildAt(0)));
	}
	@Test
	public void tapOnARecordedNameOffersListenRecordAgainOrCancel() throws Exception {
		File rec = new File(setmoduel._savepath, "7.3ga");
		rec.createNewFile();
		getcontact g = openPanel(getcontact.class, 3);
		String[] buttons = new String[3];
		answer(d -> {
			buttons[0] = d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
			buttons[1] = d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString();
			buttons[2] = d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString();
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		// The row tag is the contact id. Contact 7 has a recording, so the dialog offers three
		// buttons, and the positive one plays the file.
		g.findViewById(android.R.id.content).findViewWithTag(7).performClick();
		assertArrayEquals(new String[] {"الاستماع للملف", "تسجيل ملف أخر", "الغاء"}, buttons);
		// Playback starts only after the looper runs, so idle(10) comes before played is checked.
		idle(10);
		assertEquals(Arrays.asList(DataSource.toDataSource(rec.getPath())), played);
		// Cancel keeps the file and starts no activity.
		answer(d -> d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
		g.findViewById(android.R.id.content).findViewWithTag(7).performClick();
		assertTrue(rec.exists());
		assertNull(shadowOf(g).getNextStartedActivity());
	}
	@Test
	public void tapRecordsANewNameAndLongTapDeletesItAfterTheYes() throws Exception {
		getcontact g = openPanel(getcontact.class, 3);
		// Contact 8 has no recording, so a tap asks for a sound recording for a result instead of
		// showing the dialog.
		g.findViewById(android.R.id.content).findViewWithTag(8).performClick();
		ShadowActivity.IntentForResult request = shadowOf(g).getNextStartedActivityForResult();
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, request.intent.getAction());
		File sound = File.createTempFile("rec", ".3ga");
		Files.write(sound.toPath(), new byte[] {1, 2, 3});
		// The returned file's bytes 1, 2 and 3 are copied to 8.3ga.
		shadowOf(g).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sound)));
		File rec = new File(setmoduel._savepath, "8.3ga");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(rec.toPath()));
		assertTrue(ShadowToast.showedToast("تم تسجيل الملف بنجاح"));
		// A long click asks for confirmation first: the negative answer keeps the file, and the
		// positive one deletes it.
		answer(d -> d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
		g.findViewById(android.R.id.content).findViewWithTag(8).performLongClick();
		assertTrue(rec.exists());
		answer(d -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		g.findViewById(android.R.id.content).findViewWithTag(8).performLongClick();
		assertFalse(rec.exists());
	}
	@Test
	public void settingsShowTheStoredValuesAndAChangeIsWhatTheServiceReads() throws Exception {
		// ReadSMS is stored as "1" before the screen opens. SayFromFile is shown checked without
		// being set here.
		setting("ReadSMS", "1");
		openPanel(set1.class, 4);
		assertTrue(set1.mostCurrent._readsms.getChecked());
		assertTrue(set1.mostCurrent._sayfromfile.getChecked());
		CheckBox sayNo = set1.mostCurrent._sayno.getObject();
		assertFalse(sayNo.isChecked());
		// The click changes the stored value that checkcall._loadsetting reads, and the value
		// still holds in a new process. FlipDetect, never touched, stays false.
		sayNo.performClick();
		startAnnouncer();
		checkcall._loadsetting();
		assertTrue(checkcall._saynook);
		newProcess();
		launch();
		startAnnouncer();
		checkcall._loadsetting();
		assertTrue(checkcall._saynook);
		assertFalse(checkcall._flipdetectok);
	}
	@Test
	public void speechSpeedIsSavedAndUsedByTheNextAnnouncement() throws Exception {
		openPanel(set2.class, 5);
		assertEquals("1", set2.mostCurrent._lblpitch.getText());
		// Progress 10 shows a pitch of "1.5", where the screen opened showing "1". The next ring
		// then uses pitch 1.5 and rate 1.
		set2.mostCurrent._sbpitch.getObject().setProgress(10);
		assertEquals("1.5", set2.mostCurrent._lblpitch.getText());
		startAnnouncer();
		ring("RINGING", "0791234567");
		assertEquals(1.5f, ttsParam("pitch"), 0.01);
		assertEquals(1f, ttsParam("rate"), 0.01);
	}
	@Test
	@Config(qualifiers = "w600dp-h1000dp")
	public void speedLayoutScalesItsViewsUpOnALargeScreen() throws Exception {
		set2 s = openPanel(set2.class, 5);
		float density = s.getResources().getDisplayMetrics().density;
		assertTrue(set2.mostCurrent._sbpitch.getWidth() > 300 * density);
		assertTrue(set2.mostCurrent._lblrate.getObject().getTextSize() > 18 * s.getResources().getDisplayMetrics().scaledDensity);
	}
	@Test
	public void callLogListsTheCallsOfTheLast24HoursOnly() throws Exception {
		long now = System.currentTimeMillis();
		// A call made 2 hours ago falls inside the 24-hour window, and one made 48 hours ago falls
		// outside it.
		call("0791234567", "محمد", CallLog.Calls.INCOMING_TYPE, now - 2 * 3600000);
		call("0781111111", null, CallLog.Calls.MISSED_TYPE, now - 2 * 86400000L);
		open(callloga.class, () -> click(menuItem(home, "مكالماتك خلال 24 ساعة")));
		ViewGroup list = callloga.mostCurrent._scvmain.getPanel().getObject();
		assertEquals(1, list.getChildCount());
		String text = ((TextView) list.getChildAt(0)).getText().toString();
		// The row text starts with the name and the number on separate lines, then the call-type
		// label and " - ".
		assertTrue(text, text.startsWith("محمد\n0791234567\nواردة - "));
	}
	@Test
	public void helpShowsAScrollableText() throws Exception {
		// The help label sits inside a ScrollView so that long text can scroll.
		openPanel(vhelp.class, 6);
		TextView help = vhelp.mostCurrent._lblhelp.getObject();
		assertTrue(help.getParent() instanceof ScrollView);
		assertTrue(help.getText().toString().contains("هز الهاتف"));
	}
}
