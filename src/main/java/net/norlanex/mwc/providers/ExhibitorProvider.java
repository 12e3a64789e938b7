/*
 * Serves exhibitor data through an Android content provider. A static UriMatcher turns each
 * incoming URI into an integer code, and query, insert, getType and delete switch on that code to
 * call a private helper. Reads take an id from the last path segment or from query parameters, fix
 * a column list, and pass both to the ExhibitorDatabase created in onCreate. Writes use
 * DatabaseHelper's writable database directly: an exhibitor arrives as JSON and is parsed with
 * Gson, then stored with its link rows and indexed in the FTS table; delete removes link rows, the
 * exhibitor row and its FTS rows.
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

import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.ExhibitorDatabase;
import net.norlanex.mwc.entityobjects.Exhibitor;
import net.norlanex.mwc.entityobjects.ExhibitorSubEntityIntKey;
import net.norlanex.mwc.utils.FTSConversion;

/**
 * Every public operation except update first resolves the URI through sURIMatcher, and a URI whose
 * code the operation does not handle ends in IllegalArgumentException. Successful writes call
 * notifyChange so observers of the affected URI can reload.
 */
public class ExhibitorProvider extends ContentProvider {

    /**
     * Every pattern in buildUriMatcher is registered under this authority, and
     * EXHIBITOR_CONTENT_URI is built from it. Resolvers only route a URI here when its authority
     * matches the one the provider is declared with.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.ExhibitorProvider";

    /**
     * Read-side access object, assigned in onCreate. Every query helper delegates to it, while the
     * insert and delete helpers go to DatabaseHelper's writable database instead.
     */
    private ExhibitorDatabase mExhibitorDatabase;

    /**
     * Match codes returned by sURIMatcher. Each one is used as a switch label, so the values must
     * stay distinct. The values 3, 15 and 17 are not assigned here.
     */
    private static final int GET_EXHIBITOR = 1;
    private static final int GET_EXHIBITOR_PRODUCTS = 2;
    private static final int GET_EXHIBITOR_DETAIL_INFO = 4;
    private static final int GET_FULL_EXHIBITOR = 5;
    private static final int GET_EXHIBITOR_SUBENTITY = 6;
    private static final int GET_FAVOURITE_EXHIBITORS = 7;
    private static final int GET_DISCOVER_EXHIBITORS = 8;
    private static final int GET_EXHIBITOR_LOCATIONS = 9;
    private static final int GET_EXHIBITOR_HAS_NOTES = 10;
    private static final int GET_EXHIBITOR_IS_FAVOURITE = 11;
    private static final int INSERT_EXHIBITOR_DATA = 12;
    private static final int TOGGLE_FAVOURITE_EXHIBITOR = 13;
    private static final int DELETE_EXHIBITOR_DATA = 14;
    private static final int GET_EXHIBITOR_DOWNLOADABLES = 16;
    private static final int FILTERED_EXHIBITOR = 18;
    private static final int COUNTRIES_WITH_EXHIBITORS = 19;
    private static final int GET_HALLS = 20;
    private static final int GET_PRODUCTS = 21;
    private static final int GET_FAV_NOTES = 22;
    private static final int SET_NOTES = 23;
    private static final int GET_COUNT_FAVNOTES = 24;
    private static final int GET_PARTNER_APPS = 25;
    private static final int GET_DISCOVER_LANDING_EXHIBITORS = 26;
    private static final int GET_MAP_EXHIBITOR_DATA = 27;
    private static final int GET_PARTNER_APP_BY_ID = 28;
    private static final int GET_EXHIBITOR_PROMOTED_EXHIBITORS = 29;
    private static final int GET_EXHIBITOR_CBA_DOWNLOADABLES = 30;
    private static final int GET_EXHIBITOR_CBA_PRODUCTS = 31;
    private static final int GET_EXHIBITOR_CBA_SESSIONS = 32;

    /**
     * Path names that clients put after the authority. Most patterns add one wildcard segment for
     * an exhibitor id, as in exhibitor/42.
     */
    public static final String URI_EXHIBITOR = "exhibitor";
    public static final String URI_EXHIBITOR_PRODUCTS = "exhibitorProducts";
    public static final String URI_EXHIBITOR_DETAIL_INFO = "exhibitorDetailInfo";
    public static final String URI_FULL_EXHIBITOR = "fullExhibitor";
    public static final String URI_EXHIBITOR_SUBENTITY = "exhibitorSubEntity";
    public static final String URI_FAVOURITE_EXHIBITORS = "favouriteExhibitors";
    public static final String URI_DISCOVER_EXHIBITORS = "discoverExhibitors";
    public static final String URI_EXHIBITOR_LOCATIONS = "exhibitorLocations";
    public static final String URI_EXHIBITOR_HAS_NOTES = "exhibitorHasNotes";
    public static final String URI_EXHIBITOR_IS_FAVOURITE = "exhibitorIsFavourite";
    public static final String URI_EXHIBITOR_INSERT_DATA = "exhibitorInsertData";
    public static final String URI_EXHIBITOR_TOGGLE_FAVOURITE = "exhibitorToggleFavourite";
    public static final String URI_EXHIBITOR_DELETE_DATA = "exhibitorDeleteData";
    public static final String URI_EXHIBITOR_DOWNLOADABLES = "exhibitorDownloadables";
    public static final String URI_EXHIBITOR_FILTERED = "exhibitorFiltered";
    public static final String URI_COUNTRIES_WITH_EXHIBITORS = "countriesWithExhibitors";
    public static final String URI_GET_HALLS = "getHalls";
    public static final String URI_GET_PRODUCTS = "getProducts";
    public static final String URI_GET_FAV_NOTE = "getFavNote";
    public static final String URI_SET_NOTE = "setNote";
    public static final String URI_GET_COUNT_FAV_NOTES = "getCountFavNotes";
    public static final String URI_GET_PARTNER_APPS = "getPartnerApps";
    public static final String URI_GET_PARTNER_APP_BY_ID = "getPartnerAppById";
    public static final String URI_DISCOVER_LANDING_EXHIBITORS = "discoverLandingExhibitors";
    public static final String URI_GET_MAP_EXHIBITOR_NAMES = "getMapExhibitorNames";
    public static final String URI_EXHIBITOR_PROMOTED_EXHIBITORS = "promotedExhibitors";
    public static final String URI_EXHIBITOR_CBA_DOWNLOADABLES = "exhibitorCbaDownloadables";
    public static final String URI_EXHIBITOR_CBA_PRODUCTS = "exhibitorCbaProducts";
    public static final String URI_EXHIBITOR_CBA_SESSIONS = "exhibitorCbaSessions";

    public static final Uri EXHIBITOR_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + URI_EXHIBITOR);
    /**
     * getType returns this item type for single-record codes such as GET_EXHIBITOR,
     * GET_FULL_EXHIBITOR and GET_EXHIBITOR_SUBENTITY.
     */
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.exhibitors.provider";
    /**
     * getType returns this directory type for the list-style codes.
     */
    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations.exhibitors.provider";
    /**
     * AUTHORITY is a plain, non-final static field, so it is assigned in textual order. This field
     * must therefore stay declared after AUTHORITY; otherwise buildUriMatcher would run while
     * AUTHORITY is still null.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        // UriMatcher.NO_MATCH is -1. match() also returns -1 for unknown paths, which sends them
        // to the default branch of every switch below.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // exhibitorFiltered takes no path segment, so all of its filters travel as query
        // parameters that getFilteredExhibitor reads.
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_FILTERED, FILTERED_EXHIBITOR );
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR + "/*", GET_EXHIBITOR);
        uriMatcher.addURI(AUTHORITY, URI_FULL_EXHIBITOR + "/*", GET_FULL_EXHIBITOR);
        // Two wildcards: the first segment is the exhibitor id and the second names a link table,
        // for example exhibitorSubEntity/42/exhibitor_tag.
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_SUBENTITY + "/*/*", GET_EXHIBITOR_SUBENTITY);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_PRODUCTS + "/*", GET_EXHIBITOR_PRODUCTS);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_DETAIL_INFO + "/*", GET_EXHIBITOR_DETAIL_INFO);
        uriMatcher.addURI(AUTHORITY, URI_FAVOURITE_EXHIBITORS, GET_FAVOURITE_EXHIBITORS);
        uriMatcher.addURI(AUTHORITY, URI_DISCOVER_EXHIBITORS, GET_DISCOVER_EXHIBITORS);
        uriMatcher.addURI(AUTHORITY, URI_DISCOVER_LANDING_EXHIBITORS, GET_DISCOVER_LANDING_EXHIBITORS);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_LOCATIONS + "/*", GET_EXHIBITOR_LOCATIONS);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_HAS_NOTES + "/*", GET_EXHIBITOR_HAS_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_IS_FAVOURITE + "/*", GET_EXHIBITOR_IS_FAVOURITE);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_INSERT_DATA, INSERT_EXHIBITOR_DATA);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_TOGGLE_FAVOURITE, TOGGLE_FAVOURITE_EXHIBITOR);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_DELETE_DATA, DELETE_EXHIBITOR_DATA);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_DOWNLOADABLES + "/*", GET_EXHIBITOR_DOWNLOADABLES);
        uriMatcher.addURI(AUTHORITY, URI_COUNTRIES_WITH_EXHIBITORS + "/", COUNTRIES_WITH_EXHIBITORS);
        uriMatcher.addURI(AUTHORITY, URI_GET_HALLS + "/", GET_HALLS);
        uriMatcher.addURI(AUTHORITY, URI_GET_PRODUCTS + "/", GET_PRODUCTS);
        uriMatcher.addURI(AUTHORITY, URI_GET_FAV_NOTE + "/*", GET_FAV_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_SET_NOTE + "/", SET_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_GET_COUNT_FAV_NOTES + "/", GET_COUNT_FAVNOTES);
        uriMatcher.addURI(AUTHORITY, URI_GET_PARTNER_APP_BY_ID + "/*", GET_PARTNER_APP_BY_ID);
        uriMatcher.addURI(AUTHORITY, URI_GET_PARTNER_APPS + "/", GET_PARTNER_APPS);
        uriMatcher.addURI(AUTHORITY, URI_GET_MAP_EXHIBITOR_NAMES + "/", GET_MAP_EXHIBITOR_DATA);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_PROMOTED_EXHIBITORS + "/", GET_EXHIBITOR_PROMOTED_EXHIBITORS);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_CBA_DOWNLOADABLES + "/*", GET_EXHIBITOR_CBA_DOWNLOADABLES);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_CBA_PRODUCTS + "/*", GET_EXHIBITOR_CBA_PRODUCTS);
        uriMatcher.addURI(AUTHORITY, URI_EXHIBITOR_CBA_SESSIONS + "/*", GET_EXHIBITOR_CBA_SESSIONS);

        return uriMatcher;
    }

    /**
     * Returning true tells the platform the provider loaded. Only the read-side ExhibitorDatabase
     * is created here; the write paths fetch DatabaseHelper's shared helper on each call.
     */
    @Override
    public boolean onCreate() {
        mExhibitorDatabase = new ExhibitorDatabase(getContext());
        return true;
    }

    /**
     * Dispatches on the match code alone. The caller's projection, selection, selectionArgs and
     * sortOrder are not used, because each helper fixes its own columns and filters. The cursor is
     * returned as the helper gives it and can be null, as getExhibitorSubEntities shows.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (sURIMatcher.match(uri)) {
            case GET_EXHIBITOR:
                cursor = getExhibitor(uri);
                break;
            case GET_EXHIBITOR_PRODUCTS:
                cursor = getExhibitorProducts(uri);
                break;
            case GET_EXHIBITOR_DETAIL_INFO:
                cursor = getExhibitorDetailInfo(uri);
                break;
            case GET_FULL_EXHIBITOR:
                cursor = getFullExhibitor(uri);
                break;
            case GET_EXHIBITOR_SUBENTITY:
                cursor = getExhibitorSubEntities(uri);
                break;
            case GET_FAVOURITE_EXHIBITORS:
                cursor = getFavouriteExhibitors(uri);
                break;
            case GET_DISCOVER_EXHIBITORS:
                cursor = getDiscoverExhibitors(uri);
                break;
            case GET_DISCOVER_LANDING_EXHIBITORS:
                cursor = getDiscoverLandingExhibitors(uri);
                break;
            case GET_EXHIBITOR_LOCATIONS:
                cursor = getExhibitorLocations(uri);
                break;
            case GET_EXHIBITOR_HAS_NOTES:
                cursor = getExhibitorHasNotes(uri);
                break;
            case GET_EXHIBITOR_IS_FAVOURITE:
                cursor = getExhibitorIsFavourite(uri);
                break;
            case GET_EXHIBITOR_DOWNLOADABLES:
                cursor = getExhibitorDownloadables(uri);
                break;
            case FILTERED_EXHIBITOR:
                cursor = getFilteredExhibitor(uri);
                break;
            case COUNTRIES_WITH_EXHIBITORS:
                cursor = getCountriesWithExhibitors(uri);
                break;
            case GET_HALLS:
                cursor = getHalls(uri);
                break;
            case GET_PRODUCTS:
                cursor = getProducts(uri);
                break;
            case GET_FAV_NOTES:
                cursor = getFavNotes(uri);
                break;
            case GET_COUNT_FAVNOTES:
                cursor = getCountFavNotes(uri);
                break;
            case GET_PARTNER_APP_BY_ID:
                cursor = getPartnerAppById(uri);
                break;
            case GET_PARTNER_APPS:
                cursor = getPartnerApps(uri);
                break;
            case GET_MAP_EXHIBITOR_DATA:
                cursor = getMapExhibitorData(uri);
                break;
            case GET_EXHIBITOR_PROMOTED_EXHIBITORS:
                cursor = getExhibitorPromotedExhibitors(uri);
                break;
            case GET_EXHIBITOR_CBA_DOWNLOADABLES:
                cursor = getExhibitorCbaDownloadables(uri);
                break;
            case GET_EXHIBITOR_CBA_PRODUCTS:
                cursor = getExhibitorCbaProducts(uri);
                break;
            case GET_EXHIBITOR_CBA_SESSIONS:
                cursor = getExhibitorCbaSessions(uri);
                break;
            // Reached for unknown URIs and also for the codes that only insert or delete handle,
            // such as INSERT_EXHIBITOR_DATA or DELETE_EXHIBITOR_DATA.
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;
    }

    /**
     * A missing text parameter stays null. Each flag is true only when its parameter reads 'true'
     * in any letter case. For example, exhibitorFiltered?pattern=abc&notes=TRUE gives pattern
     * "abc", notes true, favourites false, and null product, country and hall. The favourites flag
     * is read from the singular parameter name 'favourite'. The last argument to
     * getExhibitorsFiltered is always false here.
     */
    private Cursor getFilteredExhibitor(Uri uri) {
        String pattern = uri.getQueryParameter("pattern");
        String product = uri.getQueryParameter("product");
        String country = uri.getQueryParameter("country");
        String hall = uri.getQueryParameter("hall");
        Boolean notes = Boolean.valueOf(uri.getQueryParameter("notes"));
        Boolean favourites = Boolean.valueOf(uri.getQueryParameter("favourite"));
        return mExhibitorDatabase.getExhibitorsFiltered(pattern, product, country, hall, notes, favourites, false);
    }

    /**
     * For exhibitor/42 the last segment "42" is the id and is passed on as text, with a six-column
     * list of basic fields.
     */
    private Cursor getExhibitor(final Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] order = {"_id", "name", "logoUrl", "featured",
                "partnerAppUrl", "partnerApp"};

        return mExhibitorDatabase.getExhibitor(rowId, order);
    }

    /**
     * Takes the id the same way as getExhibitor. The column list covers contact, address and
     * partner-app fields and is passed on unchanged.
     */
    private Cursor getFullExhibitor(Uri uri){
        String rowId = uri.getLastPathSegment();
        String[] order = {"_id", "loginEmailSent", "featured",
                "contactYoutubeUrl", "contactTwitter", "contactLinkedIn",
                "contactFax", "contactTelephone2", "contactEmail",
                "contactFacebook", "contactWww", "contactTelephone", "contactBlogUrl",
                "fullDescription", "name", "logoUrl", "addressCounty",
                "addressPostCode", "addressAddress1", "addressAddress2",
                "addressAddress3", "addressTown", "addressCountry", "shareUrl",
                "partnerAppProdImg", "partnerAppDbImg", "partnerAppEventImg", "partnerAppStyleActive",
                "partnerAppBC", "partnerAppFC"};
        return mExhibitorDatabase.getFullExhibitor(rowId, order);
    }

    /**
     * Resolves one link table for one exhibitor. The table name comes from the URI but is only
     * accepted if it is one of six known names.
     */
    private Cursor getExhibitorSubEntities(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();

        // The first path segment is the URI name itself
        String rowId = pathSegments.get(1);
        // For exhibitorSubEntity/42/exhibitor_tag the segments are [exhibitorSubEntity, 42,
        // exhibitor_tag], so rowId is "42" and subentity is "exhibitor_tag".
        String subentity = pathSegments.get(2);
        // ownerId, relatedId and seqNo are the same three fields that
        // createExhibitorSubEntityValuesIntKey writes when an exhibitor is inserted.
        String[] projection = {"ownerId", "relatedId", "seqNo"};

        // Local codes turn the table-name segment into a switch value. The second switch then
        // passes a fixed literal table name, so text from the URI never reaches
        // getExhibitorSubEntity directly.
        final int LOCATION = 0;
        final int PRODUCT = 1;
        final int PRODUCT_CBA = 2;
        final int TAG = 3;
        final int DOWNLOADABLE = 4;
        final int DOWNLOADABLE_CBA = 5;

        // Stays -1 when the segment names none of the six tables. No case of the second switch
        // then matches, and the method returns null instead of a cursor.
        int ENTITY = -1;

        switch (subentity) {
            case "exhibitor_location":
                ENTITY = LOCATION;
                break;
            case "exhibitor_product":
                ENTITY = PRODUCT;
                break;
            case "exhibitor_cba_product":
                ENTITY = PRODUCT_CBA;
                break;
            case "exhibitor_tag":
                ENTITY = TAG;
                break;
            case "exhibitor_downloadable":
                ENTITY = DOWNLOADABLE;
                break;
            case "exhibitor_cba_downloadable":
                ENTITY = DOWNLOADABLE_CBA;
                break;
        }
        Cursor result = null;
        switch (ENTITY) {
            case LOCATION:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_location");
                break;
            case PRODUCT:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_product");
                break;
            case PRODUCT_CBA:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_cba_product");
                break;
            case TAG:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_tag");
                break;
            case DOWNLOADABLE:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_downloadable");
                break;
            case DOWNLOADABLE_CBA:
                result = mExhibitorDatabase.getExhibitorSubEntity(rowId, projection, "exhibitor_cba_downloadable");
                break;
        }


        return result;
    }

    /**
     * Asks for the same link columns as the sub-entity lookup plus _id, for the exhibitor id taken
     * from the last segment.
     */
    private Cursor getExhibitorProducts(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projection = {"relatedId", "_id", "ownerId",
                "seqNo"};
        return mExhibitorDatabase.getExhibitorProducts(rowId, projection);
    }

    /**
     * Only the exhibitor id from the last segment is supplied. The column choice is left to
     * ExhibitorDatabase.
     */
    private Cursor getExhibitorLocations(Uri uri){
        String rowId = uri.getLastPathSegment();
        return mExhibitorDatabase.getExhibitorLocations(rowId);
    }

    /**
     * Same pattern as getExhibitorLocations: the id comes from the last segment and
     * ExhibitorDatabase decides the result shape.
     */
    private Cursor getExhibitorHasNotes(Uri uri){
        String rowId = uri.getLastPathSegment();
        return mExhibitorDatabase.getExhibitorHasNotes(rowId);
    }

    private Cursor getExhibitorIsFavourite(Uri uri){
        String rowId = uri.getLastPathSegment();
        return mExhibitorDatabase.getExhibitorIsFavourite(rowId);
    }

    /**
     * Downloadable links use the same four columns as the product links.
     */
    private Cursor getExhibitorDownloadables(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projection = {"relatedId", "_id", "ownerId",
                "seqNo"};
        return mExhibitorDatabase.getExhibitorDownloadables(rowId, projection);
    }

    /**
     * Takes no input; the uri argument is not read.
     */
    private Cursor getExhibitorPromotedExhibitors(Uri uri) {
        return mExhibitorDatabase.getExhibitorPromotedExhibitors();
    }

    /**
     * Same id and column handling as getExhibitorDownloadables, sent to the CBA-specific lookup.
     */
    private Cursor getExhibitorCbaDownloadables(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projection = {"relatedId", "_id", "ownerId",
                "seqNo"};
        return mExhibitorDatabase.getExhibitorCbaDownloadables(rowId, projection);
    }

    /**
     * Same id and column handling as getExhibitorProducts, sent to the CBA-specific lookup.
     */
    private Cursor getExhibitorCbaProducts(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projection = {"relatedId", "_id", "ownerId",
                "seqNo"};
        return mExhibitorDatabase.getExhibitorCbaProducts(rowId, projection);
    }

    /**
     * Only the _id column is requested for the sessions linked to this exhibitor id.
     */
    private Cursor getExhibitorCbaSessions(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projection = {"_id"};
        return mExhibitorDatabase.getExhibitorCbaSessions(rowId, projection);
    }

    /**
     * Takes no input from the URI.
     */
    private Cursor getFavouriteExhibitors(Uri uri){
        return mExhibitorDatabase.getFavouriteExhibitors();
    }

    /**
     * Boolean.parseBoolean gives true only for 'true' in any letter case, so a missing isFeature
     * parameter gives false.
     */
    private Cursor getDiscoverExhibitors(Uri uri) {
        boolean isFeature = Boolean.parseBoolean(uri.getQueryParameter("isFeature"));
        return mExhibitorDatabase.getDiscoverExhibitors(isFeature);
    }

    /**
     * The pattern has no wildcard, so exhibitorId comes from a query parameter rather than a path
     * segment. A missing parameter passes null.
     */
    private Cursor getDiscoverLandingExhibitors(Uri uri) {
        String exhibitorId = uri.getQueryParameter("exhibitorId");
        return mExhibitorDatabase.getDiscoverLandingExhibitors(exhibitorId);
    }

    /**
     * Takes no input; the uri argument is not read.
     */
    private Cursor getCountriesWithExhibitors(Uri uri) {
        return mExhibitorDatabase.getCountriesWithExhibitors();
    }

    /**
     * Takes no input; the uri argument is not read.
     */
    private Cursor getHalls(Uri uri) {
        return mExhibitorDatabase.getHalls();
    }

    /**
     * Takes no input; the uri argument is not read.
     */
    private Cursor getProducts(Uri uri) {
        return mExhibitorDatabase.getProducts();
    }

    /**
     * The column list overlaps getFullExhibitor's and adds partnerApp and partnerAppUrl. The id
     * comes from the last segment.
     */
    private Cursor getExhibitorDetailInfo(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] order={"_id", "featured", "logoUrl", "name",
                "fullDescription", "addressCounty", "addressPostCode",
                "name", "addressAddress1", "addressAddress2",
                "addressTown", "addressCountry", "contactWww",
                "contactTelephone", "contactEmail", "contactFacebook",
                "contactTwitter", "contactLinkedIn", "loginEmailSent",
                "contactYoutubeUrl", "contactFax", "contactTelephone2",
                "contactBlogUrl", "addressAddress3", "shareUrl", "partnerApp",
                "partnerAppUrl", "partnerAppProdImg", "partnerAppDbImg",
                "partnerAppEventImg", "partnerAppStyleActive", "partnerAppBC", "partnerAppFC"};
        return mExhibitorDatabase.getExhibitorDetailInfo(rowId, order);
    }

    /**
     * The last segment is the exhibitor id. Only the note and favorite columns are requested.
     */
    private Cursor getFavNotes(Uri uri) {
        String exhibitorId = uri.getLastPathSegment();
        String[] order = {"note" , "favorite"};
        return mExhibitorDatabase.getFavNotes(exhibitorId, order);
    }

    /**
     * Takes no id. The single column expression is passed to ExhibitorDatabase as written.
     */
    private Cursor getCountFavNotes(Uri uri) {
        String[] order = {"Count() "};
        return mExhibitorDatabase.getCountFavNotes(order);
    }

    /**
     * Requests only the shareUrl column for the id in the last segment.
     */
    private Cursor getPartnerAppById(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] order = {"shareUrl"};
        return mExhibitorDatabase.getPartnerAppById(rowId, order);
    }

    /**
     * Lists the partner apps with id, name and share URL. Takes no input.
     */
    private Cursor getPartnerApps(Uri uri) {
        String[] order = {"_id", "name", "shareUrl"};
        return mExhibitorDatabase.getPartnerApps(order);
    }

    /**
     * Only three codes accept inserts. For INSERT_EXHIBITOR_DATA the whole exhibitor must arrive
     * as a JSON string under the key "json". The other two codes pass the caller's values
     * unchanged to the relation table.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Uri result;
        switch (sURIMatcher.match(uri)) {
            case INSERT_EXHIBITOR_DATA:
                // The cast needs the "json" entry to be stored as a String; any other stored type
                // makes it throw ClassCastException.
                Exhibitor mExhibitor = createExhibitor((String) values.get("json"));
                result = insertExhibitor(uri, mExhibitor);
                break;
            case TOGGLE_FAVOURITE_EXHIBITOR:
                result = toggleFavourite(uri, values);
                break;
            case SET_NOTES:
                result = setNotes(uri, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return result;
    }

    /**
     * Gson maps the JSON field names onto Exhibitor's fields. A new Gson instance is built on each
     * call.
     */
    private Exhibitor createExhibitor(String exhibitorJson) {
        Gson gson = new Gson();
        return gson.fromJson(exhibitorJson, Exhibitor.class);
    }

    /**
     * Writes the six link tables first and the exhibitor row second. The exhibitor is indexed for
     * search only when the row insert reports a positive row id. Every write uses
     * CONFLICT_REPLACE, so sending the same exhibitor again replaces rows that clash on a unique
     * key instead of failing.
     */
    private Uri insertExhibitor(Uri uri, Exhibitor exhibitor) {
        insertExhibitorSubEntitiesIntKey(exhibitor.getDownloadables(), "exhibitor_downloadable");
        insertExhibitorSubEntitiesIntKey(exhibitor.getLocations(), "exhibitor_location");
        insertExhibitorSubEntitiesIntKey(exhibitor.getProducts(), "exhibitor_product");
        insertExhibitorSubEntitiesIntKey(exhibitor.getTags(), "exhibitor_tag");
        insertExhibitorSubEntitiesIntKey(exhibitor.getCbaDownloadables(), "exhibitor_cba_downloadable");
        insertExhibitorSubEntitiesIntKey(exhibitor.getCbaProducts(), "exhibitor_cba_product");

        // The values mirror the Exhibitor getters one to one, including boothType.
        final ContentValues values = createExhibitorValues(exhibitor);
        final SQLiteDatabase exhibitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        long rowID = 0;
        try {
            // insertWithOnConflict returns -1 on error, which keeps rowID from being above zero
            // and sends control to the log branch.
            rowID = exhibitorDB.insertWithOnConflict("exhibitor", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } finally {
        }
        Uri result = null;
        if (rowID > 0) {
            result = ContentUris.withAppendedId(EXHIBITOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(result, null);
            // FTS rows are plain inserts. Only deleteFieldFTS, reached from deleteExhibitorData,
            // removes them.
            this.insertFieldFTS(exhibitor);
        } else {
            // On failure the method returns null. Link rows written earlier in this method stay in
            // place.
            Log.e("ExhibitorProvider", "The exhibitor with id" + exhibitor.getId() + " has thrown an error");
        }
        return result;
    }

    /**
     * Each key must name a column of the exhibitor table. _id takes the exhibitor's own id, so the
     * id in the JSON decides which row CONFLICT_REPLACE replaces.
     */
    private ContentValues createExhibitorValues(Exhibitor exhibitor) {
        final ContentValues values = new ContentValues();
        values.put("_id", exhibitor.getId());
        values.put("loginEmailSent", exhibitor.getLoginEmailSent());
        values.put("featured", exhibitor.getFeatured());
        values.put("contactYoutubeUrl", exhibitor.getContactYoutubeUrl());
        values.put("contactTwitter", exhibitor.getContactTwitter());
        values.put("contactLinkedIn", exhibitor.getContactLinkedIn());
        values.put("contactFax", exhibitor.getContactFax());
        values.put("contactTelephone2", exhibitor.getContactTelephone2());
        values.put("contactEmail", exhibitor.getContactEmail());
        values.put("contactFacebook", exhibitor.getContactFacebook());
        values.put("contactWww", exhibitor.getContactWww());
        values.put("contactTelephone", exhibitor.getContactTelephone());
        values.put("contactBlogUrl", exhibitor.getContactBlogUrl());
        values.put("fullDescription", exhibitor.getFullDescription());
        values.put("name", exhibitor.getName());
        values.put("logoUrl", exhibitor.getLogoUrl());
        values.put("addressCounty", exhibitor.getAddressCounty());
        values.put("addressPostCode", exhibitor.getAddressPostCode());
        values.put("addressAddress1", exhibitor.getAddressAddress1());
        values.put("addressAddress2", exhibitor.getAddressAddress2());
        values.put("addressAddress3", exhibitor.getAddressAddress3());
        values.put("addressTown", exhibitor.getAddressTown());
        values.put("addressCountry", exhibitor.getAddressCountry());
        values.put("shareUrl", exhibitor.getShareUrl());
        values.put("partnerApp", exhibitor.getPartnerApp());
        values.put("partnerAppUrl", exhibitor.getPartnerAppUrl());
        values.put("boothType", exhibitor.getBoothType());
        values.put("partnerAppProdImg", exhibitor.getPartnerAppProdImg());
        values.put("partnerAppDbImg", exhibitor.getPartnerAppDbImg());
        values.put("partnerAppEventImg", exhibitor.getPartnerAppEventImg());
        values.put("partnerAppStyleActive", exhibitor.getPartnerAppStyleActive());
        values.put("partnerAppBC", exhibitor.getPartnerAppBC());
        values.put("partnerAppFC", exhibitor.getPartnerAppFC());

        return values;
    }

    /**
     * A null list is skipped. Each item gets its own transaction: a failing row has its stack
     * trace printed and is left out, while the rows before and after it are kept.
     */
    private void insertExhibitorSubEntitiesIntKey(List<ExhibitorSubEntityIntKey> exhibitorSubEntities, String subEntity) {
        if (exhibitorSubEntities != null)
            for (final ExhibitorSubEntityIntKey exhibitorSubEntity : exhibitorSubEntities) {
                final ContentValues values = createExhibitorSubEntityValuesIntKey(exhibitorSubEntity);
                final SQLiteDatabase exhibitorDB = DatabaseHelper.getHelper().getWritableDatabase();
                long rowID = 0;
                exhibitorDB.beginTransaction();
                try {
                    rowID = exhibitorDB.insertWithOnConflict(subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    exhibitorDB.setTransactionSuccessful();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    exhibitorDB.endTransaction();
                }
            }
    }

    /**
     * ownerId is the column deleteExhibitorData filters link rows on. relatedId is the id the FTS
     * helpers use to look up product names and tag labels in the other providers.
     */
    private ContentValues createExhibitorSubEntityValuesIntKey(ExhibitorSubEntityIntKey exhibitorSubEntity) {
        final ContentValues values = new ContentValues();
        values.put("ownerId", exhibitorSubEntity.getOwnerId());
        values.put("relatedId", exhibitorSubEntity.getRelatedId());
        values.put("seqNo", exhibitorSubEntity.getSeqNo());
        return values;
    }

    /**
     * Stores the caller's values as given in visitor_exhibitor_relation_attributes with
     * CONFLICT_REPLACE. It does not read a current flag to flip it, so the caller must supply the
     * full row. The uri argument is not read.
     */
    private Uri toggleFavourite(Uri uri, ContentValues values) {
        long rowID;
        final SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();
        try {
            rowID = db.insertWithOnConflict("visitor_exhibitor_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Uri result = null;
        // A failed insert returns -1, so no notification is sent and null is returned.
        if (rowID > 0) {
            result = ContentUris.withAppendedId(EXHIBITOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(result, null);
        }
        return result;
    }

    /**
     * Same write into the same table as toggleFavourite; only the match code differs. Which
     * columns change depends entirely on the values the caller supplies.
     */
    private Uri setNotes(Uri uri, ContentValues values) {
        long rowID;
        final SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();
        try {
            rowID = db.insertWithOnConflict("visitor_exhibitor_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Uri result = null;
        // As in toggleFavourite, the result URI and the notification are built from the table's
        // row id, not from an exhibitor id.
        if (rowID > 0) {
            result = ContentUris.withAppendedId(EXHIBITOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(result, null);
        }
        return result;
    }

    /**
     * Maps only twelve codes to a MIME type. Any other matched code, such as GET_HALLS or
     * GET_PARTNER_APPS, and any unmatched URI throw IllegalArgumentException.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        String result;
        switch (sURIMatcher.match(uri)) {
            case GET_EXHIBITOR:
                result = DEFINITION_MIME_TYPE;
                break;
            case GET_EXHIBITOR_PRODUCTS:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_EXHIBITOR_DETAIL_INFO:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_FULL_EXHIBITOR:
                result = DEFINITION_MIME_TYPE;
                break;
            case GET_EXHIBITOR_SUBENTITY:
                result = DEFINITION_MIME_TYPE;
                break;
            case GET_FAVOURITE_EXHIBITORS:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_DISCOVER_EXHIBITORS:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_EXHIBITOR_LOCATIONS:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_EXHIBITOR_HAS_NOTES:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_EXHIBITOR_IS_FAVOURITE:
                result = SUBSET_MIME_TYPE;
                break;
            case GET_EXHIBITOR_DOWNLOADABLES:
                result = SUBSET_MIME_TYPE;
                break;
            case COUNTRIES_WITH_EXHIBITORS:
                result = SUBSET_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return result;
    }

    /**
     * Every call throws UnsupportedOperationException. Existing rows change only through the
     * CONFLICT_REPLACE inserts.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * DELETE_EXHIBITOR_DATA is the only code that accepts deletes.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int result;
        switch (sURIMatcher.match(uri)) {
            case DELETE_EXHIBITOR_DATA:
                result = deleteExhibitorData(uri, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return result;
    }

    /**
     * selectionArgs[0] must hold the exhibitor id: it binds "ownerId = ?" for the six link tables
     * and is later passed to deleteFieldFTS. selection applies only to the exhibitor table and
     * must take the same args. Example: selection "_id = ?" with args ["42"] removes link rows
     * whose ownerId is 42, exhibitor 42, and the FTS rows for exhibitor 42. Null or empty args
     * make the final index access throw.
     */
    private int deleteExhibitorData(Uri uri, String selection, String[] selectionArgs) {
        final String EXHIBITOR_SUBENTITY_OBJECT_SELECTION = "ownerId = ?";
        int rowDeleted;
        deleteExhibitorSubEntities("exhibitor_downloadable", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);
        deleteExhibitorSubEntities("exhibitor_location", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);
        deleteExhibitorSubEntities("exhibitor_product", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);
        deleteExhibitorSubEntities("exhibitor_tag", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);
        deleteExhibitorSubEntities("exhibitor_cba_downloadable", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);
        deleteExhibitorSubEntities("exhibitor_cba_product", EXHIBITOR_SUBENTITY_OBJECT_SELECTION, selectionArgs);

        // The exhibitor row is deleted in its own transaction, after the link tables have already
        // committed.
        final SQLiteDatabase exhibitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        exhibitorDB.beginTransaction();
        try {
            rowDeleted = exhibitorDB.delete("exhibitor", selection, selectionArgs);
            exhibitorDB.setTransactionSuccessful();
        } finally {
            exhibitorDB.endTransaction();
        }
        // The notification goes to the delete URI itself and is sent even when no exhibitor row
        // matched.
        getContext().getContentResolver().notifyChange(uri, null);
        // FTS rows are removed only when the exhibitor delete removed at least one row.
        if(rowDeleted > 0) {
            this.deleteFieldFTS(selectionArgs[0]);
        }
        return rowDeleted;
    }

    /**
     * Runs in its own transaction, so each link table commits separately. Link rows deleted here
     * stay deleted even if a later step throws.
     */
    private int deleteExhibitorSubEntities(String subTable, String selection, String[] selectionArgs) {
        final SQLiteDatabase exhibitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;
        exhibitorDB.beginTransaction();
        try {
            exhibitorDB.delete(subTable, selection, selectionArgs);
            exhibitorDB.setTransactionSuccessful();
        } finally {
            exhibitorDB.endTransaction();
        }
        return rowDeleted;
    }

    /**
     * Each indexed field produces two FTS rows with the same entity and attribute. One holds the
     * raw text after a fixed " ñç " prefix, the other the text run through
     * FTSConversion.processValue, at consecutive weights: 0 and 1 for the name, 2 and 3 for the
     * description. Tag and product terms follow, looked up through the other providers.
     */
    private void insertFieldFTS(Exhibitor exhibitor) {
        ContentValues valuesFTS = new ContentValues();
        // Insert the name in the FTS table
        valuesFTS.put("entity", "exhibitor");
        valuesFTS.put("entityId", exhibitor.getId());
        valuesFTS.put("attribute", "name");
        // String.concat throws NullPointerException on a null argument, so the exhibitor must have
        // a name before it reaches this point.
        valuesFTS.put("value", " ñç ".concat(exhibitor.getName()));
        valuesFTS.put("weight", 0);
        queryInsertFieldFTS(valuesFTS);
        // Empties the reused ContentValues so no key from the previous row carries over into the
        // next insert.
        valuesFTS.clear();
        // Insert the name in the FTS table
        valuesFTS.put("entity", "exhibitor");
        valuesFTS.put("entityId", exhibitor.getId());
        valuesFTS.put("attribute", "name");
        valuesFTS.put("value", FTSConversion.processValue(exhibitor.getName()));
        valuesFTS.put("weight", 1);
        queryInsertFieldFTS(valuesFTS);
        // If exhibitor has full description insert it in the FTS table
        if (exhibitor.getFullDescription() != null && !exhibitor.getFullDescription().equals("")) {
            valuesFTS.clear();
            valuesFTS.put("entity", "exhibitor");
            valuesFTS.put("entityId", exhibitor.getId());
            valuesFTS.put("attribute", "fullDescription");
            valuesFTS.put("value", " ñç ".concat(exhibitor.getFullDescription()));
            valuesFTS.put("weight", 2);
            queryInsertFieldFTS(valuesFTS);
            valuesFTS.clear();
            valuesFTS.put("entity", "exhibitor");
            valuesFTS.put("entityId", exhibitor.getId());
            valuesFTS.put("attribute", "fullDescription");
            valuesFTS.put("value", FTSConversion.processValue(exhibitor.getFullDescription()));
            valuesFTS.put("weight", 3);
            queryInsertFieldFTS(valuesFTS);
        }
        // Both helpers key their rows to the exhibitor id, the same id deleteFieldFTS later
        // matches on.
        insertSubFieldCategoriesFTS(exhibitor.getId(), exhibitor.getTags());
        insertSubFieldProductsFTS(exhibitor.getId(), exhibitor.getProducts());
    }

    /**
     * For each linked product, queries ProductProvider by relatedId through the content resolver.
     * Each returned row's "name" column is indexed under attribute "product" for this exhibitor. A
     * null list adds nothing.
     */
    private void insertSubFieldProductsFTS(long id, List<ExhibitorSubEntityIntKey> exhibitorProducts) {
        if (exhibitorProducts != null) {
            for (int i = 0; i < exhibitorProducts.size(); i++) {
                Cursor cursor = getContext().getContentResolver().query(Uri.parse("content://" + ProductProvider.AUTHORITY + "/product/" + exhibitorProducts.get(i).getRelatedId()), null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    try {
                        do {
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            ContentValues valuesFTS = new ContentValues();
                            valuesFTS.put("entity", "exhibitor");
                            valuesFTS.put("entityId", id);
                            valuesFTS.put("attribute", "product");
                            valuesFTS.put("value", " ñç ".concat(name != null ? name : ""));
                            valuesFTS.put("weight", 3);
                            valuesFTS.clear();
                            valuesFTS.put("entity", "exhibitor");
                            valuesFTS.put("entityId", id);
                            valuesFTS.put("attribute", "product");
                            valuesFTS.put("value", FTSConversion.processValue(name));
                            valuesFTS.put("weight", 4);
                            queryInsertFieldFTS(valuesFTS);
                        } while (cursor.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
        }

    }

    /**
     * Same flow as insertSubFieldProductsFTS, but each tag's relatedId is resolved through
     * TagProvider's getTagProductCategories path. Each returned row's "label" column is indexed
     * under attribute "categories".
     */
    private void insertSubFieldCategoriesFTS(long id, List<ExhibitorSubEntityIntKey> exhibitorCategories) {
        if (exhibitorCategories != null) {
            for (int i = 0; i < exhibitorCategories.size(); i++) {
                Cursor cursor = getContext().getContentResolver().query(Uri.parse("content://" + TagProvider.AUTHORITY + "/getTagProductCategories/" + exhibitorCategories.get(i).getRelatedId()), null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    try {
                        do {
                            String label = cursor.getString(cursor.getColumnIndex("label"));
                            ContentValues valuesFTS = new ContentValues();
                            valuesFTS.put("entity", "exhibitor");
                            valuesFTS.put("entityId", id);
                            valuesFTS.put("attribute", "categories");
                            valuesFTS.put("value", " ñç ".concat(label != null ? label : ""));
                            valuesFTS.put("weight", 1);
                            valuesFTS.clear();
                            valuesFTS.put("entity", "exhibitor");
                            valuesFTS.put("entityId", id);
                            valuesFTS.put("attribute", "categories");
                            valuesFTS.put("value", FTSConversion.processValue(label));
                            valuesFTS.put("weight", 2);
                            queryInsertFieldFTS(valuesFTS);
                        } while (cursor.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * The args line up with the two placeholders in queryDeleteFieldFTS: entity "exhibitor" first,
     * then the id.
     */
    private void deleteFieldFTS(String id) {
        String[] selectionExhibitor = {"exhibitor", id};
        queryDeleteFieldFTS(selectionExhibitor);
    }

    private void queryDeleteFieldFTS(String[] selectionArgs) {
        SQLiteDatabase appDatabase = DatabaseHelper.getHelper().getWritableDatabase();
        appDatabase.beginTransaction();
        try {
            // entityId arrives as text from selectionArgs. CAST makes it compare as an integer
            // against the numeric ids insertFieldFTS writes, so "42" matches 42.
            appDatabase.delete("FTS", "entity = ? AND entityId = CAST(? AS INTEGER)", selectionArgs);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * A plain insert with no conflict handling: every call adds a new FTS row.
     */
    private void queryInsertFieldFTS(ContentValues values) {
        SQLiteDatabase appDatabase = DatabaseHelper.getHelper().getWritableDatabase();
        appDatabase.beginTransaction();
        try {
            appDatabase.insert("FTS", null, values);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * String.valueOf turns a missing standId parameter (null) into the text "null", which is then
     * passed on as the stand id.
     */
    private Cursor getMapExhibitorData(Uri uri) {
        String standIdMap = String.valueOf(uri.getQueryParameter("standId"));
        return mExhibitorDatabase.getMapExhibitorData(standIdMap);
    }
}
