/*
 * Adapts a UnaryCallback into a ValueWrapper whose transform hands the frame info to the callback
 * and returns its result; asFrameCallback only forwards.
 */
package app.core;

public abstract class FrameCallbacks {
	public static final ValueWrapper asFrameCallback(UnaryCallback action) {
		return frameCallbackOf(action);
	}

	public static final ValueWrapper frameCallbackOf(UnaryCallback action) {
		return new AbstractValueWrapper() {
			@Override
			public Object transform(TransformArgs frameInfo) {
				Intrinsics.l(frameInfo, "frameInfo");
				return action.invoke(frameInfo);
			}
		};
	}
}
