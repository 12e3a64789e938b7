package app.core;

import java.util.List;

public interface ItemStore {
    FoodAvailability2 getItem(long key);

    void insertAll(List items);

    void removeAll(List items);
}
