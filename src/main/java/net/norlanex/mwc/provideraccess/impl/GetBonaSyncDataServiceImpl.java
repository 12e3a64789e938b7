/*
 * Reads the per-entity timestamps held by BonaSyncProvider and posts them on the default EventBus
 * as one EntityTimestampEvent. getEntityTimestamp rejects a missing context with
 * UnInitializedException, queries the bonasyncTimestamp URI and hands the cursor to
 * createEntityTimestampEvent. That method turns each row into an EntityObject and is responsible
 * for closing the cursor.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.events.EntityTimestampEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetBonaSyncDataService;
import net.norlanex.mwc.provideraccess.beans.EntityObject;
import net.norlanex.mwc.providers.BonaSyncProvider;

/**
 * Service to get information about the bonasync data.
 * Implements {@link net.norlanex.mwc.provideraccess.GetBonaSyncDataService} interface
 * 
 *
 */
public class GetBonaSyncDataServiceImpl implements GetBonaSyncDataService {

    private Context context;
	
	@Override
	public void setContext(Context context) {
        this.context = context;
    }
	
	@Override
	public void getEntityTimestamp() throws UnInitializedException {
		if (context == null) {
            throw new UnInitializedException("BonaSync service has an uninitialized context");
        }

		Uri bonaSyncTimestampUri = Uri.parse("content://" + BonaSyncProvider.AUTHORITY + "/bonasyncTimestamp");
		Cursor c = context.getContentResolver().query(bonaSyncTimestampUri, null,null,null,null);
		EntityTimestampEvent entityTimestampEvent=createEntityTimestampEvent(c);
		EventBus.getDefault().post(entityTimestampEvent);
	}

	private EntityTimestampEvent createEntityTimestampEvent(Cursor c) {
		// Nothing is caught here. A failing column read propagates out of getEntityTimestamp after
		// the finally block closes the cursor, and no event is posted.
		ArrayList<EntityObject> list = new ArrayList<EntityObject>();
		// Rows are read inside a try, so the cursor is closed even when a row read fails; an empty
		// result (a null cursor from the provider) yields an empty list.
		try {
		if (c != null && c.moveToFirst()) {
		long id = c.getLong(c.getColumnIndex("_id"));
		long timestamp = c.getLong(c.getColumnIndex("timestamp"));
		String entity=c.getString(c.getColumnIndex("entity"));
		// The constructor takes id, entity, timestamp, which is not the order the columns are read
		// in.
		EntityObject entityObject= new EntityObject(id, entity, timestamp);
		list.add(entityObject);
		// The first row is read before the loop and each later row inside it, so the list keeps
		// the cursor's row order.
		while(c.moveToNext()){
			id = c.getLong(c.getColumnIndex("_id"));
			timestamp = c.getLong(c.getColumnIndex("timestamp"));
			entity=c.getString(c.getColumnIndex("entity"));
			list.add(new EntityObject(id, entity, timestamp));
		}
		}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return new EntityTimestampEvent(list);
	}
	
}
