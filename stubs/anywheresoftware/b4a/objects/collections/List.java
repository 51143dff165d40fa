// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}
	public void Clear() {
		getObject().clear();
	}
	public void Add(Object item) {
		getObject().add(item);
	}
	public Object Get(int index) {
		return getObject().get(index);
	}
	public int getSize() {
		return getObject().size();
	}
	/** Sorts the items by their public field named field, text fields ignoring case. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void SortType(String field, boolean ascending) throws Exception {
		if (getSize() == 0)
			return;
		final java.lang.reflect.Field f = Get(0).getClass().getField(field);
		Comparator<Object> c = (a, b) -> {
			try {
				Object x = f.get(a), y = f.get(b);
				// Text fields are compared ignoring case here, unlike B4A's SortType, which is
				// case-sensitive and leaves that to SortTypeCaseInsensitive.
				return x instanceof String ? ((String) x).compareToIgnoreCase((String) y) : ((Comparable) x).compareTo(y);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		};
		getObject().sort(ascending ? c : c.reversed());
	}
}
