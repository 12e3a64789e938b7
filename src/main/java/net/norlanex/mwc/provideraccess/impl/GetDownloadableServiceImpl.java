/*
 * Looks up one downloadable record by id through a content provider and delivers it by posting an
 * event on the default EventBus instead of returning it. setContext must be called first, and the
 * stored context is the only state shared between calls. Each lookup builds a URI from the id,
 * reads the first row into a bean, closes the cursor and posts an event whose payload is null if
 * no cursor came back or the row could not be read.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.events.UIThreadExhibitorDownloadableEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetDownloadableService;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.providers.DownloadableProvider;

public class GetDownloadableServiceImpl implements GetDownloadableService {

	private Context context;

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Reads only the cursor's current row, so the caller must position it first; any failing
	 * column read propagates to the caller's catch.
	 */
	private ExhibitorDownloadable createDownloadable(Cursor cursor) {
		Long id = cursor.getLong(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
		String md5Hash = cursor.getString(cursor.getColumnIndex("md5Hash"));
		String fullDescription = cursor.getString(cursor.getColumnIndex("fullDescription"));
		String thumbnailUrl = cursor.getString(cursor.getColumnIndex("thumbnailUrl"));
		String mimeType = cursor.getString(cursor.getColumnIndex("mimeType"));
		String fileType = cursor.getString(cursor.getColumnIndex("fileType"));
		String assosiatedDataFile = cursor.getString(cursor.getColumnIndex("assosiatedDataFile"));
		int size = cursor.getInt(cursor.getColumnIndex("size"));
		String thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
		String filename = cursor.getString(cursor.getColumnIndex("fileName"));

		return new ExhibitorDownloadable(id, name, downloadUrl, md5Hash, fullDescription,
				thumbnailUrl, mimeType, fileType, assosiatedDataFile, size, thumbnail, filename);
	}

	@Override
	public void getDownloadable(long downloadableId) throws UnInitializedException {
		if (null == context) {
			throw new UnInitializedException("Exhibitor service has an uninitialized context");
		}

		Uri uri = Uri.parse("content://" + DownloadableProvider.AUTHORITY +
				"/downloadable/" + downloadableId);
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		ExhibitorDownloadable exhibitor = null;

		if (cursor != null) {
			// On an empty result the column reads throw, the catch swallows it, and exhibitor
			// stays null.
			cursor.moveToFirst();
			try {
				exhibitor = createDownloadable(cursor);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the cursor whether or not building the bean succeeded.
				cursor.close();
			}
		}

		UIThreadExhibitorDownloadableEvent event = new UIThreadExhibitorDownloadableEvent(exhibitor);
		// Posted even when exhibitor is null, so every call produces exactly one event.
		EventBus.getDefault().post(event);
	}
}
