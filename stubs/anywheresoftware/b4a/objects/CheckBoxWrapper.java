// Stand-in for the B4A runtime's CheckBox: a change raises <event>_checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
	@Override
	protected CheckBox newView(Context context) {
		return new CheckBox(context);
	}
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnCheckedChangeListener((button, checked) -> ba.raiseEvent(button, eventName + "_checkedchange", checked));
	}
	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
	public boolean getChecked() {
		return getObject().isChecked();
	}
}
