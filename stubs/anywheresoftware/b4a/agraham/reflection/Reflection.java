// Stand-in for the B4A Reflection library: calls methods by name on Target or on a class.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}
	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass(), Target, method, new Object[0], new Class<?>[0]);
	}
	/** One argument given as text, converted to type ("java.lang.String", "java.lang.int", ...). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = classOf(type);
		// Only int and boolean are parsed here; any other type, long and float included, gets the
		// text itself, whereas the B4A Reflection library parses each primitive type.
		Object value = c == int.class ? (Object) Integer.parseInt(arg) : c == boolean.class ? (Object) Boolean.parseBoolean(arg) : arg;
		return invoke(Target.getClass(), Target, method, new Object[] {value}, new Class<?>[] {c});
	}
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] cs = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			cs[i] = classOf(types[i]);
		return invoke(Class.forName(className), null, method, args, cs);
	}
	private static Class<?> classOf(String type) throws ClassNotFoundException {
		switch (type) {
		case "java.lang.int": return int.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.long": return long.class;
		case "java.lang.float": return float.class;
		default: return Class.forName(type);
		}
	}
	private static Object invoke(Class<?> c, Object target, String method, Object[] args, Class<?>[] types) throws Exception {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Method m = k.getDeclaredMethod(method, types);
				m.setAccessible(true);
				return m.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(c.getName() + "." + method);
	}
}
