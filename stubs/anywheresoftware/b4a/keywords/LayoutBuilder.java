// Stand-in for the B4A runtime's layout loader: inflates res/layout/<name>.xml (an AbsoluteLayout
// whose children carry android:tag), binds each tagged view to the module's field _<tag>, then runs
// the designer script LS_<name>.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}
	@SuppressWarnings("deprecation")
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		// Layouts made in the B4A designer are .bal files that the B4A runtime loads from the
		// assets. This stub instead inflates an Android XML layout resource of that name, so only
		// layouts that also exist under res/layout can be loaded here.
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		Class<?> module = Class.forName(ba.className);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			root.removeViewAt(0);
			parent.addView(v, new BALayout.LayoutParams(lp.x, lp.y, lp.width, lp.height));
			bind(v, ba, module, views);
		}
		width = parent.getWidth();
		height = parent.getHeight();
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
		return views;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, Class<?> module, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getTag() instanceof String) {
			String tag = ((String) v.getTag()).toLowerCase(BA.cul);
			Field f = module.getField("_" + tag);
			ViewWrapper vw = (ViewWrapper) f.getType().newInstance();
			vw.setObject(v);
			vw.innerInitialize(ba, tag);
			f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.activity, vw);
			views.put(tag, new ViewWrapperAndAnchor(vw));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba, module, views);
	}
	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}
	/** Scales places, sizes and text by 1 + rate * ((width + height) / (320 + 480) dip - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (800 * Common.Density) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp instanceof BALayout.LayoutParams) {
				((BALayout.LayoutParams) lp).left *= scale;
				((BALayout.LayoutParams) lp).top *= scale;
			}
			if (lp.width > 0)
				lp.width *= scale;
			if (lp.height > 0)
				lp.height *= scale;
			v.setLayoutParams(lp);
			if (v instanceof TextView)
				((TextView) v).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * scale));
		}
	}
}
