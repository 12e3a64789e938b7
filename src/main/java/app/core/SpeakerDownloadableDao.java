package app.core;

import java.util.List;

/**
 * A callback for a list model.
 */
public interface SpeakerDownloadableDao {

    /**
     * Each callback receives a raw List; the interface sets no order between the calls.
     */
    void onItemsChanged(List matchState);

    void onItemsRemoved(List postRemove);

    void onItemsAdded(List fileState);


}
