/*
 * Converts REST literal objects into LiteralRecord values. toLiteralList runs each element through
 * toLiteral, in order, into a new ArrayList pre-sized to the input's size. The output therefore
 * has the same length and order as the input. toLiteral copies the id, key, locale, value, device
 * and event id, unboxing the event id from Number to long.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestLiteral;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class RestLiteralMapper {
    public static final List toLiteralList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            // Each element is cast to RestLiteral, so an element of any other type throws
            // ClassCastException.
            arrayList.add(toLiteral((RestLiteral) it.next()));
        }
        return arrayList;
    }

    public static final LiteralRecord toLiteral(RestLiteral restLiteral) {
        Intrinsics.checkNotNullParameter(restLiteral, "<this>");
        long id = restLiteral.getId();
        String literalKey = restLiteral.getLiteralKey();
        // Each string getter and the event id are checked for null; a null value throws
        // NullPointerException naming the getter, which aborts the whole list conversion.
        Intrinsics.checkNotNullExpressionValue(literalKey, "getLiteralKey(...)");
        String locale = restLiteral.getLocale();
        Intrinsics.checkNotNullExpressionValue(locale, "getLocale(...)");
        String literalValue = restLiteral.getLiteralValue();
        Intrinsics.checkNotNullExpressionValue(literalValue, "getLiteralValue(...)");
        String device = restLiteral.getDevice();
        Intrinsics.checkNotNullExpressionValue(device, "getDevice(...)");
        Number bonaEventId = restLiteral.getBonaEventId();
        Intrinsics.checkNotNullExpressionValue(bonaEventId, "getBonaEventId(...)");
        return new LiteralRecord(id, literalKey, locale, literalValue, device, bonaEventId.longValue());
    }
}
