package net.norlanex.mwc.provideraccess;

import android.content.Context;

/**
 * Interface that defines the favourites and notes provider access methods
 *
 */
public interface FavNotesService {

    void setContext(Context context);

    /**
     * Answered directly as a boolean, unlike the void-returning services here.
     */
    boolean isInfoToUpdate();
}
