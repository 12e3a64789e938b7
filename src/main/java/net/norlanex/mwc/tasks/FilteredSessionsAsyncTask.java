/*
 * Builds the agenda the UI shows, off the main thread, from SessionProvider queries and hands it
 * over through the default EventBus. It reads the event days and tracks and puts a synthetic "all
 * days" entry, dated at epoch zero, before the real days. For each day it then queries the
 * sessions that match the text pattern and the notes and favourites flags. It either groups them
 * under every track (programme mode) or keeps them as one flat list. Every session row costs three
 * more provider queries, for notes, favourite state and location. The result is posted as
 * UIThreadSessionsAllEvent in programme mode and as UIThreadSessionsFilteredEvent otherwise, never
 * through onPostExecute.
 */
package net.norlanex.mwc.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadSessionsAllEvent;
import net.norlanex.mwc.events.UIThreadSessionsFilteredEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.beans.SessionAll;
import net.norlanex.mwc.provideraccess.beans.SessionDay;
import net.norlanex.mwc.provideraccess.beans.SessionDaysList;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SessionTrack;
import net.norlanex.mwc.provideraccess.beans.SessionTracksList;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.utils.DateConversion;

public class FilteredSessionsAsyncTask extends AsyncTask<Object, Void, Void> {

    /**
     * Used for every ContentResolver query and for string resources. getTracks and getDays throw
     * UnInitializedException when it is null.
     */
    private final Context context;

    public FilteredSessionsAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // Parameters are positional: String pattern, then the booleans only-notes,
        // only-favourites, by-programme and all-sessions. A wrong order fails the casts, and a
        // null boolean fails on unboxing.
        String filter = (String) params[0];
        boolean onlyNotes = (boolean) params[1];
        boolean onlyFavourites = (boolean) params[2];
        boolean sessionsByProgramme = (boolean) params[3];
        boolean isAllSession = (boolean) params[4];
        ArrayList<SessionDay> agendaSessionDays = new ArrayList<>();
        ArrayList<SessionDaysList> agendaEventDays = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Epoch instant; setting the time zone afterwards does not move it. So getTime() == 0
        // later marks this entry as "all days", and the other constructor arguments are left zero
        // or null.
        cal.setTime(new Date(0));
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        SessionDaysList allDays = new SessionDaysList(cal.getTime(), null, 0, 0, null);
        agendaEventDays.add(allDays);
        try {
            // If the days query fails, the synthetic entry is kept and the real days are skipped.
            agendaEventDays.addAll(getDays());
        } catch (UnInitializedException e) {
            e.printStackTrace();
        }

        ArrayList<SessionTracksList> agendaTracks = new ArrayList<>();
        try {
            // On failure this stays empty, so programme mode yields days with no tracks.
            agendaTracks = getTracks();
        } catch (UnInitializedException e) {
            e.printStackTrace();
        }

        // Each entry, the synthetic one included, adds exactly one SessionDay, in the order that
        // getDays returned.
        for (SessionDaysList agendaEventDay : agendaEventDays) {
            if(sessionsByProgramme){
                ArrayList<SessionTrack> agendaSessionTracks = new ArrayList<>();
                for (SessionTracksList agendaTrack : agendaTracks) {
                    Uri.Builder builder = new Uri.Builder();
                    // The two URIs differ only in path: isAllSession picks getAllSessionsFiltered,
                    // otherwise getSessionsFiltered. The day is sent in dd-MM-yyyy form, and the
                    // flags as "true" or "false".
                    if(!isAllSession){
                        builder.scheme("content")
                                .authority(SessionProvider.AUTHORITY)
                                .appendPath("getSessionsFiltered")
                                .appendQueryParameter("day", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate()))
                                .appendQueryParameter("track", agendaTrack.getName())
                                .appendQueryParameter("pattern", filter)
                                .appendQueryParameter("notes", String.valueOf(onlyNotes))
                                .appendQueryParameter("favourite", String.valueOf(onlyFavourites));
                    }else{
                        builder.scheme("content")
                                .authority(SessionProvider.AUTHORITY)
                                .appendPath("getAllSessionsFiltered")
                                .appendQueryParameter("day", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate()))
                                .appendQueryParameter("track", agendaTrack.getName())
                                .appendQueryParameter("pattern", filter)
                                .appendQueryParameter("notes", String.valueOf(onlyNotes))
                                .appendQueryParameter("favourite", String.valueOf(onlyFavourites));
                    }

                    Cursor cursor = context.getContentResolver().query(builder.build(), null, null, null, null);
                    // A null cursor leaves this track out of this day. An exception escaping
                    // createSessionTrack does the same.
                    if(cursor != null){
                        try{
                            agendaSessionTracks.add(createSessionTrack(agendaTrack.getName(), agendaTrack.getPriority(), cursor));
                        }catch(Exception e){
                            e.printStackTrace();
                        }finally{
                            cursor.close();
                        }
                    }
                }
                // The "all days" entry gets the localized label and no date key. Real days get an
                // "EEE, d MMM" label and a dd-MM-yyyy key, both in US format.
                if(agendaEventDay.getDate().getTime() == 0){
                    agendaSessionDays.add(new SessionDay(context.getResources().getString(R.string.all_days),agendaSessionTracks, null, null));
                }else{
                    agendaSessionDays.add(new SessionDay(new SimpleDateFormat("EEE, d MMM", Locale.US).format(agendaEventDay.getDate()), agendaSessionTracks, null, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate())));
                }
            }else{
                // Flat mode makes one query per day with no track grouping. The SessionDay then
                // carries a session list instead of tracks.
                ArrayList<SessionHome> sessionHome = new ArrayList<>();
                Uri.Builder builder = new Uri.Builder();
                if(!isAllSession){
                    builder.scheme("content")
                            .authority(SessionProvider.AUTHORITY)
                            .appendPath("getSessionsFiltered")
                            .appendQueryParameter("day", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate()))
                            .appendQueryParameter("track", null)
                            .appendQueryParameter("pattern", filter)
                            .appendQueryParameter("notes", String.valueOf(onlyNotes))
                            .appendQueryParameter("favourite", String.valueOf(onlyFavourites));
                }else{
                    builder.scheme("content")
                            .authority(SessionProvider.AUTHORITY)
                            .appendPath("getAllSessionsFiltered")
                            .appendQueryParameter("day", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate()))
                            .appendQueryParameter("track", null)
                            .appendQueryParameter("pattern", filter)
                            .appendQueryParameter("notes", String.valueOf(onlyNotes))
                            .appendQueryParameter("favourite", String.valueOf(onlyFavourites));
                }

                Cursor cursor = context.getContentResolver().query(builder.build(), null, null, null, null);
                if(cursor != null){
                    // An empty cursor makes the first read fail. The catch keeps whatever rows
                    // were added before a failure, and none on empty.
                    cursor.moveToFirst();
                    try{
                        do{
                            sessionHome.add(createSessionHome(cursor));
                        } while(cursor.moveToNext());
                    }catch(Exception e){
                        e.printStackTrace();
                    }finally{
                        cursor.close();
                    }
                }
                if(agendaEventDay.getDate().getTime() == 0){
                    agendaSessionDays.add(new SessionDay(context.getResources().getString(R.string.all_days),null,sessionHome, null));
                }else{
                    agendaSessionDays.add(new SessionDay(new SimpleDateFormat("EEE, d MMM", Locale.US).format(agendaEventDay.getDate()),null, sessionHome, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(agendaEventDay.getDate())));
                }
            }
        }

        //Send filtered sessions through the event bus
        if(sessionsByProgramme){
            // Programme mode wraps the days in SessionAll, while flat mode posts the bare list.
            UIThreadSessionsAllEvent uiThreadSessionsAllEvent = new UIThreadSessionsAllEvent(new SessionAll(agendaSessionDays));
            EventBus.getDefault().post(uiThreadSessionsAllEvent);
        }else{
            UIThreadSessionsFilteredEvent uiThreadSessionsFilteredEvent = new UIThreadSessionsFilteredEvent(agendaSessionDays);
            EventBus.getDefault().post(uiThreadSessionsFilteredEvent);
        }

        // No result reaches onPostExecute; subscribers get everything from the posted event.
        return null;
    }


    /**
     * Returns one SessionTracksList per row of getTracks, in cursor order. An empty cursor or a
     * failing read gives the rows read so far, and a null cursor gives an empty list.
     */
    private ArrayList<SessionTracksList> getTracks() throws UnInitializedException{
        ArrayList<SessionTracksList> agendaTracks = new ArrayList<SessionTracksList>();
        SessionTracksList agendaTrack;

        if(context == null){
            throw new UnInitializedException("Session service has an uninitialized context");
        }
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getTracks");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if(cursor != null){
            cursor.moveToFirst();
            try{
                do{
                    agendaTrack = createSessionTracksList(cursor);
                    agendaTracks.add(agendaTrack);
                } while(cursor.moveToNext());
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                cursor.close();
            }
        }

        return agendaTracks;
    }

    private SessionTracksList createSessionTracksList(Cursor cursor){
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final int priority = cursor.getInt(cursor.getColumnIndex("priority"));
        return new SessionTracksList(name, priority);
    }

    /**
     * Same pattern as getTracks over getDays rows. Each row becomes a SessionDaysList, which is
     * null when its name does not parse.
     */
    private ArrayList<SessionDaysList> getDays() throws UnInitializedException{
        ArrayList<SessionDaysList> agendaEventDays = new ArrayList<SessionDaysList>();

        if(context == null){
            throw new UnInitializedException("Session service has an uninitialized context");
        }
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getDays");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if(cursor != null){
            cursor.moveToFirst();
            try{
                do{
                    agendaEventDays.add(createSessionDaysList(cursor));
                } while(cursor.moveToNext());
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                cursor.close();
            }
        }

        return agendaEventDays;
    }

    /**
     * The row's "name" must be a dd-MM-yyyy date. The entry then gets the parsed Date, a
     * DateConversion label, the eventDayId column, the day of month and an English "Mon, 5 Jan"
     * style name. On a ParseException it returns null.
     */
    private SessionDaysList createSessionDaysList(Cursor cursor){
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final int eventDayId = cursor.getInt(cursor.getColumnIndex("eventDayId"));
        SessionDaysList sessionDaysList = null;
        SimpleDateFormat sdfBdDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date parsedDate;

        try {
            parsedDate = sdfBdDate.parse(name);

            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.US);
            // Formatting to "dd" and parsing back gives the day of month without its leading zero:
            // "05" becomes 5.
            int numberDay = Integer.parseInt(sdfDay.format(parsedDate));

            String text = new  DateConversion(context).formatLikeMonday1January(name, "dd-MM-yyyy");

            Calendar c = Calendar.getInstance();
            c.setTime(parsedDate);
            String fullTextName = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH) + ", "
                    + numberDay + " "
                    + c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);
            sessionDaysList = new SessionDaysList(parsedDate, text, eventDayId, numberDay, fullTextName);

        }catch (ParseException e){
            e.printStackTrace();
        }

        return sessionDaysList;
    }

    /**
     * Reads every row of the cursor into SessionHome objects and closes it. If a read fails, for
     * example on an empty cursor, the track still comes back with the sessions read before the
     * failure.
     */
    private SessionTrack createSessionTrack(String trackName, int priority, Cursor cursor){
        ArrayList<SessionHome> agendaSessions = new ArrayList<>();
        SessionHome session;

        if(cursor != null){
            cursor.moveToFirst();
            try{
                do{
                    session = createSessionHome(cursor);
                    agendaSessions.add(session);
                } while(cursor.moveToNext());
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                cursor.close();
            }
        }

        return new SessionTrack(trackName, priority, agendaSessions);
    }

    /**
     * Builds one session from the current row. Notes, favourite state and location come from three
     * further queries keyed by _id. So the cursor must stay positioned on this row while they run.
     */
    private SessionHome createSessionHome(Cursor cursor){
        final Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final Boolean hasNotes = getSessionHasNotes(id);
        final boolean isFavourite = getSessionIsFavourite(id);
        final String location = getSessionLocation(id);
        final String eventDays = cursor.getString(cursor.getColumnIndex("eventDayId"));
        int eventDay = 0;
        if(eventDays != null) {
            // Only the part before the first "-" is kept as the day number: "7-2" gives 7. When
            // the column is null, eventDay stays 0.
            String[] date = eventDays.split("-");
            eventDay = Integer.parseInt(date[0]);
        } else {
            Log.e("FILTEREDSESSIONSASYNCTA", "EventDay should not be null");
        }
        // The running-time columns are read as milliseconds since the epoch and then formatted as
        // agenda times.
        final Date initTime = new Date(cursor.getLong(cursor.getColumnIndex("runningTimeFrom")));
        DateConversion converter = new DateConversion(context);
        final String initTimeDate = converter.formatAsHourAndMinuteAgenda(initTime);
        final Date endTime = new Date(cursor.getLong(cursor.getColumnIndex("runningTimeTo")));
        final String endTimeDate = converter.formatAsHourAndMinuteAgenda(endTime);
        String colour = "";
        // The colour column is optional: when it is absent, colour stays an empty string.
        if (cursor.getColumnIndex("colour")!=-1){
            colour = cursor.getString(cursor.getColumnIndex("colour"));
        }
        return new SessionHome(id, name, hasNotes, isFavourite, location, eventDays, initTimeDate, endTimeDate, eventDay, colour);
    }

    /**
     * True only when the first column of the first row is above zero. No rows, a null cursor or a
     * failed read give false. The finally block closes the cursor even on the early returns.
     */
    private Boolean getSessionHasNotes(long id){
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionHasNotes/" + id);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int notes;
        if(cursor != null){
            try{
                if(cursor.getCount()>0){
                    cursor.moveToFirst();
                    notes = cursor.getInt(0);
                    if(notes>0){
                        return true;
                    }else{
                        return false;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Same rule as getSessionHasNotes, for the favourite query. The Boolean is unboxed by
     * createSessionHome.
     */
    private Boolean getSessionIsFavourite(long id){
        Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionIsFavourite/" + id);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int favourite;
        if(cursor!=null){
            try{
                if(cursor.getCount()>0){
                    cursor.moveToFirst();
                    favourite = cursor.getInt(0);
                    if(favourite>0){
                        return true;
                    }else{
                        return false;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the "name" column of the first row. It gives null when the context is null, when no
     * cursor comes back, or when the read fails, for example on an empty cursor.
     */
    private String getSessionLocation(long id){
        String location = null;

        if (context != null) {
            try {
                Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionLocation/" + id);
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    try {
                        location = cursor.getString(cursor.getColumnIndex("name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return location;
    }
}
