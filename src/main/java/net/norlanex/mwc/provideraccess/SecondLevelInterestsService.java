/*
 * Declares a context setter and a second-level interest filter request whose Long parameter may be
 * null.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

public interface SecondLevelInterestsService {
    void setContext(Context context);
    void getSecondLevelInterestsFilters(Long interestIdParam) throws UnInitializedException;
}
