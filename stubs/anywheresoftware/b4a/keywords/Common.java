// Stand-in for the B4A runtime's keywords (Common): the language's built-in functions that this
// project calls, on Android's API.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final String CRLF = "\n";
	/**
	 * Fixed at 1 in this stub rather than read from the display, so DipToCurrent returns its
	 * argument unchanged unless code sets this field; in B4A, Density is the device's scale, such
	 * as 1.5 on a 240 dpi screen.
	 */
	public static float Density = 1f;
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}
	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}
	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}
	/** Starts an activity module (its class) or an intent. */
	public static void StartActivity(BA ba, Object activity) {
		// This stub takes only an Intent or a Class and throws ClassCastException for a module
		// name given as a String, which B4A's StartActivity also accepts.
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
	}
	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}
	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}
	/** Sets an alarm whose broadcast reaches the service's <name>_BR receiver, which starts it. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean wakeUp) throws ClassNotFoundException {
		alarms(ba).set(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarm(ba, (Class<?>) service));
	}
	public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
		alarms(ba).cancel(alarm(ba, (Class<?>) service));
	}
	private static AlarmManager alarms(BA ba) {
		return (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
	}
	private static PendingIntent alarm(BA ba, Class<?> service) throws ClassNotFoundException {
		Class<?> receiver = Class.forName(service.getName() + "$" + service.getSimpleName() + "_BR");
		return PendingIntent.getBroadcast(ba.context, 1, new Intent(ba.context, receiver),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	/** True while the module has no running instance. */
	public static boolean IsPaused(BA ba, Object module) {
		BA b = BA.processBAOf((Class<?>) module);
		return b == null || b.isActivityPaused();
	}
	/** Raises sub in the module named by component (a module name or class), if it is running. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws ClassNotFoundException {
		Class<?> c = component instanceof Class ? (Class<?>) component
				: Class.forName(ba.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
		BA target = BA.processBAOf(c);
		return target == null || target.isActivityPaused() ? "" : target.raiseEvent(null, sub);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static Object Sender(BA ba) {
		return ba.getSender();
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
	/** Modal: returns DialogResponse.POSITIVE, CANCEL or NEGATIVE. An empty text shows no button. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.showAndWait(b, null, -1, positive, cancel, negative);
	}
	/** Modal: returns the index of the item chosen, or DialogResponse.CANCEL. */
	public static int InputList(anywheresoftware.b4a.objects.collections.List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title), texts, checkedItem);
	}
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}
	public static class LayoutValues {
		private final DisplayMetrics dm;

		LayoutValues(DisplayMetrics dm) {
			this.dm = dm;
		}
		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(dm.widthPixels, dm.heightPixels) / (160 * dm.density);
		}
	}
	/** True when the text is a decimal number. */
	public static boolean IsNumber(String text) {
		return text.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	}
	public static boolean Not(boolean value) {
		return !value;
	}
	public static class Colors {
		public static final int Transparent = 0, White = 0xFFFFFFFF, DarkGray = 0xFF444444, Blue = 0xFF0000FF;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}
	}
	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}
	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}
	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}
	/** Files; the assets folder is named by getDirAssets() and read through the AssetManager. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
		public static String getDirRootExternal() {
			return android.os.Environment.getExternalStorageDirectory().toString();
		}
		public static boolean getExternalWritable() {
			return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
		}
		public static String Combine(String dir, String file) {
			return new java.io.File(dir, file).toString();
		}
		public static boolean Exists(String dir, String file) {
			if (!dir.equals(ASSETS))
				return new java.io.File(dir, file).exists();
			try {
				OpenInput(dir, file).close();
				return true;
			} catch (java.io.IOException e) {
				return false;
			}
		}
		public static InputStream OpenInput(String dir, String file) throws java.io.IOException {
			return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(file) : new FileInputStream(new java.io.File(dir, file));
		}
		public static void Copy(String dir, String file, String targetDir, String targetFile) throws java.io.IOException {
			try (InputStream in = OpenInput(dir, file); OutputStream out = new FileOutputStream(new java.io.File(targetDir, targetFile))) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
			}
		}
		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}
		public static boolean Delete(String dir, String file) {
			return new java.io.File(dir, file).delete();
		}
		/** Reads a map written by WriteMap (a properties file). */
		public static anywheresoftware.b4a.objects.collections.Map ReadMap(String dir, String file) throws java.io.IOException {
			java.util.Properties p = new java.util.Properties();
			try (InputStream in = OpenInput(dir, file)) {
				p.load(new java.io.InputStreamReader(in, "UTF-8"));
			}
			anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
			m.Initialize();
			m.getObject().putAll(p);
			return m;
		}
		public static void WriteMap(String dir, String file, anywheresoftware.b4a.objects.collections.Map map) throws java.io.IOException {
			java.util.Properties p = new java.util.Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
				p.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
			}
		}
	}
}
