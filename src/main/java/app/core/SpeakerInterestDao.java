/*
 * Inserts speaker_interest links, deletes them by owner ids and reads them back as
 * SpeakerInterestData.
 */
package app.core;

import java.util.List;

/**
 * Data access of SpeakerInterestStore.
 */
public interface SpeakerInterestDao {
    void insert(List<SpeakerInterest> entities);

    void deleteByOwnerIds(List<Long> ownerIds);

    List<SpeakerInterestData> getByOwnerIds(List<Long> ownerIds);
}
