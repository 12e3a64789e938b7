package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the first level interests provider access methods.
 *
 */
public interface FirstLevelInterestsService {

    /**
     * Callers share one instance from the factory. Only getFirstLevelInterestsFilters declares
     * UnInitializedException, and getInterestById returns its result directly.
     */
    void setContext(Context context);

    /**
     * Get the first level interests filters
     *
     * @throws net.norlanex.mwc.exceptions.UnInitializedException
     */
    void getFirstLevelInterestsFilters() throws UnInitializedException;

    /**
     * Get an interest by its id
     *
     * @param id interest
     * @return the interest with the id parameter
     */
    Interest getInterestById(long id);

}
