/*
 * Data access for points of interest: abstract queries return lists or Flows, while default
 * methods prepare search input and remove rows tied to points. search turns the raw text into a
 * prefix term and pairs each filter set with an is-non-empty flag before calling searchFiltered.
 * replacePois inserts entities and then hands their ids to updateSearchIndex, which, like
 * syncHall, deletes each point's food menus and food availability and then its full-text rows.
 * syncHall also deletes the points themselves, working through a hall in chunks. Related stores
 * are reached through MainDatabaseHolder.instance on each use.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public interface PoiDao {

    List<PointOfInterestData> findByHallId(long hallId);

    PointOfInterestData findById(long id);

    List findMenuIds(long id);

    Flow loadHallFor(long hallId, String search);

    Flow loadHall(long hallId);

    Flow loadFoods(long hallId, long poiId);

    Flow loadMenu(long id);

    /** The event's points of interest where a session takes place (the agenda's auditoriums). */
    Flow loadSessionLocations(long bonaEventId);

    List<PointOfInterestData> selectByIds(List<Long> ids);

    /**
     * Dashes become spaces, the text is trimmed and passed through sanitizeForSql, and "*" is
     * appended: "coffee-bar " becomes "coffee bar" before sanitizing and then gets the "*". A
     * blank text such as "  " is passed unchanged with no "*". Each boolean sent along is true
     * only when its set has elements, so an empty set yields false.
     */
    default List search(String filterSearch, Set filterHallIds, Set filterFoodAvailabilitiesIds,
            Set filterPriceRanges, Set filterServiceTypes, Set filterFoodTypeCodes, long hallId) {
        Intrinsics.checkNotNullParameter(filterSearch, "filterSearch");
        Intrinsics.checkNotNullParameter(filterHallIds, "filterHallIds");
        Intrinsics.checkNotNullParameter(filterFoodAvailabilitiesIds, "filterFoodAvailabilitiesIds");
        Intrinsics.checkNotNullParameter(filterPriceRanges, "filterPriceRanges");
        Intrinsics.checkNotNullParameter(filterServiceTypes, "filterServiceTypes");
        Intrinsics.checkNotNullParameter(filterFoodTypeCodes, "filterFoodTypeCodes");
        // A non-blank search gets its dashes replaced, is formatted and becomes a prefix match
        return searchFiltered(StringsKt.isBlank(filterSearch)
                        ? filterSearch
                        : DatabaseMigrator.INSTANCE.sanitizeForSql(StringsKt.trim((CharSequence)
                                StringsKt.replace(filterSearch, "-", " ", false)).toString()) + "*",
                filterHallIds, !filterHallIds.isEmpty(),
                filterFoodAvailabilitiesIds, !filterFoodAvailabilitiesIds.isEmpty(),
                filterPriceRanges, !filterPriceRanges.isEmpty(),
                filterServiceTypes, !filterServiceTypes.isEmpty(),
                filterFoodTypeCodes, !filterFoodTypeCodes.isEmpty(),
                hallId);
    }

    /**
     * Receives the prepared term from search; each boolean states whether the set just before it
     * is non-empty.
     */
    List searchFiltered(
        String search,
        Set hallIds,
        boolean isHallIds,
        Set foodAvailabilities,
        boolean isAvailabilities,
        Set priceLevels,
        boolean isPriceLevels,
        Set serviceTypes,
        boolean isServiceTypes,
        Set foodCodes,
        boolean isFoodCodes,
        long hallId
    );

    List getAll();

    /** The categories of the event's food places (AvailabilityResult rows: category and type), by id. */
    List getFoodCategories(long eventId);

    void insert(List<PointOfInterestEntity> pointOfInterestEntity);

    void update(List<PointOfInterestEntity> pointOfInterestEntity);

    void delete(List<PointOfInterestEntity> entity);

    /**
     * Inserts first, then collects the ids in input order and passes them to updateSearchIndex; an
     * empty list still runs both calls.
     */
    default void replacePois(List<PointOfInterestEntity> pointOfInterests) {
        Intrinsics.checkNotNullParameter(pointOfInterests, "pointOfInterests");

        insert(pointOfInterests);
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(pointOfInterests, 10));
        for (PointOfInterestEntity pointOfInterest : pointOfInterests) {
            ids.add(pointOfInterest.getId());
        }
        updateSearchIndex(ids);
    }

    /**
     * Splits the hall's points into chunks of at most 500, so 1200 points give 500, 500 and 200.
     * For each chunk it deletes the point entities, then each point's sorted food menus and food
     * availability, then the chunk's full-text rows for this hall id.
     */
    default void syncHall(long hallId) {
        // findByHallId runs once, before any deletion, so later chunks are not re-read from the
        // database.
        Iterator chunks = CollectionsKt.chunked(findByHallId(hallId), 500).iterator();
        while (chunks.hasNext()) {
            List chunk = (List) chunks.next();
            ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunk, 10));
            for (PointOfInterestData data : (Iterable<PointOfInterestData>) chunk) {
                entities.add(data.getPointOfInterest());
            }
            delete(entities);

            for (PointOfInterestData data : (Iterable<PointOfInterestData>) chunk) {
                MenuRepository menuRepository = MainDatabaseHolder.instance.getDatabase().menuRepository();
                Iterable foodMenus = data.getSortedFoodMenus();
                ArrayList menus = new ArrayList(CollectionsKt.collectionSizeOrDefault(foodMenus, 10));
                for (PointOfInterestFoodMenuData foodMenu : (Iterable<PointOfInterestFoodMenuData>) foodMenus) {
                    menus.add(foodMenu.getPoiFoodMenu());
                }
                menuRepository.deleteByIds(menus);
                MainDatabaseHolder.instance.getDatabase().itemStore().removeAll(data.getFoodAvailability());
            }
            FtsDaoInterface ftsDao = MainDatabaseHolder.instance.getDatabase().ftsDaoInterface();
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunk, 10));
            for (PointOfInterestData data : (Iterable<PointOfInterestData>) chunk) {
                ids.add(data.getPointOfInterest().getId());
            }
            ftsDao.deletePoisForEvent(ids, hallId);
        }
    }

    /**
     * For each point found by selectByIds, deletes its food menus and food availability.
     * Afterwards all given ids, including any that selectByIds did not return, go to deletePois in
     * one call. Only deletions are issued here.
     */
    default void updateSearchIndex(List<Long> ids) {
        for (PointOfInterestData data : selectByIds(ids)) {
            MenuRepository menuRepository = MainDatabaseHolder.instance.getDatabase().menuRepository();
            Iterable foodMenus = data.getSortedFoodMenus();
            ArrayList menus = new ArrayList(CollectionsKt.collectionSizeOrDefault(foodMenus, 10));
            for (PointOfInterestFoodMenuData foodMenu : (Iterable<PointOfInterestFoodMenuData>) foodMenus) {
                menus.add(foodMenu.getPoiFoodMenu());
            }
            menuRepository.deleteByIds(menus);
            MainDatabaseHolder.instance.getDatabase().itemStore().removeAll(data.getFoodAvailability());
        }
        MainDatabaseHolder.instance.getDatabase().ftsDaoInterface().deletePois(ids);
    }

    Object fetchRemote(
        long hallId,
        Continuation continuation
    );

    AvailabilityResult findAvailability(long categoryId);

    /**
     * Yields no rows when poi is null, its category has no availability result or availability,
     * that availability is not full-text indexable, or the English name is blank. Otherwise it
     * adds a name pair, wrapText with 0 and tokenizeText with 1, plus the same pair for a
     * non-blank description, so 2 or 4 rows.
     */
    default List buildSearchEntries(PointOfInterestEntity poi, List pointOfInterestFoodMenuList, List pointOfInterestFoodMenuAvailabilityEntity) {
        Intrinsics.checkNotNullParameter(pointOfInterestFoodMenuList, "pointOfInterestFoodMenuList");
        Intrinsics.checkNotNullParameter(pointOfInterestFoodMenuAvailabilityEntity, "pointOfInterestFoodMenuAvailabilityEntity");

        List entries = new ArrayList();
        // Only build entries if the point of interest exists.
        if (poi != null) {
            AvailabilityResult status = findAvailability(poi.getIdCategory());
            if (status != null && status.getAvailability() != null && status.getAvailability().getFtsIndexable() && !StringsKt.isBlank(poi.getNameEN())) {
                // A missing event id is stored as -1 in every row.
                Long eventId = poi.getBonaEventId();
                TextFormatter formatter = TextFormatter.instance;
                entries.add(new FtsRow("poi", poi.getId(), eventId != null ? eventId.longValue() : -1L, "name", formatter.wrapText(poi.getNameEN()), 0));
                entries.add(new FtsRow("poi", poi.getId(), eventId != null ? eventId.longValue() : -1L, "name", formatter.tokenizeText(poi.getNameEN()), 1));
                String description = poi.getDescription();
                if (description != null && !StringsKt.isBlank(description)) {
                    entries.add(new FtsRow("poi", poi.getId(), eventId != null ? eventId.longValue() : -1L, "description", formatter.wrapText(poi.getDescription()), 0));
                    entries.add(new FtsRow("poi", poi.getId(), eventId != null ? eventId.longValue() : -1L, "description", formatter.tokenizeText(poi.getDescription()), 1));
                }
            }
        }
        return entries;
    }
}
