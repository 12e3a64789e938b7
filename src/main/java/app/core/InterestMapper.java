/*
 * Converts database rows that carry an interest together with its parent links into Interest
 * domain entities. The base interest and each parent are converted by their own mappers, and the
 * parents are attached as a list. The topic is then resolved by a synchronous query on the main
 * database's topic DAO.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Interest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class InterestMapper {

    public static final Interest toInterest(InterestWithRelations interestData2) {
        Intrinsics.checkNotNullParameter(interestData2, "<this>");
        Interest from = InterestLabelMapper.toInterest(interestData2.getInterest());
        Iterable<InterestParentData> iterable = interestData2.getInterestParentList();
        // collectionSizeOrDefault uses the real size when the iterable is a Collection and 10
        // otherwise, so the list is usually sized exactly.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (InterestParentData interestParentData : iterable) {
            arrayList.add(InterestParentMapper.toInterest(interestParentData));
        }
        from.setParentInterests(arrayList);
        String originId = from.getOriginId();
        // The topic query runs only when the interest has an origin id; otherwise the topic is set
        // to null.
        from.setTopic(originId != null ? TopicMapper.toTopic(MainDatabaseHolder.instance.getDatabase().topicDao().findByOriginId(originId)) : null);
        return from;
    }


    /**
     * Converts each element in order through toInterest, so a list of n rows can issue up to n
     * topic queries.
     */
    public static final List<Interest> toInterests(List<InterestWithRelations> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        Iterator<InterestWithRelations> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toInterest(it.next()));
        }
        return arrayList;
    }

}
