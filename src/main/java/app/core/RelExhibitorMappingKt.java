package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import kotlin.jvm.internal.Intrinsics;

public abstract class RelExhibitorMappingKt {

    /**
     * Copies the link fields and looks the point of interest up by relatedId in the database on
     * every call. A missing row leaves pointOfInterest null rather than failing.
     */
    public static final RelExhibitorPointOfInterest toRelExhibitorPointOfInterest(ExhibitorLocation $this$toRelExhibitorPointOfInterest, Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter($this$toRelExhibitorPointOfInterest, "<this>");
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        RelExhibitorPointOfInterest entity = new RelExhibitorPointOfInterest();
        entity.setSeqNo($this$toRelExhibitorPointOfInterest.getSeqNo());
        entity.setOwnerId($this$toRelExhibitorPointOfInterest.getOwnerId());
        entity.setRelatedId($this$toRelExhibitorPointOfInterest.getRelatedId());
        entity.setBoothType($this$toRelExhibitorPointOfInterest.getBoothType());
        PointOfInterestData pointOfInterest = MainDatabaseHolder.INSTANCE.getDatabase().poiDao().findById($this$toRelExhibitorPointOfInterest.getRelatedId());
        entity.setPointOfInterest(pointOfInterest != null ? PointOfInterestMapper.toPointOfInterest(pointOfInterest, false) : null);
        // The same exhibitor instance is passed to the point-of-interest mapping and set here.
        entity.setExhibitor(exhibitor);
        return entity;
    }
}
