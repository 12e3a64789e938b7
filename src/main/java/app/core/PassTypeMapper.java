/*
 * Converts REST pass types into stored PassTypeEntity objects, and stored entities into the
 * PassType objects the screens use. mapPassTypes walks the list and converts each element through
 * toPassType. map works on a single entity.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPassType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.garvivan.mwcapp.domainentities.entities.PassType;

public abstract class PassTypeMapper {

    /**
     * Every element must be a RestPassType, or the cast inside the loop throws ClassCastException.
     */
    public static final List mapPassTypes(List passTypes) {
        List<RestPassType> restPassTypes = passTypes;

        Iterable iterable = restPassTypes;
        // Kotlin's collectionSizeOrDefault returns the list's size, or 10 if the argument is not a
        // Collection, so the result list starts with the right capacity.
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(restPassTypes, 10));
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            RestPassType restPassType = (RestPassType) item;
            result.add(toPassType(restPassType));
        }

        return (List) result;
    }

    public static final PassTypeEntity toPassType(RestPassType restPassType) {
        return new PassTypeEntity(restPassType.getId(), restPassType.getName(), restPassType.isExclusion(), restPassType.isFastTrack(), restPassType.isCanBeUpgrade(), restPassType.getParameters(), restPassType.getName(), restPassType.getName(), restPassType.getName());
    }

    /** The stored pass type as the screens use it. */
    public static PassType map(PassTypeEntity entity) {
        // The PassType constructor takes parameters before fastTrack and canBeUpgrade, an order
        // unlike the entity constructor's.
        return new PassType(entity.getId(), entity.getName(), entity.getExclusion(), entity.getParameters(), entity.getFastTrack(), entity.getCanBeUpgrade());
    }
}
