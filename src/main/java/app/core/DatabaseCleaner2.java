/*
 * Deletes every row tied to one owner id by calling deleteByOwner on each of the listed DAOs in
 * turn. It takes the database from MainDatabaseHolder.INSTANCE. Failures are logged rather than
 * thrown to the caller.
 */
package app.core;

import android.util.Log;

import com.garvivan.mwcapp.data.MWCDatabase;

public final class DatabaseCleaner2 {
    public static final DatabaseCleaner2 INSTANCE = new DatabaseCleaner2();

    /**
     * The calls run in sequence. If one DAO throws, every later call is skipped, so tables earlier
     * in the list stay cleared while later ones keep that owner's rows, and the caller sees no
     * error.
     */
    public static final void clearForOwner(long ownerId) {
        MWCDatabase db = MainDatabaseHolder.INSTANCE.getDatabase();
        try {
            db.categoryDao().deleteByOwner(ownerId);
            db.contactDao().deleteByOwner(ownerId);
            db.productDao().deleteByOwner(ownerId);
            db.eventDao().deleteByOwner(ownerId);
            db.documentDao().deleteByOwner(ownerId);
            db.linkDao().deleteByOwner(ownerId);
            db.mediaDao().deleteByOwner(ownerId);
            db.sessionDao().deleteByOwner(ownerId);
            db.speakerDao().deleteByOwner(ownerId);
            db.tagDao().deleteByOwner(ownerId);
            db.teamMemberDao().deleteByOwner(ownerId);
            db.boothDao().deleteByOwner(ownerId);
            db.locationDao().deleteByOwner(ownerId);
            db.imageDao().deleteByOwner(ownerId);
            db.sponsorDao().deleteByOwner(ownerId);
            db.interestDao().deleteByOwner(ownerId);
            db.videoDao().deleteByOwner(ownerId);
            db.digitalBagDao().deleteByOwner(ownerId);
            db.offerDao().deleteByOwner(ownerId);
            db.newsDao().deleteByOwner(ownerId);
            db.exhibitorDao().deleteByOwner(ownerId);

        } catch (Exception e) {
            // Logs under the tag NEW_SYNC with the exception's message and stack trace, then
            // prints the trace as well.
            Log.e("NEW_SYNC", e.getMessage(), e);
            e.printStackTrace();
        }
    }
}
