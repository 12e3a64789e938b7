/*
 * Delivers one fixed value to a vY3 subscriber on the first positive request, then calls
 * onCompleted. The AtomicBoolean flips from false to true only once, so later requests do nothing.
 * A negative count throws and zero is ignored. Each step is skipped when subscriber.b() returns
 * true.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.HW2;
import app.core.mK0;
import app.core.vY3;

public final class SingleItemProducer extends AtomicBoolean implements HW2 {
    public final vY3 subscriber;
    public final Object value;
    public SingleItemProducer(vY3 subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void b(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        if (n != 0 && compareAndSet(false, true)) {
            vY3 subscriber = this.subscriber;
            if (!subscriber.b()) {
                Object value = this.value;
                // If delivery throws, mK0.f receives the error with the subscriber and the value,
                // and onCompleted is skipped.
                try {
                    subscriber.a(value);
                } catch (Throwable t) {
                    mK0.f(t, subscriber, value);
                    return;
                }
                if (!subscriber.b()) {
                    subscriber.onCompleted();
                }
            }
        }
    }
}
