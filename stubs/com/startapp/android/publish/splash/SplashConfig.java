// Stand-in for the StartApp SDK's splash settings (ad services are not rebuilt here).
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Orientation { AUTO, LANDSCAPE }
	private String appName;
	private Orientation orientation;

	public SplashConfig setAppName(String appName) {
		this.appName = appName;
		return this;
	}
	public SplashConfig setOrientation(Orientation orientation) {
		this.orientation = orientation;
		return this;
	}
}
