package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SpeakerFavoritesMapper {
    public static final RelProfileSpeakerFavorites toSpeakerFavorites(RelationWithSpeaker relationWithSpeaker) {
        Intrinsics.checkNotNullParameter(relationWithSpeaker, "<this>");
        // Only the relation's entity is used.
        return SpeakerFavoritesMapper2.toFavorites(relationWithSpeaker.getEntity());
    }

    /**
     * Keeps the list order and size, producing one entry per relation. An empty list gives an
     * empty list.
     */
    public static final List<RelProfileSpeakerFavorites> toSpeakerFavoritesList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(toSpeakerFavorites((RelationWithSpeaker) iterator.next()));
        }
        return arrayList;
    }
}
