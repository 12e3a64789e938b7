package app.core;

import com.garvivan.mwcapp.domainentities.entities.PoiType;

/**
 * Maps a poi_type row to the domain POI type.
 */
public final class PoiTypeMapper {
    private PoiTypeMapper() {
    }

    public static PoiType toPoiType(PointOfInterestTypeEntity entity) {
        return new PoiType(entity.getId(), entity.getCode(), entity.getIcon(), entity.getDescription(),
                entity.getFtsIndexable(), entity.getBonaEventId());
    }
}
