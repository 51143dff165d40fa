// Stand-in for the B4A runtime's Intent object.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
	}
	public String getAction() {
		String a = getObject().getAction();
		return a == null ? "" : a;
	}
	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}
	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}
	public String ExtrasToString() {
		Bundle b = getObjectOrNull() == null ? null : getObject().getExtras();
		return b == null ? "no extras" : b.toString();
	}
}
