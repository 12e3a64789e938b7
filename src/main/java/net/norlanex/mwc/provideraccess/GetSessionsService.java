/*
 * Declares the session list operations: discovering sessions, listing days and tracks, filtered
 * search and toggling a favourite. Each returns void, and every method except setContext declares
 * UnInitializedException.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

public interface GetSessionsService {
    void setContext(Context context);
    void getDiscoverSessions() throws UnInitializedException;
    void getSessionDays() throws UnInitializedException;
    void getSessionTracks() throws UnInitializedException;
    void getSessionsFiltered(String pattern, boolean notes, boolean favourites, boolean groupByProgrammes, boolean notesAll)  throws UnInitializedException;
    void toggleFavourite(long sessionId)throws UnInitializedException;
}
