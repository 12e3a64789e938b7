package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the full text search provider access methods.
 *
 */
public interface FTSService {

	/**
	 * Callers share the one instance from FTSFactory, so a context set here is set on the object
	 * all of them hold. The search methods return nothing through their signatures.
	 */
	void setContext(Context context);

	
	/**
	 * Search for sessions
	 * @param searchQuery Query to search for
	 * @throws UnInitializedException
	 */
	void searchSessions(String searchQuery) throws UnInitializedException ;
	
	/**
	 * Search for POIs
	 * @param searchQuery Query to search for
	 * @throws UnInitializedException
	 */
	void searchPOIs(String searchQuery)  throws UnInitializedException ;
	
	/**
	 * Search for Exhibitors
	 * @param searchQuery Query to search for
	 * @throws UnInitializedException
	 */
	void searchExhibitors(String searchQuery)   throws UnInitializedException ;
	
	/**
	 * Search for Speakers
	 * @param searchQuery Query to search for
	 * @throws UnInitializedException
	 */
	void searchSpeakers(String searchQuery)   throws UnInitializedException ;
	
	/**
	 * Search in all
	 * @param searchQuery Query to search for
	 * @throws UnInitializedException
	 */
	void searchAll(String searchQuery)  throws UnInitializedException ;
	
}
