/*
 * Static helpers that build and classify map venues. createMapEntity assembles a
 * MapEntityLocations from a VenuePlace, taking its point of interest and exhibitors from
 * caller-supplied maps when they hold an entry and from the main database otherwise, then hands it
 * to resolveEntityTypeFrom, which sets the type from that exhibitor list. resolveEntityType does
 * the same classification but loads the exhibitors itself. The Defaults variants take a bitmask
 * that chooses which arguments fall back to defaults; toExhibitorItem turns a point of interest
 * into a MapLocation.
 */
package app.core;

import com.quadarix.core.MPLocation;

import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

public abstract class MapEntities {
	/**
	 * Loads exhibitor rows keyed by the venue's getTimestamp value, converts them, and sets the
	 * venue's type in place before returning the same venue.
	 */
	public static final Venue resolveEntityType(Venue venue) {
		List<RelExhibitorPointOfInterest> relExhibitors;
		Intrinsics.checkNotNullParameter(venue, "<this>");
		List<ExhibitorPointOfInterest> exhibitors = MainDatabaseHolder.instance.getDatabase().exhibitorDao().getLocationsByRelatedId(venue.getTimestamp());
		relExhibitors = ListConverter.convert(exhibitors, false);
		LocationPermissionHelper helper = LocationPermissionHelper.INSTANCE;
		// The checks run in order and the first that holds wins, so a list that passes several
		// tests gets the earliest type; POI is the fallback when none match.
		MapEntityType type = helper.hasMultiplePrimaryBooths(relExhibitors) ? MapEntityType.MULTIPLE : helper.hasPrimaryAndSharerBooths(relExhibitors) ? MapEntityType.PRIMARY_WITH_SHARER : helper.hasSinglePrimaryBooth(relExhibitors) ? MapEntityType.PRIMARY : helper.hasSharerAfterPrimaryBooths(relExhibitors) ? MapEntityType.SHARER : MapEntityType.POI;
		venue.setType(type);
		return venue;
	}

	/**
	 * Uses the same ordered classification as resolveEntityType on a list the caller already has,
	 * so there is no database read here; the venue is changed in place and returned.
	 */
	public static final Venue resolveEntityTypeFrom(Venue venue, List<ExhibitorPointOfInterest> relExhibitors) {
		Intrinsics.checkNotNullParameter(venue, "<this>");
		Intrinsics.checkNotNullParameter(relExhibitors, "relExhibitors");
		LocationPermissionHelper helper = LocationPermissionHelper.INSTANCE;
		MapEntityType type = helper.hasMultiplePrimaryParticipants(relExhibitors) ? MapEntityType.MULTIPLE : helper.hasPrimaryAndSharerParticipants(relExhibitors) ? MapEntityType.PRIMARY_WITH_SHARER : helper.hasSinglePrimaryParticipant(relExhibitors) ? MapEntityType.PRIMARY : helper.hasSharerAfterPrimaryParticipants(relExhibitors) ? MapEntityType.SHARER : MapEntityType.POI;
		venue.setType(type);
		return venue;
	}

	public static final VenuePlace getPrimaryLocation(Venue venue) {
		Intrinsics.checkNotNullParameter(venue, "<this>");
		// Kotlin's first throws NoSuchElementException when the venue has no locations.
		MapLocation xItem = CollectionsKt.first(venue.getLocations());
		return xItem.getLocation();
	}

	/**
	 * Turns a null status into BLUEDOT_NO_LOCATION and returns any other status unchanged.
	 */
	public static final LocationStatus orNoLocation(LocationStatus status) {
		return status == null ? LocationStatus.BLUEDOT_NO_LOCATION : status;
	}

	public static final MapLocation toExhibitorItem(PointOfInterestEntity poi) {
		Intrinsics.checkNotNullParameter(poi, "<this>");
		Double latitude = poi.getLatitude();
		Double longitude = poi.getLongitude();
		// Returns null unless both coordinates are present; the same pair feeds both Coordinates
		// and MapPoint below.
		if ((latitude == null || longitude == null)) {
			return null;
		}

		String nameEN = poi.getNameEN();
		String floor = poi.getFloor();
		String imageUrl = poi.getImageUrl();
		if (imageUrl == null) {
			imageUrl = "";
		}

		String description = poi.getDescription();
		// A missing altitude becomes 0.0 and a missing image URL becomes "".
		MapConfig config = new MapConfig(
			new Coordinates(latitude.doubleValue(), longitude.doubleValue()), poi.getAltitude() != null ? poi.getAltitude().doubleValue() : 0.0, "", "", nameEN, floor, "", "", new MapPoint(latitude.doubleValue(), longitude.doubleValue()), CollectionsKt.emptyList(), imageUrl, description, poi.getId());
		List<Venue> featureList3;
		featureList3 = CollectionsKt.emptyList();
		return new MapLocation(config, featureList3);
	}

	public static final Venue fromLocation(MPLocation location, MapEntityType mapEntityType) {
		Intrinsics.checkNotNullParameter(location, "<this>");
		Intrinsics.checkNotNullParameter(mapEntityType, "mapEntityType");
		return createMapEntity(new ExhibitorKey(location), mapEntityType, null, null);
	}

	/**
	 * Bit 1 of mask swaps the given type for PRIMARY, and other bits are ignored; for example,
	 * mask 1 with SHARER gives PRIMARY.
	 */
	public static Venue fromLocationDefaults(MPLocation location, MapEntityType mapEntityType, int mask, Object marker) {
		MapEntityType entityType;
		entityType = (mask & 1) != 0 ? MapEntityType.PRIMARY : mapEntityType;
		return fromLocation(location, entityType);
	}

	public static final Venue createMapEntity(VenuePlace location, MapEntityType mapEntityType, Map<Long, PointOfInterestData> map, Map<Long, List<ExhibitorPointOfInterest>> map1) {
		Intrinsics.checkNotNullParameter(location, "<this>");
		Intrinsics.checkNotNullParameter(mapEntityType, "mapEntityType");
		String name;
		List<ExhibitorPointOfInterest> exhibitors;
		String logoUrl;
		ExhibitorPointOfInterest firstExhibitor;
		// When a caller map is given and holds the POI id it saves a database lookup; a missing
		// map or entry falls back to the DAO.
		PointOfInterestData poi = map != null ? map.get(Long.valueOf(location.getPoiId())) : null;
		if (poi == null) {
			poi = MainDatabaseHolder.instance.getDatabase().poiDao().findById(location.getPoiId());
		}

		if (map1 != null) {
			exhibitors = map1.get(Long.valueOf(location.getPoiId()));
		} else {
			exhibitors = null;
		}

		if (exhibitors == null) {
			exhibitors = MainDatabaseHolder.instance.getDatabase().exhibitorDao().getLocationsByRelatedId(location.getPoiId());
		}

		name = location.getName();
		// Only the first exhibitor's owner is looked up, and only if the list is non-empty.
		firstExhibitor = CollectionsKt.firstOrNull(exhibitors);
		Exhibitor exhibitor = null;
		if (firstExhibitor != null) {
			exhibitor = MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(firstExhibitor.getRelation().getOwnerId());
		}

		// The location's own name gives way to the exhibitor's name only when the POI was found,
		// there is exactly one exhibitor row and its owner exists; with two rows the location name
		// stays.
		if (poi != null && exhibitors.size() == 1 && exhibitor != null) {
			name = exhibitor.getExhibitor().getName();
		}

		// Logo order is the location's logo if not blank, then the POI image if not blank, then
		// the owning exhibitor's logo, then an empty string.
		String candidate = location.getLogoUrl();
		if (candidate != null && !StringsKt.isBlank(candidate)) {
			logoUrl = location.getLogoUrl();
		} else {
			String poiLogo;
			if (poi != null && poi.getPointOfInterest() != null) {
				poiLogo = poi.getPointOfInterest().getImageUrl();
			} else {
				poiLogo = null;
			}

			if (poiLogo != null && !StringsKt.isBlank(poiLogo)) {
				logoUrl = null;
				if (poi != null) {
					PointOfInterestEntity poiEntity = poi.getPointOfInterest();
					if (poiEntity != null) {
						logoUrl = poiEntity.getImageUrl();
					}
				}
			} else if (exhibitor != null) {
				ExhibitorRow exhibitorEntity = exhibitor.getExhibitor();
				if (exhibitorEntity != null) {
					logoUrl = exhibitorEntity.getLogoUrl();
					if (logoUrl == null) {
						logoUrl = "";
					}
				} else {
					logoUrl = "";
				}
			} else {
				logoUrl = "";
			}
		}

		if (name == null) {
			name = "";
		}

		String rawSubtitle = location.getFloorName();
		// Null fields become empty strings here, except description, which is passed on as it is.
		String logo = logoUrl == null ? "" : logoUrl;
		String subtitle = rawSubtitle == null ? "" : rawSubtitle;
		String description = location.getDescription();
		String code = location.getAreaName();
		if (code == null) {
			code = "";
		}

		// imageUrl holds a building name, not an image URL.
		String imageUrl;
		// The POI's building name takes precedence over the location's own.
		if (poi != null && poi.getBuilding() != null && poi.getBuilding().getName() != null) {
			imageUrl = poi.getBuilding().getName();
		} else {
			imageUrl = location.getBuildingName();
			if (imageUrl == null) {
				imageUrl = "";
			}
		}

		long id = location.getPoiId();
		List<MapLocation> locations = CollectionsKt.listOf(new MapLocation(location, CollectionsKt.emptyList()));
		List<MapLocation> sharers = CollectionsKt.emptyList();
		String poiDescription;
		if (poi != null && poi.getPointOfInterest() != null) {
			poiDescription = poi.getPointOfInterest().getDescription();
		} else {
			poiDescription = null;
		}

		if (poiDescription == null) {
			poiDescription = "";
		}

		// resolveEntityTypeFrom then sets the type again from the exhibitor list.
		MapEntityLocations entity = new MapEntityLocations(mapEntityType, name, description, subtitle, logo, code, imageUrl, locations, sharers, id, poiDescription);
		return resolveEntityTypeFrom(entity, exhibitors);
	}

	/** The location as a map entity of type PRIMARY, its point of interest and exhibitors read from the database. */
	public static final Venue createMapEntity(VenuePlace location) {
		return createMapEntityDefaults(location, null, null, null, 7, null);
	}

	/**
	 * Bit 1 picks PRIMARY as the type, bit 2 drops the POI map and bit 4 drops the exhibitor map,
	 * so each dropped map falls back to database lookups; mask 7 applies all three, while mask 5
	 * keeps only the POI map.
	 */
	public static Venue createMapEntityDefaults(VenuePlace location, MapEntityType mapEntityType, Map<Long, PointOfInterestData> map, Map<Long, List<ExhibitorPointOfInterest>> map1, int mask, Object marker) {
		MapEntityType entityType;
		Map<Long, PointOfInterestData> exhibitors;
		entityType = (mask & 1) != 0 ? MapEntityType.PRIMARY : mapEntityType;
		exhibitors = (mask & 2) != 0 ? null : map;
		if ((mask & 4) != 0) {
			map1 = null;
		}

		return createMapEntity(location, entityType, exhibitors, map1);
	}
}
