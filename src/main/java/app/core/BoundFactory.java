/*
 * Captures a processor and a request as a no-argument Kotlin function; each invoke runs the static
 * process on that same pair.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class BoundFactory implements Function0 {
    public final RequestProcessor owner;
    public final Request request;

    public BoundFactory(RequestProcessor owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object invoke() {
        return RequestProcessor.process(this.owner, this.request);
    }
}
