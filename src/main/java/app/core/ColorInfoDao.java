package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over exhibitor_session.
 */
public interface ColorInfoDao {
    void deleteByOwnerIds(List<Long> ownerIds);
}
