// Stand-in for the StartApp SDK (ad services are not rebuilt here): serves no ad; shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	public StartAppAd(Context context) {
	}
	public static void init(Context context, String developerId, String appId) {
	}
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}
	public static void showSlider(Activity activity) {
	}
	public void onResume() {
	}
	public void onPause() {
	}
	public void onBackPressed() {
	}
	public boolean showAd() {
		return false;
	}
	public void loadAd() {
	}
	public void loadAd(AdPreferences preferences) {
	}
}
