package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.io.File;

/**
 * Receives a file or the error that occurred.
 */
public interface FileCompletionHandler {
    /**
     * Receives either a file or the exception.
     */
    void onComplete(File file, SendbirdException exception);
}
