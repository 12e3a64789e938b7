/*
 * Callback holding one Repository; each invoke passes it to Repository.Companion.load and returns
 * the result.
 */
package app.core;

public class SourceFunction implements NullaryCallback {
	public final Repository source;

	public SourceFunction(Repository iBlockingFuture) {
		this.source = iBlockingFuture;
	}

	@Override
	public Object invoke() {
		return Repository.Companion.load(source);
	}
}
