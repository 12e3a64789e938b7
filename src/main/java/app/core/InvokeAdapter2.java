/*
 * Singleton callback that casts its argument to ProtoTypeData and returns its description. Any
 * other type throws ClassCastException.
 */
package app.core;

public class InvokeAdapter2 implements UnaryCallback {
	public static final InvokeAdapter2 INSTANCE = new InvokeAdapter2();

	@Override
	public Object invoke(Object value) {
		ProtoTypeData data = (ProtoTypeData) value;
		return ProtoTypeDataUtils.describe(data);
	}
}
