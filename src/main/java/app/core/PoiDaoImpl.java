/*
 * Implements the POI reads and writes over Room's SQLite connections through DaoSupport helpers.
 * Reads pass through pois, which runs a POI query and then, for each POI found, withRelations runs
 * separate queries on the same connection for category and type, building, menus, exhibitors and
 * food availabilities. Blocking reads use performBlocking, observed reads use createFlow so a
 * change to a watched table re-runs the whole query, and fetchRemote uses the suspending form.
 * Inserts and updates bind an entity's twenty columns through bind.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of PoiDao over point_of_interest. A POI is read with its category and type, its building,
 * its food menus, the exhibitors placed at it and its food availabilities. The hallId the queries take is the event
 * (bonaEventId) the POIs belong to.
 */
public final class PoiDaoImpl implements PoiDao {
    /**
     * With OR REPLACE, a POI whose _id already exists replaces the stored row; the twenty
     * placeholders follow the column order that bind fills from 1 to 20.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `point_of_interest` (`_id`,`code`,`idCategory`,`type`,`description`,`latitude`,"
            + "`longitude`,`altitude`,`size`,`floor`,`buildingId`,`nameEN`,`originId`,`imageUrl`,`icon`,`phone`,`shopSchedule`,`orderScore`,"
            + "`bonaEventId`,`meetingEligible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Its one placeholder, the event id, is bound at index 1 by every caller; callers add
     * conditions with AND before appending ORDER.
     */
    private static final String OF_EVENT = "SELECT p.* FROM `point_of_interest` p WHERE p.`bonaEventId` = ?";
    /**
     * Highest orderScore first; POIs with equal scores fall back to name order.
     */
    private static final String ORDER = " ORDER BY p.`orderScore` DESC, p.`nameEN`";
    /**
     * Every table that pois and withRelations read, so an observed list re-queries when any of
     * them changes, not just point_of_interest.
     */
    private static final String[] TABLES = {"point_of_interest", "poi_category", "poi_type", "building", "poi_foodMenu", "food_menu",
            "exhibitor_location", "poi_food_availability", "food_availability"};
    /**
     * Reads a food_menu row by column name; it serves both plain menu rows and menu columns joined
     * onto link rows.
     */
    private static final DaoSupport.Reader<FoodMenuEntity> MENU = s -> new FoodMenuEntity(DaoSupport.optLong(s, "_id"), DaoSupport.text(s, "name"),
            DaoSupport.text(s, "description"), DaoSupport.optDouble(s, "price"), DaoSupport.text(s, "smallImageUrl"),
            DaoSupport.text(s, "bigImageUrl"), DaoSupport.text(s, "priceRange"), DaoSupport.text(s, "serviceType"), DaoSupport.optLong(s, "bonaEventId"));

    public final RoomDatabase __db;
    public final Converters __converters = new Converters();

    public PoiDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Looks up a category with its POI type. The aliases keep the category's _id, code, icon and
     * description apart from the type's same-named columns brought in by t.*. The LEFT JOIN
     * returns a category whose type row is missing with a null type; for example, category 5
     * pointing to type 9 that is absent gives a result holding category 5 and no type.
     */
    static AvailabilityResult category(SQLiteConnection connection, long categoryId) {
        List<AvailabilityResult> rows = DaoSupport.query(connection, "SELECT c.`_id` AS `categoryId`, c.`idType`, c.`code` AS `categoryCode`, "
                + "c.`icon` AS `categoryIcon`, c.`description` AS `categoryDescription`, t.* FROM `poi_category` c "
                + "LEFT JOIN `poi_type` t ON t.`_id` = c.`idType` WHERE c.`_id` = ?", statement -> statement.bindLong(1, categoryId),
                s -> new AvailabilityResult(new PointOfInterestCategoryEntity(DaoSupport.num(s, "categoryId"), DaoSupport.num(s, "idType"),
                        DaoSupport.text(s, "categoryCode"), DaoSupport.text(s, "categoryIcon"), DaoSupport.text(s, "categoryDescription")),
                        DaoSupport.optLong(s, "_id") == null ? null : new PointOfInterestTypeEntity(DaoSupport.num(s, "_id"), DaoSupport.text(s, "code"),
                                DaoSupport.text(s, "icon"), DaoSupport.text(s, "description"), DaoSupport.num(s, "ftsIndexable") != 0,
                                DaoSupport.num(s, "bonaEventId"))));
        // No row means no category, returned as null; otherwise the first row is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The POI with its category, building, menus, exhibitors and food availabilities, read on the same connection. */
    static PointOfInterestData withRelations(SQLiteConnection connection, PointOfInterestEntity poi) {
        // One binder serves the menu, exhibitor and availability queries, all keyed by this POI's
        // id at index 1.
        DaoSupport.Binder owner = statement -> statement.bindLong(1, poi.getId());
        // A null buildingId skips the query; the empty list then becomes a null building in the
        // result.
        List<BuildingEntity> buildings = poi.getBuildingId() == null ? new ArrayList<>() : DaoSupport.query(connection,
                "SELECT * FROM `building` WHERE `_id` = ?", statement -> statement.bindLong(1, poi.getBuildingId()),
                s -> new BuildingEntity(DaoSupport.num(s, "_id"), DaoSupport.text(s, "name"), DaoSupport.text(s, "code"),
                        DaoSupport.optDouble(s, "latitude"), DaoSupport.optDouble(s, "longitude"), DaoSupport.optDouble(s, "altitude"),
                        DaoSupport.optDouble(s, "floor"), DaoSupport.text(s, "icon"), DaoSupport.text(s, "iconUrl"), DaoSupport.num(s, "bonaEventId")));
        // The link columns are aliased so the joined menu's own seqNo-free columns and _id do not
        // clash. The LEFT JOIN keeps a link whose menu row is gone, giving it a null menu instead
        // of dropping it.
        List<PointOfInterestFoodMenuData> menus = DaoSupport.query(connection, "SELECT l.`seqNo` AS `linkSeqNo`, l.`ownerId` AS `linkOwnerId`, "
                + "l.`relatedId` AS `linkRelatedId`, m.* FROM `poi_foodMenu` l LEFT JOIN `food_menu` m ON m.`_id` = l.`relatedId` "
                + "WHERE l.`ownerId` = ?", owner, s -> new PointOfInterestFoodMenuData(new FoodEntity(DaoSupport.num(s, "linkSeqNo"),
                        DaoSupport.num(s, "linkOwnerId"), DaoSupport.num(s, "linkRelatedId")), DaoSupport.optLong(s, "_id") == null ? null : MENU.read(s)));
        // Exhibitors are matched where relatedId is the POI id, and each is paired with this same
        // poi object.
        List<ExhibitorPointOfInterest> exhibitors = DaoSupport.query(connection, "SELECT * FROM `exhibitor_location` WHERE `relatedId` = ?", owner,
                s -> new ExhibitorPointOfInterest(new ExhibitorLocation(DaoSupport.num(s, "seqNo"), DaoSupport.num(s, "ownerId"),
                        DaoSupport.num(s, "relatedId"), DaoSupport.text(s, "boothType")), poi));
        // The INNER JOIN drops links whose availability row is gone; the rest keep their link
        // order by seqNo.
        List<FoodAvailabilityRow> availabilities = DaoSupport.query(connection, "SELECT a.* FROM `food_availability` a "
                + "INNER JOIN `poi_food_availability` l ON l.`relatedId` = a.`_id` WHERE l.`ownerId` = ? ORDER BY l.`seqNo`", owner,
                DaoSupport::foodAvailability);
        // The category may be null when its row is absent, as may the building.
        return new PointOfInterestData(poi, category(connection, poi.getIdCategory()), buildings.isEmpty() ? null : buildings.get(0), menus,
                exhibitors, availabilities);
    }

    static List<PointOfInterestData> pois(SQLiteConnection connection, String sql, DaoSupport.Binder binder) {
        List<PointOfInterestData> result = new ArrayList<>();
        // Relations are read per POI, so one POI query leads to four or five more queries each: 10
        // POIs with buildings cost 1 + 10 × 5 = 51 queries.
        for (PointOfInterestEntity poi : DaoSupport.query(connection, sql, binder, DaoSupport::poi)) {
            result.add(withRelations(connection, poi));
        }
        return result;
    }

    private List<PointOfInterestData> pois(String sql, DaoSupport.Binder binder) {
        // Runs on the calling thread and blocks until all POIs and their relations are read.
        return DBUtil.performBlocking(__db, true, false, connection -> pois(connection, sql, binder));
    }

    private Flow<List<PointOfInterestData>> observe(String sql, DaoSupport.Binder binder) {
        // The lambda re-runs on each invalidation of TABLES, rebuilding the full list with
        // relations.
        return FlowUtil.createFlow(__db, false, TABLES, connection -> pois(connection, sql, binder));
    }

    /**
     * Fills placeholders 1 to 20 in the column order of INSERT; update reuses it and adds the
     * WHERE id at 21.
     */
    private void bind(SQLiteStatement statement, PointOfInterestEntity poi) {
        statement.bindLong(1, poi.getId());
        DaoSupport.bindText(statement, 2, poi.getCode());
        statement.bindLong(3, poi.getIdCategory());
        DaoSupport.bindText(statement, 4, __converters.fromPoiType(poi.getType()));
        statement.bindText(5, poi.getDescription());
        // Latitude, longitude and altitude go to indexes 6, 7 and 8, a null coordinate as SQL
        // NULL.
        Double[] place = {poi.getLatitude(), poi.getLongitude(), poi.getAltitude()};
        for (int i = 0; i < place.length; i++) {
            if (place[i] == null) {
                statement.bindNull(6 + i);
            } else {
                statement.bindDouble(6 + i, place[i]);
            }
        }
        DaoSupport.bindText(statement, 9, poi.getSize());
        DaoSupport.bindText(statement, 10, poi.getFloor());
        DaoSupport.bindLong(statement, 11, poi.getBuildingId());
        statement.bindText(12, poi.getNameEN());
        // Origin id, image URL, icon, phone and shop schedule go to indexes 13 to 17 in that
        // order.
        String[] texts = {poi.getOriginId(), poi.getImageUrl(), poi.getIcon(), poi.getPhone(), poi.getShopSchedule()};
        for (int i = 0; i < texts.length; i++) {
            DaoSupport.bindText(statement, 13 + i, texts[i]);
        }
        DaoSupport.bindLong(statement, 18, poi.getOrderScore());
        DaoSupport.bindLong(statement, 19, poi.getBonaEventId());
        DaoSupport.bindFlag(statement, 20, poi.getMeetingEligible());
    }

    @Override
    public List<PointOfInterestData> findByHallId(long hallId) {
        // The hallId is bound as the event id of OF_EVENT.
        return pois(OF_EVENT + ORDER, statement -> statement.bindLong(1, hallId));
    }

    @Override
    public PointOfInterestData findById(long id) {
        // Matches on the primary key, so an unknown id gives an empty list and a null result.
        List<PointOfInterestData> pois = pois("SELECT p.* FROM `point_of_interest` p WHERE p.`_id` = ?", statement -> statement.bindLong(1, id));
        return pois.isEmpty() ? null : pois.get(0);
    }

    @Override
    public List findMenuIds(long id) {
        // Menu ids come back in the link's seqNo order, without reading the menus.
        return DaoSupport.list(__db, "SELECT `relatedId` FROM `poi_foodMenu` WHERE `ownerId` = ? ORDER BY `seqNo`",
                statement -> statement.bindLong(1, id), s -> DaoSupport.num(s, "relatedId"));
    }

    @Override
    public Flow loadHallFor(long hallId, String search) {
        // The search is concatenated between two % signs in SQL, so "cafe" matches any name
        // containing it; SQLite's LIKE ignores ASCII case by default, and an empty search matches
        // every non-null name.
        return observe(OF_EVENT + " AND p.`nameEN` LIKE '%' || ? || '%'" + ORDER, statement -> {
            statement.bindLong(1, hallId);
            statement.bindText(2, search);
        });
    }

    @Override
    public Flow loadHall(long hallId) {
        return observe(OF_EVENT + ORDER, statement -> statement.bindLong(1, hallId));
    }

    /** The food menus of a POI (poiId) of the event. */
    @Override
    public Flow loadFoods(long hallId, long poiId) {
        // A menu is returned only if it is linked to poiId and also belongs to the event; results
        // follow link order.
        return DaoSupport.flow(__db, new String[]{"food_menu", "poi_foodMenu"}, "SELECT m.* FROM `food_menu` m INNER JOIN `poi_foodMenu` l "
                + "ON l.`relatedId` = m.`_id` WHERE l.`ownerId` = ? AND m.`bonaEventId` = ? ORDER BY l.`seqNo`", statement -> {
                    statement.bindLong(1, poiId);
                    statement.bindLong(2, hallId);
                }, MENU);
    }

    @Override
    public Flow loadSessionLocations(long bonaEventId) {
        // session_location is added to the watched tables because the subquery reads it, so
        // linking a POI to a session re-emits the list. The subquery itself has no event filter;
        // OF_EVENT limits the outer rows to the event.
        return FlowUtil.createFlow(__db, false, new String[]{"point_of_interest", "poi_category", "poi_type", "building", "poi_foodMenu", "food_menu",
                "exhibitor_location", "poi_food_availability", "food_availability", "session_location"}, connection -> pois(connection,
                OF_EVENT + " AND p.`_id` IN (SELECT `relatedId` FROM `session_location`)" + ORDER, statement -> statement.bindLong(1, bonaEventId)));
    }

    @Override
    public Flow loadMenu(long id) {
        return DaoSupport.flow(__db, new String[]{"food_menu"}, "SELECT * FROM `food_menu` WHERE `_id` = ?", statement -> statement.bindLong(1, id), MENU);
    }

    @Override
    public List<PointOfInterestData> selectByIds(List<Long> ids) {
        // The IN clause is built for ids.size() values and its values come from the same ids.
        return pois(DaoSupport.in("SELECT p.* FROM `point_of_interest` p WHERE p.`_id` IN ", ids.size(), ""), DaoSupport.longs(ids));
    }

    /**
     * Food POIs of the event (those whose category is of the FOOD POI type): a non-blank search matches the search index; each filter that is on keeps the POIs in
     * one of the given buildings, with one of the given food availabilities, with a menu of one of the given price
     * ranges or service types, or of one of the given category codes.
     */
    @Override
    public List searchFiltered(String search, Set hallIds, boolean isHallIds, Set foodAvailabilities, boolean isAvailabilities, Set priceLevels,
            boolean isPriceLevels, Set serviceTypes, boolean isServiceTypes, Set foodCodes, boolean isFoodCodes, long hallId) {
        // A null search throws here; a blank or whitespace-only search leaves out the full-text
        // clause.
        boolean text = !search.trim().isEmpty();
        // Clauses are appended in a fixed order, and the binder below must bind their values in
        // that same order. The FOOD clause has no placeholder, so it takes no index even though it
        // sits among the others.
        String sql = OF_EVENT
                + (text ? " AND p.`_id` IN (SELECT `entityId` FROM `FTS` WHERE `value` MATCH ? AND `entity` = 'poi')" : "")
                + (isHallIds ? DaoSupport.in(" AND p.`buildingId` IN ", hallIds.size(), "") : "")
                + (isAvailabilities ? DaoSupport.in(" AND p.`_id` IN (SELECT `ownerId` FROM `poi_food_availability` WHERE `relatedId` IN ",
                        foodAvailabilities.size(), ")") : "")
                + (isPriceLevels ? DaoSupport.in(" AND p.`_id` IN (SELECT l.`ownerId` FROM `poi_foodMenu` l INNER JOIN `food_menu` m "
                        + "ON m.`_id` = l.`relatedId` WHERE m.`priceRange` IN ", priceLevels.size(), ")") : "")
                + (isServiceTypes ? DaoSupport.in(" AND p.`_id` IN (SELECT l.`ownerId` FROM `poi_foodMenu` l INNER JOIN `food_menu` m "
                        + "ON m.`_id` = l.`relatedId` WHERE m.`serviceType` IN ", serviceTypes.size(), ")") : "")
                + " AND p.`idCategory` IN (SELECT c.`_id` FROM `poi_category` c INNER JOIN `poi_type` t ON t.`_id` = c.`idType` WHERE t.`code` = 'FOOD')"
                + (isFoodCodes ? DaoSupport.in(" AND p.`idCategory` IN (SELECT `_id` FROM `poi_category` WHERE `code` IN ", foodCodes.size(), ")") : "")
                + ORDER;
        // Example: search "pizza", two building ids and one price level give index 1 the event, 2
        // the search, 3 and 4 the buildings, 5 the price level.
        return pois(sql, statement -> {
            statement.bindLong(1, hallId);
            int next = 2;
            if (text) {
                // The search is bound untrimmed, although only its trimmed form decided whether
                // the clause was added.
                statement.bindText(next++, search);
            }
            if (isHallIds) {
                // Each bindLongs or bindTexts call hands back the index to continue from, which
                // the next enabled filter starts at.
                next = DaoSupport.bindLongs(statement, next, hallIds);
            }
            if (isAvailabilities) {
                next = DaoSupport.bindLongs(statement, next, foodAvailabilities);
            }
            if (isPriceLevels) {
                next = DaoSupport.bindTexts(statement, next, priceLevels);
            }
            if (isServiceTypes) {
                next = DaoSupport.bindTexts(statement, next, serviceTypes);
            }
            if (isFoodCodes) {
                // Food codes are the last filter, so the returned index is not needed.
                DaoSupport.bindTexts(statement, next, foodCodes);
            }
        });
    }

    @Override
    public List getFoodCategories(long eventId) {
        // One connection serves both the id query and each category lookup.
        return DBUtil.performBlocking(__db, true, false, connection -> {
            List<AvailabilityResult> categories = new ArrayList<>();
            // DISTINCT gives each FOOD category once even when several POIs of the event use it;
            // results are in category id order.
            for (Long id : DaoSupport.query(connection, "SELECT DISTINCT c.`_id` AS `id` FROM `poi_category` c "
                    + "INNER JOIN `poi_type` t ON t.`_id` = c.`idType` INNER JOIN `point_of_interest` p ON p.`idCategory` = c.`_id` "
                    + "WHERE p.`bonaEventId` = ? AND t.`code` = 'FOOD' ORDER BY c.`_id`", statement -> statement.bindLong(1, eventId),
                    s -> DaoSupport.num(s, "id"))) {
                AvailabilityResult category = category(connection, id);
                // A category whose lookup finds no row is left out instead of adding null.
                if (category != null) {
                    categories.add(category);
                }
            }
            return categories;
        });
    }

    @Override
    public List getAll() {
        // Reads every POI of every event as plain entities, with no relation queries.
        return DaoSupport.list(__db, "SELECT * FROM `point_of_interest`", DaoSupport.NONE, DaoSupport::poi);
    }

    @Override
    public void insert(List<PointOfInterestEntity> pointOfInterestEntity) {
        DaoSupport.writeEach(__db, INSERT, pointOfInterestEntity, this::bind);
    }

    @Override
    public void update(List<PointOfInterestEntity> pointOfInterestEntity) {
        // The statement sets _id to itself, because bind fills index 1 and index 21 with the same
        // id; OR ABORT rolls the statement back on a constraint conflict.
        DaoSupport.writeEach(__db, "UPDATE OR ABORT `point_of_interest` SET `_id` = ?,`code` = ?,`idCategory` = ?,`type` = ?,`description` = ?,`latitude` = ?,`longitude` = ?,`altitude` = ?,`size` = ?,`floor` = ?,"
                + "`buildingId` = ?,`nameEN` = ?,`originId` = ?,`imageUrl` = ?,`icon` = ?,`phone` = ?,`shopSchedule` = ?,`orderScore` = ?,`bonaEventId` = ?,`meetingEligible` = ? WHERE `_id` = ?", pointOfInterestEntity, (statement, poi) -> {
                    bind(statement, poi);
                    statement.bindLong(21, poi.getId());
                });
    }

    @Override
    public void delete(List<PointOfInterestEntity> entity) {
        // Deletes by _id only; relation rows in other tables are left as they are.
        DaoSupport.writeEach(__db, "DELETE FROM `point_of_interest` WHERE `_id` = ?", entity, (statement, poi) -> statement.bindLong(1, poi.getId()));
    }

    /** The event's POIs, read by a suspending query off the calling thread. */
    @Override
    public Object fetchRemote(long hallId, Continuation continuation) {
        // The same query and ordering as findByHallId, run as a suspending call that resumes the
        // given continuation.
        return DBUtil.performSuspending(__db, true, false, connection -> pois(connection, OF_EVENT + ORDER,
                statement -> statement.bindLong(1, hallId)), continuation);
    }

    @Override
    public AvailabilityResult findAvailability(long categoryId) {
        // The category with its type for that id, or null when no such category exists.
        return DBUtil.performBlocking(__db, true, false, connection -> category(connection, categoryId));
    }
}
