/*
 * Turns on remove-on-cancel for a scheduled thread pool when the runtime provides
 * setRemoveOnCancelPolicy, and reports whether it did. The method is looked up once, when the
 * class loads.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorCompat {

    // Looked up reflectively; null when the method is not available
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable e) {
            method = null;
        }
        removeOnCancelMethod = method;
    }

    public static final boolean tryEnableRemoveOnCancel(Executor executor) {
        boolean result;
        try {
            Method method = removeOnCancelMethod;
            // Any other kind of executor returns false without invoking anything.
            ScheduledThreadPoolExecutor scheduledExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledExecutor == null) {
                result = false;
            } else {
                if (method == null) {
                    result = false;
                } else {
                    method.invoke(scheduledExecutor, true);
                    result = true;
                }
            }
        } catch (Throwable e) {
            // Any failure of the reflective call, including an exception thrown by the invoked
            // method, gives false instead of propagating.
            result = false;
        }
        return result;
    }
}
