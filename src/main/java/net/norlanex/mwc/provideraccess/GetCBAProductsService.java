package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the CBA products provider access methods.
 *
 */
public interface GetCBAProductsService {

    void setContext(Context context);

    /**
     * Returns nothing. No product list comes back through this signature.
     */
    void getAllCBAProductsById(long id) throws UnInitializedException;

}
