// Stand-in for the AdMob banner (ad services are not rebuilt here): a plain view that takes the
// banner's place and serves no ad.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";

	@Override
	protected View newView(Context context) {
		View v = new View(context);
		v.setBackgroundColor(0xFF808080);
		return v;
	}
	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		Initialize(ba, eventName);
	}
	/** Serves nothing and raises nothing. */
	public void LoadAd() {
	}
}
