package app.core;

import java.util.List;

public interface ItemStore {
    FoodAvailabilityRow getItem(long key);

    /** The food availabilities of one event (the journey form's choices), by name. */
    List<FoodAvailabilityRow> getAll(long bonaEventId);

    void insertAll(List items);

    void removeAll(List items);
}
