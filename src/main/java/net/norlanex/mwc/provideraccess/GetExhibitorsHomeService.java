/*
 * Declares exhibitor queries for home, map, filter and favourite views; every method except
 * setContext declares UnInitializedException and returns nothing, so results are not handed back
 * through these calls.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import java.util.ArrayList;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the exhibitors provider access methods.
 *
 */
public interface GetExhibitorsHomeService {

	void setContext(Context context);

	void getDiscoverExhibitors() throws UnInitializedException;

    void getDiscoverExhibitorsWithNotes(ArrayList<Long> exhibitorIdList) throws UnInitializedException;

	void getExhibitorAll() throws UnInitializedException;

	void getPromotedExhibitorAll() throws UnInitializedException;

	void getMapExhibitorNames(String hallMap) throws UnInitializedException;

	void getExhibitorCountries() throws UnInitializedException;

	void getExhibitorProducts() throws UnInitializedException;

	void getExhibitorHalls() throws UnInitializedException;

	/**
	 * The notes and favourite filters are boxed Boolean, so null can be passed as well as true or
	 * false.
	 */
	void getExhibitorFiltered(String pattern, String product, String country,
			String hall, Boolean notes, Boolean favourite)
			throws UnInitializedException;

	/**
	 * Takes only the exhibitor id, so the caller does not pass the current favourite state.
	 */
	void toggleFavourite(long exhibitorId) throws UnInitializedException;

	void getFavouriteExhibitors() throws UnInitializedException;

	void getDiscoverLandingExhibitors() throws UnInitializedException;
	
	void getPartnerAppById(long exhibitorId) throws UnInitializedException;
	
}
