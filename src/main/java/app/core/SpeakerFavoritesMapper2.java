package app.core;

import com.garvivan.mwcapp.domainentities.entities.Attendee;
import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SpeakerFavoritesMapper2 {
    /**
     * Runs two database lookups per call through MainDatabaseHolder.instance. A missing attendee
     * or speaker leaves that reference null. A null markAsDeleted maps to false and a null updated
     * maps to 0.
     */
    public static final RelProfileSpeakerFavorites toFavorites(RelationAttributesSpeakerEntity relationAttributesSpeakerEntity) {
        Checks.checkParameter(relationAttributesSpeakerEntity, "<this>");
        MainDatabaseHolder dbInstance = MainDatabaseHolder.instance;
        AttendeeData attendeeData = dbInstance.getDatabase().attendeeDao().findById(relationAttributesSpeakerEntity.getOwnerId());
        Attendee attendee = attendeeData != null ? AttendeeMapper.toAttendee(attendeeData) : null;
        SpeakerData speakerData = dbInstance.getDatabase().speakerDao().findById(relationAttributesSpeakerEntity.getRelatedId());
        // Mask 3 uses the defaults for both boolean flags.
        Speaker speaker = speakerData != null ? SpeakerMapper.toSpeaker$default(speakerData, false, false, 3, null) : null;
        Boolean markAsDeleted = relationAttributesSpeakerEntity.getMarkAsDeleted();
        Integer updated = relationAttributesSpeakerEntity.getUpdated();
        return new RelProfileSpeakerFavorites(markAsDeleted != null ? markAsDeleted.booleanValue() : false, updated != null ? updated.intValue() : 0, relationAttributesSpeakerEntity.getOwnerId(), relationAttributesSpeakerEntity.getRelatedId(), relationAttributesSpeakerEntity.getNote(), relationAttributesSpeakerEntity.getType(), relationAttributesSpeakerEntity.getFavorite(), relationAttributesSpeakerEntity.getModifiedDate(), attendee, speaker);
    }

    /**
     * Despite the name, this converts each RelProfileSpeakerFavorites to an entity with toModel
     * and does no database access. The output keeps the input order.
     */
    public static final List toFavoritesList(List list) {
        Checks.checkParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toModel((RelProfileSpeakerFavorites) it.next()));
        }
        return arrayList;
    }

    public static final RelationAttributesSpeakerEntity toModel(RelProfileSpeakerFavorites relProfileSpeakerFavorites) {
        Checks.checkParameter(relProfileSpeakerFavorites, "<this>");
        String type = relProfileSpeakerFavorites.getType();
        // type must be non-null before building the entity; the other fields are passed through as
        // they are.
        Checks.checkExpression(type, "getType(...)");
        return new RelationAttributesSpeakerEntity(relProfileSpeakerFavorites.getOwnerId(), relProfileSpeakerFavorites.getRelatedId(), type, relProfileSpeakerFavorites.getUpdated(), relProfileSpeakerFavorites.getNote(), relProfileSpeakerFavorites.getFavorite(), relProfileSpeakerFavorites.getModifiedDate(), relProfileSpeakerFavorites.getMarkAsDeleted());
    }
}
