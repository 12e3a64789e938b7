/*
 * Singleton callback that casts its argument to TypeEntry and returns TypeUtils2's description of
 * it.
 */
package app.core;

public class ObjectInvoker2 implements UnaryCallback {
	public static final ObjectInvoker2 INSTANCE = new ObjectInvoker2();

	@Override
	public Object invoke(Object value) {
		TypeEntry type = (TypeEntry) value;
		return TypeUtils2.describe(type);
	}
}
