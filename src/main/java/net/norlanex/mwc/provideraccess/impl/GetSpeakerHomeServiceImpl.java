/*
 * Lists speakers for the speakers screens and flips a speaker's favourite flag, all through
 * SpeakerProvider content URIs. getSpeakersAll queries every speaker on an AsyncTask thread-pool
 * worker. getSpeakersFiltered queries on the caller's thread with pattern, notes and favourite
 * query parameters. Both turn each row into a SpeakerHome, run two more queries per row for the
 * notes and favourite flags, and post the list on the default EventBus. toggleFavourite reads the
 * stored note and flag, writes the inverted flag and starts a background upload.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadSpeakerAllEvent;
import net.norlanex.mwc.events.UIThreadSpeakerFilteredEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeFactory;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeService;
import net.norlanex.mwc.provideraccess.beans.SpeakerHome;
import net.norlanex.mwc.providers.SpeakerProvider;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * This class will expose all speaker related entities which will be displayed in speakers home
 * screen or speakers side menu.
 *
 * @see net.norlanex.mwc.provideraccess.GetSpeakersHomeService implementation
 */
public class GetSpeakerHomeServiceImpl implements GetSpeakersHomeService {
    /**
     * Set by setContext and used without a null check by every query here, so setContext must be
     * called before any other method.
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    // receive string parameter, and optionally two booleans parameters for notes and favourites
    // any query might use these parameter or not, they are optional
    // this method will post the filtered speakers as an event
    @Override
    public void getSpeakersFiltered(String pattern, Boolean notes, Boolean favourite) throws UnInitializedException {
        // Null flags stay null strings instead of becoming "false", so an unset filter is not sent
        // as false; e.g. notes TRUE gives "true" while notes null leaves notesString null.
        String notesString = null;
        String favouriteString = null;
        if (notes != null) {
            notesString = notes.toString();
        }
        if (favourite != null) {
            favouriteString = favourite.toString();
        }
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(SpeakerProvider.AUTHORITY)
                .appendPath("speakerFiltered")
                .appendQueryParameter("pattern", pattern)
                .appendQueryParameter("notes", notesString)
                .appendQueryParameter("favourite", favouriteString)
                .build();
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        ArrayList<SpeakerHome> filteredSpeakers = new ArrayList<SpeakerHome>();
        if (c != null) {
            c.moveToFirst();
            try {
                // The shared GetSpeakersHomeFactory instance is given this context before rows are
                // built. The do/while reads the first row before any moveToNext, and an exception
                // on any row ends the loop, keeps the speakers already added and is only printed.
                GetSpeakersHomeFactory.getInstance().setContext(context);
                do {
                    filteredSpeakers.add(createSpeakerHomeFiltered(c));
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        // Posted on the calling thread whether the list is full, partial or empty.
        UIThreadSpeakerFilteredEvent uiThreadSpeakerFilteredEvent = new UIThreadSpeakerFilteredEvent(filteredSpeakers);
        EventBus.getDefault().post(uiThreadSpeakerFilteredEvent);
    }

    // will get all speakers from DB and publish them to a topic
    @Override
    public void getSpeakersAll() {
        // Both the query and the post happen on AsyncTask.THREAD_POOL_EXECUTOR, so this method
        // returns at once and can run alongside other tasks, unlike the serial execute() used for
        // syncing. The UIThreadSpeakerAllEvent is therefore posted from a background thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                ArrayList<SpeakerHome> speakerHome = new ArrayList<SpeakerHome>();
                Cursor c = context.getContentResolver().query(Uri.parse("content://" + SpeakerProvider.AUTHORITY
                        + "/allSpeakers"), null, null, null, null);
                if (c != null) {
                    c.moveToFirst();
                    try {
                        GetSpeakersHomeFactory.getInstance().setContext(context);
                        do {
                            speakerHome.add(createSpeakerHome(c));
                        } while (c.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        c.close();
                    }
                }

                UIThreadSpeakerAllEvent uiThreadSpeakerAllEvent = new UIThreadSpeakerAllEvent(speakerHome);
                EventBus.getDefault().post(uiThreadSpeakerAllEvent);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // method that creates a speaker object based on the cursor received
    private SpeakerHome createSpeakerHome(Cursor c) {
        // Same body as createSpeakerHomeFiltered. Both expect the cursor on a row with _id,
        // firstNames, lastNames, mugShotUrl, jobTitle and companyName columns, and both add the
        // notes and favourite flags through two further queries keyed by _id.
        Long id = c.getLong(c.getColumnIndex("_id"));
        String firstNames = StringValidation.checkNull(c.getString(c.getColumnIndex("firstNames")));
        String lastNames = StringValidation.checkNull(c.getString(c.getColumnIndex("lastNames")));
        String mugShotUrl = StringValidation.checkNull(c.getString(c.getColumnIndex("mugShotUrl")));
        String jobTitle = StringValidation.checkNull(c.getString(c.getColumnIndex("jobTitle")));
        String companyName = StringValidation.checkNull(c.getString(c.getColumnIndex("companyName")));
        boolean hasNotes = getSpeakerHasNotes(id);
        boolean isFavourite = getSpeakerIsFavourite(id);
        return new SpeakerHome(id, firstNames, lastNames, mugShotUrl, jobTitle, companyName, hasNotes, isFavourite);
    }

    // method that creates a speaker object based on the cursor received
    private SpeakerHome createSpeakerHomeFiltered(Cursor c) {
        Long id = c.getLong(c.getColumnIndex("_id"));
        String firstNames = StringValidation.checkNull(c.getString(c.getColumnIndex("firstNames")));
        String lastNames = StringValidation.checkNull(c.getString(c.getColumnIndex("lastNames")));
        String mugShotUrl = StringValidation.checkNull(c.getString(c.getColumnIndex("mugShotUrl")));
        String jobTitle = StringValidation.checkNull(c.getString(c.getColumnIndex("jobTitle")));
        String companyName = StringValidation.checkNull(c.getString(c.getColumnIndex("companyName")));
        boolean hasNotes = getSpeakerHasNotes(id);
        boolean isFavourite = getSpeakerIsFavourite(id);
        return new SpeakerHome(id, firstNames, lastNames, mugShotUrl, jobTitle, companyName, hasNotes, isFavourite);
    }

    // method that by a speaker ID will return a boolean which indicates if the speaker has or not notes
    private Boolean getSpeakerHasNotes(long id) {
        // A positive first column of the first row means the speaker has notes, e.g. 2 gives true.
        // Zero, no rows, no cursor or an exception give false.
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/speakerHasNotes/" + id);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        Boolean hasNotes = false;
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    hasNotes = c.getInt(0) > 0 ? true : false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return hasNotes;
    }

    // method that by a speaker ID will return a boolean which indicates if the speaker is marked
    // as favourite
    private Boolean getSpeakerIsFavourite(long id) {
        // Same test on the speakerIsFavourite path: a positive first column means favourite, and
        // otherwise the result is false.
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/speakerIsFavourite/" + id);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        Boolean isFavourite = false;
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    isFavourite = c.getInt(0) > 0 ? true : false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return isFavourite;
    }

    // method that switches from favourite to not favourite based on last state
    // 1. retrieves the stored note and favourite flag by the speaker ID and decrypts the note
    // 2. if note is empty and not favourite mark as deleted
    // 3. inserts the record for favourite
    // 4. does sync accordingly
    @Override
    public void toggleFavourite(long id) {
        // note starts null, so when no stored row can be read the mark-as-deleted test below fails
        // and the speaker is not marked deleted, while favourite stays 0 and is flipped to 1.
        String note = null;
        Integer favourite = 0;
        int markAsDeleted = 0;
        int updated = 1;
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/getFavNote/" + id);
        Cursor c =
                context.getContentResolver().query(uri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                note = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(c.getString(c.getColumnIndex("note"))));
                favourite = c.getInt(c.getColumnIndex("favorite"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        int favValue;
        // Inverts the stored flag: any positive value becomes 0, and 0 or a missing row becomes 1.
        // For example, stored 1 gives 0 and stored 0 gives 1.
        if (favourite > 0) {
            favValue = 0;
        } else {
            favValue = 1;
        }

        // if note is empty and not favourite mark as deleted
        if (note != null && note.equals("") && favValue == 0) {
            // Reached only when un-favouriting a speaker whose decrypted note is exactly empty.
            // For example, stored favourite 1 with note "" gives favValue 0 and markAsDeleted 1,
            // while a non-empty note keeps markAsDeleted at 0.
            markAsDeleted = 1;
        } else {
            markAsDeleted = 0;
        }
        // The whole record is rewritten, re-encrypting the note read above so it is kept while the
        // flag changes. updated is set to 1 and modifiedDate to the current time, as setNote in
        // GetSpeakerDetailServiceImpl does.
        ContentValues cv = new ContentValues();
        cv.put("visitor", UserProfile.getInstance().getId());
        cv.put("relatedId", id);
        cv.put("note",
                SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        cv.put("favorite", favValue);
        cv.put("markAsDeleted", markAsDeleted);
        cv.put("updated", updated);
        cv.put("bonaEventId", LoginUtils.getBonaEventId());
        cv.put("modifiedDate", new Date().getTime());
        cv.put("type", "speaker");
        uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/speakerToggleFavourite");

        context.getContentResolver().insert(uri, cv);

        // Same background upload as setNote: a failed sync of speaker user data sets
        // fav_notes_pending_upload_data to true.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                boolean isUploadSuccessful = SyncUtils.forceSyncUserData(new String[]{"speaker"},false,false, false);
                if(!isUploadSuccessful){
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();
    }


}
