/*
 * Exposes the shared marker value that signals a suspended coroutine.
 */
package app.core;

public class CoroutineSupport extends CoroutineBase {
    public static Object getCoroutineSuspended() {
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
