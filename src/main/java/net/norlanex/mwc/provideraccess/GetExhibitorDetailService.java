package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the exhibitor detail provider access methods.
 *
 */
public interface GetExhibitorDetailService {

	void setContext(Context context);

	void getExhibitorDetail(long id) throws UnInitializedException;

    /**
     * Unlike getExhibitorDetail, the note methods declare no UnInitializedException.
     */
    void getNote(long itemId);

    void setNote(long itemId, String realNote);
}
