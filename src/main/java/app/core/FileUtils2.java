/*
 * Static helpers for files and callbacks: a MIME type lookup from a file's extension, a file
 * length read on a short-lived executor, and a way to run a callback on a value so that any
 * exception it throws carries the caller's stack as well as its own. invokeWithStack captures the
 * caller stack first. It then either posts invokeRethrowing to the chat main executor, when wz3
 * reports it is initialized, or hands the block and a rethrowing wrapper to
 * Charsets3.invokeSafely.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.wz3;

public abstract class FileUtils2 {
    public static final String getMimeType(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // The extension is read from the absolute path, so a name with no extension gives no type.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String mimeFromExt = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension);
        // A missing mapping comes back as an empty string, so callers never receive null.
        return mimeFromExt == null ? "" : mimeFromExt;
    }
    public static final void invokeWithStack(final Object value, final Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Captured on the calling thread, before any hop to another thread, so the appended frames
        // show where the call was requested.
        final StackTraceElement[] callerStack = Thread.currentThread().getStackTrace();
        // Calls the given callback with the value and appends the caller's stack to anything it throws
        final class RethrowingCallback extends Lambda implements Function1 {
            public RethrowingCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                invoke((Function1) it);
                return Unit.INSTANCE;
            }

            public final void invoke(Function1 it) {
                Intrinsics.checkNotNullParameter(it, "it");
                try {
                    it.invoke(value);
                } catch (Throwable e) {
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    Intrinsics.checkNotNullExpressionValue(stackTrace, "e.stackTrace");
                    StackTraceElement[] stackTrace2 = callerStack;
                    Intrinsics.checkNotNullExpressionValue(stackTrace2, "stackTrace");
                    e.setStackTrace(StackTraces.concat(stackTrace, stackTrace2));
                    throw e;
                }
            }
        }
        Function1 callback = new RethrowingCallback();
        Object obj = value;
        // With a null value the block is never run.
        if (obj != null) {
            wz3 instance = wz3.instance;
            // When wz3 is initialized, the block runs later on the main executor and this method
            // returns at once; any exception then surfaces on that executor's thread.
            if (instance.isInitializedFlag()) {
                instance.getChatMain().getThreadPools().getMainExecutor().execute(
                        () -> invokeRethrowing(block, obj, callerStack));
                return;
            }
            // Otherwise the block and the wrapper go to Charsets3.invokeSafely; the wrapper runs
            // whatever Function1 it receives on value and rethrows with the joined stack.
            Charsets3.invokeSafely(block, callback);
        }
    }
    public static final void invokeRethrowing(Function1 block, Object obj, StackTraceElement[] stackTrace) {
        Intrinsics.checkNotNullParameter(block, "$block");
        try {
            block.invoke(obj);
        } catch (Throwable e) {
            StackTraceElement[] stackTrace2 = e.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace2, "e.stackTrace");
            Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");
            // The thrown frames come first, then the captured caller frames, and the same
            // exception object is rethrown.
            e.setStackTrace(StackTraces.concat(stackTrace2, stackTrace));
            throw e;
        }
    }
    public static final int fileSize(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // A fresh executor is created for each call and shut down in finally, so no pool is left
        // running after the call.
        ExecutorService executorService = ExecutorProvider2.Companion.create("fi-sz");
        try {
            // get() blocks the calling thread until the length has been read.
            Object object = executorService.submit(() -> sizeOf(file)).get();
            Intrinsics.checkNotNullExpressionValue(object, "{\n        executorServic\u2026h().toInt() }.get()\n    }");
            Number number = (Number) object;
            return number.intValue();
        } catch (Exception e) {
            Logger5.error("Failed to calculate the file size", e);
            // Any failure, including interruption, is logged and returned as 0, which callers
            // cannot tell apart from an empty file.
            return 0;
        } finally {
            executorService.shutdown();
        }
    }
    public static final Integer sizeOf(File file) {
        Intrinsics.checkNotNullParameter(file, "$this_size");
        // File.length() returns a long, which is narrowed to int here; it is 0 for a file that
        // does not exist.
        return Integer.valueOf((int) file.length());
    }
}
