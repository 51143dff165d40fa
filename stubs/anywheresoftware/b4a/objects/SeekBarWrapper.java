// Stand-in for the B4A runtime's SeekBar: a change raises <event>_valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar newView(Context context) {
		return new SeekBar(context);
	}
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
				ba.raiseEvent(bar, eventName + "_valuechanged", value, fromUser);
			}
			public void onStartTrackingTouch(SeekBar bar) {
			}
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}
	public void setValue(int value) {
		getObject().setProgress(value);
	}
	public int getValue() {
		return getObject().getProgress();
	}
}
