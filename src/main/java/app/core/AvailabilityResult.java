package app.core;

/**
 * A poi_category row with its poi_type; the type's ftsIndexable flag says whether points of interest of the
 * category go into the search index.
 */
public final class AvailabilityResult {
    public final PointOfInterestCategoryEntity category;
    public final PointOfInterestTypeEntity availability;

    public AvailabilityResult(PointOfInterestCategoryEntity category, PointOfInterestTypeEntity availability) {
        this.category = category;
        this.availability = availability;
    }

    public PointOfInterestTypeEntity getAvailability() {
        return availability;
    }
}
