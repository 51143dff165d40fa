// Stand-in for the B4A Audio library's AudioRecordApp: asks the phone's sound recorder for a
// recording, saves it as dir/file and raises <event>_recordcomplete(success).
package anywheresoftware.b4a.audio;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class AudioRecordApp {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul) + "_recordcomplete";
	}
	public void Record(final BA ba, final String dir, final String file) {
		ba.startActivityForResult((resultCode, data) -> {
			boolean ok = false;
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
				try (InputStream in = ba.context.getContentResolver().openInputStream(data.getData());
						java.io.OutputStream out = new java.io.FileOutputStream(Common.File.Combine(dir, file))) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
			}
			ba.raiseEvent(AudioRecordApp.this, eventName, ok);
		}, new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
	}
}
