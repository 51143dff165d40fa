// Stand-in for the B4A runtime's Activity object: the module's root BALayout, its title, menu and
// layouts.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	/**
	 * eventName is ignored in this stub, so no Touch or KeyPress event is raised, unlike B4A's
	 * Activity, which raises them under that name.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}
	public void reinitializeForShell(BA ba, String eventName) {
	}
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
	public void AddMenuItem(String title, String eventName) {
		AddMenuItem3(title, eventName, null, false);
	}
	public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
		AddMenuItem3(title, eventName, bitmap, false);
	}
	public void AddMenuItem3(String title, String eventName, Bitmap bitmap, boolean addToBar) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToBar));
	}
	/** Loads res/layout/<name>.xml into the activity (see LayoutBuilder). */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject());
	}
	@Override
	public int getWidth() {
		return getObject().getWidth();
	}
	@Override
	public int getHeight() {
		return getObject().getHeight();
	}
}
