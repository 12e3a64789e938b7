/*
 * Single-argument callback that casts its input to Visitable and maps it, with the stored Store2,
 * through AnnotationValueMapper.arrayType.
 */
package app.core;

public class StoreArrayMapping implements UnaryCallback {
	public final Store2 store;

	public StoreArrayMapping(Store2 store2) {
		this.store = store2;
	}

	@Override
	public Object invoke(Object visitable) {
		return AnnotationValueMapper.arrayType(store, (Visitable) visitable);
	}
}
