// Stand-in for the B4A Phone library: the ringer mode and the phone's sensors.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import anywheresoftware.b4a.BA;

public class Phone {
	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}
	/** 0 silent, 1 vibrate, 2 normal. */
	public int GetRingerMode() {
		return audio().getRingerMode();
	}
	public void SetRingerMode(int mode) {
		audio().setRingerMode(mode);
	}
	/**
	 * Empty here, unlike B4A's PhoneId, which reads the device and SIM identifiers.
	 */
	public static class PhoneId {
	}
	/**
	 * Empty here, unlike B4A's PhoneWakeState, which takes and releases screen and CPU wake locks.
	 */
	public static class PhoneWakeState {
	}
	/** Raises <event>_sensorchanged(values) for each reading of one sensor type. */
	public static class PhoneSensors {
		public static final int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER, TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int type) {
			this.type = type;
		}
		public boolean StartListening(final BA ba, String eventName) {
			final String event = eventName.toLowerCase(BA.cul) + "_sensorchanged";
			SensorManager sm = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
			Sensor s = sm.getDefaultSensor(type);
			if (s == null)
				return false;
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneSensors.this, event, (Object) e.values.clone());
				}
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			return sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
		}
		public void StopListening(BA ba) {
			if (listener != null)
				((SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
			listener = null;
		}
	}
}
