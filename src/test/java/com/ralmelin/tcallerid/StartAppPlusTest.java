/*
 * Starts a fresh process and launches main. It then initialises StartAppPlus with main's activity
 * BA and shows a banner. It checks that the banner view is a Banner whose first child is also a
 * Banner, and last shows interstitials without checking the result.
 */
package com.ralmelin.tcallerid;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import b4a.lib.startappplus.StartAppPlus;
import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppPlusTest {
	@Test
	public void bannerIsABannerHoldingASecondBanner() throws Exception {
		TestSupport.newProcess();
		TestSupport.launch();
		StartAppPlus ads = new StartAppPlus();
		ads.Initialize(main.mostCurrent.activityBA, "developer", "app");
		ads.ShowBanner();
		ViewGroup banner = ads.getObject();
		assertTrue(banner instanceof Banner && banner.getChildAt(0) instanceof Banner);
		ads.ShowInterstitials();
	}
}
