/*
 * Declares three callbacks: one for a loaded list, one for a changed list and one that reports a
 * long progress value.
 */
package app.core;

import java.util.List;

public interface ItemsCallback {
    void onLoaded(List list);

    void onChanged(List list);

    void onProgress(long progress);
}
