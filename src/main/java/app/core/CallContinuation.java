/*
 * Bridges an OkHttp Call to a continuation: a response resumes it with the Response, a failure
 * resumes it with the IOException wrapped by uh3.a, and invoking the object as a function cancels
 * the call. A failure on a call that is already cancelled is dropped without resuming the
 * continuation.
 */
package app.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallContinuation implements Callback, G41 {
    public final Call call;
    public final RG continuation;

    public CallContinuation(Call call, RG continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    public void cancelCall(Throwable throwable) {
        try {
            // Every throwable from cancel is swallowed, so cancelCall and invoke never throw.
            this.call.cancel();
        } catch (Throwable unused) {
        }
    }

    @Override
    public Object invoke(Object obj) {
        cancelCall((Throwable) obj);
        return Zk4.a;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        r80 cancellableContinuation = this.continuation;
        qh3.a companion = qh3.b;
        cancellableContinuation.resumeWith(qh3.b(uh3.a(e)));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.continuation.resumeWith(qh3.b(response));
    }
}
