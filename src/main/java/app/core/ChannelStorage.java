package app.core;

import java.util.List;

public interface ChannelStorage {

    StoredItem getById(long id);

    List getAll();

    void save(StoredItem channel);

    void updateAll(List channels);

    void deleteById(long id);

    void deleteAll(List channels);
}
