package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over exhibitor_cba_downloadable.
 */
public interface BannerDao {
    void deleteByOwnerIds(List<Long> ownerIds);
}
