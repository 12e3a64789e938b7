package app.core;

import com.garvivan.mwcapp.domainentities.entities.Topic;

public abstract class TopicMapper {
    public static final HomeTopicItem toTopicData(Topic topic) {
        Intrinsics.checkNotNullParameter(topic, "<this>");
        String id = topic.getId();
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
        String trimmedName = name == null ? null : StringUtils.trim(name).toString();
        boolean nameShown = topic.getNameShown();
        String sponsorName = topic.getSponsorName();
        return new HomeTopicItem(id, originId, thumbnailUrl, trimmedName, nameShown, sponsorName);
    }
}
