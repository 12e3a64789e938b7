package app.core;

import com.garvivan.mwcapp.beans.ExhibitorFTS;
import com.garvivan.mwcapp.beans.OmniSearchAllFTS;
import com.garvivan.mwcapp.beans.PoiFTS;
import com.garvivan.mwcapp.beans.SessionFTS;
import com.garvivan.mwcapp.beans.SpeakerFTS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class SearchFtsMapper {
    /**
     * Input that is not an ArrayList, including null, gives null, and an empty list gives an empty
     * list. A wrong element type throws ClassCastException.
     */
    public static final ArrayList toExhibitorFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                // Each record keeps its own row id, so results can be traced back to their rows.
                ExhibitorRecord exhibitorRecord = (ExhibitorRecord) it.next();
                mapped.add(new ExhibitorFTS(exhibitorRecord.getId(), exhibitorRecord.getName(), exhibitorRecord.getStand(), exhibitorRecord.getLogoUrl(), exhibitorRecord.getRowId()));
            }
            result = mapped;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        return null;
    }

    public static final ArrayList toSessionFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                SessionRecord sessionRecord = (SessionRecord) it.next();
                mapped.add(new SessionFTS(sessionRecord.getId(), sessionRecord.getTitle()));
            }
            result = mapped;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        return null;
    }

    public static final ArrayList toSpeakerFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                SpeakerRecord speakerRecord = (SpeakerRecord) it.next();
                // The display name is the two parts joined by the helper.
                mapped.add(new SpeakerFTS(speakerRecord.getId(), UiHelpers.joinTwoParts(speakerRecord.getFirstName(), speakerRecord.getLastName())));
            }
            result = mapped;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        return null;
    }

    public static final OmniSearchAllFTS toOmniSearchAllFts(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Missing keys give null lists. A PATTERN value that is not a String throws
        // ClassCastException.
        return new OmniSearchAllFTS(toExhibitorFtsList(map.get(SearchKeys.EXHIBITOR)), toSpeakerFtsList(map.get(SearchKeys.SPEAKER)), toPoiFtsList(map.get(SearchKeys.POI)), toSessionFtsList(map.get(SearchKeys.SESSION)), (String) map.get(SearchKeys.PATTERN));
    }

    public static final ArrayList toPoiFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            ArrayList mapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                PoiRecord poiRecord = (PoiRecord) it.next();
                // A null floor becomes "", so the name keeps a trailing space: "Cafe" with floor
                // "L2" gives "Cafe L2", and with no floor gives "Cafe ".
                String floorName = poiRecord.getFloorName();
                if (floorName == null) {
                    floorName = "";
                }
                mapped.add(new PoiFTS(poiRecord.getId(), poiRecord.getName() + " " + floorName, poiRecord.getBuildingName(), poiRecord.getVenueName(), poiRecord.getCategory(), poiRecord.getLatitude(), poiRecord.getLongitude(), poiRecord.getRowId()));
            }
            result = mapped;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        return null;
    }
}
