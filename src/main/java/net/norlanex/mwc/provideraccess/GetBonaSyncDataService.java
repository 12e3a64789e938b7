package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.exceptions.UnInitializedException;

/**
 * Interface that defines the sync data provider access methods.
 *
 */
public interface GetBonaSyncDataService {

	void setContext(Context context);

	/**
	 * Returns nothing, so no timestamp comes back through this signature.
	 */
	void getEntityTimestamp() throws UnInitializedException;

}
