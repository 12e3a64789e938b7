/*
 * Converts speaker-favorite relation rows to RelProfileSpeakerFavorites domain objects and back.
 * On the way to the domain, each row is enriched with a speaker looked up in the main database, so
 * those methods query once per row and need MainDatabaseHolder.instance to be set. toModel goes
 * back without any lookup and drops the attendee and speaker. The list variants map element by
 * element and keep the input order.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.Attendee;
import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SpeakerFavoritesMapper {
    /**
     * Uses only the wrapped entity; the speaker is fetched again from the database instead of
     * being taken from the relation.
     */
    public static final RelProfileSpeakerFavorites toSpeakerFavorites(RelationWithSpeaker relationWithSpeaker) {
        Intrinsics.checkNotNullParameter(relationWithSpeaker, "<this>");
        return SpeakerFavoritesMapper.toFavorites(relationWithSpeaker.getEntity());
    }

    public static final List<RelProfileSpeakerFavorites> toSpeakerFavoritesList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Each element must be a RelationWithSpeaker, or the cast throws ClassCastException.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(toSpeakerFavorites((RelationWithSpeaker) iterator.next()));
        }
        return arrayList;
    }

    /**
     * Reads the speaker through MainDatabaseHolder.instance. A missing speaker leaves that
     * reference null. A null markAsDeleted maps to false and a null updated
     * maps to 0.
     */
    public static final RelProfileSpeakerFavorites toFavorites(RelationAttributesSpeakerEntity relationAttributesSpeakerEntity) {
        Intrinsics.checkNotNullParameter(relationAttributesSpeakerEntity, "<this>");
        MainDatabaseHolder dbInstance = MainDatabaseHolder.instance;
        // This database keeps no attendee table, so the owner's attendee stays null.
        Attendee attendee = null;
        // One DAO query per row, keyed by the row's related id.
        SpeakerData speakerData = dbInstance.getDatabase().speakerDao().findSpeaker(relationAttributesSpeakerEntity.getRelatedId());
        Speaker speaker = speakerData != null ? core.SpeakerMapper.toSpeaker(speakerData, false, false) : null;
        Boolean markAsDeleted = relationAttributesSpeakerEntity.getMarkAsDeleted();
        Integer updated = relationAttributesSpeakerEntity.getUpdated();
        // The arguments follow the RelProfileSpeakerFavorites constructor order: the deleted flag
        // and updated count come first, then the entity fields, with attendee and speaker last.
        return new RelProfileSpeakerFavorites(markAsDeleted != null ? markAsDeleted.booleanValue() : false, updated != null ? updated.intValue() : 0, relationAttributesSpeakerEntity.getOwnerId(), relationAttributesSpeakerEntity.getRelatedId(), relationAttributesSpeakerEntity.getNote(), relationAttributesSpeakerEntity.getType(), relationAttributesSpeakerEntity.getFavorite(), relationAttributesSpeakerEntity.getModifiedDate(), attendee, speaker);
    }

    /**
     * Despite its name, this maps domain objects back to entities through toModel. Each element
     * must be a RelProfileSpeakerFavorites.
     */
    public static final List toFavoritesList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toModel((RelProfileSpeakerFavorites) it.next()));
        }
        return arrayList;
    }

    public static final RelationAttributesSpeakerEntity toModel(RelProfileSpeakerFavorites relProfileSpeakerFavorites) {
        Intrinsics.checkNotNullParameter(relProfileSpeakerFavorites, "<this>");
        String type = relProfileSpeakerFavorites.getType();
        // A null type throws here, so every entity built by toModel has a type.
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        // updated and markAsDeleted pass through as is; attendee and speaker have no place in the
        // entity and are dropped.
        return new RelationAttributesSpeakerEntity(relProfileSpeakerFavorites.getOwnerId(), relProfileSpeakerFavorites.getRelatedId(), type, relProfileSpeakerFavorites.getUpdated(), relProfileSpeakerFavorites.getNote(), relProfileSpeakerFavorites.getFavorite(), relProfileSpeakerFavorites.getModifiedDate(), relProfileSpeakerFavorites.getMarkAsDeleted());
    }
}
