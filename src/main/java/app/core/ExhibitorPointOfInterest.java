package app.core;

/**
 * An exhibitor_location row with the point of interest it points at (null when that row is missing).
 */
public final class ExhibitorPointOfInterest {
    public final ExhibitorLocation relation;
    public final PointOfInterestEntity pointOfInterest;

    public ExhibitorPointOfInterest(ExhibitorLocation relation, PointOfInterestEntity pointOfInterest) {
        this.relation = relation;
        this.pointOfInterest = pointOfInterest;
    }

    public ExhibitorLocation getRelation() {
        return relation;
    }

    public PointOfInterestEntity getPointOfInterest() {
        return pointOfInterest;
    }
}
