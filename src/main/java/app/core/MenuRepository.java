package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over poi_foodMenu.
 */
public interface MenuRepository {
    void deleteByIds(List<FoodEntity> entities);
}
