/*
 * Callback interface that receives an integer progress code or, on failure, an exception.
 */
package app.core;

public interface CountListener {
    void onProgress(int code);

    void onError(Exception error);
}
