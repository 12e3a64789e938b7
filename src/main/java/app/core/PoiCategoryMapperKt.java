/*
 * Turns rows into PoiCategory domain objects. toPoiCategories walks a list of AvailabilityResult
 * rows and builds one PoiCategory per row with toPoiCategory. toPoiCategory copies the id, type
 * id, code, icon and description, and maps an optional type row through PoiTypeMapper.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PoiCategoryMapperKt {
    public static final List toPoiCategories(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The capacity is the list's size; the default of 10 applies only to iterables that are
        // not Collections, which a List never is.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each row's category is paired with the result of getAvailability as the type
            // argument, and the output keeps the input order one to one.
            AvailabilityResult row = (AvailabilityResult) it.next();
            arrayList.add(toPoiCategory(row.category, row.getAvailability()));
        }
        return arrayList;
    }

    public static final PoiCategory toPoiCategory(PointOfInterestCategoryEntity entity, PointOfInterestTypeEntity type) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        PoiCategory poiCategory = new PoiCategory();
        poiCategory.setId(entity.getId());
        poiCategory.setTypeId(entity.getIdType());
        poiCategory.setCode(entity.getCode());
        poiCategory.setIcon(entity.getIcon());
        poiCategory.setDescription(entity.getDescription());
        // The type row read with the category; a missing one leaves the type null.
        poiCategory.setType(type != null ? PoiTypeMapper.toPoiType(type) : null);
        return poiCategory;
    }
}
