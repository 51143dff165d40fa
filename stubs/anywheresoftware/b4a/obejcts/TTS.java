// Stand-in for the B4A TTS library (package spelled as this project names it): Android's
// TextToSpeech, raising <event>_ready(success) once the engine is ready.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		setObject(new TextToSpeech(ba.context, status -> ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS)));
	}
	public boolean SetLanguage(String language, String country) {
		return getObject().setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}
	public void setPitch(float pitch) {
		getObject().setPitch(pitch);
	}
	public void setSpeechRate(float rate) {
		getObject().setSpeechRate(rate);
	}
	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
	}
	public void Stop() {
		getObject().stop();
	}
	public void Release() {
		getObject().shutdown();
	}
}
