package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/** Access to the food_menu table: the menus of the food places and the food filter's options. */
public interface FoodMenuDao {
    void insertFoodMenus(List foodMenus);

    void deleteByIds(List ids);

    /** The event's distinct price ranges, ascending. */
    Flow getPriceRanges(long eventId);

    /** The event's distinct service types. */
    Flow getServiceTypes(long eventId);

    void deleteByEventId(long eventId);
}
