/*
 * Static helpers that read exhibitor details from a session. They prefer its cbaExhibitor and
 * otherwise use the first entry of its exhibitor list. They also decide whether a point of
 * interest can be shown on the dynamic map and turn it into marker data. The public get and is
 * methods delegate to the find methods of the same meaning.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Building;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.Collection;
import java.util.List;

public abstract class SessionExhibitors {
    public static final Long getExhibitorId(Session session) {
        return findExhibitorId(session);
    }

    public static final String getExhibitorName(Session session) {
        return findExhibitorName(session);
    }

    public static final boolean isFeaturedExhibitor(Session session, DetailSection.Category category) {
        return isFeaturedExhibitorFor(session, category);
    }

    /**
     * A non-null cbaExhibitor settles the result, even if its id is null. The list is used only
     * when cbaExhibitor is null. A null or empty list gives null.
     */
    public static final Long findExhibitorId(Session session) {
        Exhibitor cbaExhibitor = session.getCbaExhibitor();
        if (cbaExhibitor == null) {
            List<Exhibitor> exhibitor = session.getExhibitor();
            if (exhibitor == null) {
                return null;
            }
            Exhibitor firstExhibitor = (Exhibitor) CollectionUtils.firstOrNull(exhibitor);
            if (firstExhibitor == null) {
                return null;
            }
            return firstExhibitor.getId();
        }
        return cbaExhibitor.getId();
    }

    /**
     * Unlike findExhibitorId, a cbaExhibitor with a null name falls through to the first entry of
     * the list.
     */
    public static final String findExhibitorName(Session session) {
        String name;
        Exhibitor cbaExhibitor = session.getCbaExhibitor();
        if (cbaExhibitor != null && (name = cbaExhibitor.getName()) != null) {
            return name;
        }
        List<Exhibitor> exhibitor = session.getExhibitor();
        if (exhibitor != null) {
            Exhibitor firstExhibitor = (Exhibitor) CollectionUtils.firstOrNull(exhibitor);
            if (firstExhibitor != null) {
                return firstExhibitor.getName();
            }
            return null;
        }
        return null;
    }

    /**
     * When cbaExhibitor is present it alone decides, and the list is ignored. Otherwise the first
     * list entry must have featured equal to TRUE. A featured value of null or false gives false.
     * In both cases the category must be Exhibitor.
     */
    public static final boolean isFeaturedExhibitorFor(Session session, DetailSection.Category category) {
        List<Exhibitor> exhibitorList;
        if (session.getCbaExhibitor() != null) {
            return Intrinsics.areEqual(session.getCbaExhibitor().getFeatured(), Boolean.TRUE) && category == DetailSection.Category.Exhibitor;
        }
        Collection exhibitorCollection2 = session.getExhibitor();
        if ((exhibitorCollection2 == null || exhibitorCollection2.isEmpty()) || (exhibitorList = session.getExhibitor()) == null || !Intrinsics.areEqual(((Exhibitor) CollectionUtils.first(exhibitorList)).getFeatured(), Boolean.TRUE) || category != DetailSection.Category.Exhibitor) {
            return false;
        }
        return true;
    }

    /**
     * True only when the point exists with both coordinates set, mapping and the map tab bar are
     * enabled, and the map type is DYNAMIC. A null point gives false.
     */
    public static final boolean isDynamicLocation(PointOfInterest pointOfInterest, EventConnectionParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return (pointOfInterest == null || pointOfInterest.getLatitude() == null || pointOfInterest.getLongitude() == null || !params.isMappingEnabled() || !params.isMapTabBarEnabled() || params.getMapType() != FileFormat.DYNAMIC) ? false : true;
    }

    /**
     * A null point gives null. A point without a building gives a marker with a null icon URL and
     * the point's name.
     */
    public static final LocationMarker toMarkerData(PointOfInterest pointOfInterest) {
        String iconUrl;
        Building building;
        if (pointOfInterest != null) {
            if ((building = pointOfInterest.getBuilding()) == null) {
                iconUrl = null;
            } else {
                iconUrl = building.getIconUrl();
            }
            return new LocationMarker(iconUrl, pointOfInterest.getName());
        }
        return null;
    }
}
