/*
 * Converts raw search results into the FTS beans held by OmniSearchAllFTS. toOmniSearchAllFts
 * reads the exhibitor, speaker, POI and session entries and the search pattern from a map keyed by
 * SearchKeys, and passes each list to its mapper. Each mapper accepts any Object. An ArrayList is
 * mapped element by element, in order, into a new list; anything else, including null, gives null.
 * Each element must be of the expected record type, or the cast throws ClassCastException.
 */
package app.core;

import com.garvivan.mwcapp.beans.ExhibitorFTS;
import com.garvivan.mwcapp.beans.OmniSearchAllFTS;
import com.garvivan.mwcapp.beans.PoiFTS;
import com.garvivan.mwcapp.beans.SessionFTS;
import com.garvivan.mwcapp.beans.SpeakerFTS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchFtsMapper {
    public static final ArrayList toExhibitorFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            // collectionSizeOrDefault sizes the new list to match the source list.
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                // The result row shows the stored exhibitor (stand included), so the bean keeps the
                // id, name and logo alone.
                ExhibitorRecord exhibitorRecord = (ExhibitorRecord) it.next();
                // The numeric id becomes a string through String.valueOf, and both trailing flags
                // are always false.
                mapped.add(new ExhibitorFTS(String.valueOf(exhibitorRecord.getId()), exhibitorRecord.getName(), exhibitorRecord.getLogoUrl(), false, false));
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
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                SessionRecord sessionRecord = (SessionRecord) it.next();
                // Only the id, as a string, and the title are carried over.
                mapped.add(new SessionFTS(String.valueOf(sessionRecord.getId()), sessionRecord.getTitle()));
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
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                SpeakerRecord speakerRecord = (SpeakerRecord) it.next();
                // The display name comes from UiHelpers.joinTwoParts applied to the first and last
                // name.
                mapped.add(new SpeakerFTS(String.valueOf(speakerRecord.getId()), UiHelpers.joinTwoParts(speakerRecord.getFirstName(), speakerRecord.getLastName())));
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
        // A missing key makes map.get return null, so that category becomes null rather than an
        // empty list. The pattern value must be a String, or the cast throws.
        return new OmniSearchAllFTS(toExhibitorFtsList(map.get(SearchKeys.EXHIBITOR)), toSpeakerFtsList(map.get(SearchKeys.SPEAKER)), toPoiFtsList(map.get(SearchKeys.POI)), toSessionFtsList(map.get(SearchKeys.SESSION)), (String) map.get(SearchKeys.PATTERN));
    }

    public static final ArrayList toPoiFtsList(Object obj) {
        ArrayList result;
        if (obj instanceof ArrayList) {
            ArrayList source = (ArrayList) obj;
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator it = source.iterator();
            while (it.hasNext()) {
                PoiRecord poiRecord = (PoiRecord) it.next();
                String floorName = poiRecord.getFloorName();
                if (floorName == null) {
                    // A missing floor name becomes empty. For example, name "Cafe" with floor
                    // "Level 2" gives "Cafe Level 2", and with no floor gives "Cafe " with a
                    // trailing space. A null name is printed as "null".
                    floorName = "";
                }
                // Missing coordinates are 0; the map opens only for a stored POI with both.
                Double latitude = poiRecord.getLatitude();
                Double longitude = poiRecord.getLongitude();
                // The fifth argument is always 0.0, the sixth null and the last false. The raw id
                // is passed a second time without conversion to a string.
                mapped.add(new PoiFTS(String.valueOf(poiRecord.getId()), poiRecord.getName() + " " + floorName,
                        latitude != null ? latitude : 0.0, longitude != null ? longitude : 0.0, 0.0, null, poiRecord.getId(), false));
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
