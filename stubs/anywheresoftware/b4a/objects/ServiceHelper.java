// Stand-in for the B4A runtime's ServiceHelper. The app has no starter service, so StarterHelper
// never defers a start.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}
	public static void init() {
	}
	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}
	public void StopForeground(int id) {
		service.stopForeground(true);
	}
	public static class StarterHelper {
		public static Runnable waitForLayout;

		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean fromActivity) {
			return true;
		}
		public static boolean startFromServiceCreate(BA processBA, boolean fromService) {
			return true;
		}
		public static boolean onStartCommand(BA processBA) {
			return true;
		}
	}
}
