/*
 * Converts RestQuote objects into QuoteEntity objects by copying id, English title and
 * description, picture and video URLs, and event id in constructor order. toQuotes maps a whole
 * list, element by element, through toQuote.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestQuote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class QuoteMapperKt {
    public static final QuoteEntity toQuote(RestQuote restQuote) {
        Intrinsics.checkNotNullParameter(restQuote, "<this>");
        return new QuoteEntity(restQuote.getId(), restQuote.getTitleEN(), restQuote.getDescriptionEN(), restQuote.getPictureUrl(), restQuote.getVideoUrl(), restQuote.getBonaEventId());
    }

    public static final List<QuoteEntity> toQuotes(List<RestQuote> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // For any Collection, collectionSizeOrDefault returns its size, so the result list is
        // pre-sized to the input. Output keeps input order and has one entry per input, with
        // duplicates kept.
        ArrayList<QuoteEntity> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            destination.add(toQuote((RestQuote) item));
        }
        return destination;
    }
}
