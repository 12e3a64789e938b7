/*
 * Declares storage operations for Channel records, looked up by url or by lists of ids, plus a
 * query taking an Ra1 and a RowKey, on top of Clearable.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface CacheStore extends Clearable {
    long insert(Channel topic);

    boolean exists(String url);

    void updateAll(Map topics);

    int countByIds(List ids);

    List fetchByIds(List topicIds);

    boolean deleteAll2(Collection topics);

    List getAll();

    Channel get(String url);

    List queryInterests(Ra1 query, RowKey userId);
}
