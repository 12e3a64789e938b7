/*
 * Declares country lookups: the Sync methods return countries or a name directly, while the others
 * return nothing and may throw UnInitializedException.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import java.util.List;

import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the countries provider access methods.
 *
 */
public interface GetCountriesService {

    void setContext(Context context);

    void getAllCountries() throws UnInitializedException;

    List<Country> getAllCountriesSync();

    void getCountryById(long id) throws UnInitializedException;

    String getCountryNameByIso2Sync(String countryIso2);
}
