/*
 * Fetches random samples of an event's sessions, speakers, exhibitors and interests, each bounded
 * by a limit.
 */
package app.core;

import java.util.List;

/**
 * Data access of AgendaDao.
 */
public interface AgendaQueries {
    List<SessionEntity> getRandomSessions(long bonaEventId, long limit);

    List<SpeakerEntity> getRandomSpeakers(long bonaEventId, long limit);

    List<ExhibitorRow> getRandomExhibitors(long bonaEventId, long limit);

    /**
     * The two interest queries take the same kinds of arguments in a different order: limit comes
     * first here and second-last below.
     */
    List<InterestWithRelations> getRandomInterests(int limit, long excludedTermId1, long excludedTermId2, long excludedTermId3, long excludedTermId4, long parentId, long bonaEventId);

    List<InterestWithRelations> getRandomRelatedInterests(long bonaEventId, long parentId, long excludedTermId1, long excludedTermId2, long excludedTermId3, long excludedTermId4, long limit, List<Long> interestIds);
}
