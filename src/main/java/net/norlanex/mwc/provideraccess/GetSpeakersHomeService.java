/*
 * Declares speaker list operations. The filter flags are boxed Booleans, so callers can pass null
 * as well as true or false.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

public interface GetSpeakersHomeService {
    void setContext(Context context);
	void getSpeakersAll() throws UnInitializedException;
    void getSpeakersFiltered( String searchText, Boolean hasNotes, Boolean onlyFavourites) throws UnInitializedException;
    void toggleFavourite(long id) throws UnInitializedException;
}
