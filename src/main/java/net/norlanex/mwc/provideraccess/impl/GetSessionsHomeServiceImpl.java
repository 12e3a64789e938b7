/*
 * Reads conference data from the session content provider and hands it to listeners by posting
 * EventBus events, instead of returning values. Each public query method checks that setContext
 * has been called, throws UnInitializedException if not, runs provider queries on the calling
 * thread, turns each cursor row into a bean through a private create helper, and posts the
 * finished list. The session beans are built in createSessionHome, which runs three more provider
 * queries per row for notes, favourite and location. getSessionsFiltered hands its work to an
 * AsyncTask, and toggleFavourite writes a flipped favourite flag and then starts a background
 * sync.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadDiscoverSessionsEvent;
import net.norlanex.mwc.events.UIThreadProgrammesButtonsTextsAndColorsEvent;
import net.norlanex.mwc.events.UIThreadSessionsEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetSessionsService;
import net.norlanex.mwc.provideraccess.beans.ProgramButtonTextAndColor;
import net.norlanex.mwc.provideraccess.beans.SessionDaysList;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SessionTrack;
import net.norlanex.mwc.provideraccess.beans.SessionTracksList;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.providers.VisitorSessionRecommendationProvider;
import net.norlanex.mwc.tasks.FilteredSessionsAsyncTask;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.EventDaysHelper;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

public class GetSessionsHomeServiceImpl implements GetSessionsService {

    /**
     * Shared by every provider query below; it stays null until setContext runs, and the public
     * query methods throw UnInitializedException while it is null.
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds one day bean from the current row: the "name" column must hold a dd-MM-yyyy string,
     * and the "eventDayId" column is passed on as the session count. If the string does not parse,
     * the stack trace is printed and null is returned, so callers add a null entry to their list.
     */
    private SessionDaysList createSessionDaysList(Cursor dayCursor) {

        SessionDaysList agendaEventDayHome = null;

        String dateAsString = dayCursor.getString(dayCursor.getColumnIndex("name"));
        int sessions = dayCursor.getInt(dayCursor.getColumnIndex("eventDayId"));

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            Date date = df.parse(dateAsString);
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.US);
            // The day of month is taken by formatting the parsed date with "dd" and parsing it
            // back to an int, so a name starting with "07" gives 7.
            int day = Integer.parseInt(sdfDay.format(date));
            DateConversion dateConversion = new DateConversion(context);
            // Reformatting replaces the raw string, so the bean gets the formatted text while date
            // keeps the parsed value.
            dateAsString = dateConversion.formatLikeMonday1January(dateAsString, "dd-MM-yyyy");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The short label is always English, whatever the device locale: weekday short name, a
            // comma, the day number, then the month short name.
            Locale locale = Locale.ENGLISH;
            String dayOfWeekAndDayOfMonth =
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) + ", " + day +
                            " " + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
            agendaEventDayHome=new SessionDaysList(date, dateAsString, sessions, day,dayOfWeekAndDayOfMonth);

        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return agendaEventDayHome;
    }

    /**
     * Reads the "name" and "colour" columns of a track row; colour is passed on as the raw string
     * the provider stores.
     */
    private ProgramButtonTextAndColor createProgrammeButtonTextAndColor(Cursor trackProgramCursor) {
        String programmeButtonText = trackProgramCursor.getString(trackProgramCursor.getColumnIndex("name"));
        String programmeButtonColor = trackProgramCursor.getString(trackProgramCursor.getColumnIndex("colour"));
        return new ProgramButtonTextAndColor(programmeButtonText, programmeButtonColor);
    }


    /**
     * Posts an empty list, not nothing, when the provider returns a null cursor or no rows.
     */
    @Override
    public void getSessionTracks() throws UnInitializedException{
        ArrayList<ProgramButtonTextAndColor> programmesButtonsTextsAndColors = new ArrayList<ProgramButtonTextAndColor>();

        if (context != null){

            Uri agendaTracksURI = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getTracks");
            Cursor trackProgramCursor = context.getContentResolver().query(agendaTracksURI, null, null, null, null);
            if (trackProgramCursor != null) {
                // On an empty cursor moveToFirst fails, so the first read inside the loop throws;
                // the catch prints it and the list stays empty. This pattern repeats in every loop
                // in this class.
                trackProgramCursor.moveToFirst();
                try {
                    do {
                        programmesButtonsTextsAndColors.add(createProgrammeButtonTextAndColor(trackProgramCursor));
                    } while (trackProgramCursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the cursor even when building a row throws
                    // partway through, and the rows added before the failure are kept.
                    trackProgramCursor.close();
                }
            }
        }else{
            throw new UnInitializedException("Session service has an uninitialized context");
        }

        UIThreadProgrammesButtonsTextsAndColorsEvent event = new UIThreadProgrammesButtonsTextsAndColorsEvent(programmesButtonsTextsAndColors);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns right away; the query runs in FilteredSessionsAsyncTask with the five arguments in
     * this order, so their order here must match what that task reads.
     */
    @Override
    public void getSessionsFiltered(String pattern, boolean notes, boolean favourites, boolean groupByProgrammes, boolean notesAll) throws UnInitializedException {

        if (context != null){
            FilteredSessionsAsyncTask filteredSessionsAsyncTask = new FilteredSessionsAsyncTask(context);
            filteredSessionsAsyncTask.execute(pattern, notes, favourites, groupByProgrammes, notesAll);
        }else{
            throw new UnInitializedException("Session service has an uninitialized context");
        }
    }


    /**
     * Builds a track holding every session row of the given cursor; the cursor is closed here, so
     * the caller must not use it afterwards, and a null cursor gives a track with an empty session
     * list.
     */
    private SessionTrack createSessionTrack(String programDescription, int programPriority, Cursor agendaSessionsCursor) {
        ArrayList<SessionHome> sessionProgrammeHomeList = new ArrayList<SessionHome>();

        if (agendaSessionsCursor != null) {
            agendaSessionsCursor.moveToFirst();
            try {
                do {
                    sessionProgrammeHomeList.add(createSessionHome(agendaSessionsCursor));
                } while (agendaSessionsCursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                agendaSessionsCursor.close();
            }
        }

        return new SessionTrack(programDescription, programPriority, sessionProgrammeHomeList);
    }


    /**
     * Get a list with the event days read from the session provider.
     */
    private ArrayList<SessionDaysList> getDays() throws UnInitializedException {
        // Same query and row handling as getSessionDays, but the list is returned instead of
        // posted.
        ArrayList<SessionDaysList> sessionDays = new ArrayList<SessionDaysList>();

        if (context != null){

            Uri eventDaysUri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getDays");
            Cursor dayCursor = context.getContentResolver().query(eventDaysUri, null, null, null, null);
            if (dayCursor != null) {
                dayCursor.moveToFirst();
                try {
                    do {
                        sessionDays.add(createSessionDaysList(dayCursor));
                    } while (dayCursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dayCursor.close();
                }
            }

        }else{
            throw new UnInitializedException("Session service has an uninitialized context");
        }

        return sessionDays;
    }

    /**
     * Get a list with the tracks read from the session provider.
     */
    private ArrayList<SessionTracksList> getTracks() throws UnInitializedException {
        // The list and cursor are named after days, but this queries /getTracks and builds track
        // beans from the name and priority columns.
        ArrayList<SessionTracksList> sessionDays = new ArrayList<SessionTracksList>();

        if (context != null){

            Uri eventDaysUri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getTracks");
            Cursor dayCursor = context.getContentResolver().query(eventDaysUri, null, null, null, null);
            if (dayCursor != null) {
                dayCursor.moveToFirst();
                try {
                    do {
                        sessionDays.add(createSessionTracksList(dayCursor));
                    } while (dayCursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dayCursor.close();
                }
            }

        }else{
            throw new UnInitializedException("Session service has an uninitialized context");
        }

        return sessionDays;
    }

    /**
     * Unlike createProgrammeButtonTextAndColor on the same URI, this reads "priority" instead of
     * "colour".
     */
    private SessionTracksList createSessionTracksList(Cursor trackCursor) {

        SessionTracksList agendaEventTrackHome = null;

        String trackName = trackCursor.getString(trackCursor.getColumnIndex("name"));
        int trackPriority = trackCursor.getInt(trackCursor.getColumnIndex("priority"));

        agendaEventTrackHome = new SessionTracksList(trackName, trackPriority);

        return agendaEventTrackHome;
    }

    /**
     * Posts the days as a UIThreadSessionsEvent; a row whose date does not parse adds a null
     * entry, as createSessionDaysList returns null in that case.
     */
    @Override
    public void getSessionDays() throws UnInitializedException {

        ArrayList<SessionDaysList> sessionDays = new ArrayList<SessionDaysList>();

        if (context != null){

            Uri agendaEventDaysURI = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getDays");
            Cursor dayCursor = context.getContentResolver().query(agendaEventDaysURI, null, null, null, null);
            if (dayCursor != null) {
                dayCursor.moveToFirst();
                try {
                    do {
                        sessionDays.add(createSessionDaysList(dayCursor));
                    } while (dayCursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dayCursor.close();
                }
            }

        }else{
            throw new UnInitializedException("Session service has an uninitialized context");
        }

        UIThreadSessionsEvent event = new UIThreadSessionsEvent(sessionDays);
        EventBus.getDefault().post(event);
    }


    /**
     * The provider's answer is read as a count in the first column: any value above zero means the
     * session has notes, and a null or empty cursor or a read error means false.
     */
    private Boolean getSessionHasNotes(long sessionId) {
        Boolean hasNotes = false;

        Uri eventTracksUri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionHasNotes/" + sessionId);
        Cursor notesCursor = context.getContentResolver().query(eventTracksUri, null, null, null, null);
        if (notesCursor != null) {
            try {
                // Checking getCount first avoids reading from a cursor with no rows, so an empty
                // result gives false without an exception.
                if (notesCursor.getCount()>0){
                    notesCursor.moveToFirst();
                    int count = notesCursor.getInt(0);
                    hasNotes = count > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                notesCursor.close();
            }
        }

        return hasNotes;
    }


    /**
     * Same count rule as getSessionHasNotes, applied to the favourite query: any count above zero
     * marks the session as a favourite.
     */
    private Boolean getSessionIsFavourite(long sessionId) {
        Boolean isFavourite = false;

        Uri eventTracksUri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionIsFavourite/" + sessionId);
        Cursor favCursor = context.getContentResolver().query(eventTracksUri, null, null, null, null);
        if (favCursor != null) {
            try {
                if (favCursor.getCount()>0){
                    favCursor.moveToFirst();
                    int count = favCursor.getInt(0);
                    isFavourite = count > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                favCursor.close();
            }
        }

        return isFavourite;
    }

    /**
     * Turns one session row into a bean; the cursor must have "_id", "name", "eventDayId",
     * "runningTimeFrom" and "runningTimeTo" columns, and each call issues three further provider
     * queries keyed by the session id.
     */
    private SessionHome createSessionHome(Cursor sessionsCursor) {

        Long sessionId = sessionsCursor.getLong( sessionsCursor.getColumnIndex("_id"));
        String name = sessionsCursor.getString(sessionsCursor.getColumnIndex("name"));
        Boolean hasNotes = getSessionHasNotes(sessionId);
        // The Boolean result is unboxed here; getSessionIsFavourite only ever returns false or the
        // result of a comparison.
        boolean isFavourite = getSessionIsFavourite(sessionId);
        String sessionLocation = getSessionLocation(sessionId);
        String eventDay = sessionsCursor.getString(sessionsCursor.getColumnIndex("eventDayId"));

        int day=0;
        if(eventDay!=null){
            // The day number is the part before the first dash, so an eventDayId of "07-03" gives
            // 7; a text that does not start with digits throws NumberFormatException, which the
            // calling loop catches.
            day=Integer.parseInt(eventDay.split("-")[0]);
        }
        // runningTimeFrom and runningTimeTo are read as epoch milliseconds, and both are formatted
        // with the same DateConversion instance.
        Date startTimeDate = new Date(sessionsCursor.getLong(sessionsCursor
                .getColumnIndex("runningTimeFrom")));
        DateConversion dateConversion = new DateConversion(context);
        String startTime = dateConversion.formatAsHourAndMinuteAgenda(startTimeDate);

        Date endTimeDate = new Date(sessionsCursor.getLong(sessionsCursor
                .getColumnIndex("runningTimeTo")));
        String endTime = dateConversion.formatAsHourAndMinuteAgenda(endTimeDate);

        // Read colour depending of the calling cursor
        String programCategoryColor="";
        // getColumnIndex returns -1 when the cursor has no such column, so cursors without a
        // colour column give an empty colour instead of throwing.
        if (sessionsCursor.getColumnIndex("colour")!=-1){
            programCategoryColor = sessionsCursor.getString(sessionsCursor.getColumnIndex("colour"));
        }

        return new SessionHome(sessionId,name,hasNotes,isFavourite,sessionLocation,eventDay, startTime, endTime,day,programCategoryColor);
    }

    /**
     * Returns the "name" column of the first location row, or null when the context is null, the
     * cursor is null or empty, or any step throws.
     */
    private String getSessionLocation(long sessionId) {
        String sessionName = null;

        if (context != null) {
            try {
                Uri sessionsUri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionLocation/" + sessionId);
                Cursor locationCursor = context.getContentResolver().query(sessionsUri, null, null, null, null);
                if (locationCursor != null) {
                    // An empty cursor makes the getString call throw; the inner catch prints it,
                    // finally still closes the cursor, and null is returned.
                    locationCursor.moveToFirst();
                    try {
                        sessionName = locationCursor.getString(locationCursor.getColumnIndex("name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        locationCursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sessionName;
    }

    /**
     * Chooses sessions by event status: before and during the event it tries recommendations and
     * then a user-specific provider query, and it falls back to conference sessions when those
     * give no rows. The flag in the posted event tells listeners which of the two lists they got.
     */
    @Override
    public void getDiscoverSessions() throws UnInitializedException {

        ArrayList<SessionHome> sessionsTodayHome = new ArrayList<SessionHome>();
        // Stays false unless the conference branch runs, so a status outside the switch cases
        // posts an empty list with the flag false.
        boolean conferenceSessions = false;

        if (context != null) {
            States.StateEvent eventStatus = EventDaysHelper.getEventStatus(context);
            Uri sessionsUri;
            switch (eventStatus) {
                case PRE_EVENT:
                case EVENT:
                    // The recommendation cursor is used directly when it is not null; the provider
                    // is queried only when it is null.
                    Cursor todaySessionsCursor = VisitorSessionRecommendationProvider.getFullRecommendations();
                    if(todaySessionsCursor == null){
                        sessionsUri = new Uri.Builder().scheme("content")
                                .authority(SessionProvider.AUTHORITY)
                                .appendPath("getDiscoverSessions")
                                .appendQueryParameter("eventStatus", String.valueOf(eventStatus.ordinal()))
                                .appendQueryParameter("userId", String.valueOf(UserProfile.getInstance().getId()))
                                .build();
                        todaySessionsCursor = context.getContentResolver()
                                .query(sessionsUri, null, null, null, null);
                    }
                    if (todaySessionsCursor != null) {
                        todaySessionsCursor.moveToFirst();
                        try {
                            do {
                                sessionsTodayHome.add(createSessionHome(todaySessionsCursor));
                            } while (todaySessionsCursor.moveToNext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            todaySessionsCursor.close();
                        }
                    }
                    // Breaking only on a non-empty list lets an empty or failed result fall
                    // through into the POST_EVENT case on purpose.
                    if(!sessionsTodayHome.isEmpty()){
                        break;
                    }
                    // No sessions found: fall back to the conference sessions
                case POST_EVENT:
                    // Rows from the earlier branch are never kept here, since falling through
                    // requires the list to be empty, so the list holds only conference sessions.
                    conferenceSessions = true;
                    sessionsUri = new Uri.Builder().scheme("content")
                            .authority(SessionProvider.AUTHORITY)
                            .appendPath("getDiscoverSessionsConference")
                            .build();
                    Cursor conferenceSessionsCursor = context.getContentResolver()
                            .query(sessionsUri, null, null, null, null);
                    if (conferenceSessionsCursor != null) {
                        conferenceSessionsCursor.moveToFirst();
                        try {
                            do {
                                sessionsTodayHome.add(createSessionHome(conferenceSessionsCursor));
                            } while (conferenceSessionsCursor.moveToNext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            conferenceSessionsCursor.close();
                        }
                    }
            }
        } else {
            throw new UnInitializedException("Session service has an uninitialized context");
        }

        UIThreadDiscoverSessionsEvent event = new UIThreadDiscoverSessionsEvent(sessionsTodayHome, conferenceSessions);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads the stored note and favourite flag for the session, writes a row with the favourite
     * flipped and the note encrypted again, and then starts a background upload; the write happens
     * on the calling thread.
     */
    @Override
    public void toggleFavourite(long sessionId) {

        // If the read fails or returns no row, note stays null and favourite stays 0, so the
        // toggle writes favourite 1 and never marks the row deleted.
        String note = null;
        Integer favourite = 0;
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://" + SessionProvider.AUTHORITY
                        + "/getFavNote/" + sessionId), null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                String tempNote = cursor.getString(cursor
                        .getColumnIndex("note"));
                // The stored note passes through checkNull before it is decrypted; a failure in
                // either call leaves note null and is caught below.
                tempNote = StringValidation.checkNull(tempNote);
                note = SecurityUtil.decryptDatabaseString(tempNote);
                favourite = cursor.getInt(cursor
                        .getColumnIndex("favorite"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Flips the flag: any stored value above zero becomes 0 and zero becomes 1.
        int newFav = favourite > 0 ? 0 : 1;
        int markAsDeleted = 0;
        // Always 1, so every write made by this method is flagged as changed for the next sync.
        int updated = 1;
        // if not fav and not note, then we can delete after sync
        if (note != null && note.equals("") && newFav == 0) {
            markAsDeleted = 1;
        }

        ContentValues bonaEventValues = new ContentValues();
        bonaEventValues.put("visitor",
                Long.valueOf(UserProfile.getInstance().getId()));
        bonaEventValues.put("relatedId", sessionId);
        // The note written back is re-encrypted from the decrypted value, so an existing note
        // survives the toggle.
        bonaEventValues.put("note",
                SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        bonaEventValues.put("favorite", newFav);
        bonaEventValues.put("markAsDeleted",
                markAsDeleted);
        bonaEventValues.put("updated", updated);
        bonaEventValues.put("bonaEventId",
                Long.valueOf(LoginUtils.getBonaEventId()));
        // The modified time is the current epoch milliseconds taken at write time.
        bonaEventValues.put("modifiedDate",
                new Date().getTime());
        bonaEventValues.put("type",
                "session");
        context.getContentResolver().insert(
                Uri.parse("content://"+SessionProvider.AUTHORITY+"/sessionToggleFavourite"),
                bonaEventValues);

        // The upload runs on an AsyncTask background thread, so toggleFavourite returns without
        // waiting for the network.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Only the "session" data type is synced; the three false arguments are passed as
                // they stand.
                boolean uploaded = SyncUtils.forceSyncUserData(new String[]{"session"}, false, false, false);
                if(!uploaded){
                    // When the upload does not succeed, this secure preference is set to true; the
                    // flag is only ever set here, not cleared.
                    SecurePreferencesUtil.setBoolean(
                            "fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();
    }
}
