/*
 * Creates or starts a coroutine from a two-argument suspend lambda, a receiver value and a
 * completion continuation. createCoroutine wraps the intercepted continuation in a
 * SafeContinuation that starts in the suspended state, so the body runs only when it is resumed
 * later. startCoroutine resumes the continuation at once with a successful Unit result.
 */
package app.core;

public abstract class CoroutineStarter {
    public static final Continuation2 createCoroutine(Function2 function2, Object obj, Continuation2 completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new SafeContinuation(CoroutineBase.intercepted(CoroutineBase.createCoroutineUnintercepted(function2, obj, completion)), CoroutineSupport.getCOROUTINE_SUSPENDED());
    }

    public static final void startCoroutine(Function2 function2, Object obj, Continuation2 completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        CoroutineBase.intercepted(CoroutineBase.createCoroutineUnintercepted(function2, obj, completion)).resumeWith(Result4.success(Unit.INSTANCE));
    }
}
