/*
 * Declares a context setter and a roles filter request that can throw UnInitializedException.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

public interface VisitorRolesService {
    void setContext(Context applicationContext);

    void getRolesFilter() throws UnInitializedException;
}
