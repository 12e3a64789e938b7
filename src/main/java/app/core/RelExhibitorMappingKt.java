/*
 * Maps an ExhibitorLocation and its Exhibitor to a RelExhibitorPointOfInterest entity, copying the
 * sequence number, owner id, related id and booth type. The point of interest is looked up in the
 * main database's POI DAO by the related id, converted with PointOfInterestMapper, and left null
 * when no row is found. The lookup runs on the calling thread.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import kotlin.jvm.internal.Intrinsics;

public abstract class RelExhibitorMappingKt {

    public static final RelExhibitorPointOfInterest toRelExhibitorPointOfInterest(ExhibitorLocation location, Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        RelExhibitorPointOfInterest entity = new RelExhibitorPointOfInterest();
        entity.setSeqNo(location.getSeqNo());
        entity.setOwnerId(location.getOwnerId());
        entity.setRelatedId(location.getRelatedId());
        entity.setBoothType(location.getBoothType());
        // The related id doubles as the point-of-interest id for this lookup.
        PointOfInterestData pointOfInterest = MainDatabaseHolder.INSTANCE.getDatabase().poiDao().findById(location.getRelatedId());
        entity.setPointOfInterest(pointOfInterest != null ? PointOfInterestMapper.toPointOfInterest(pointOfInterest, false) : null);
        entity.setExhibitor(exhibitor);
        return entity;
    }
}
