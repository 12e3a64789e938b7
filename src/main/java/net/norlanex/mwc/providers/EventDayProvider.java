/*
 * Exposes the event_day table to the rest of the app as a content provider. query uses a
 * UriMatcher to route each URI to the EventDayDatabase created in onCreate. insert and delete
 * write directly, inside a transaction, through the writable database from DatabaseHelper. An
 * insert takes one event day as JSON under the "json" key, parses it with Gson, maps it to columns
 * and replaces any conflicting row. Successful inserts and every delete notify content observers.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.EventDayDatabase;
import net.norlanex.mwc.entityobjects.EventDay;

public class EventDayProvider extends ContentProvider {
    private static final int GET_EVENTDAYS_NAME = 0;
    private static final int GET_EVENTDAYS_ALL  = 1;
    private static final int GET_EVENT_STATUS   = 2;
    public static final String URI_GET_EVENT_DAYS_NAME = "getEventDaysName";
    public static final String URI_GET_EVENT_DAYS_ALL = "getEventDaysAll";
    public static final String URI_GET_EVENT_STATUS = "getEventStatus";
    public static String AUTHORITY = "net.norlanex.mwc.providers.EventDayProvider";
    public static final Uri EVENT_DAY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/eventDay");
    /**
     * Built during class initialization. AUTHORITY is declared above and is not final, so the
     * three paths are registered under its value at that moment; any other path matches NO_MATCH.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();
    private EventDayDatabase mEventDayDatabase;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_EVENT_DAYS_NAME, GET_EVENTDAYS_NAME);
        matcher.addURI(AUTHORITY, URI_GET_EVENT_DAYS_ALL, GET_EVENTDAYS_ALL);
        matcher.addURI(AUTHORITY, URI_GET_EVENT_STATUS, GET_EVENT_STATUS);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mEventDayDatabase = new EventDayDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Only the exact paths getEventDaysName, getEventDaysAll and getEventStatus reach a
        // branch. projection, selection, selectionArgs and sortOrder are ignored in every branch.
        switch (sURIMatcher.match(uri)) {
            case GET_EVENTDAYS_NAME:    //return the names of the event days with the related ids
                cursor = getEventDaysName(uri);
                break;
            case GET_EVENTDAYS_ALL:    //return all the event days
                cursor = getEventDaysAll();
                break;
            case GET_EVENT_STATUS:      //return the event status (First / last days of the event)
                cursor = getEventStatus();
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;
    }

    private Cursor getEventDaysName(Uri uri) {
        // relatedIds is read from the URI's query string; a URI without that parameter passes null
        // to the database layer.
        String ids = uri.getQueryParameter("relatedIds");
        return mEventDayDatabase.getEventDaysName(ids);
    }

    private Cursor getEventDaysAll() {
        String[] columns = new String[]{
                "_id",
                "name",
                "runningTime"
        };
        return mEventDayDatabase.getEventDaysAll(columns);
    }
    
    private Cursor getEventStatus() {
        // These are aggregate expressions rather than plain column names, so the result columns
        // are FirstDay and LastDay, holding the smallest and largest runningTime of the rows read.
        String[] columns = new String[]{
                "MIN (runningTime) as FirstDay ",
                "MAX (runningTime) as LastDay "
        };
        return mEventDayDatabase.getEventDaysAll(columns);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // values must hold the event day as a JSON String under "json"; a value of another type
        // fails the cast with ClassCastException.
        EventDay eventDay = createEventDay((String) values.get("json"));
        return insertEventDay(uri, eventDay);
    }

    private EventDay createEventDay(String eventDayJson) {
        Gson gson = new Gson();
        return gson.fromJson(eventDayJson, EventDay.class);
    }

    private Uri insertEventDay(Uri uri, EventDay eventDay) {
        SQLiteDatabase eventDayDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues eventDayValues = createEventDayValues(eventDay);
        eventDayDB.beginTransaction();
        long rowID;
        try {
            // CONFLICT_REPLACE removes any existing row that clashes on a unique key before
            // inserting, so sending an event day again overwrites it. The call returns -1 on error
            // instead of throwing.
            rowID = eventDayDB.insertWithOnConflict("event_day", null, eventDayValues, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls the insert back. If insertWithOnConflict
            // throws, the finally block still ends the transaction and the exception propagates.
            eventDayDB.setTransactionSuccessful();
        } finally {
            eventDayDB.endTransaction();
        }
        Uri newUri = null;
        // Only a positive row id yields a URI: rowID 7 gives EVENT_DAY_CONTENT_URI with /7
        // appended, and observers of that URI are notified. Any other result returns null.
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(EVENT_DAY_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(newUri, null);
        } else {
            Log.e("The eventDay with id" + Long.toString(eventDay.getId()), " has thrown an error");
        }
        return newUri;
    }



    /**
     * Keys must match the event_day column names. _id is taken from the parsed object rather than
     * generated here, so a repeated id reaches the replace in insertEventDay.
     */
    private ContentValues createEventDayValues(EventDay eventDay) {
        ContentValues values = new ContentValues();
        values.put("_id", eventDay.getId());
        values.put("name", eventDay.getName());
        values.put("timezoneOffset", eventDay.getTimezoneOffset());
        values.put("runningTime", eventDay.getRunningTime());
        return values;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // The switch has only a default branch, so every URI, including the three registered ones,
        // ends in IllegalArgumentException.
        switch (sURIMatcher.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rowDeleted = 0;
        SQLiteDatabase eventDayDB = DatabaseHelper.getHelper().getWritableDatabase();
        eventDayDB.beginTransaction();
        try {
            // A null selection makes SQLiteDatabase.delete remove every row of event_day; the
            // number of removed rows is returned.
            rowDeleted = eventDayDB.delete("event_day", selection, selectionArgs);
            eventDayDB.setTransactionSuccessful();
        } finally {
            eventDayDB.endTransaction();
        }
        // Observers of the request uri are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
