package app.core;

import java.util.List;

/**
 * Receives added and removed items as separate list callbacks.
 */
public interface ListUpdateListener
{
    void onAdded(List added);

    void onRemoved(List deleted);
}
