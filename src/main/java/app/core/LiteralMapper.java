/*
 * Converts LiteralRecord rows into domain Literal objects, one at a time or as a list, keeping
 * input order. It also builds a nested lookup from each record's getBonaEventId value to that
 * group's literal keys and values. All results are new collections; an empty input gives an empty
 * list or map.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.Literal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LiteralMapper {
    public static final Literal toLiteral(LiteralRecord literalRecord) {
        Intrinsics.checkNotNullParameter(literalRecord, "<this>");
        // The bonaEventId is boxed to Long for the Literal; the other fields are passed through.
        return new Literal(literalRecord.getId(), literalRecord.getLiteralKey(), literalRecord.getLocale(), literalRecord.getLiteralValue(), literalRecord.getDevice(), Long.valueOf(literalRecord.getBonaEventId()));
    }

    public static final List<Literal> toLiterals(List<LiteralRecord> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (LiteralRecord literalRecord : list) {
            arrayList.add(toLiteral(literalRecord));
        }
        return arrayList;
    }

    // Groups the records by group id, then maps each group's keys to their values.
    public static final Map<Long, Map<String, String>> toValuesByGroup(List<LiteralRecord> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // LinkedHashMap keeps groups in the order their first record appears.
        Map linkedHashMap = new LinkedHashMap();
        for (Object next : list) {
            Long groupId = ((LiteralRecord) next).getBonaEventId();
            Object obj = linkedHashMap.get(groupId);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(groupId, obj);
            }
            ((List) obj).add(next);
        }
        Map linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable<LiteralRecord> iterable = (Iterable) entry.getValue();
            // Each group's map is presized from its record count and never set below 16.
            Map linkedHashMap3 = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
            for (LiteralRecord literalRecord : iterable) {
                // A repeated key within one group overwrites the earlier one: records with key "k"
                // and values "a" then "b" leave "b".
                linkedHashMap3.put(literalRecord.getLiteralKey(), literalRecord.getLiteralValue());
            }
            linkedHashMap2.put(key, linkedHashMap3);
        }
        return linkedHashMap2;
    }
}
