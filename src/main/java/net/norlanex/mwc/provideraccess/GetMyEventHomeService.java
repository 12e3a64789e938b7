package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the my event home provider access methods.
 *
 */
public interface GetMyEventHomeService {

	/**
	 * Unlike the other services, setContext itself may throw UnInitializedException, which callers
	 * must handle.
	 */
	void setContext(Context context) throws UnInitializedException;

	void getSessionsList() throws UnInitializedException;

	void getCountsNotes() throws UnInitializedException;

}
