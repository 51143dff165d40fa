// Stand-in for the B4A runtime's ViewWrapper: a view whose click and long click raise
// <event>_click and <event>_longclick with the view as sender. Sizes are those of its layout params.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** The view that Initialize makes when none was set with setObject. */
	@SuppressWarnings("unchecked")
	protected T newView(Context context) {
		return (T) new View(context);
	}
	public void Initialize(BA ba, String eventName) {
		if (getObjectOrNull() == null)
			setObject(newView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}
	/** Connects the view's events to the subs <eventName>_<event> that exist. */
	public void innerInitialize(final BA ba, final String eventName) {
		View v = getObject();
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(view -> {
				ba.raiseEvent(view, eventName + "_longclick");
				return true;
			});
	}
	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}
	public void BringToFront() {
		getObject().bringToFront();
	}
	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
	public Object getTag() {
		return getObject().getTag();
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}
	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}
	public int getTop() {
		return ((BALayout.LayoutParams) getObject().getLayoutParams()).top;
	}
}
