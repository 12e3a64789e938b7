package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over exhibitor_downloadable.
 */
public interface ColorInfoRepository {
    void deleteByOwnerIds(List<Long> ownerIds);
}
