/*
 * Maps each entity kind to a camel-case key string and the entity object class that represents it.
 * Callers turn a key into a constant with fromName, then read the class or the key back through
 * the getters.
 */
package net.norlanex.mwc.enums;

import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.entityobjects.Downloadable;
import net.norlanex.mwc.entityobjects.EventDay;
import net.norlanex.mwc.entityobjects.Exhibitor;
import net.norlanex.mwc.entityobjects.FoodCategory;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiCategory;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.entityobjects.PoiTrend;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.entityobjects.Product;
import net.norlanex.mwc.entityobjects.Session;
import net.norlanex.mwc.entityobjects.Speaker;
import net.norlanex.mwc.entityobjects.Sponsor;
import net.norlanex.mwc.entityobjects.Tag;
import net.norlanex.mwc.entityobjects.Track;
import net.norlanex.mwc.entityobjects.VisitorGroup;
import net.norlanex.mwc.entityobjects.VisitorRole;

public enum EntityEnum {
	COUNTRY("country", Country.class), DOWNLOADABLE("downloadable", 
			Downloadable.class), EVENT_DAY("eventDay", EventDay.class),
			EXHIBITOR("exhibitor", Exhibitor.class), PRODUCT("product", Product.class),
			SESSION("session", Session.class), SPEAKER("speaker", Speaker.class), 
			TAG("tag", Tag.class), TRACK("track", Track.class), VISITOR_GROUP(
					"visitorGroup", VisitorGroup.class), POINT_OF_INTEREST(
							"pointOfInterest", Poi.class), INTEREST("interest", Interest.class),
							VISITOR_ROLE("visitorRole", VisitorRole.class), SPONSOR("sponsor", Sponsor.class),
							FOOD_CATEGORY("foodCategory", FoodCategory.class), POI_PRODUCT("poiProduct", PoiProduct.class),
							POI_TYPE("poiType", PoiType.class), POI_CATEGORY("poiCategory", PoiCategory.class),
							POI_TREND("poiTrend", PoiTrend.class), BUILDING("building", Building.class);
	
	private final Class entityClass;
	/**
	 * Key such as "eventDay". This is separate from Enum.name(), which returns the constant name
	 * "EVENT_DAY".
	 */
	private final String name;
	
	/**
	 * The key comes first and the class second, matching the argument order in every constant
	 * above.
	 */
	private EntityEnum(String name, Class cls) {
		this.entityClass = cls;
		this.name = name;
	}
	
	/**
	 * Does a linear scan over values() and returns the first constant whose key equals the
	 * argument exactly, or null if none does. For example, "poiType" gives POI_TYPE, but
	 * "POI_TYPE" or "PoiType" gives null. A null argument also yields null, because equals(null)
	 * is false for every key.
	 */
	public static EntityEnum fromName(String name){
		for(EntityEnum ee : EntityEnum.values()){
			if(ee.getName().equals(name)){
				return ee;
			}
		}
		return null;
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public String getName() {
		return name;
	}
}
