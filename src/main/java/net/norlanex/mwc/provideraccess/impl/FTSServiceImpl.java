/*
 * Runs full-text searches for exhibitors, sessions, speakers and points of interest against
 * FTSProvider content URIs. It does not return the results: it posts them on the default EventBus
 * as a UIThreadOmnisearchAllEvent. Each public search method calls one private query method, which
 * passes the pattern as the only selection argument, walks the cursor and maps each row with the
 * matching create method. searchAll runs all four queries in turn on the calling thread and posts
 * one combined event. setContext must be called before any search, because every query uses the
 * context field without checking it.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.events.UIThreadOmnisearchAllEvent;
import net.norlanex.mwc.provideraccess.FTSFactory;
import net.norlanex.mwc.provideraccess.FTSService;
import net.norlanex.mwc.provideraccess.beans.ExhibitorFTS;
import net.norlanex.mwc.provideraccess.beans.PoiFTS;
import net.norlanex.mwc.provideraccess.beans.SessionFTS;
import net.norlanex.mwc.provideraccess.beans.SpeakerFTS;
import net.norlanex.mwc.providers.FTSProvider;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.StringValidation;

/**
 * Service to search entities using Full Text Search.
 * Implements {@link net.norlanex.mwc.provideraccess.FTSService} interface
 *
 */
public class FTSServiceImpl implements FTSService {

    /**
     * Supplies the content resolver for every query; it stays null until setContext is called.
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void searchExhibitors(String patternToSearch) {
        // The event constructor takes its lists in the order exhibitors, speakers, POIs, sessions,
        // then the pattern. A single-type search fills only its own slot, so subscribers get null,
        // not an empty list, for the types that were not searched.
        UIThreadOmnisearchAllEvent event = new UIThreadOmnisearchAllEvent(searchExhibitorsQuery(patternToSearch), null, null ,
                null, patternToSearch);
        EventBus.getDefault().post(event);
    }

    private ArrayList<ExhibitorFTS> searchExhibitorsQuery(String patternToSearch) {
        ArrayList<ExhibitorFTS> exhibitorFTSResults = new ArrayList<ExhibitorFTS>();

        // The path segment selects the exhibitor index. The pattern reaches the provider as
        // selectionArgs[0] with no selection string, so FTSProvider decides how it is matched.
        Uri exhibitorOmnisearchUri = Uri.parse("content://" + FTSProvider.AUTHORITY + "/" + "exhibitorOmnisearch");

        Cursor c;
        c = context.getContentResolver().query(exhibitorOmnisearchUri, null, null, new String[]{patternToSearch}, null);
        if (c != null) {
            // The result of moveToFirst is not checked. On an empty cursor the first read in the
            // loop fails, is caught below, and the empty list is returned.
            c.moveToFirst();
            try {
                FTSFactory.getInstance().setContext(context);
                do {
                    ExhibitorFTS exhibitorResult = createExhibitorFTS(c);
                    exhibitorFTSResults.add(exhibitorResult);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return exhibitorFTSResults;
    }
    /**
     * Creates a exhibitor FTS object from the database cursor.
     *
     * @param c Cursor object that points to a resultset.
     * @return exhibitor FTS object.
     */
    private ExhibitorFTS createExhibitorFTS(Cursor c) {
        String entityId = c.getString(c.getColumnIndex("entityId"));
        String entityName = c.getString(c.getColumnIndex("name"));
        String entityLogoUrl = c.getString(c.getColumnIndex("logoUrl"));
        // The featured column is an integer, and any value above zero counts as featured, so 0 and
        // negative values both give false.
        boolean isExhibitorFeatured = c.getInt(c.getColumnIndex("featured")) > 0;
        return new ExhibitorFTS(entityId, entityName, entityLogoUrl, isExhibitorFeatured);
    }

    @Override
    public void searchSessions(String patternToSearch) {
        UIThreadOmnisearchAllEvent event = new UIThreadOmnisearchAllEvent(null, null, null ,
                searchSessionsQuery(patternToSearch), patternToSearch);
        EventBus.getDefault().post(event);
    }

    private ArrayList<SessionFTS> searchSessionsQuery(String patternToSearch) {
        ArrayList<SessionFTS> sessionFTSResults = new ArrayList<SessionFTS>();

        // This works like the exhibitor query but against the sessionOmnisearch path, and each
        // session result carries only an id and a name.
        Uri sessionOmnisearchUri = Uri.parse("content://" + FTSProvider.AUTHORITY + "/" + "sessionOmnisearch");

        Cursor c;
        c = context.getContentResolver().query(sessionOmnisearchUri, null, null, new String[]{patternToSearch}, null);
        if (c != null) {
            c.moveToFirst();
            try {
                FTSFactory.getInstance().setContext(context);
                do {
                    SessionFTS sessionResult = createSessionFTS(c);
                    sessionFTSResults.add(sessionResult);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return sessionFTSResults;
    }

    /**
     * Creates a session FTS object from the database cursor.
     *
     * @param c Cursor object that points to a resultset.
     * @return session FTS object.
     */
    private SessionFTS createSessionFTS(Cursor c) {
        String entityId = c.getString(c.getColumnIndex("entityId"));
        String entityName = c.getString(c.getColumnIndex("name"));
        return new SessionFTS(entityId, entityName);
    }

    @Override
    public void searchSpeakers(String patternToSearch) {
        UIThreadOmnisearchAllEvent event = new UIThreadOmnisearchAllEvent(null, searchSpeakersQuery(patternToSearch), null ,
                null, patternToSearch);
        EventBus.getDefault().post(event);
    }

    private ArrayList<SpeakerFTS> searchSpeakersQuery(String patternToSearch) {
        ArrayList<SpeakerFTS> speakerFTSResults = new ArrayList<SpeakerFTS>();

        Uri speakerOmnisearchUri = Uri.parse("content://" + FTSProvider.AUTHORITY + "/" + "speakerOmnisearch");

        Cursor c;
        c = context.getContentResolver().query(speakerOmnisearchUri, null, null, new String[]{patternToSearch}, null);
        if (c != null) {
            c.moveToFirst();
            try {
                FTSFactory.getInstance().setContext(context);
                do {
                    SpeakerFTS speakerResult = createSpeakerFTS(c);
                    speakerFTSResults.add(speakerResult);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return speakerFTSResults;
    }

    /**
     * Creates a speaker FTS object from the database cursor.
     *
     * @param c Cursor object that points to a resultset.
     * @return speaker FTS object.
     */
    private SpeakerFTS createSpeakerFTS(Cursor c) {
        String entityId = c.getString(c.getColumnIndex("entityId"));
        // The display name joins first and last names with one space, after each part passes
        // through StringValidation.checkNull; firstNames "Ana" and lastNames "Ruiz" give "Ana
        // Ruiz".
        String entityName = StringValidation.checkNull(c.getString(c.getColumnIndex("firstNames")));
        entityName += " ";
        entityName += StringValidation.checkNull(c.getString(c.getColumnIndex("lastNames")));
        return new SpeakerFTS(entityId, entityName);
    }

    @Override
    public void searchPOIs(String patternToSearch) {
        UIThreadOmnisearchAllEvent event = new UIThreadOmnisearchAllEvent(null, null, searchPoiQuery(patternToSearch) ,
                null, patternToSearch);
        EventBus.getDefault().post(event);
    }

    private ArrayList<PoiFTS> searchPoiQuery(String patternToSearch) {
        ArrayList<PoiFTS> poiFTSResults = new ArrayList<PoiFTS>();

        Uri poiOmnisearchUri = Uri.parse("content://" + FTSProvider.AUTHORITY + "/" + "poiOmnisearch");

        Cursor c;
        c = context.getContentResolver().query(poiOmnisearchUri, null, null, new String[]{patternToSearch}, null);
        if (c != null) {
            c.moveToFirst();
            try {
                FTSFactory.getInstance().setContext(context);
                do {
                    // The POI object is built before the event-state check, so rows that are later
                    // filtered out are still read in full from the cursor.
                    PoiFTS poiResult = createPoiFTS(c);
                    //While the event is not active, food and transport POIs are left out
                    if (ConnectionParams.getInstance().isEventActive()){
                        poiFTSResults.add(poiResult);
                    }else{
                        // typeCode is read from the same cursor row as poiResult. The match is
                        // exact and case-sensitive, so only the strings FOOD and TRANSPORT are
                        // excluded.
                        String typeCode = c.getString(c.getColumnIndex("typeCode"));
                        if (!( typeCode.equals("FOOD") || typeCode.equals("TRANSPORT") ) ) {
                            poiFTSResults.add(poiResult);
                        }
                    }
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return poiFTSResults;
    }

    /**
     * Creates a poi FTS object from the database cursor.
     *
     * @param c Cursor object that points to a resultset.
     * @return poi FTS object.
     */
    private PoiFTS createPoiFTS(Cursor c) {
        String entityId = c.getString(c.getColumnIndex("entityId"));
        String entityName = c.getString(c.getColumnIndex("name"));
        String buildingName = c.getString(c.getColumnIndex("buildingName"));
        double latitude = c.getDouble(c.getColumnIndex("latitude"));
        double longitude = c.getDouble(c.getColumnIndex("longitude"));
        double altitude = c.getDouble(c.getColumnIndex("altitude"));
        String originId = c.getString(c.getColumnIndex("originId"));
        // When buildingName is present it is appended after a space, so name "Cafe" and building
        // "Hall 2" give "Cafe Hall 2"; a null buildingName leaves the name as read.
        String poiDisplayName = buildingName != null ? (entityName += " " + buildingName) : entityName;
        return new PoiFTS(entityId, poiDisplayName, latitude, longitude, altitude, originId);

    }

    @Override
    public void searchAll(String patternToSearch) {
        // Java evaluates the arguments left to right, so the queries run as exhibitors, speakers,
        // POIs, sessions. Each query opens and closes its own cursor before the next one starts,
        // and the single event is posted only after all four finish.
        UIThreadOmnisearchAllEvent event = new UIThreadOmnisearchAllEvent(searchExhibitorsQuery(patternToSearch),
                searchSpeakersQuery(patternToSearch), searchPoiQuery(patternToSearch),
                searchSessionsQuery(patternToSearch), patternToSearch);
        EventBus.getDefault().post(event);
    }

}
