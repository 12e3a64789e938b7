/*
 * Asks FavNotesProvider whether information is waiting to be updated, by reading a count from the
 * first column of the first row that the isInfoToUpdate URI returns. setContext must be called
 * before the check runs.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import net.norlanex.mwc.provideraccess.FavNotesService;
import net.norlanex.mwc.providers.FavNotesProvider;

/**
 * Service to check FavNotes state.
 * Implements {@link net.norlanex.mwc.provideraccess.FavNotesService} interface
 * 
 *
 */
public class FavNotesServiceImpl implements FavNotesService{

    private Context context;
	
	@Override
	public void setContext(Context context) {
        this.context = context;
    }

	@Override
	public boolean isInfoToUpdate() {
		// The result stays false for a null cursor, an empty result, a count of zero or below, or
		// a failed read.
		boolean isInfoToUpdate = false;

		Uri cbasUri = Uri.parse("content://" + FavNotesProvider.AUTHORITY + "/" + "isInfoToUpdate" +"/");
		
		Cursor c = context.getContentResolver().query(cbasUri, null, null, null, null);
		if (c != null) {
            try {
            	if (c.getCount() > 0) {
                	c.moveToFirst();
                	int count = c.getInt(0);
                	if(count > 0){
                		isInfoToUpdate = true;
                	}
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
		
		return isInfoToUpdate;
	}
}
