/*
 * Data-access contract for stored MessageEntity records: single and bulk insert and delete, paged
 * listing in either order, lookups by id and parent/child queries.
 */
package app.core;

import java.util.List;

public interface RecordDao {

    void insert(MessageEntity item);

    void insertAll(List items);

    void deleteList(List items);

    List getAll();

    List getPageDescending(int limit, int offset, int nothing);

    List getPage(int limit, int offset, int nothing);

    void deleteAll();

    MessageEntity getById(long id);

    String getStringById(long id);

    void deleteById(long id);

    /**
     * Derived from countById, so it stays consistent with whatever that count query matches.
     */
    default boolean exists(long id) {
        return countById(id) > 0;
    }

    MessageEntity observeById(long id);

    int countById(long id);

    MessageEntity observeByIdSingle(long id);

    MessageEntity findById(long id);

    List getChildren(long postIds);

    List getParentMessages(long root);

    void updateMessages(long id, List messages);

    long getCount();
}
