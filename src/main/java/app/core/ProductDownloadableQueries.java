package app.core;

import java.util.List;

/**
 * The DAO type of ProductDownloadableDao (product_downloadable), written from the writes its
 * implementation gives.
 */
public interface ProductDownloadableQueries {
    void insertMultiple(List productDownloadables);

    void deleteByOwnerIds(List chunked);

    void deleteMultiple(List productDownloadables);
}
