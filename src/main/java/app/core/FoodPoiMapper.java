package app.core;

import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

/**
 * The food places as the food list shows them: each stored point of interest with its relations
 * (category, building, food availabilities and menus).
 */
public abstract class FoodPoiMapper {
    public static List<PointOfInterest> toFoodPois(List pois) {
        List<PointOfInterest> result = new ArrayList<>(pois.size());
        for (Object data : pois) {
            result.add(PointOfInterestMapper.toPointOfInterest((PointOfInterestData) data, true));
        }
        return result;
    }
}
