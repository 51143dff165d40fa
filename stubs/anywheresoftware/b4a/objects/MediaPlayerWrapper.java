// Stand-in for the B4A runtime's MediaPlayer: plays a file (assets included) and raises
// <event>_complete when it ends.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize() {
		setObject(new MediaPlayer());
	}
	public void Initialize2(final BA ba, String eventName) {
		Initialize();
		final String event = eventName.toLowerCase(BA.cul) + "_complete";
		getObject().setOnCompletionListener(mp -> ba.raiseEvent(MediaPlayerWrapper.this, event));
	}
	public void Load(String dir, String file) throws java.io.IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else
			mp.setDataSource(new java.io.File(dir, file).getPath());
		mp.prepare();
	}
	public void SetVolume(float left, float right) {
		getObject().setVolume(left, right);
	}
	public void setLooping(boolean looping) {
		getObject().setLooping(looping);
	}
	public void Play() {
		getObject().start();
	}
	public void Stop() {
		getObject().stop();
	}
	public void Release() {
		getObject().release();
	}
}
