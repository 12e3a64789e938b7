/*
 * Maps topics between layers: a domain Topic becomes a home-screen HomeTopicItem, and a stored
 * TopicEntity becomes a domain Topic.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Topic;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class TopicMapper {
    /**
     * A missing originId or icon URL becomes an empty string. A missing name stays null, and a
     * present name is trimmed, so " News " becomes "News". sponsorName and nameShown pass through
     * unchanged.
     */
    public static final HomeTopicItem toTopicData(Topic topic) {
        Intrinsics.checkNotNullParameter(topic, "<this>");
        String id = String.valueOf(topic.getId());
        String empty = "";
        String originId = topic.getOriginId();
        if (originId == null) {
            originId = empty;
        }
        String thumbnailUrl = topic.getIconUrl();
        if (thumbnailUrl == null) {
            thumbnailUrl = empty;
        }
        String name = topic.getName();
        String trimmedName = name == null ? null : StringsKt.trim((CharSequence) name).toString();
        boolean nameShown = topic.getNameShown();
        String sponsorName = topic.getSponsorName();
        return new HomeTopicItem(id, originId, thumbnailUrl, trimmedName, nameShown, sponsorName);
    }

    /** The stored topic as the domain Topic; its English name is the name. Null stays null. */
    public static final Topic toTopic(TopicEntity entity) {
        if (entity == null) {
            return null;
        }
        // A nullable Boolean flag counts as true only when it is exactly TRUE, so null means
        // false; a null event id becomes 0.
        return new Topic(entity.getId(), entity.getIconUrl(), entity.getSponsorName(), Boolean.TRUE.equals(entity.getVisible()),
                Boolean.TRUE.equals(entity.getNameShown()), entity.getOriginId(), entity.getNameEN(),
                entity.getBonaEventId() != null ? entity.getBonaEventId() : 0L);
    }
}
