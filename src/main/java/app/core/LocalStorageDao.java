package app.core;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Every lookup and delete is keyed by a long id. The lists are raw, so element types go unchecked.
 */
public interface LocalStorageDao {
    Flow observeById(long id);

    void insertAll(List list);

    void updateAll(List list);

    void deleteById(long id);

    HighlightEntity seekOldestLocalStorage(long id);

    List getAllById(long id);
}
