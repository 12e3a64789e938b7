package app.core;

import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PoiCategoryMapperKt {
    public static final List toPoiCategories(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // One category per result, in input order, pre-sized from the input.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toPoiCategory(((AvailabilityResult) it.next()).getCategory()));
        }
        return arrayList;
    }

    public static final PoiCategory toPoiCategory(PointOfInterestCategoryEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        PoiCategory poiCategory = new PoiCategory();
        poiCategory.setId(entity.getId());
        poiCategory.setTypeId(entity.getIdType());
        poiCategory.setCode(entity.getCode());
        poiCategory.setIcon(entity.getIcon());
        poiCategory.setDescription(entity.getDescription());
        // Runs a database lookup for each category, so a list costs one query per element. A
        // missing type row leaves the type null.
        PoiTypeEntity entity2 = MainDatabaseHolder.instance.getDatabase().poiTypeDao().getById(entity.getIdType());
        poiCategory.setType(entity2 != null ? PoiTypeMapperKt.toPoiType(entity2) : null);
        return poiCategory;
    }
}
