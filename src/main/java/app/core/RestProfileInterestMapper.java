/*
 * Converts REST profile interests into local interest entries, pairing each one with the interest
 * record found in the main database by its related id. toInterestModels maps a whole list through
 * toInterestModel. toInterestEntities builds on that list and keeps only each entry's entity.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class RestProfileInterestMapper {
    public static final InterestEntry toInterestModel(RestProfileInterest restInterest) {
        Intrinsics.checkNotNullParameter(restInterest, "<this>");
        // Runs a synchronous database lookup for each interest, so mapping n items makes n
        // findById calls.
        return new InterestEntry(new InterestModel(restInterest.getSeqNo(), restInterest.getOwnerId(), restInterest.getRelatedId(), restInterest.getOtherInterestDescription()), MainDatabaseHolder.INSTANCE.getDatabase().interestDao().findById(restInterest.getRelatedId()));
    }

    public static final List<InterestEntry> toInterestModels(List<RestProfileInterest> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable<RestProfileInterest> iterable = list;
        // The value from sizeOrDefault only sets the initial capacity, and the loop keeps the
        // input order.
        Collection<InterestEntry> arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toInterestModel((RestProfileInterest) it.next()));
        }
        return (List) arrayList;
    }

    public static final List<InterestModel> toInterestEntities(List<RestProfileInterest> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Because this goes through toInterestModels, the database lookups run here as well.
        Iterable<InterestEntry> interestModels = toInterestModels(list);
        Collection<InterestModel> arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(interestModels, 10));
        Iterator<InterestEntry> it = interestModels.iterator();
        while (it.hasNext()) {
            arrayList.add((it.next()).getEntity());
        }
        return (List) arrayList;
    }
}
