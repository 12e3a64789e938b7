package app.core;

import java.util.List;

public interface ItemStore {
    ItemHandle getItem(long key);

    void insertAll(List items);

    void removeAll(List items);
}
