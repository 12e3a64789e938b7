/*
 * Exposes visitor records stored in SQLite through Android's content provider interface. Each
 * incoming URI is matched against a fixed table of path patterns, and the resulting integer code
 * picks the handler. Query handlers take a row id from the last path segment or from a query
 * parameter and hand it to VisitorDatabase. Insert and delete handlers write directly to the
 * writable database from DatabaseHelper. Storing a visitor writes its role, interest,
 * attending-day and skill rows before the visitor row itself, and every table write runs in its
 * own transaction. Writes that succeed notify content observers, and update always throws.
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

import java.util.Date;
import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.VisitorDatabase;
import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.utils.SecurityUtil;

/**
 * Content provider for the visitor entity
 */
public class VisitorProvider extends ContentProvider {

    /**
     * The content URI below and the static matcher both read this value during class
     * initialization, so each keeps whatever value it had at that moment.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.VisitorProvider";
    public static final Uri VISITOR_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/visitor");
    /**
     * getType returns this single item type only for the has-notes and is-contact codes.
     */
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.visitor.provider";

    /**
     * Match codes returned by sURIMatcher. query, insert and delete each switch on them, so each
     * value must stay distinct and must be registered in buildUriMatcher.
     */
    private static final int VISITOR_HAS_NOTES = 0;
    private static final int VISITOR_IS_CONTACT = 1;
    private static final int GET_RANDOM_VISITORS = 2;
    private static final int GET_VISITOR_CONTACTS = 3;
    private static final int GET_VISITOR_CONTACTS_HAS_NOTES = 4;
    private static final int GET_FAV_NOTES = 5;
    private static final int TOGGLE_FAVOURITE_VISITOR = 6;
    private static final int INSERT_VISITOR_DATA = 7;
    private static final int SET_NOTES = 8;
    private static final int DELETE_VISITOR_DATA = 9;
    private static final int DELETE_ALL_CONTACTS = 10;
    private static final int GET_COUNT_FAVNOTES = 11;
    private static final int GET_CONTACT = 12;
    private static final int GET_SKILLS = 13;
    private static final int GET_ATTENDING_DAYS = 14;
    private static final int GET_INTERESTS = 15;
    private static final int GET_ROLES = 16;
    private static final int GET_VISITOR_BY_ID = 17;

    /**
     * First path segment of each supported URI. Callers build their URIs from these constants, and
     * buildUriMatcher pairs each one with its code.
     */
    public static final String URI_VISITOR_HAS_NOTES = "visitorHasNotes";
    public static final String URI_VISITOR_IS_CONTACT = "visitorIsContact";
    public static final String URI_GET_RANDOM_VISITORS = "getRandomVisitors";
    public static final String URI_GET_VISITOR_CONTACTS = "getVisitorContacts";
    public static final String URI_GET_VISITORS_WITH_NOTES = "getVisitorsWithNotes";
    public static final String URI_GET_FAV_NOTE = "getFavNote";
    public static final String URI_VISITOR_TOGGLE_FAVOURITE = "visitorToggleFavourite";
    public static final String URI_VISITOR_INSERT_DATA = "visitorInsertData";
    public static final String URI_SET_NOTE = "setNote";
    public static final String URI_DELETE_VISITOR_DATA = "deleteVisitorData";
    public static final String URI_DELETE_ALL_CONTACTS = "deleteAllContacts";
    public static final String URI_GET_COUNT_FAV_NOTES = "getCountFavNotes";
    public static final String URI_GET_CONTACT = "getContact";
    public static final String URI_GET_SKILLS = "getSkills";
    public static final String URI_GET_ATTENDING_DAYS = "getAttendingDays";
    public static final String URI_GET_INTERESTS = "getInterests";
    public static final String URI_GET_ROLES = "getRoles";
    public static final String URI_GET_VISITOR_BY_ID = "getVisitorById";

    /**
     * Built once when the class loads and shared by all provider instances, because it holds no
     * per-instance state.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Set in onCreate and used only by the query helpers. Insert and delete go straight to
     * DatabaseHelper's writable database instead.
     */
    private VisitorDatabase mVisitorDatabase;

    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, URI_GET_VISITOR_CONTACTS + "/", GET_VISITOR_CONTACTS);
        uriMatcher.addURI(AUTHORITY, URI_GET_VISITORS_WITH_NOTES + "/", GET_VISITOR_CONTACTS_HAS_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_VISITOR_HAS_NOTES + "/*", VISITOR_HAS_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_VISITOR_IS_CONTACT + "/*", VISITOR_IS_CONTACT);
        uriMatcher.addURI(AUTHORITY, URI_GET_RANDOM_VISITORS + "/", GET_RANDOM_VISITORS);
        uriMatcher.addURI(AUTHORITY, URI_GET_FAV_NOTE + "/*", GET_FAV_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_VISITOR_TOGGLE_FAVOURITE + "/", TOGGLE_FAVOURITE_VISITOR);
        uriMatcher.addURI(AUTHORITY, URI_VISITOR_INSERT_DATA, INSERT_VISITOR_DATA);
        uriMatcher.addURI(AUTHORITY, URI_SET_NOTE + "/", SET_NOTES);
        uriMatcher.addURI(AUTHORITY, URI_DELETE_VISITOR_DATA + "/", DELETE_VISITOR_DATA);
        uriMatcher.addURI(AUTHORITY, URI_DELETE_ALL_CONTACTS + "/", DELETE_ALL_CONTACTS);
        uriMatcher.addURI(AUTHORITY, URI_GET_COUNT_FAV_NOTES + "/", GET_COUNT_FAVNOTES);
        uriMatcher.addURI(AUTHORITY, URI_GET_CONTACT + "/*", GET_CONTACT);
        uriMatcher.addURI(AUTHORITY, URI_GET_SKILLS + "/*", GET_SKILLS);
        uriMatcher.addURI(AUTHORITY, URI_GET_ATTENDING_DAYS + "/*", GET_ATTENDING_DAYS);
        uriMatcher.addURI(AUTHORITY, URI_GET_INTERESTS + "/*", GET_INTERESTS);
        uriMatcher.addURI(AUTHORITY, URI_GET_ROLES + "/*", GET_ROLES);
        uriMatcher.addURI(AUTHORITY, URI_GET_VISITOR_BY_ID + "/*", GET_VISITOR_BY_ID);

        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        // Only wraps the context here. Returning true tells the framework the provider loaded.
        mVisitorDatabase = new VisitorDatabase(getContext());
        return true;
    }

    /**
     * The projection, selection, selectionArgs and sortOrder passed in are ignored, because each
     * helper fixes its own columns and filter. A URI that no pattern matches throws
     * IllegalArgumentException instead of returning a null cursor.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        Cursor cursor;
        switch (sURIMatcher.match(uri)){

            case (VISITOR_HAS_NOTES):
                cursor = getVisitorHasNotes(uri);
                break;

            case (VISITOR_IS_CONTACT):
                cursor = getVisitorIsContact(uri);
                break;

            case (GET_RANDOM_VISITORS):
                cursor = getRandomVisitors(uri);
                break;

            case (GET_VISITOR_CONTACTS):
                cursor = getVisitorContacts(uri);
                break;

            case (GET_VISITOR_CONTACTS_HAS_NOTES):
                cursor = getVisitorContactsHaveNotes(uri);
                break;

            case (GET_FAV_NOTES):
                cursor = getFavNotes(uri);
                break;

            case (GET_COUNT_FAVNOTES):
                cursor = getCountFavNotes(uri);
                break;

            case (GET_CONTACT):
                cursor = getContact(uri);
                break;

            case (GET_SKILLS):
                cursor = getSkills(uri);
                break;

            case (GET_ATTENDING_DAYS):
                cursor = getAttendingDays(uri);
                break;

            case (GET_INTERESTS):
                cursor = getInterests(uri);
                break;

            case (GET_ROLES):
                cursor = getRoles(uri);
                break;

            case (GET_VISITOR_BY_ID):
                cursor = getVisitorById(uri);
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);

        }

        return cursor;
    }

    /**
     * Reads the id from the "visitorId" query parameter, not from the required trailing segment.
     * When the parameter is absent, null is passed on to the database layer.
     */
    private Cursor getVisitorById(Uri uri){

        String rowId = uri.getQueryParameter("visitorId");
        return mVisitorDatabase.getVisitorById(rowId);

    }

    /**
     * Boolean.valueOf(String) is true only for "true" in any letter case, so ?allContacts=TRUE
     * gives true. A missing parameter or any other text, such as "1", gives false.
     */
    private Cursor getVisitorContacts(Uri uri){

        Boolean allContacts = Boolean.valueOf(uri.getQueryParameter("allContacts"));
        String[] columns = {"*"};
        return mVisitorDatabase.getVisitorContacts(allContacts, columns);

    }

    /**
     * Takes nothing from the URI. The URI parameter is there only so the signature matches the
     * other dispatch targets.
     */
    private Cursor getVisitorContactsHaveNotes(Uri uri){

        return mVisitorDatabase.getVisitorContactsHaveNotes ();

    }

    /**
     * The id is the last path segment, so .../visitorHasNotes/42 passes "42". The matcher
     * guarantees that this segment exists.
     */
    private Cursor getVisitorHasNotes(Uri uri){

        String rowId = uri.getLastPathSegment();
        return mVisitorDatabase.getVisitorHasNotes(rowId);

    }

    /**
     * Same id extraction as getVisitorHasNotes, passed to the contact lookup.
     */
    private Cursor getVisitorIsContact(Uri uri){

        String rowId = uri.getLastPathSegment();
        return mVisitorDatabase.getVisitorIsContact(rowId);

    }

    /**
     * Takes no parameters, so the database layer alone decides which visitors and how many are
     * returned.
     */
    private Cursor getRandomVisitors(Uri uri){

        return mVisitorDatabase.getRandomVisitors();

    }

    /**
     * Limits the result to the note and favorite columns for the visitor named by the last
     * segment.
     */
    private Cursor getFavNotes(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"note", "favorite"};
        return mVisitorDatabase.getFavNotes(rowId, columns);

    }

    private Cursor getCountFavNotes(Uri uri){

        // Passes a single SQL count expression, unchanged, as the only column.
        String[] columns = {"Count() "};
        return mVisitorDatabase.getCountFavNotes(columns);

    }

    /**
     * Takes the id from the last segment and requests all columns with "*". The skills,
     * attending-days, interests and roles helpers below follow the same pattern, each against its
     * own lookup.
     */
    private Cursor getContact(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"*"};
        return mVisitorDatabase.getContact(rowId,columns);
    }

    /**
     * Same pattern as getContact: last segment as id, all columns.
     */
    private Cursor getSkills(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"*"};
        return mVisitorDatabase.getSkills(rowId,columns);
    }

    /**
     * Same pattern as getContact, for attending days.
     */
    private Cursor getAttendingDays(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"*"};
        return mVisitorDatabase.getAttendingDays(rowId,columns);
    }

    /**
     * Same pattern as getContact, for interests.
     */
    private Cursor getInterests(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"*"};
        return mVisitorDatabase.getInterests(rowId,columns);
    }

    /**
     * Same pattern as getContact, for roles.
     */
    private Cursor getRoles(Uri uri){

        String rowId = uri.getLastPathSegment();
        String[] columns = {"*"};
        return mVisitorDatabase.getRoles(rowId,columns);
    }


    /**
     * Only the has-notes and is-contact codes report a type. Every other URI throws
     * IllegalArgumentException here, including URIs that query accepts.
     */
    @Override
    public String getType(@NonNull Uri uri) {

        switch (sURIMatcher.match(uri)){
            case VISITOR_HAS_NOTES:
            case VISITOR_IS_CONTACT:
                return DEFINITION_MIME_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }


    /**
     * Always throws UnsupportedOperationException. Changes are made through insert, whose writes
     * replace existing rows on key conflicts.
     */
    @Override
    public int update(
            @NonNull Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs) {

        throw new UnsupportedOperationException();
    }

    /**
     * Routes by match code. The visitor case expects the whole visitor as a JSON string under the
     * "json" key, and the cast fails if that value is not a String. The favourite and note cases
     * pass the caller's ContentValues through unchanged.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        Uri resultUri;
        switch (sURIMatcher.match(uri)){

            case TOGGLE_FAVOURITE_VISITOR:
                resultUri = toggleFavourite(uri, values);
                break;

            case INSERT_VISITOR_DATA:
                String visitorJson = (String) values.get("json");
                Visitor visitor = createVisitor(visitorJson);
                resultUri = insertVisitor(uri, visitor);
                break;

            case SET_NOTES:
                resultUri = setNotes( uri,  values);
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return resultUri;
    }

    /**
     * Gson maps JSON field names onto Visitor's fields. A new Gson instance is created on every
     * call.
     */
    private Visitor createVisitor(String visitorJson){

        Gson gson = new Gson();
        return gson.fromJson(visitorJson, Visitor.class);

    }

    /**
     * Builds the visitor table row. Free-text fields go through
     * SecurityUtil.encryptDatabaseString, while ids, flags, status codes and dates are stored as
     * given. Only createdDate gets a default: when it is null, the current time in epoch
     * milliseconds from new Date().getTime() is stored, while modifiedDate and checkInDate are
     * stored as they come.
     */
    private ContentValues createVisitorValues(Visitor visitor) {

        ContentValues values = new ContentValues();

        values.put("_id", visitor.getId());
        values.put("lastNames", SecurityUtil.encryptDatabaseString(visitor.getLastNames()));
        values.put("firstNames", SecurityUtil.encryptDatabaseString(visitor.getFirstNames()));
        values.put("companyName", SecurityUtil.encryptDatabaseString(visitor.getCompanyName()));
        values.put("jobTitle", SecurityUtil.encryptDatabaseString(visitor.getJobTitle()));
        values.put("photoUrl", SecurityUtil.encryptDatabaseString(visitor.getPhotoUrl()));
        values.put("town", SecurityUtil.encryptDatabaseString(visitor.getTown()));
        values.put("county", SecurityUtil.encryptDatabaseString(visitor.getCounty()));
        values.put("countryId", visitor.getCountryId());
        values.put("phone", SecurityUtil.encryptDatabaseString(visitor.getPhone()));
        values.put("login", SecurityUtil.encryptDatabaseString(visitor.getLogin()));
        values.put("website", SecurityUtil.encryptDatabaseString(visitor.getWebsite()));
        values.put("idLinkedIn", SecurityUtil.encryptDatabaseString(visitor.getIdLinkedIn()));
        values.put("twitter", SecurityUtil.encryptDatabaseString(visitor.getTwitter()));
        values.put("visitorGroupId", visitor.getVisitorGroupId());
        values.put("biography", SecurityUtil.encryptDatabaseString(visitor.getBiography()));
        values.put("reasonForAttending", SecurityUtil.encryptDatabaseString(visitor.getReasonForAttending()));
        values.put("modifiedDate", visitor.getModifiedDate());
        values.put("bonaEventId", visitor.getBonaEventId());
        values.put("createdDate", (visitor.getCreatedDate() != null) ? visitor.getCreatedDate()
                : new Date().getTime());
        values.put("networkingEnabled", visitor.getNetworkingEnabled());
        values.put("photoValidationStatus", visitor.getPhotoValidationStatus());
        values.put("regStatus", visitor.getRegStatus());
        values.put("checkInDate", visitor.getCheckInDate());
        values.put("tokenLinkedIn", SecurityUtil.encryptDatabaseString(visitor.getTokenLinkedIn()));
        values.put("merchantId", visitor.getMerchantId());
        values.put("localizador", SecurityUtil.encryptDatabaseString(visitor.getLocalizador()));
        values.put("free2", SecurityUtil.encryptDatabaseString(visitor.getFree2()));
        values.put("technicalSeminars", SecurityUtil.encryptDatabaseString(visitor.getTechnicalSeminars()));
        values.put("fastTrack", visitor.getFastTrack());
        values.put("visaProcess", visitor.getVisaProcess());
        values.put("visaValid", visitor.getVisaValid());
        values.put("jobFunction", SecurityUtil.encryptDatabaseString(visitor.getJobFunction()));

        return values;
    }

    /**
     * The role, interest, attending-day and skill rows are written first, each in its own
     * transaction, and the visitor row last. Every write uses CONFLICT_REPLACE, so sending the
     * same visitor again overwrites rows that share its keys instead of failing.
     */
    private Uri insertVisitor(Uri uri, Visitor visitor) {

        SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        insertVisitorRoles(visitor.getRoles(), visitorDB, "visitor_visitor_role");
        insertVisitorInterests(visitor.getInterests(), visitorDB, "visitor_interest");
        insertVisitorSubEntitiesIntKey(visitor.getAttendingDays(), visitorDB, "visitor_attending_day");
        insertVisitorSkills(visitor.getSkills(), visitorDB, "visitor_skills");

        ContentValues values = createVisitorValues(visitor);

        // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted and the new row is
        // inserted in its place. insertWithOnConflict returns -1 when the insert fails.
        visitorDB.beginTransaction();
        long rowID;
        try {
            rowID = visitorDB.insertWithOnConflict(
                    "visitor", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            visitorDB.setTransactionSuccessful();

        } finally {
            visitorDB.endTransaction();
        }
        Uri resultUri;
        if (rowID > 0) {
            resultUri = ContentUris.withAppendedId(VISITOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(resultUri, null);

        } else {
            // The log tag carries the visitor id, for example "The visitor with id42", and the
            // message holds the rest of the text.
            Log.e("The visitor with id".concat(Long.toString(visitor.getId())), " has thrown an error");
            resultUri = null;
        }

        return resultUri;
    }

    /**
     * A null list writes nothing. Each element is turned into an ownerId, relatedId and seqNo row
     * and committed in its own transaction. The row ids returned by the inserts are not checked.
     */
    private void insertVisitorSubEntitiesIntKey (List<VisitorSubEntityIntKey> visitorSubEntities,
                                                 SQLiteDatabase visitorDB, String subEntity){

        if (visitorSubEntities != null){

            for (int i = 0; i < visitorSubEntities.size(); i++){
                ContentValues values = createVisitorSubEntityValuesIntKey(visitorSubEntities.get(i));
                visitorDB.beginTransaction();
                try {
                    visitorDB.insertWithOnConflict(
                            subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    visitorDB.setTransactionSuccessful();

                } finally {
                    visitorDB.endTransaction();
                }
            }
        }

    }

    /**
     * Same loop as the int-key writer, but each row also carries otherInterestDescription.
     */
    private void insertVisitorInterests (List<VisitorInterest> visitorSubEntities, SQLiteDatabase visitorDB, String subEntity){

        if (visitorSubEntities != null){

            for (int i = 0; i < visitorSubEntities.size(); i++){
                ContentValues values = createVisitorInterest(visitorSubEntities.get(i));
                visitorDB.beginTransaction();
                try {
                    visitorDB.insertWithOnConflict(
                            subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    visitorDB.setTransactionSuccessful();

                } finally {
                    visitorDB.endTransaction();
                }
            }
        }

    }

    /**
     * Same loop as the int-key writer, using the role row builder.
     */
    private void insertVisitorRoles (List<VisitorVisitorRole> visitorSubEntities,
                                     SQLiteDatabase visitorDB, String subEntity){

        if (visitorSubEntities != null){

            for (int i = 0; i < visitorSubEntities.size(); i++){
                ContentValues values = createVisitorVisitorRole(visitorSubEntities.get(i));
                visitorDB.beginTransaction();
                try {
                    visitorDB.insertWithOnConflict(
                            subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    visitorDB.setTransactionSuccessful();

                } finally {
                    visitorDB.endTransaction();
                }
            }
        }

    }

    /**
     * Copies the three key columns unencrypted. The role builder below produces the same columns.
     */
    private ContentValues createVisitorSubEntityValuesIntKey(VisitorSubEntityIntKey visitorSubEntity){

        ContentValues values = new ContentValues();

        values.put("ownerId", visitorSubEntity.getOwnerId());
        values.put("relatedId", visitorSubEntity.getRelatedId());
        values.put("seqNo", visitorSubEntity.getSeqNo());

        return values;
    }

    /**
     * Same three columns as createVisitorSubEntityValuesIntKey, taken from a VisitorVisitorRole.
     */
    private ContentValues createVisitorVisitorRole(VisitorVisitorRole visitorSubEntity){

        ContentValues values = new ContentValues();

        values.put("ownerId", visitorSubEntity.getOwnerId());
        values.put("relatedId", visitorSubEntity.getRelatedId());
        values.put("seqNo", visitorSubEntity.getSeqNo());

        return values;
    }

    /**
     * Adds otherInterestDescription, stored without encryption, to the three key columns.
     */
    private ContentValues createVisitorInterest(VisitorInterest visitorSubEntity){

        ContentValues values = new ContentValues();

        values.put("ownerId", visitorSubEntity.getOwnerId());
        values.put("relatedId", visitorSubEntity.getRelatedId());
        values.put("seqNo", visitorSubEntity.getSeqNo());
        values.put("otherInterestDescription", visitorSubEntity.getOtherInterestDescription());

        return values;
    }

    /**
     * Skills with a null id are skipped, so a list of three with one null id writes two rows. A
     * null list writes nothing.
     */
    private void insertVisitorSkills (List<Skills> visitorSkills, SQLiteDatabase visitorDB, String subEntity){

        if (visitorSkills != null){

            for (int i = 0; i < visitorSkills.size(); i++){

                if (visitorSkills.get(i).getId() != null) {
                    ContentValues values = createVisitorSkillsValues(visitorSkills.get(i));
                    visitorDB.beginTransaction();
                    try {
                        visitorDB.insertWithOnConflict(
                                subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        visitorDB.setTransactionSuccessful();

                    } finally {
                        visitorDB.endTransaction();
                    }
                }
            }
        }

    }

    /**
     * The skill name is encrypted, while the skill id and visitor id stay plain so that they can
     * be used in lookups and deletes.
     */
    private ContentValues createVisitorSkillsValues(Skills visitorSkills) {

        ContentValues values = new ContentValues();

        values.put("_id", visitorSkills.getId());
        values.put("visitorId", visitorSkills.getVisitorId());
        values.put("name", SecurityUtil.encryptDatabaseString(visitorSkills.getName()));

        return values;
    }



  private Uri toggleFavourite( Uri uri, ContentValues values){

      SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
      visitorDB.beginTransaction();
      long rowID;
      try{

          rowID = visitorDB.insertWithOnConflict(
                  "visitor_visitor_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE );
          visitorDB.setTransactionSuccessful();

      } finally {
              visitorDB.endTransaction();
      }

      Uri resultUri;
      if (rowID > 0) {
          resultUri = ContentUris.withAppendedId(VISITOR_CONTENT_URI, rowID);
          getContext().getContentResolver().notifyChange(resultUri, null);

      } else {
          resultUri = null;
      }

      return resultUri;

    }

    /**
     * Writes to the same table in the same way as toggleFavourite. A note write therefore also
     * needs every other column the caller wants to keep, because the replaced row is deleted
     * first.
     */
    private Uri setNotes( Uri uri, ContentValues values){

        SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        visitorDB.beginTransaction();
        long rowID;
        try{

            rowID = visitorDB.insertWithOnConflict(
                    "visitor_visitor_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE );
            visitorDB.setTransactionSuccessful();

        } finally {
            visitorDB.endTransaction();
        }

        Uri resultUri;
        if (rowID > 0) {
            resultUri = ContentUris.withAppendedId(VISITOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(resultUri, null);

        } else {
            resultUri = null;
        }

        return resultUri;

    }

    /**
     * Only the visitor-data case uses the caller's selection. Deleting all contacts ignores both
     * selection and selectionArgs.
     */
    @Override
    public int delete(@NonNull Uri uri,
                      String selection,
                      String[] selectionArgs) {

        int deleted;
        switch (sURIMatcher.match(uri)){

            case DELETE_VISITOR_DATA:
                deleted = deleteVisitorData(uri, selection,selectionArgs);
                break;

            case DELETE_ALL_CONTACTS:
                deleted = deleteAllContacts(uri);
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return deleted;
    }

    /**
     * The caller's selectionArgs are reused with the fixed filters "ownerId = ?" and "visitorId =
     * ?". They must therefore hold exactly one value, the visitor id, which the caller's selection
     * for the visitor table must also use. For example, selection "_id = ?" with args {"42"}
     * removes the roles, interests and attending days with ownerId 42, the skills with visitorId
     * 42, and then visitor 42. Observers on the incoming URI are notified even when nothing was
     * deleted.
     */
    public int deleteVisitorData (Uri uri, String selection, String[] selectionArgs){

        String selectionSubEntity = "ownerId = ?";
        deleteVisitorSubEntities("visitor_visitor_role", selectionSubEntity, selectionArgs);
        deleteVisitorSubEntities("visitor_interest", selectionSubEntity, selectionArgs);
        deleteVisitorSubEntities("visitor_attending_day", selectionSubEntity, selectionArgs);
        deleteVisitorSubEntities("visitor_skills", "visitorId = ?", selectionArgs);

        SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        visitorDB.beginTransaction();
        int rowDeleted;
        try {

            rowDeleted = visitorDB.delete("visitor", selection, selectionArgs);
            visitorDB.setTransactionSuccessful();

        } finally {
            visitorDB.endTransaction();
        }
            getContext().getContentResolver().notifyChange(uri, null);
            return rowDeleted;
    }

    /**
     * Each call runs its own transaction. The deleted-row count it returns is not used by
     * deleteVisitorData.
     */
    private int deleteVisitorSubEntities(String subTable, String selectionSubEntity, String[] selectionArgs){

        SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        visitorDB.beginTransaction();
        int rowDeleted;
        try {
          rowDeleted = visitorDB.delete(subTable, selectionSubEntity, selectionArgs);
          visitorDB.setTransactionSuccessful();

        } finally {
            visitorDB.endTransaction();
        }

        return rowDeleted;
    }

    /**
     * All five tables are cleared in one transaction, so they are emptied together or, if any
     * delete throws, not at all. The count returned covers only the visitor table.
     */
    public int deleteAllContacts(Uri uri) {

        SQLiteDatabase visitorDB = DatabaseHelper.getHelper().getWritableDatabase();
        visitorDB.beginTransaction();
        int rowDeleted ;
        try {
            visitorDB.delete("visitor_visitor_role", null, null);
            visitorDB.delete("visitor_interest", null, null);
            visitorDB.delete("visitor_skills", null, null);
            visitorDB.delete("visitor_attending_day", null, null);
            rowDeleted = visitorDB.delete("visitor", null, null);
            visitorDB.setTransactionSuccessful();

        } finally {
            visitorDB.endTransaction();
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
