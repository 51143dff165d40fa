// Stand-in for the B4A runtime's BA class (not served by any registry): the event hub of a module,
// written from this project's calls. Subs are the module's static methods named "_<sub>".
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final java.util.Locale cul = java.util.Locale.US;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final String packageName, className;
	public android.app.Service service;
	public HashMap<String, Method> htSubs;
	public final SharedProcessBA sharedProcessBA;

	public static class SharedProcessBA {
		public java.lang.ref.WeakReference<BA> activityBA;
		boolean isActivityPaused;
		Object sender;
		Exception lastException;
		final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<Integer, IOnActivityResult>();
	}
	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}
	public interface IterableList {
		int getSize();
		Object Get(int index);
	}
	public @interface Version { float value(); }
	public @interface Author { String value(); }
	public @interface ShortName { String value(); }
	public @interface ActivityObject { }

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.className = className;
		if (context != null)
			applicationContext = context.getApplicationContext();
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
	}
	/** Maps each method "_name" of the module to "name" in lower case. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}
	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** Calls the sub named event (any case) with params; a paused module gets only allowed events. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (sharedProcessBA.isActivityPaused && !allowDuringPause)
			return null;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	/** The app declares no hooks, so none takes over. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}
	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}
	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}
	public Object getSender() {
		return sharedProcessBA.sender;
	}
	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}
	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}
	/** Starts intent from the module's current activity; the result goes to listener. */
	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		BA aba = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		int code = (sharedProcessBA.onActivityResult.size() + 1) & 0xffff;
		sharedProcessBA.onActivityResult.put(code, listener);
		aba.activity.startActivityForResult(intent, code);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult l = sharedProcessBA.onActivityResult.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}
	/** The processBA of module class cls, or null while it has never started. */
	public static BA processBAOf(Class<?> cls) {
		try {
			Field f = cls.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}
	/**
	 * Always false in this stub, unlike the B4A runtime, where it is true while the app runs in
	 * the rapid debugger's shell mode; so the SHELL and shell CREATE events in the modules are
	 * never raised here.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public static String ObjectToString(Object o) {
		return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}
	public static String NumberToString(long value) {
		return Long.toString(value);
	}
	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}
	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o).trim());
	}
	/** Index of the first value equal to test (numbers compared by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : v.equals(test))
				return i;
		}
		return -1;
	}
	/** "[Field=value, ...]" of the object's public fields. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
