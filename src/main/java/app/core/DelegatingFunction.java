/*
 * Adapts serializer lookup to a one-argument callback: invoke casts its argument to SerializerKey
 * and returns SerializerRegistry.fromKey for it.
 */
package app.core;

public class DelegatingFunction implements UnaryCallback {
	public static final DelegatingFunction INSTANCE = new DelegatingFunction();
	@Override
	public Object invoke(Object candidate) {
		return SerializerRegistry.fromKey((SerializerKey) candidate);
	}
}
