/*
 * Adapts a W11 to G41: each invoke casts its argument to tc and returns T20.b applied to the
 * stored processor and that value.
 */
package app.core;

import app.core.G41;
import app.core.T20;
import app.core.W11;
import app.core.tc;

public class ResponseAdapter implements G41 {

    public final W11 processor;

    public ResponseAdapter(W11 processor) {
        this.processor = processor;
    }

    @Override
    public Object invoke(Object obj) {
        return T20.b(processor, (tc) obj);
    }
}
