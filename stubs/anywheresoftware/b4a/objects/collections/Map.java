// Stand-in for the B4A runtime's Map: keys in insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}
	public void Clear() {
		getObject().clear();
	}
	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}
	public Object GetDefault(Object key, Object defaultValue) {
		Object v = getObject().get(key);
		return v == null ? defaultValue : v;
	}
}
