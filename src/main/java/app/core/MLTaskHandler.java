/*
 * Process-wide singleton for running ML work asynchronously. getInstance creates it on first use,
 * starting a HandlerThread named MLHandler and wrapping its looper in a Handler. callAsync pairs a
 * callable with a TaskCompletionSource, posts them together, and returns that source's Task.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class MLTaskHandler {
    public static final Object lock = new Object();
    public static MLTaskHandler instance = null;
    public final Handler handler;

    public MLTaskHandler(Looper looper) {
        handler = new zza(looper);
    }

    public static MLTaskHandler getInstance() {
        // The lock makes the null check and the creation one step, so concurrent first callers get
        // a single instance and a single thread.
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MLTaskHandler(looper);
            }
            return instance;
        }
    }

    public Task callAsync(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        post(new CallableRunnable(callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public void post(Runnable runnable) {
        // Runnables are run by the shared executor from getExecutor; the handler field can be
        // reached only through getHandler.
        getExecutor().execute(runnable);
    }

    public static Executor getExecutor() {
        return MainThreadExecutor3.INSTANCE;
    }

    public static Handler getHandler(MLTaskHandler handler) {
        return handler.handler;
    }
}
