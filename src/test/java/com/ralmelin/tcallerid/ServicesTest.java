/*
 * Covers checkcall, the announcer service: what it plays or speaks for calls and SMS messages, how
 * the ringer mode and the settings gate it, and how flip, shake and hand-wave gestures stop it. It
 * also covers checksms and checkserv. setUp makes a new process with contact 7, launches main,
 * starts the announcer and runs the looper once. Tests then drive it with ring for phone-state
 * changes, sense for sensor readings, SMS broadcasts and setting, and check tts() for spoken text
 * and played for media sources.
 */
package com.ralmelin.tcallerid;

import static com.ralmelin.tcallerid.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	Application app;
	/**
	 * Used to set the ringer mode before a ring and to read it back afterwards.
	 */
	AudioManager audio;

	@Before
	public void setUp() throws Exception {
		app = newProcess();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		contact(7, "محمد", "0791234567");
		launch();
		startAnnouncer();
		idle(0);
	}
	@Test
	public void knownCallerIsSpokenAtTheStoredPitchAndRateOncePerCall() throws Exception {
		// The stored pitch 1.5 and rate 0.8 are applied to the speech.
		setting("TTSPitch", "1.5");
		setting("TTSSpeechRate", "0.8");
		ring("RINGING", "0791234567");
		assertEquals(Arrays.asList("mohammed"), tts().getSpokenTextList());
		assertEquals(1.5f, ttsParam("pitch"), 0.01);
		assertEquals(0.8f, ttsParam("rate"), 0.01);
		// A second RINGING without an IDLE between them speaks nothing more. After IDLE, the next
		// RINGING speaks again, so the count reaches 2.
		ring("RINGING", "0791234567");
		assertEquals(1, tts().getSpokenTextList().size());
		ring("IDLE", "");
		ring("RINGING", "0791234567");
		assertEquals(2, tts().getSpokenTextList().size());
	}
	@Test
	public void knownCallerWithARecordingPlaysItUnlessSayFromFileIsOff() throws Exception {
		// With 7.3ga present the file is played and nothing is spoken. Once SayFromFile is "0",
		// the name is spoken instead.
		File rec = new File(setmoduel._savepath, "7.3ga");
		rec.createNewFile();
		ring("RINGING", "0791234567");
		idle(10);
		assertEquals(Arrays.asList(DataSource.toDataSource(rec.getPath())), played);
		assertTrue(tts().getSpokenTextList().isEmpty());
		ring("IDLE", "");
		setting("SayFromFile", "0");
		ring("RINGING", "0791234567");
		assertEquals(Arrays.asList("mohammed"), tts().getSpokenTextList());
	}
	@Test
	public void unknownCallerPlaysItsDigitsOrTheUnknownSound() throws Exception {
		// An unknown number, "555", plays the unknown sound.
		ring("RINGING", "555");
		idle(10);
		assertEquals(Arrays.asList(asset("sound/unkno.mp3")), played);
		ring("IDLE", "");
		played.clear();
		setting("SayNo", "1");
		// With SayNo set to "1", "50-9" plays say/5, say/0 and say/9, skipping the dash.
		// idle(1000) lets the whole sequence play.
		ring("RINGING", "50-9");
		idle(1000);
		assertEquals(Arrays.asList(asset("say/5.mp3"), asset("say/0.mp3"), asset("say/9.mp3")), played);
	}
	@Test
	public void silentAndVibrateModesStayQuietUnlessAllowed() throws Exception {
		// Neither silent nor vibrate mode announces by default. SayInVib, with the key spelled as
		// in the code, allows vibrate mode, and SayInSielnt allows silent mode, which takes the
		// count from 1 to 2.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		ring("RINGING", "0791234567");
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		ring("RINGING", "0791234567");
		assertTrue(tts().getSpokenTextList().isEmpty());
		setting("SayInVib", "1");
		ring("RINGING", "0791234567");
		assertEquals(1, tts().getSpokenTextList().size());
		ring("IDLE", "");
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		setting("SayInSielnt", "1");
		ring("RINGING", "0791234567");
		assertEquals(2, tts().getSpokenTextList().size());
	}
	@Test
	public void flipAndShakeStopTheVoiceOnEachCallAndTheRingerIsRestoredAtIdle() throws Exception {
		// With FlipDetect, ShakeDetect and MakeSilentAlso set, each of two calls is checked, so
		// the behaviour must reset at IDLE.
		setting("FlipDetect", "1");
		setting("ShakeDetect", "1");
		setting("MakeSilentAlso", "1");
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		for (int call = 0; call < 2; call++) {
			ring("RINGING", "0791234567");
			// The shadow of checkcall's _nomediaplayer is switched to emulate a device's response
			// to calls made in an invalid state.
			shadowOf(checkcall._nomediaplayer.getObject()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			// Face down (z = -9.8), then face up 500 ms later, stops the speech and silences the
			// ringer.
			sense(Sensor.TYPE_ACCELEROMETER, 0, 0, -9.8f);
			idle(500);
			sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
			assertTrue(tts().isStopped());
			assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
			idle(1500);
			// A shake (x = 0, 16, 0, 16) during the same call, and then IDLE, brings the ringer
			// back to normal.
			for (float x : new float[] {0, 16, 0, 16})
				sense(Sensor.TYPE_ACCELEROMETER, x, 0, 9.8f);
			ring("IDLE", "");
			assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		}
	}
	@Test
	public void flipTooSlowOrDisabledDoesNothing() throws Exception {
		// The first flip happens with FlipDetect off. The second takes 2100 ms, against the 500 ms
		// that works above, so neither stops the speech.
		ring("RINGING", "0791234567");
		sense(Sensor.TYPE_ACCELEROMETER, 0, 0, -9.8f);
		sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
		setting("FlipDetect", "1");
		ring("RINGING", "0791234567");
		sense(Sensor.TYPE_ACCELEROMETER, 0, 0, -9.8f);
		idle(2100);
		sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
		assertFalse(tts().isStopped());
	}
	@Test
	public void handWaveOfFourAlternatingReadingsWithinASecondStopsTheVoice() throws Exception {
		setting("AirDetect", "1");
		ring("RINGING", "0791234567");
		// Two readings, a 1100 ms gap, then two more do not count as one wave.
		sense(Sensor.TYPE_PROXIMITY, 0);
		sense(Sensor.TYPE_PROXIMITY, 5);
		idle(1100);
		sense(Sensor.TYPE_PROXIMITY, 0);
		sense(Sensor.TYPE_PROXIMITY, 5);
		assertFalse(tts().isStopped());
		idle(1100);
		// The burst 0, 0, 5, 0, 5 repeats a value, which breaks the alternation, so nothing stops.
		for (float v : new float[] {0, 0, 5, 0, 5})
			sense(Sensor.TYPE_PROXIMITY, v);
		assertFalse(tts().isStopped());
		idle(1100);
		// Four alternating readings (0, 5, 0, 5) in one burst stop the speech.
		for (float v : new float[] {0, 5, 0, 5})
			sense(Sensor.TYPE_PROXIMITY, v);
		assertTrue(tts().isStopped());
	}
	@Test
	public void shakeOfStrongReadingsStopsTheVoiceAndGentleOnesDoNot() throws Exception {
		setting("ShakeDetect", "1");
		ring("RINGING", "0791234567");
		// Small swings of x (0 to 1) do not count as a shake, while swings of 16 do.
		for (float x : new float[] {0, 1, 0, 1, 0, 1, 0})
			sense(Sensor.TYPE_ACCELEROMETER, x, 0, 9.8f);
		assertFalse(tts().isStopped());
		for (float x : new float[] {0, 16, 0, 16})
			sense(Sensor.TYPE_ACCELEROMETER, x, 0, 9.8f);
		assertTrue(tts().isStopped());
	}
	@Test
	public void contactIsFoundByANumberStoredWithSpacesAndDashes() throws Exception {
		// The stored number "079-555 1234" matches the bare digits. A number that differs gives
		// two empty strings rather than a name and an id.
		contact(8, "خالد", "079-555 1234");
		assertArrayEquals(new String[] {"خالد", "8"}, checkcall._getcon("0795551234"));
		assertArrayEquals(new String[] {"", ""}, checkcall._getcon("0795551299"));
	}
	@Test
	public void aHiddenOrPartialNumberFindsNoContactButTheSameNumberWrittenAnotherWayDoes() throws Exception {
		contact(1, "سعيد", "0501112233");
		contact(2, "مريم", "0501110577");
		contact(3, "هند", "0555123456");
		// "0577" is the tail of contact 2's number, yet it finds no one. A null number also plays
		// the unknown sound.
		for (String number : new String[] {"0577", null}) {
			ring("RINGING", number);
			idle(10);
			ring("IDLE", "");
		}
		app.sendOrderedBroadcast(sms("+96655", "x"), null);
		idle(10);
		assertEquals(Arrays.asList(asset("sound/unkno.mp3"), asset("sound/unkno.mp3"), asset("sound/unsms.mp3")), played);
		assertTrue(tts().getSpokenTextList().isEmpty());
		// The same number written with "+966" in front of its leading zero still finds contact 1.
		assertArrayEquals(new String[] {"سعيد", "1"}, checkcall._getcon("+9660501112233"));
	}
	@Test
	public void smsFromAKnownNumberPlaysSmsFromThenSpeaksTheNameAndBody() throws Exception {
		setting("ReadSMS", "1");
		// "+962791234567" matches contact 7, stored as 0791234567. The smsfrom sound plays first,
		// and the name and the converted body are spoken after 400 ms.
		app.sendOrderedBroadcast(sms("+962791234567", "مرحبا"), null);
		idle(10);
		assertEquals(Arrays.asList(asset("sound/smsfrom.mp3")), played);
		idle(400);
		assertEquals(Arrays.asList("mohammed", "mrhba"), tts().getSpokenTextList());
	}
	@Test
	public void smsFromANamedSenderPlaysSmsFromThenSpeaksTheName() throws Exception {
		// The event is raised straight on checkcall with a non-numeric sender, which is spoken in
		// lower case.
		checkcall.processBA.raiseEvent(null, "si_messagereceived", "Orange", "x");
		idle(400);
		assertEquals(Arrays.asList(asset("sound/smsfrom.mp3")), played);
		assertEquals("orange", tts().getLastSpokenText());
	}
	@Test
	public void smsFromAnUnknownNumberPlaysUnknownSmsOrItsDigits() throws Exception {
		// An unknown sender plays the unknown-SMS sound.
		app.sendOrderedBroadcast(sms("+96255", "x"), null);
		idle(10);
		assertEquals(Arrays.asList(asset("sound/unsms.mp3")), played);
		played.clear();
		setting("SayNo", "1");
		// With SayNo set, "+96655" plays 9, 6, 6, 5 and 5, skipping the "+". idle(2000) covers all
		// five clips.
		app.sendOrderedBroadcast(sms("+96655", "x"), null);
		idle(2000);
		assertEquals(Arrays.asList(asset("say/9.mp3"), asset("say/6.mp3"), asset("say/6.mp3"), asset("say/5.mp3"), asset("say/5.mp3")), played);
	}
	@Test
	public void smsReceivedStartsCheckSmsWhichParsesEachMessage() throws Exception {
		shadowOf(app).clearStartedServices();
		// A plain broadcast starts checksms. Running that service logs the sender address and the
		// body under the B4A tag.
		app.sendBroadcast(sms("+962791234567", "hello"));
		idle(0);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(checksms.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(checksms.class, started).create().startCommand(0, 1);
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("Address=+962791234567") && l.msg.contains("Body=hello")));
	}
	@Test
	public void theAlarmStartsCheckServWhichRestartsTheAnnouncerAndSchedulesItself() throws Exception {
		// checkcall is built and its BA marked paused before the alarm fires.
		Robolectric.buildService(checkcall.class).get();
		checkcall.processBA.setActivityPaused(true);
		shadowOf(app).clearStartedServices();
		shadowOf(alarms()).fireAlarm(alarm());
		idle(0);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(checkserv.class.getName(), started.getComponent().getClassName());
		// Running checkserv starts checkcall again and schedules the next alarm 1,200,000 ms (20
		// minutes) ahead.
		Robolectric.buildService(checkserv.class, started).create().startCommand(0, 1);
		assertEquals(checkcall.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(System.currentTimeMillis() + 20 * 60000, alarm().triggerAtTime, 1000);
	}
}
