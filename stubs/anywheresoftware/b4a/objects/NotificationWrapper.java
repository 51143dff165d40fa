// Stand-in for the B4A runtime's Notification object, built on Notification.Builder.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private Notification.Builder builder;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
	}
	/** The drawable resource of that name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}
	/** Title, body, and the activity class that a tap opens. */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		Intent in = new Intent(ba.context, (Class<?>) activity);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}
	public void setSound(boolean sound) {
		builder.setDefaults(sound ? Notification.DEFAULT_SOUND : 0);
	}
	public void setVibrate(boolean vibrate) {
		if (vibrate)
			builder.setVibrate(new long[] {0, 300});
	}
	public void Notify(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
	}
	@Override
	public Notification getObject() {
		return builder.build();
	}
}
