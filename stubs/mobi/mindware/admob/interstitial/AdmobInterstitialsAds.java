// Stand-in for the AdMob interstitials library (ad services are not rebuilt here): loading marks
// the ad loaded at once; showing has nothing to show and closes it.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
	/** 2 once an ad has loaded. */
	public int Status;
	private String eventName;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	public void LoadAd(BA ba) {
		Status = 2;
		ba.raiseEvent(this, eventName + "_adloaded");
	}
	public void Show(BA ba) {
		Status = 0;
		ba.raiseEvent(this, eventName + "_adclosed");
	}
}
