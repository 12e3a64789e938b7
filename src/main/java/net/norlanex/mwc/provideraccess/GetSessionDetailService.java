/*
 * Declares operations for loading one session and reading or writing its note. Only
 * getSessionDetailSync hands back its result; the other methods return void, and all of them
 * except that one declare UnInitializedException.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;

public interface GetSessionDetailService {
    public void setContext(Context context) throws UnInitializedException;
    public void getSessionDetail(long sessionId) throws UnInitializedException;
    public SessionDetail getSessionDetailSync(long sessionId);
    public void getNote(long sessionId) throws UnInitializedException;
    public void setNote(long sessionId, String note) throws UnInitializedException;
    /**
     * Overload that works from a SessionDetail object plus an exhibitor name and a lastItem flag,
     * instead of a bare session id.
     */
    public void getNote(SessionDetail sessionDetail, String exhibitorName, boolean lastItem) throws UnInitializedException;
}
