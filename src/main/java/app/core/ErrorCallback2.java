/*
 * One-argument Kotlin function that holds one SendbirdException and, when invoked with an
 * ErrorListener, passes that error to its onError.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorCallback2 extends Lambda implements Function1 {
    public final SendbirdException error;

    public ErrorCallback2(SendbirdException error) {
        super(1);
        this.error = error;
    }

    public final void deliverError(ErrorListener it) {
        it.onError(error);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast without a check; anything but an ErrorListener throws
        // ClassCastException.
        deliverError((ErrorListener)obj);
        return Unit.INSTANCE;
    }
}
