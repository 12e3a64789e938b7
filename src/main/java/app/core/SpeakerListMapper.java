package app.core;

import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.ArrayList;
import java.util.List;

import core.SpeakerMapper;

/**
 * Stored speaker rows (SpeakerEntity, as the similar-speaker and random-speaker queries read them)
 * as domain speakers, in the input order; withSessions adds the sessions of the event eventId
 * where each speaks.
 */
public final class SpeakerListMapper {
    private SpeakerListMapper() {
    }

    public static List<Speaker> toSpeakers(List speakers, boolean withSessions, long eventId) {
        List<Speaker> result = new ArrayList<>(speakers.size());
        for (Object item : speakers) {
            SpeakerEntity row = (SpeakerEntity) item;
            Speaker speaker = SpeakerMapper.toSpeaker(row);
            if (withSessions) speaker.setSessions(SpeakerMapper.sessionsOf(row.getId(), eventId));
            result.add(speaker);
        }
        return result;
    }
}
