// Stand-in for the B4A runtime's DateTime keyword: times in milliseconds since 1970.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerDay = 86400000, TicksPerMinute = 60000, TicksPerSecond = 1000;

	public static long getNow() {
		return System.currentTimeMillis();
	}
	/** The time of day of ticks, as HH:mm:ss. */
	public static String Time(long ticks) {
		return new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new java.util.Date(ticks));
	}
}
