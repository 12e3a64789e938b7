/*
 * Builds the data for the My Event home screen from several content providers and publishes it on
 * the default EventBus instead of returning it. getCountsNotes queries four providers for one
 * count each and posts all four in a single event. getSessionsList reads the session list and, for
 * every session row, runs three more queries for notes, favourite state and location, so N
 * sessions cost 3N+1 queries. Both public methods use the context stored by setContext, which must
 * be called first. Failures are printed and turned into defaults (0, false, null) or a shorter
 * list rather than thrown.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.events.UIThreadMyEventCountNotesEvent;
import net.norlanex.mwc.events.UIThreadSessionsListEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetMyEventHomeService;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.CountNotes;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.providers.SpeakerProvider;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.utils.DateConversion;

/**
 * Gathers the favourite/notes counts and the session list
 * for the My Event Home screen.
 */
public class GetMyEventHomeServiceImpl implements GetMyEventHomeService {

    private Context context;

    @Override
    public void setContext(Context context) throws UnInitializedException {
        this.context = context;
    }


    @Override
    public void getCountsNotes() throws UnInitializedException {

        int counter = 0;

        // EXHIBITOR
        CountNotes countNotesExhibitors;

        // exhibitors operation
        Uri uriExhibitors = Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/getCountFavNotes/");
        // Each of the four blocks reads the first column of the first row as the count; a null
        // cursor, zero rows or an exception leave counter at 0.
        Cursor cursor = context.getContentResolver().query(uriExhibitors, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    counter = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        countNotesExhibitors = new CountNotes("exhibitor", counter);

        // Resetting counter before each block keeps a failed query from reporting the previous
        // provider's count.
        counter = 0;

        // SESSIONS
        CountNotes countNotesSessions;

        // sessions operation
        Uri uriSessions = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getCountFavNotes/");
        cursor = context.getContentResolver().query(uriSessions, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    counter = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        countNotesSessions = new CountNotes("session", counter);

        counter = 0;

        // SPEAKERS
        CountNotes countNotesSpeakers;

        // speakers operation
        Uri uriSpeakers = Uri.parse("content://" + SpeakerProvider.AUTHORITY + "/getCountFavNotes/");
        cursor = context.getContentResolver().query(uriSpeakers, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    counter = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        countNotesSpeakers = new CountNotes("speaker", counter);

        counter = 0;

        // VISITORS
        CountNotes countNotesVisitors;

        // visitors operation
        Uri uriVisitors = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/getCountFavNotes/");
        cursor = context.getContentResolver().query(uriVisitors, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    counter = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        countNotesVisitors = new CountNotes("visitor", counter);

        // Posted even if every query failed, in which case all four counts are 0.
        final UIThreadMyEventCountNotesEvent uiThreadMyEventCountNotesEvent = new UIThreadMyEventCountNotesEvent(countNotesExhibitors, countNotesSessions, countNotesSpeakers, countNotesVisitors);
        EventBus.getDefault().post(uiThreadMyEventCountNotesEvent);

    }

    @Override
    public void getSessionsList() throws UnInitializedException {

        Cursor cursor = null;
        final ArrayList<SessionHome> discoverSessions = new ArrayList<SessionHome>();

        // sessions operation
        Uri uriSessions = Uri.parse("content://" + SessionProvider.AUTHORITY + "/getSessionList/");
        cursor = context.getContentResolver().query(uriSessions, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // GetSessionsFactory receives the same context before any row is mapped.
                GetSessionsFactory.getInstance().setContext(context);
                // An exception from createSessionHome for any row, such as an unparsable
                // event_date, ends the loop; sessions already added are still posted.
                do {

                    discoverSessions.add(createSessionHome(cursor));

                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Posted even when the query returned null, with an empty list.
        final UIThreadSessionsListEvent uiThreadSessionsListEvent = new UIThreadSessionsListEvent(discoverSessions);
        EventBus.getDefault().post(uiThreadSessionsListEvent);

    }

    /**
     * Maps the row the cursor is on, combining its own columns with three extra provider queries
     * keyed by the row's _id; the cursor must be on a valid row and is not moved.
     */
    private SessionHome createSessionHome(Cursor cursor) {

        // id
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));

        // name
        String name = cursor.getString(cursor.getColumnIndex("name"));

        // hasNotes
        Boolean hasNotes = getSessionHasNotes(id);

        // isFavourite
        boolean isFavourite = getSessionIsFavourite(id);

        String locationName = getSessionLocation(id);

        // time
        String dateString = cursor.getString(cursor.getColumnIndex("event_date"));
        // Only the text before the first hyphen is used: if that text is "12", dayOfEvent is 12. A
        // null date or a non-numeric first part throws, and getSessionsList's catch turns that
        // into the end of the list.
        String[] splitedDate = dateString.split("-");

        int dayOfEvent = Integer.parseInt(splitedDate[0]);

        // runningTimeFrom and runningTimeTo are read as milliseconds since the epoch, the unit
        // Date(long) takes, and then formatted as hour and minute text.
        Date initialDate = new Date(cursor.getLong(cursor.getColumnIndex("runningTimeFrom")));

        DateConversion dateConversionStart = new DateConversion(context);
        String hourStart = dateConversionStart.formatAsHourAndMinute(initialDate);

        Date finalDate = new Date(cursor.getLong(cursor.getColumnIndex("runningTimeTo")));
        DateConversion dateConversionFinish = new DateConversion(context);
        String hourFinish = dateConversionFinish.formatAsHourAndMinute(finalDate);

        String trackColor = "";
        // Track color
        if (cursor.getColumnIndex("colour") != -1) {
            trackColor = cursor.getString(cursor.getColumnIndex("colour"));
        }

        return new SessionHome(id, name, hasNotes, isFavourite, locationName, dateString, hourStart, hourFinish, dayOfEvent, trackColor);
    }

    /**
     * True only when the provider's first-row count is above 0; a null cursor, no rows or an
     * exception give false.
     */
    private Boolean getSessionHasNotes(long id) {

        Boolean hasNotes = false;

        // operation
        Uri uriSessions = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionHasNotes/" + id);
        Cursor cursor = context.getContentResolver().query(uriSessions, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int counter = cursor.getInt(0);
                    if (counter > 0) {
                        hasNotes = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return hasNotes;
    }

    /**
     * Same rule as getSessionHasNotes, applied to the sessionIsFavourite path.
     */
    private Boolean getSessionIsFavourite(long id) {

        Boolean isFavourite = false;

        // operation
        Uri uriSessions = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionIsFavourite/" + id);
        Cursor cursor = context.getContentResolver().query(uriSessions, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int counter = cursor.getInt(0);
                    if (counter > 0) {
                        isFavourite = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return isFavourite;
    }

    /**
     * Returns the name column of the first row, or null when context is unset, the cursor is null
     * or reading fails; an empty cursor also ends with null through the inner catch.
     */
    private String getSessionLocation(long id) {

        String locationName = null;
        try {
            if (context != null) {
                Uri uriSessionLocation = Uri.parse("content://" + SessionProvider.AUTHORITY + "/sessionLocation/" + id);
                Cursor cursor = context.getContentResolver().query(uriSessionLocation, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    try {
                        locationName = cursor.getString(cursor.getColumnIndex("name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationName;
    }

}
