/*
 * Declares speaker detail loading by id and note reading and writing. Only setContext and
 * getSpeakerDetail declare UnInitializedException.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

public interface GetSpeakerDetailService {
    void setContext(Context context) throws UnInitializedException;
    void getSpeakerDetail(long id) throws UnInitializedException;
    void getNote(long id);
    void setNote(long speakerId, String note);
}
