// Stand-in for the StartApp SDK's ad preferences (ad services are not rebuilt here).
package com.startapp.android.publish.model;

public class AdPreferences {
	private double latitude, longitude;

	public AdPreferences setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}
	public AdPreferences setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}
}
