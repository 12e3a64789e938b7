/*
 * Converts FoodAvailabilityEntity objects, one at a time or as a list, into FoodAvailability
 * objects, copying name, description and status.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.FoodAvailability;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.YS;
import app.core.pp1;

/**
 * Mapper for converting FoodAvailabilityEntity to FoodAvailability
 */
public abstract class FoodAvailabilityMapper {
    public static final FoodAvailability toFoodAvailability(FoodAvailabilityEntity entity) {
        pp1.l(entity, "<this>");
        Long id = entity.getId();
        // A null entity id becomes 0L, so an entity whose id is null maps to id 0.
        return new FoodAvailability(id != null ? id.longValue() : 0L, entity.getName(), entity.getDescription(), entity.getStatus());
    }

    public static final List<FoodAvailability> toFoodAvailabilities(List<FoodAvailabilityEntity> list) {
        pp1.l(list, "<this>");
        ArrayList arrayList = new ArrayList(YS.A(list, 10));
        Iterator<FoodAvailabilityEntity> it = list.iterator();
        // The output order matches the input order, and an empty list yields an empty ArrayList.
        while (it.hasNext()) {
            arrayList.add(toFoodAvailability(it.next()));
        }
        return arrayList;
    }
}
