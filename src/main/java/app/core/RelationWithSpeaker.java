package app.core;

/**
 * A relation_attributes_speaker row with the speaker it is about (null when that row is missing).
 */
public final class RelationWithSpeaker {
    public final RelationAttributesSpeakerEntity entity;
    public final SpeakerEntity speaker;

    public RelationWithSpeaker(RelationAttributesSpeakerEntity entity, SpeakerEntity speaker) {
        this.entity = entity;
        this.speaker = speaker;
    }

    public RelationAttributesSpeakerEntity getEntity() {
        return entity;
    }
}
