package app.core;

import java.util.List;

import app.core.pp1;

public interface IdBatchListener {

    void notifyAdded(List list);

    void notifyRemoved(List list);

    void notifyUpdated(List list);

    /**
     * Sends the same list first as a removal and then as an addition, in that order. No update
     * notification is sent.
     */
    default void refreshIds(List ids) {
        pp1.l(ids, "ids");
        notifyRemoved(ids);
        notifyAdded(ids);
    }
}
