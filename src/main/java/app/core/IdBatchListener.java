/*
 * Takes added, removed or updated id lists; refreshIds throws on null, then reports one list as
 * removed before added.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public interface IdBatchListener {

    void notifyAdded(List list);

    void notifyRemoved(List list);

    void notifyUpdated(List list);

    default void refreshIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        notifyRemoved(ids);
        notifyAdded(ids);
    }
}
