/*
 * Pairs each kind of synced data with the string name it carries in the API and the class its
 * records map to. Each constant stores both values in public final fields, readable directly or
 * through the getters. all() returns a fresh array holding every constant in declaration order,
 * the same order values() gives. The list is written out by hand, so a new constant must also be
 * added there or all() will omit it.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestBonaEvent;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestBuilding;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestCampaign;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestCampaignAdvertisement;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestCampaignLocation;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestCountry;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestCounty;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestDownloadable;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestEventDay;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestEventLookAndFeel;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestExhibitor;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestFoodAvailability;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestFoodMenu;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestHighlight;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestLiteral;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPassType;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPoiCategory;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPoiType;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPointOfInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestProduct;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestQuote;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSession;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSpeaker;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSponsor;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestTopic;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestTrack;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestTransportLookAndFeel;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestUpcomingEvent;

/**
 * Sync entity types with their API names and entity classes.
 */
public enum SyncEntityType {

    /**
     * Every apiName and every entity class appears once, so either one picks out a single
     * constant.
     */
    BUILDING                ("building", RestBuilding.class),
    COUNTRY                 ("country", RestCountry.class),
    COUNTY                  ("county", RestCounty.class),
    DOWNLOADABLE            ("downloadable", RestDownloadable.class),
    BONA_EVENT              ("bonaEvent", RestBonaEvent.class),
    EVENT_DAY               ("eventDay", RestEventDay.class),
    EXHIBITOR               ("exhibitor", RestExhibitor.class),
    FOOD_MENU               ("foodMenu", RestFoodMenu.class),
    HIGHLIGHT               ("highlight", RestHighlight.class),
    /**
     * The apiName differs from the constant name here: LITERAL goes over the wire as appLiteral.
     */
    LITERAL                 ("appLiteral", RestLiteral.class),
    PRODUCT                 ("product", RestProduct.class),
    SESSION                 ("session", RestSession.class),
    SPEAKER                 ("speaker", RestSpeaker.class),
    TRACK                   ("track", RestTrack.class),
    PASS_TYPE               ("passType", RestPassType.class),
    /**
     * Sent as the short name poi.
     */
    POINT_OF_INTEREST       ("poi", RestPointOfInterest.class),
    INTEREST                ("interest", RestInterest.class),
    TOPIC                   ("topic", RestTopic.class),
    SPONSOR                 ("sponsor", RestSponsor.class),
    QUOTE                   ("quote", RestQuote.class),
    /**
     * The only entry whose name uses an underscore and whose class is SponsorPremiumEntity from
     * app.core rather than a Rest class.
     */
    SPONSOR_PREMIUM         ("sponsor_premium", SponsorPremiumEntity.class),
    POI_TYPE                ("poiType", RestPoiType.class),
    POI_CATEGORY            ("poiCategory", RestPoiCategory.class),
    CAMPAIGN                ("campaign", RestCampaign.class),
    CAMPAIGN_LOCATION       ("campaignLocation", RestCampaignLocation.class),
    CAMPAIGN_ADVERTISEMENT  ("campaignAdvertisement", RestCampaignAdvertisement.class),
    FOOD_AVAILABILITY       ("foodAvailability", RestFoodAvailability.class),
    EVENT_LOOK_AND_FEEL     ("eventLookAndFeel", RestEventLookAndFeel.class),
    TRANSPORT_LOOK_AND_FEEL ("transportLookAndFeel", RestTransportLookAndFeel.class),
    UPCOMING_EVENT          ("upcomingEvent", RestUpcomingEvent.class);

    /**
     * Both fields are public and final and assigned once in the constructor, so the getters return
     * the same values.
     */
    public final Class entityClass;
    public final String apiName;

    /**
     * Parameters arrive as (apiName, entityClass), the reverse of the field declaration order, so
     * each constant must pass the name first.
     */
    SyncEntityType(String apiName, Class entityClass) {
        this.entityClass = entityClass;
        this.apiName = apiName;
    }

    /**
     * Get the api name of the entity class.
     */
    public String getApiName() {
        return apiName;
    }

    /**
     * Get the entity Class of the entity.
     */
    public Class getEntityClass() {
        return entityClass;
    }

    /**
     * Builds a new array on each call, so callers may reorder or overwrite it without affecting
     * later calls; it lists all 30 constants.
     */
    public static SyncEntityType[] all() {
        return new SyncEntityType[] { BUILDING, COUNTRY, COUNTY, DOWNLOADABLE, BONA_EVENT, EVENT_DAY,
                EXHIBITOR, FOOD_MENU, HIGHLIGHT, LITERAL, PRODUCT, SESSION, SPEAKER, TRACK, PASS_TYPE,
                POINT_OF_INTEREST, INTEREST, TOPIC, SPONSOR, QUOTE, SPONSOR_PREMIUM, POI_TYPE,
                POI_CATEGORY, CAMPAIGN, CAMPAIGN_LOCATION, CAMPAIGN_ADVERTISEMENT, FOOD_AVAILABILITY,
                EVENT_LOOK_AND_FEEL, TRANSPORT_LOOK_AND_FEEL, UPCOMING_EVENT };
    }

}
