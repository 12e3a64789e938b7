/*
 * Reads one speaker's detail, the speaker's sessions and the speaker's note from SpeakerProvider
 * and SessionProvider content URIs, and writes the speaker's note back. getSpeakerDetail runs on
 * the calling thread: it queries the speaker row, then createSpeakerDetail queries the notes and
 * favourite flags and the linked sessions, and each session's location, notes and favourite flags
 * are queried in turn. Results are not returned but posted on the default EventBus as
 * UIThreadSpeakerDetailEvent or UIThreadSpeakerNoteEvent. Every method uses the context stored by
 * setContext, so that must be called first. setNote stores the note locally and then starts a
 * background upload of speaker user data.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadSpeakerDetailEvent;
import net.norlanex.mwc.events.UIThreadSpeakerNoteEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetSpeakerDetailService;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SpeakerDetail;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.providers.SpeakerProvider;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * @see net.norlanex.mwc.provideraccess.GetSpeakerDetailService implementation
 */
public class GetSpeakerDetailServiceImpl implements GetSpeakerDetailService {

    /**
     * Set by setContext. getSpeakerDetail throws UnInitializedException while it is null and
     * getSessionLocation returns null, but the other methods call getContentResolver on it
     * directly.
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void getSpeakerDetail(long id) throws UnInitializedException {

        if (context == null) {
            throw new UnInitializedException("Speaker service has an uninitialized context");
        }
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/speaker/" + id);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        SpeakerDetail speaker = null;
        if (c != null) {
            // The result of moveToFirst is not checked; any exception while building the detail is
            // printed and leaves speaker null.
            c.moveToFirst();
            try {
                speaker = createSpeakerDetail(c);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        // The event is posted even when speaker is null (no cursor or a failed read), so
        // subscribers receive a null detail in those cases.
        UIThreadSpeakerDetailEvent uiThreadSpeakerDetailEvent = new UIThreadSpeakerDetailEvent(speaker);
        EventBus.getDefault().post(uiThreadSpeakerDetailEvent);
    }

    /**
     * Treats the first column of the first row as a count or flag: any value above zero means
     * true, e.g. 3 gives true and 0 gives false. An empty or null cursor, or an exception, yields
     * false.
     */
    private Boolean getSpeakerHasNotes(long id) {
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

    /**
     * Same pattern as getSpeakerHasNotes against the speakerIsFavourite path: a positive first
     * column means favourite, and anything else, no rows or no cursor means false.
     */
    private Boolean getSpeakerIsFavourite(long id) {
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

    /**
     * Expects the cursor already positioned on the speaker row. The flags and sessions come from
     * three further provider queries keyed by the row's _id, so one detail costs four queries in
     * total plus three more per session.
     */
    private SpeakerDetail createSpeakerDetail(Cursor c) {

        Long id = c.getLong(c.getColumnIndex("_id"));
        String firstNames = StringValidation.checkNull(c.getString(c.getColumnIndex("firstNames")));
        String lastNames = StringValidation.checkNull(c.getString(c.getColumnIndex("lastNames")));
        String mugShotUrl = StringValidation.checkNull(c.getString(c.getColumnIndex("mugShotUrl")));
        String jobTitle = StringValidation.checkNull(c.getString(c.getColumnIndex("jobTitle")));
        String companyName = StringValidation.checkNull(c.getString(c.getColumnIndex("companyName")));
        String fullDescription = StringValidation.checkNull(c.getString(c.getColumnIndex("fullDescription")));
        boolean hasNotes = getSpeakerHasNotes(id);
        boolean isFavourite = getSpeakerIsFavourite(id);

        ArrayList<SessionHome> sessions = getSpeakerSessions(id);

        return new SpeakerDetail(id, firstNames, lastNames, mugShotUrl, jobTitle, companyName, fullDescription, hasNotes, isFavourite, sessions);
    }

    /**
     * Collects the rows of the speakerSessions query into SessionHome objects. The do/while reads
     * the first row before any moveToNext. If any row throws, the loop stops, the sessions already
     * added are kept and the exception is only printed. A null cursor gives an empty list.
     */
    private ArrayList<SessionHome> getSpeakerSessions(long id) {
        ArrayList<SessionHome> sessions = new ArrayList<SessionHome>();
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/speakerSessions/" + id);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                do {
                    sessions.add(createSpeakerSessions(c));

                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return sessions;
    }

    /**
     * Builds one SessionHome from the current row. Start and end times are read as longs and
     * formatted by DateConversion for the agenda, and a null colour becomes an empty string.
     */
    private SessionHome createSpeakerSessions(Cursor c) {

        Long id = c.getLong(c.getColumnIndex("_id"));
        String name = c.getString(c.getColumnIndex("name"));
        DateConversion dc = new DateConversion(context);
        String runningTimeFrom = dc.formatAsHourAndMinuteAgenda(c.getLong(c.getColumnIndex("runningTimeFrom")));
        String runnningTimeTo = dc.formatAsHourAndMinuteAgenda(c.getLong(c.getColumnIndex("runningTimeTo")));
        // the day number is taken from the first two characters of the event day name
        int day = Integer.parseInt(c.getString(c.getColumnIndex("eventDayName")).substring(0, 2));
        // eventDayName is kept whole as eventDate after its first two characters were parsed as
        // the day above. For example, a name starting with 07 gives day 7. A non-numeric start
        // throws NumberFormatException, which ends the session loop in getSpeakerSessions.
        String eventDate = c.getString(c.getColumnIndex("eventDayName"));
        String colour = "";
        if (c.getString(c.getColumnIndex("colour")) != null) {
            colour = c.getString(c.getColumnIndex("colour"));
        }

        // Three more queries per session, each keyed by the session _id rather than the speaker
        // id.
        String location = getSessionLocation(id);
        boolean hasNotes = getSessionHasNotes(id);
        boolean isFavourite = getSessionIsFavourite(id);

        return new SessionHome(id, name, hasNotes, isFavourite, location, eventDate, runningTimeFrom, runnningTimeTo, day, colour);
    }

    /**
     * Returns the name column of the sessionLocation row, or null when the context or cursor is
     * null or the read throws; both try blocks only print their exceptions.
     */
    private String getSessionLocation(long id) {
        String location = null;
        if (context != null) {
            try {
                Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionLocation/" + id);
                Cursor c = context.getContentResolver().query(uri, null, null, null, null);
                if (c != null) {
                    c.moveToFirst();
                    try {
                        location = c.getString(c.getColumnIndex("name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        c.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    /**
     * Mirrors getSpeakerIsFavourite but asks SessionProvider about a session id: a positive first
     * column gives true, and otherwise the result is false.
     */
    private Boolean getSessionIsFavourite(long id) {
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionIsFavourite/" + id);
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

    /**
     * Mirrors getSpeakerHasNotes for a session id on the SessionProvider sessionHasNotes path.
     */
    private Boolean getSessionHasNotes(long id) {
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionHasNotes/" + id);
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


    /**
     * Stores the note for a speaker without changing its favourite flag. The current flag is read
     * from getFavNote and written back unchanged, and the row is inserted through the setNote path
     * with updated set to 1 and the current time as modifiedDate.
     */
    @Override
    public void setNote(long speakerId, String note) {
        //getFavNote
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/getFavNote/" + speakerId);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        // Stays 0 when there is no cursor or the favorite column cannot be read.
        int favourite = 0;
        if (c != null) {

            c.moveToFirst();
            try {
                favourite = c.getInt(c.getColumnIndex("favorite"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        // if note is empty and not favourite mark as deleted
        int markAsDeleted = 0;
        // Only an empty note on a non-favourite speaker is marked as deleted. For example, note ""
        // with favourite 0 gives 1, note "" with favourite 1 gives 0, and a null note gives 0.
        if (note != null && note.equals("") && favourite == 0) {
            markAsDeleted = 1;
        } else {
            markAsDeleted = 0;
        }

        // setNote
        int updated = 1;
        ContentValues cv = new ContentValues();
        cv.put("visitor", UserProfile.getInstance().getId());
        cv.put("relatedId", speakerId);
        // The note is encrypted with SecurityUtil before storage; getNote and toggleFavourite
        // decrypt it with the matching SecurityUtil call on read.
        cv.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        cv.put("favorite", favourite);
        cv.put("markAsDeleted", markAsDeleted);
        cv.put("updated", updated);
        cv.put("bonaEventId", LoginUtils.getBonaEventId());
        cv.put("modifiedDate", new Date().getTime());
        cv.put("type", "speaker");

        uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/setNote");

        this.context.getContentResolver().insert(uri, cv);

        // Upload of speaker user data runs off the calling thread after the local insert, on
        // AsyncTask's default serial executor. If it reports failure, the
        // fav_notes_pending_upload_data preference is set to true, the same flag that
        // toggleFavourite sets in GetSpeakerHomeServiceImpl.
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

    /**
     * Reads and decrypts the stored note and posts it as UIThreadSpeakerNoteEvent on the calling
     * thread. The note stays an empty string when the cursor is null or when reading or decrypting
     * throws.
     */
    @Override
    public void getNote(long speakerId) {
        //getFavNote
        Uri uri = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/getFavNote/" + speakerId);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        String note = "";
        if (c != null) {
            c.moveToFirst();
            try {
                note = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(c.getString(c.getColumnIndex("note"))));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }

        UIThreadSpeakerNoteEvent uiThreadSpeakerNoteEvent = new UIThreadSpeakerNoteEvent(note);
        EventBus.getDefault().post(uiThreadSpeakerNoteEvent);
    }

}
