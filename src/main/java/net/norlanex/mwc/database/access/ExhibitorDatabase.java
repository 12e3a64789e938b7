/*
 * Read-only query layer over the app's SQLite tables for exhibitors, their products, downloads,
 * locations, sessions and the visitor's favourites and notes. Each public getter either builds a
 * selection, usually one bound id tested against _id or ownerId, or passes its arguments straight
 * on to a private query method. That method runs either a SQLiteQueryBuilder query with a
 * self-mapping projection or raw SQL. Every query method ends the same way: an empty result is
 * closed and turned into null, and any other cursor is returned already on its first row, for the
 * caller to read and close. No fields are kept; each call fetches the readable database from
 * DatabaseHelper's shared helper, and the random picks are capped by ConnectionParams' maximum
 * recommendations per user.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.utils.ConnectionParams;

/**
 * This data layer provides access to the Exhibitor database
 */
public class ExhibitorDatabase {

    /**
     * The context argument is not stored; every query below obtains its database through
     * DatabaseHelper.getHelper() at call time.
     */
    public ExhibitorDatabase(Context activity) {

    }

    /**
     * Gets a projection map used to retrieve data
     *
     * @param columnNames columns to map onto themselves
     * @return the projection map
     */
    private static HashMap<String, String> buildProjectionMap(String[] columnNames) {
        // Each name maps onto itself, so SQLiteQueryBuilder resolves every projected column to the
        // same name; each caller builds the map from the very array it then passes as the
        // projection, so every requested column is present in it. A repeated name just overwrites
        // its own entry, and an empty array gives an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        for (String columnName : columnNames) {
            map.put(columnName, columnName);
        }
        return map;
    }

    /**
     * Retrieves an exhibitor by its id
     *
     * @param id a string containing the id
     * @return Cursor containing the requested data
     */
    public Cursor getExhibitor(String id, String[] columnsToQueryDB) {
        // The id is bound as an argument to the ? placeholder rather than spliced into the SQL
        // text, and matched against the exhibitor's _id.
        String where = "_id = ?";
        String[] whereArgs = {id};
        return queryExhibitor(where, whereArgs, columnsToQueryDB);
    }


    /**
     * Runs the same _id selection on the exhibitor table as getExhibitor; what comes back depends
     * only on columnsToQueryDB.
     */
    public Cursor getFullExhibitor(String id, String[] columnsToQueryDB) {
        String where = "_id = ?";
        String[] whereArgs = {id};
        return queryExhibitor(where, whereArgs, columnsToQueryDB);
    }

    /**
     * subEntity is used directly as the table name, and the selection expects that table to have
     * an ownerId column holding the exhibitor id; null comes back when no such rows exist.
     */
    public Cursor getExhibitorSubEntity(String id, String[] columnsToQueryDB, String subEntity) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return querySubEntities(where, whereArgs, columnsToQueryDB, subEntity);
    }

    /**
     * Each string filter must be non-null and is switched off by passing the literal string
     * "null"; the three Boolean flags must also be non-null, since they are unboxed when tested.
     */
    public Cursor getExhibitorsFiltered(String text, String product, String country, String hall, Boolean hasNotes, Boolean partnerNetwork, Boolean onlyPartnerApps) {
        return queryExhibitorsFiltered(text, product, country, hall, hasNotes, partnerNetwork, onlyPartnerApps);
    }

    /**
     * Product rows owned by the exhibitor, returned in seqNo order by queryExhibitorProducts.
     */
    public Cursor getExhibitorProducts(String id, String[] columnsToQueryDB) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return queryExhibitorProducts(where, whereArgs, columnsToQueryDB);
    }

    public Cursor getExhibitorLocations(String id) {
        return queryExhibitorLocations(id);
    }

    /**
     * The result is a single-row count cursor; read column 0 and treat a value above zero as the
     * exhibitor having a note.
     */
    public Cursor getExhibitorHasNotes(String id) {
        return queryExhibitorHasNotes(id);
    }

    /**
     * Same shape as getExhibitorHasNotes: column 0 holds how many relation rows for this id have
     * favorite above zero.
     */
    public Cursor getExhibitorIsFavourite(String id) {
        return queryExhibitorIsFavourite(id);
    }

    /**
     * Reads exhibitor_downloadable sorted by seqNo, the same table and order as
     * getExhibitorDownloadables.
     */
    public Cursor getExhibitorDownloads(String id, String[] columnsToQueryDB) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return queryExhibitorDownloads(where, whereArgs, columnsToQueryDB);
    }

    /**
     * Random exhibitors the visitor has not marked with favorite = 1; passing true further
     * restricts the pick to featured ones.
     */
    public Cursor getDiscoverExhibitors(boolean isFeatured) {
        return queryRandomDiscoverExhibitors(isFeatured);
    }

    /**
     * A null id or the string "null" gives a random set of partner-app exhibitors; any other id
     * looks up that single exhibitor, and returns it only if it is a partner app.
     */
    public Cursor getDiscoverLandingExhibitors(String id) {
        return queryRandomDiscoverLandingExhibitors(id);
    }

    /**
     * Returns only the relatedId column of rows marked favorite = 1, in random order and capped by
     * the recommendation limit.
     */
    public Cursor getFavouriteExhibitors(){
        return queryRandomFavouriteExhibitors();
    }

    /**
     * Same exhibitor _id selection as getExhibitor; note the private method takes the columns
     * before the selection.
     */
    public Cursor getExhibitorDetailInfo(String id, String[] columnsToQueryDB) {
        String where = "_id = ?";
        String[] whereArgs = {id};
        return queryExhibitorDetailInfo(columnsToQueryDB, where, whereArgs);
    }

    /**
     * Retrieves all the countries
     *
     * @return Cursor containing the requested data
     */
    public Cursor getCountriesWithExhibitors() {
        return queryCountriesWithExhibitors();
    }

    /**
     * A null or empty originId drops the point-of-interest filter, so every primary-booth
     * exhibitor that has a located point comes back.
     */
    public Cursor getMapExhibitorData(String originId) {
        return queryMapExhibitorData(originId);
    }

    /**
     * Retrieves the names of all the halls
     *
     * @return Cursor containing the requested data
     */
    public Cursor getHalls() {
        return queryHalls();
    }

    /**
     * Retrieves the labels of all the product tags of the exhibitors
     *
     * @return Cursor containing the requested data
     */
    public Cursor getProducts() {
        return queryProducts();
    }

    /**
     * Retrieves fav/notes of an object
     *
     * @return a Cursor containing the requested columns
     */
    public Cursor getFavNotes(String id, String[] columnsToQueryDB) {

        // Selects the visitor_exhibitor_relation_attributes rows whose relatedId is the given
        // object id.
        String where = "relatedId = ?";
        String[] whereArgs = {id};
        return queryGetFavNotes(where, whereArgs, columnsToQueryDB);
    }

    /**
     * Retrieves the fav/notes entries that have a non-empty note
     *
     * @return a Cursor containing the requested columns
     */
    public Cursor getCountFavNotes(String[] columnsToQueryDB) {

        // The empty string is bound as the argument; rows whose note is NULL also drop out,
        // because NULL != '' is not true in SQL.
        String where = "note != ?";
        String[] whereArgs = {""};
        return queryGetCountFavNotes(columnsToQueryDB, where, whereArgs);
    }

    /**
     * Retrieves info of a Partner App by its id
     *
     * @return a Cursor containing info of the Partner App
     */
    public Cursor getPartnerAppById(String id, String[] columnsToQueryDB) {

        // The selection tests only _id on the exhibitor table, and the result is ordered by name.
        String where = "_id = ?";
        String[] whereArgs = {id};
        return queryGetPartnerAppById(columnsToQueryDB, where, whereArgs);
    }

    /**
     * Retrieves info of all the Partner Apps
     *
     * @return a Cursor containing info of the Partner Apps
     */
    public Cursor getPartnerApps(String[] columnsToQueryDB) {

        // The flag is bound as the string "1", and the rows come back sorted by name.
        String where = "partnerApp = ?";
        String[] whereArgs = {"1"};
        return queryGetPartnerApps(columnsToQueryDB, where, whereArgs);
    }


    /**
     * Retrieves an exhibitor matching the given selection
     *
     * @return Cursor containing the requested data
     */
    private Cursor queryExhibitor(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, where, whereArgs, null, null, null);
        // An empty cursor is closed here so that a caller testing only for null holds no open
        // cursor; a non-empty one is returned already on its first row, so the caller reads it
        // before calling moveToNext and must close it when done.
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    /**
     * Same flow as queryExhibitor, with the table name taken from the caller instead of being
     * fixed.
     */
    private Cursor querySubEntities(String where, String[] whereArgs, String[] columns, String entity) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(entity);
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, where, whereArgs, null, null, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorsFiltered(String text, String product, String country, String hall, Boolean hasNotes, Boolean partnerNetwork, Boolean onlyPartnerApps) {
        Cursor c = null;

        String sql = "";
        // The FTS table drives the query and is limited to exhibitor entries by the trailing
        // WHERE; the left joins add the visitor's favourite and note, the country, and each
        // booth's point of interest, whose names group_concat folds into one Location string per
        // group.
        String first = "SELECT DISTINCT f.entityId [_id], e.name [name], vera.favorite [FavouriteId], vera.note [NoteId], e.logoUrl [logoUrl], e.featured [featured], e.partnerAppUrl ,group_concat(DISTINCT p.name) [Location], e.partnerApp FROM FTS f INNER JOIN exhibitor e ON f.entityId = e._id LEFT JOIN visitor_exhibitor_relation_attributes vera ON vera.relatedId = e._id LEFT JOIN country c ON c._id = e.addressCountry LEFT JOIN exhibitor_location el ON f.entityId = el.ownerId LEFT JOIN wt_point_of_interest p ON p._id = el.relatedId WHERE entity = 'exhibitor'";
        // The GROUP BY clause is appended before the ORDER BY clause because SQLite needs GROUP BY
        // before ORDER BY.
        String groupBy = " GROUP BY f.weight, f.entityId, e.name";
        String orderBy = " ORDER BY f.weight, e.name COLLATE NOCASE";
        sql = sql.concat(first);

        // A filter given as the string "null" is not applied; filter values are bound as arguments
        ArrayList<String> args = new ArrayList<String>();
        // Arguments are added in the same order as their ? placeholders are appended, which
        // rawQuery's positional binding relies on; with text "cam", country "Spain" and the rest
        // off, args become ["cam*", "Spain"].
        if (!text.equals("null")) {
            String second = " AND value MATCH ?";
            // The trailing * makes this an FTS prefix match: input " cam " is trimmed and bound as
            // "cam*", matching words that start with cam.
            args.add(text.trim() + "*");
            sql = sql.concat(second);
        }
        if (!product.equals("null")) {
            // Keeps exhibitors holding a tag whose label equals the product string exactly.
            String third = " AND f.entityId in (select et.ownerId from exhibitor_tag et inner join tag t on et.relatedId = t._id where t.label = ?)";
            args.add(product);
            sql = sql.concat(third);
        }
        if (!country.equals("null")) {
            // The country is matched on its name through the left-joined country row, not on its
            // id.
            String countryPart = " AND c.name = ?";
            args.add(country);
            sql = sql.concat(countryPart);
        }
        if (!hall.equals("null")) {
            // Follows exhibitor_location to the point of interest and then to its building,
            // keeping exhibitors with any booth in a building of that name.
            String fourth = " AND f.entityId in (select el.ownerId from exhibitor_location el inner join wt_point_of_interest p on el.relatedId = p._id inner join building b on p.buildingId=b._id where b.name = ?)";
            args.add(hall);
            sql = sql.concat(fourth);
        }
        if (hasNotes) {
            // Exhibitors without a relation row get NULL vera columns from the LEFT JOIN and fail
            // this test, so only those whose relation row has a non-empty note remain.
            String fifth = " AND (vera.relatedId = e._id AND vera.note != '')";
            sql = sql.concat(fifth);
        }
        if (partnerNetwork) {
            // Same reasoning as the notes filter: only exhibitors whose relation row has favorite
            // above zero remain.
            String fifth = " AND (vera.relatedId = e._id AND vera.favorite > 0)";
            sql = sql.concat(fifth);
        }
        if (onlyPartnerApps){
            String sixt = " AND e.partnerApp > 0";
            sql = sql.concat(sixt);
            // Partner-app listings replace the weight and name ordering with a random one, so each
            // call can return the rows in a different sequence.
            orderBy = " ORDER BY RANDOM() ";
        }

        // GROUP BY folds the one-row-per-location join back into one row per weight and exhibitor,
        // and it must come after all the AND clauses so that the WHERE clause is complete before
        // it.
        sql = sql.concat(groupBy).concat(orderBy);
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // The argument array is empty when every string filter is off, matching a statement that
        // then has no placeholders.
        c = db.rawQuery(sql, args.toArray(new String[0]));

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorProducts(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor_product");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Sorting by seqNo keeps products in their stored sequence; empty results become null as
        // in queryExhibitor.
        c = builder.query(db, columns, where, whereArgs, null, null, "seqNo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorLocations(String id) {
        // Because the WHERE tests el.ownerId, points without a matching location row are dropped,
        // so the exhibitor_location join acts as an inner join; the building join stays optional
        // and gives NULL code, icon and hallName for points without a building.
        String sql = "SELECT p._id, p.name, b.code, b.icon, b.name [hallName], p.originId FROM wt_point_of_interest p LEFT JOIN exhibitor_location el ON el.relatedId = p._id LEFT JOIN building b ON b._id = p.buildingId WHERE el.ownerId = ? ORDER BY el.seqNo ASC";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)});
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorDownloads(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor_downloadable");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Same table and seqNo ordering as queryExhibitorDownloadables.
        c = builder.query(db, columns, where, whereArgs, null, null, "seqNo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorHasNotes(String id) {
        // COUNT() always yields exactly one row, so the check below does not turn this result into
        // null; an exhibitor without a note gives 0.
        String sql = "SELECT COUNT() FROM visitor_exhibitor_relation_attributes WHERE relatedId = ? AND note != ''";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)});
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorIsFavourite(String id) {
        // As in queryExhibitorHasNotes, the count row always exists; an exhibitor that is not a
        // favourite gives 0.
        String sql = "SELECT COUNT() FROM visitor_exhibitor_relation_attributes WHERE relatedId = ? AND favorite > 0";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)});
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryRandomDiscoverExhibitors(boolean featured) {
        String sql = "";
        // The NOT IN subquery drops every exhibitor the visitor marked favorite = 1; base already
        // ends inside a WHERE, so the optional featured clause starts with AND.
        String base = "SELECT e._id, e.name, e.logoUrl, e.featured, e.partnerAppUrl, e.partnerApp FROM exhibitor e  WHERE e._id NOT IN (SELECT relatedId from visitor_exhibitor_relation_attributes  WHERE favorite = 1) ";
        String where = "";
        String group = " GROUP BY e._id";
        String order;

        if (featured){
            where = " AND e.featured > 0";
        }

        // The cap is read from ConnectionParams at call time; with a limit of 5, at most five
        // random rows come back, fewer if not enough exhibitors qualify.
        order = " ORDER BY RANDOM() LIMIT ".concat(String.valueOf(ConnectionParams.getInstance().getMaxRecommendationsPerUser()));

        // The order of concatenation matters: the featured condition must precede GROUP BY, and
        // ORDER BY with LIMIT must come last.
        sql = sql.concat(base).concat(where).concat(group).concat(order);
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // The statement has no placeholders, so no arguments are bound.
        Cursor c = db.rawQuery(sql, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryRandomDiscoverLandingExhibitors(String id) {
        String sql = "";
        String base = "SELECT e._id, e.name, e.logoUrl, e.featured, e.partnerAppUrl, e.partnerApp";
        String where = "";
        String[] whereArgs = null;

        // Both a real null and the string "null" select the random branch.
        if (id != null && !id.equals("null")) {
            where = " FROM exhibitor e  WHERE e._id = ? AND partnerApp > 0 ";
            whereArgs = new String[]{id};
        }else{
            where = " FROM exhibitor e  WHERE e._id > 0   " + " AND e.partnerApp > 0 " + " ORDER BY RANDOM() LIMIT ".concat(String.valueOf(ConnectionParams.getInstance().getMaxRecommendationsPerUser()));
        }

        sql = sql.concat(base).concat(where);
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // whereArgs stays null on the random branch, whose SQL has no placeholder.
        Cursor c = db.rawQuery(sql, whereArgs);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryRandomFavouriteExhibitors() {
        // Only relatedId is selected, so callers get favourite exhibitor ids and must look up
        // other details separately.
        String sql = "SELECT relatedId FROM visitor_exhibitor_relation_attributes WHERE favorite = 1 ORDER BY RANDOM() LIMIT ".concat(String.valueOf(ConnectionParams.getInstance().getMaxRecommendationsPerUser()));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorDetailInfo(String[] columns, String where, String[] whereArgs) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Same table, projection and empty-to-null handling as queryExhibitor.
        c = builder.query(db, columns, where, whereArgs, null, null, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    public Cursor getExhibitorDownloadables(String id, String[] columnsToQueryDB) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return queryExhibitorDownloadables(where, whereArgs, columnsToQueryDB);
    }

    public Cursor getExhibitorPromotedExhibitors() {
        // All string filters are turned off with "null" and only onlyPartnerApps is on, so the
        // result is the partner-app exhibitors that have an exhibitor FTS entry, in random order,
        // each with its concatenated locations.
        return queryExhibitorsFiltered("null", "null", "null", "null", false, false, true);
    }

    public Cursor getExhibitorCbaDownloadables(String id, String[] columnsToQueryDB) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return queryExhibitorCbaDownloadables(where, whereArgs, columnsToQueryDB);
    }

    public Cursor getExhibitorCbaProducts(String id, String[] columnsToQueryDB) {
        String where = "ownerId = ?";
        String[] whereArgs = {id};
        return queryExhibitorCbaProducts(where, whereArgs, columnsToQueryDB);
    }

    public Cursor getExhibitorCbaSessions(String id, String[] columnsToQueryDB) {
        // The id is matched against the session table's cbaSession column rather than an ownerId.
        String where = "cbaSession = ?";
        String[] whereArgs = {id};
        return queryExhibitorCbaSessions(where, whereArgs, columnsToQueryDB);
    }

    private Cursor queryExhibitorDownloadables(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor_downloadable");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Reads exhibitor_downloadable ordered by seqNo, the same query queryExhibitorDownloads
        // runs.
        c = builder.query(db, columns, where, whereArgs, null, null, "seqNo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorCbaDownloadables(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor_cba_downloadable");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Same seqNo-ordered shape as the downloadables query, over the exhibitor_cba_downloadable
        // table.
        c = builder.query(db, columns, where, whereArgs, null, null, "seqNo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorCbaProducts(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor_cba_product");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Same seqNo-ordered shape as queryExhibitorProducts, over the exhibitor_cba_product
        // table.
        c = builder.query(db, columns, where, whereArgs, null, null, "seqNo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryExhibitorCbaSessions(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("session");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Sessions sort by start time, with the end time breaking ties between sessions that start
        // together.
        c = builder.query(db, columns, where, whereArgs, null, null, "runningTimeFrom ASC, runningTimeTo ASC");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    /**
     * Retrieves all the countries, ordered by name.
     *
     * @return Cursor containing the requested data
     */
    private Cursor queryCountriesWithExhibitors() {
        Cursor c = null;
        // SQLite's default BINARY collation is case-sensitive, so a name starting with "Z" sorts
        // before one starting with "a".
        String sql = "SELECT name FROM country ORDER BY name ASC";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = db.rawQuery(sql, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryHalls() {
        Cursor c = null;
        // DISTINCT merges buildings that share a name, so two buildings both named "Hall 1" give a
        // single row.
        String sql = "SELECT DISTINCT name FROM building ORDER BY name ASC";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = db.rawQuery(sql, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryProducts() {
        Cursor c = null;
        // Only the direct children of tags labelled 'Exhibitor' are returned, with no ORDER BY, so
        // their order is whatever SQLite yields.
        String sql = "SELECT label FROM tag WHERE parent IN (SELECT _id FROM tag WHERE label = 'Exhibitor')";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = db.rawQuery(sql, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryGetFavNotes(String where, String[] whereArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("visitor_exhibitor_relation_attributes");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Applies the relatedId selection built in getFavNotes; empty results become null.
        c = builder.query(db, columns, where, whereArgs, null, null, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryGetCountFavNotes(String[] columns, String where, String[] whereArgs) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("visitor_exhibitor_relation_attributes");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // The query returns the matching rows themselves rather than a COUNT, so the caller takes
        // the count from the cursor's row count.
        c = builder.query(db, columns, where, whereArgs, null, null, null);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryGetPartnerAppById(String[] columns, String where, String[] whereArgs) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Ordered by name, as in queryGetPartnerApps.
        c = builder.query(db, columns, where, whereArgs, null, null, "name");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryGetPartnerApps(String[] columns, String where, String[] whereArgs) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("exhibitor");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, where, whereArgs, null, null, "name");
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryMapExhibitorData(String originId) {
        Cursor c = null;
        // whereArgs also decides below whether a p.originId = ? placeholder is emitted, which
        // keeps the placeholder and argument counts equal; null and "" both mean no filter.
        String[] whereArgs = (originId != null && !originId.equals("")) ? new String[]{originId} : null;
        // The IS NOT NULL test discards exhibitors whose location joins found no point, and
        // boothType is compared to 'primary' case-insensitively, so 'Primary' also matches.
        String sql = "SELECT e.name, e._id, p.originId FROM exhibitor e "
                + " LEFT JOIN exhibitor_location el ON ownerId = e._id "
                + " LEFT JOIN wt_point_of_interest p ON p._id = relatedId "
                + "WHERE " + ((whereArgs != null) ? "p.originId = ? AND " : "") + " p." + "originId" + " IS NOT NULL "
                + " AND e." + "boothType" + " = 'primary' COLLATE NOCASE ";
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = db.rawQuery(sql, whereArgs);
        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

}
