/*
 * Exercises the main activity under Robolectric: what the first launch builds, copies and starts,
 * what a later launch gives, how long the splash stays, where each panel and menu item leads,
 * number formatting and event dispatch. setUp gives every test a new process, and each test
 * launches main itself. Robolectric shadows then show the services, activities and alarm that main
 * started.
 */
package com.ralmelin.tcallerid;

import static com.ralmelin.tcallerid.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The Application returned by newProcess, used to look in its files folder and at the services
	 * it started.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		app = newProcess();
	}
	@Test
	public void launchDrawsSixPanelsCopiesTheDatabaseAndStartsTheAnnouncer() throws Exception {
		main m = launch();
		// The scroll view's inner panel holds the panels, and exactly six are expected.
		ViewGroup grid = main.mostCurrent._scvmain.getPanel().getObject();
		assertEquals(6, grid.getChildCount());
		assertSame(m.layout, main.mostCurrent._adview1.getObject().getParent());
		// The first two panels share a top edge and the third sits lower, so panels 0 and 1 form
		// one row and panel 2 starts the next.
		assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
		assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
		assertEquals("سياسة الخصوصية", menuItem(m, "سياسة الخصوصية").getTitle());
		assertNotNull(menuItem(m, "مساعدة").getIcon());
		// The first launch leaves sword.db in the files folder and stores DirCopy as "1".
		assertTrue(new File(app.getFilesDir(), "sword.db").exists());
		assertEquals("1", statemanager._getsetting2(null, "DirCopy", "0"));
		assertTrue(new File(setmoduel._savepath).isDirectory());
		assertEquals(checkcall.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The pending alarm's intent targets checkserv's broadcast receiver, not the service
		// itself.
		assertEquals(checkserv.checkserv_BR.class.getName(), shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("تم تشغيل خدمة الناطق"));
	}
	@Test
	public void laterRunOnlyRecomputesThePaths() throws Exception {
		launch();
		String path = setmoduel._savepath;
		newProcess();
		new File(app.getFilesDir(), "sword.db").delete();
		// DirCopy is already "1" and the database was deleted before the second launch in the new
		// process.
		statemanager._setsetting(null, "DirCopy", "1");
		launch();
		// The save path is the same in both processes.
		assertEquals(path, setmoduel._savepath);
		// The database file is present again after the second launch, even though it was deleted
		// before it.
		assertTrue(new File(app.getFilesDir(), "sword.db").exists());
	}
	@Test
	public void splashAnimatesUntilTheInterstitialCloses() throws Exception {
		main m = launch();
		View splash = main.mostCurrent._spnl.getObject();
		assertSame(m.layout, splash.getParent());
		android.graphics.Bitmap first = ((BitmapDrawable) main.mostCurrent._animimg.getObject().getDrawable()).getBitmap();
		// After 200 ms the animation image shows a different bitmap from the first one.
		idle(200);
		assertFalse(first.sameAs(((BitmapDrawable) main.mostCurrent._animimg.getObject().getDrawable()).getBitmap()));
		idle(1600);
		// At 1800 ms in total the splash panel is still attached, and by 2000 ms it has been
		// removed.
		assertNotNull(splash.getParent());
		idle(200);
		assertNull(splash.getParent());
	}
	@Test
	public void panelOneStartsTheAnnouncerAndSchedulesTheCheckIn20Minutes() throws Exception {
		main m = launch();
		shadowOf(app).clearStartedServices();
		alarms().cancel(alarm().operation);
		m.layout.findViewWithTag(1).performClick();
		assertEquals(checkcall.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The check is expected 20 × 60000 = 1,200,000 ms from now, within 1000 ms.
		assertEquals(System.currentTimeMillis() + 20 * 60000, alarm().triggerAtTime, 1000);
	}
	@Test
	public void panelTwoStopsTheAnnouncerAndCancelsTheCheck() throws Exception {
		main m = launch();
		m.layout.findViewWithTag(2).performClick();
		assertEquals(checkcall.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// After panel two is clicked, alarm() finds no pending alarm.
		assertNull(alarm());
	}
	@Test
	public void panelsAndMenuOpenEachScreen() throws Exception {
		main m = launch();
		Class<?>[] screens = {getcontact.class, set1.class, set2.class, vhelp.class};
		// Tags 3 to 6 pick screens[tag - 3]; for example, tag 5 opens set2.
		for (int tag = 3; tag <= 6; tag++) {
			m.layout.findViewWithTag(tag).performClick();
			assertEquals(screens[tag - 3].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
		click(menuItem(m, "مكالماتك خلال 24 ساعة"));
		assertEquals(callloga.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		click(menuItem(m, "سياسة الخصوصية"));
		Intent privacy = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		// The privacy item opens a VIEW intent on an https address.
		assertEquals("https", privacy.getData().getScheme());
	}
	@Test
	public void aNumberIsFormattedForItsCountry() throws Exception {
		// A US number is grouped as area code, exchange and line: "2125551234" becomes "(212)
		// 555-1234".
		assertEquals("(212) 555-1234", main._formatnumber("2125551234", "US"));
	}
	@Test
	public void eventsMatchAnyCaseAndAFailingSubSurfaces() throws Exception {
		launch();
		// The event name is given in mixed case and still reaches the menu's stop handler.
		main.processBA.raiseEvent(null, "MnuStop_Click");
		assertNotNull(shadowOf(app).getNextStoppedService());
		startAnnouncer();
		// An exception thrown inside a sub comes out of raiseEvent rather than being swallowed,
		// here for a ring from the short number "+1".
		assertThrows(StringIndexOutOfBoundsException.class,
				() -> checkcall.processBA.raiseEvent(null, "PE_PhoneStateChanged", "RINGING", "+1", new anywheresoftware.b4a.objects.IntentWrapper()));
	}
}
