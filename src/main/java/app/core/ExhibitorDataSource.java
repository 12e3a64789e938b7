/*
 * Data-access contract for exhibitor rows, with default methods built from its abstract queries.
 * Deletes keep a fixed order: the ids of the affected exhibitors are collected first, the main
 * rows are deleted, then clearRelatedTables removes dependent rows in chunks of 500 through the
 * database held by MainDatabaseHolder. filterExhibitors picks either a text query or a plain
 * filtered query for ids, loads the matching records chunk by chunk and returns them in id order.
 * getWithFilteredChildren trims each exhibitor's interests to the ids returned by getRangeIds.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ExhibitorDataSource {
    void insertAll(List list);

    void deleteByIds(List list);

    void deleteById(long l);

    Exhibitor getById(long l);

    List getByExhibitorId(long l);

    /**
     * The ids are gathered before deleteById runs, so the list reflects the rows as they were
     * before the delete. The same l is then passed to clearRelatedTables, where it becomes the
     * second argument of the search-row delete.
     */
    default void clearExhibitor(long l) {
        Iterable iterable = getByExhibitorId(l);
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Exhibitor entity : (Iterable<Exhibitor>) iterable) {
            ids.add(entity.getExhibitor().getId());
        }
        deleteById(l);
        clearRelatedTables(MainDatabaseHolder.instance.getDatabase(), ids, l);
    }

    /**
     * Each chunk goes through nine deletes, from banners to search rows. An empty id list yields
     * no chunk and therefore no delete. For 1,200 ids the chunks hold 500, 500 and 200. Unlike
     * deleteExhibitorData, this also clears recordDao and the search rows.
     */
    default void clearRelatedTables(MWCDatabase db, List ids, long l) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Deletes in chunks to stay below the query parameter limit
        for (List chunk : (List<List>) CollectionsKt.chunked(ids, 500)) {
            db.bannerDao().deleteByOwnerIds(chunk);
            db.exhibitorDao().deleteLocationsByOwnerIds(chunk);
            db.exhibitorProductDao().deleteByOwnerIds(chunk);
            db.interestDao().deleteByOwnerIds(chunk);
            db.listChangeListener().onRemoved(chunk);
            db.colorInfoRepository().deleteByOwnerIds(chunk);
            db.colorInfoDao().deleteByOwnerIds(chunk);
            db.recordDao().deleteList(chunk);
            db.ftsDaoInterface().deleteExhibitorsForEvent(chunk, l);
        }
    }

    /**
     * This deletes the ids taken from the rows that getByIds returns, not the input list as given,
     * and passes that same list to clearRelatedTables.
     */
    default void clearForIds(List ids, long l) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Iterable iterable = getByIds(ids);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Exhibitor entity : (Iterable<Exhibitor>) iterable) {
            list.add(entity.getExhibitor().getId());
        }
        deleteByIds(list);
        clearRelatedTables(MainDatabaseHolder.instance.getDatabase(), list, l);
    }

    Exhibitor getByKeys(long l, long l1);

    void saveExhibitor(ExhibitorRow exhibitorEntity2);

    /**
     * Each filter set travels with a flag that tells the query whether the set is non-empty. The
     * three plain booleans are passed as z, z2, z1, which is not their declaration order.
     */
    default List filterExhibitors(Set filterInterestIds, Set filterHallIds, Set filterRegionIds, Set filterStageIds,
            boolean z, boolean z1, boolean z2, String filterSearch, long l, int i, int i1) {
        Intrinsics.checkNotNullParameter(filterInterestIds, "filterInterestIds");
        Intrinsics.checkNotNullParameter(filterHallIds, "filterHallIds");
        Intrinsics.checkNotNullParameter(filterRegionIds, "filterRegionIds");
        Intrinsics.checkNotNullParameter(filterStageIds, "filterStageIds");
        Intrinsics.checkNotNullParameter(filterSearch, "filterSearch");
        Iterable ids;
        // A non-blank search has each "-" turned into a space, is trimmed, is run through
        // sanitizeForSql and then gets a trailing "*". For example, "  wi-fi " reaches
        // sanitizeForSql as "wi fi".
        if (!StringsKt.isBlank(filterSearch)) {
            ids = queryByText(DatabaseMigrator.INSTANCE.sanitizeForSql(StringsKt.trim(
                    StringsKt.replace(filterSearch, "-", " ", false)).toString()) + "*",
                    filterInterestIds, !((Collection) filterInterestIds).isEmpty(), filterRegionIds,
                    !((Collection) filterRegionIds).isEmpty(), filterHallIds, !((Collection) filterHallIds).isEmpty(),
                    filterStageIds, !((Collection) filterStageIds).isEmpty(), z, z2, z1, l, i, i1);
        } else {
            ids = queryFiltered(filterInterestIds, !((Collection) filterInterestIds).isEmpty(), filterRegionIds,
                    !((Collection) filterRegionIds).isEmpty(), filterHallIds, !((Collection) filterHallIds).isEmpty(),
                    filterStageIds, !((Collection) filterStageIds).isEmpty(), z, z2, z1, l, i, i1);
        }
        Iterable chunks = CollectionsKt.chunked(ids, 500);
        ArrayList records = new ArrayList<>();
        for (List chunk : (Iterable<List>) chunks) {
            CollectionsKt.addAll(records, getRecordsByIds(chunk));
        }
        // The capacity is mapCapacity of the record count, but never below 16.
        int capacity = RangesKt.coerceAtLeast(
                MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(records, 10)), 16);
        Map byId = new LinkedHashMap<>(capacity);
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            Object record = iterator.next();
            // When two records share an id, the later one replaces the earlier one in the map.
            byId.put(((Exhibitor) record).getExhibitor().getId(), record);
        }
        // Keeps the order of the matched ids
        ArrayList result = new ArrayList<>();
        // Ids with no loaded record are skipped, and an id that appears twice in the query result
        // yields its record twice.
        for (Number number : (Iterable<Number>) ids) {
            Exhibitor record = (Exhibitor) byId.get(number.longValue());
            if (record != null) {
                result.add(record);
            }
        }
        return result;
    }

    List queryFiltered(Set set, boolean z, Set set2, boolean z2, Set set3, boolean z3, Set set4, boolean z4,
            boolean z5, boolean z6, boolean z7, long j, int i, int i2);

    List getByIds(List list);

    List getRangeIds(long l, long l1);

    /**
     * Only the interest lists of the returned entities change, in place through setInterests.
     * Entities are never dropped, even when all their interests are removed. Each check is a
     * List.contains scan over the ids from getRangeIds.
     */
    default List getWithFilteredChildren(long l, long l1) {
        List ids = getRangeIds(l, l1);
        List entities = getRange(l, l1);
        for (Exhibitor entity : (List<Exhibitor>) entities) {
            Iterable children = entity.getInterests();
            ArrayList filtered = new ArrayList<>();
            for (Object child : children) {
                if (ids.contains(((ExhibitorInterestData) child).getInterestData().getInterest().getId())) {
                    filtered.add(child);
                }
            }
            entity.setInterests(filtered);
        }
        return entities;
    }

    List queryPage(long j, long j2, int i, List list);

    List getSessionsByHall(long j);

    Flow getDetails(long j);

    List getPaged(long j, long j2, int i);

    List getRange(long j, long j2);

    List queryByText(String str, Set set, boolean z, Set set2, boolean z2, Set set3, boolean z3, Set set4, boolean z4,
            boolean z5, boolean z6, boolean z7, long j, int i, int i2);

    /**
     * Clears seven related tables for a single id. It neither deletes the exhibitor row nor
     * touches the exhibitor attributes or the search rows.
     */
    default void deleteExhibitorData(ExhibitorRow exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        // Every delete wraps the single id in a one-element list, so the chunking in
        // clearRelatedTables is not involved.
        MWCDatabase database = MainDatabaseHolder.instance.getDatabase();
        database.bannerDao().deleteByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
        database.exhibitorDao().deleteLocationsByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
        database.exhibitorProductDao().deleteByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
        database.interestDao().deleteByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
        database.listChangeListener().onRemoved(CollectionsKt.listOf(exhibitor.getId()));
        database.colorInfoRepository().deleteByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
        database.colorInfoDao().deleteByOwnerIds(CollectionsKt.listOf(exhibitor.getId()));
    }

    List getRecordsByIds(List list);
}
