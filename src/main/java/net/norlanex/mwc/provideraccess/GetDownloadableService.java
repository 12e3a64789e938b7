package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the downloadable provider access methods.
 *
 */
public interface GetDownloadableService {

    void setContext(Context context);

    /**
     * Returns nothing for the given id through this signature.
     */
    void getDownloadable(long id) throws UnInitializedException;

}
