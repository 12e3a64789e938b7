/*
 * Holds the table names and column keys of a data store as public string constants, covering
 * exhibitors, products, places, buildings, sessions, speakers, visitors, recommendations,
 * downloadables and sponsors, plus three sync values. There are no methods or state here. Other
 * code reads these names so that each table or column is spelled in one place. Block comments
 * group the constants, with each table name followed by its column keys. Several groups repeat the
 * same ownerId, relatedId and seqNo keys under their own prefix. Many constants hold the same
 * text, so renaming a column means editing every constant with that value that refers to the
 * affected table.
 */
package net.norlanex.mwc.database;

/**
 * Every field is a static final String set from a literal, so Java treats it as a compile-time
 * constant and copies the text into each class that refers to it. After changing a value,
 * recompile all dependent classes, or they keep the old text.
 */
public class DatabaseConstants {

  /* ==============SYNC controll constants======= */
  public static final String BONA_WEB = "BONA_web";
  public static final String BONA_VIDEO = "BONA_video";
  public static final String BONA_FILE = "BONA_file";

  /*=== Exhibitor constants== */
  public static final String TABLE_EXHIBITOR = "exhibitor";
  /**
   * Each key value is the camel-case column text itself, and the constant name is the same words
   * upper-cased and run together. For example, FIELD_EXHIBITOR_KEY_ADDRESSPOSTCODE holds
   * addressPostCode, so matching must respect case.
   */
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSADDRESS1 = "addressAddress1";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSADDRESS2 = "addressAddress2";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSADDRESS3 = "addressAddress3";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSCOUNTRY = "addressCountry";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSCOUNTY = "addressCounty";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSPOSTCODE = "addressPostCode";
  public static final String FIELD_EXHIBITOR_KEY_ADDRESSTOWN = "addressTown";
  public static final String FIELD_EXHIBITOR_KEY_BOOTHTYPE = "boothType";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTBLOGURL = "contactBlogUrl";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTEMAIL = "contactEmail";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTFACEBOOK = "contactFacebook";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTFAX = "contactFax";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTLINKEDIN = "contactLinkedIn";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTTELEPHONE = "contactTelephone";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTTELEPHONE2 = "contactTelephone2";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTTWITTER = "contactTwitter";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTWWW = "contactWww";
  public static final String FIELD_EXHIBITOR_KEY_CONTACTYOUTUBEURL = "contactYoutubeUrl";
  public static final String FIELD_EXHIBITOR_KEY_FEATURED = "featured";
  public static final String FIELD_EXHIBITOR_KEY_FULLDESCRIPTION = "fullDescription";
  /**
   * Like every constant here whose name ends in _KEY_ID, this holds _id, so the id key has the
   * same text in each table.
   */
  public static final String FIELD_EXHIBITOR_KEY_ID = "_id";
  public static final String FIELD_EXHIBITOR_KEY_LOGINEMAILSENT = "loginEmailSent";
  public static final String FIELD_EXHIBITOR_KEY_LOGOURL = "logoUrl";
  public static final String FIELD_EXHIBITOR_KEY_NAME = "name";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPP = "partnerApp";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPBC = "partnerAppBC";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPDBIMG = "partnerAppDbImg";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPEVENTIMG = "partnerAppEventImg";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPFC = "partnerAppFC";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPPRODIMG = "partnerAppProdImg";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPSTYLEACTIVE = "partnerAppStyleActive";
  public static final String FIELD_EXHIBITOR_KEY_PARTNERAPPURL = "partnerAppUrl";
  public static final String FIELD_EXHIBITOR_KEY_SHAREURL = "shareUrl";

  /**
   * The exhibitor secondary keys repeat the texts ownerId, relatedId and seqNo, which are also
   * declared for products, speakers, visitors and others. This group also has _id, which the POI,
   * session and downloadable secondary groups lack. Editing one of these constants leaves the
   * same-valued ones in other groups untouched.
   */
  public static final String FIELD_EXHIBITOR_SECONDARY_ENTITY_KEY_ID = "_id";
  public static final String FIELD_EXHIBITOR_SECONDARY_ENTITY_KEY_OWNERID = "ownerId";
  public static final String FIELD_EXHIBITOR_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_EXHIBITOR_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  /**
   * The keys that follow carry a FAVNOTES prefix with no entity name, unlike the other groups. The
   * session, speaker and visitor favnotes tables declared later get no keys with a prefix of their
   * own.
   */
  public static final String TABLE_EXHIBITOR_FAVNOTES = "visitor_exhibitor_relation_attributes";
  public static final String FIELD_FAVNOTES_KEY_BONAEVENTID = "bonaEventId";
  public static final String FIELD_FAVNOTES_KEY_RELATEDID = "relatedId";
  public static final String FIELD_FAVNOTES_KEY_TYPE = "type";
  public static final String FIELD_FAVNOTES_KEY_NOTE = "note";
  public static final String FIELD_FAVNOTES_KEY_FAVORITE = "favorite";
  /**
   * markAsDeleted also appears as a visitor key, and modifiedDate recurs in the visitor, skill,
   * visitor secondary and recommendation groups. Each is a separate constant with the same text,
   * so editing one does not change the others.
   */
  public static final String FIELD_FAVNOTES_KEY_MARKASDELETED = "markAsDeleted";
  public static final String FIELD_FAVNOTES_KEY_MODIFIEDDATE = "modifiedDate";

  /**
   * These four table names, like TABLE_EXHIBITOR_CBA_PRODUCT and several session and speaker
   * tables, have no FIELD_ constants with a matching prefix anywhere in this class.
   */
  public static final String TABLE_EXHIBITOR_LOCATION = "exhibitor_location";
  public static final String TABLE_EXHIBITOR_DOWNLOADABLE = "exhibitor_downloadable";
  public static final String TABLE_EXHIBITOR_TAG = "exhibitor_tag";
  public static final String TABLE_EXHIBITOR_PRODUCT = "exhibitor_product";
  /**
   * The product secondary keys repeat the exhibitor secondary values. The only difference is the
   * constant name for the owner key, OWNER_ID here against OWNERID there, while both hold ownerId.
   */
  public static final String FIELD_PRODUCT_SECONDARY_ENTITY_KEY_ID = "_id";
  public static final String FIELD_PRODUCT_SECONDARY_ENTITY_KEY_OWNER_ID = "ownerId";
  public static final String FIELD_PRODUCT_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_PRODUCT_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  public static final String TABLE_EXHIBITOR_CBA_PRODUCT = "exhibitor_cba_product";
  public static final String TABLE_EXHIBITOR_CBA_DOWNLOADABLE = "exhibitor_cba_downloadable";

  /*=== Product constants== */
  public static final String TABLE_PRODUCT = "product";
  public static final String FIELD_PRODUCT_KEY_FULLDESCRIPTION = "fullDescription";
  public static final String FIELD_PRODUCT_KEY_ID = "_id";
  public static final String FIELD_PRODUCT_KEY_MAINIMAGEURL = "mainImageUrl";
  public static final String FIELD_PRODUCT_KEY_NAME = "name";
  public static final String FIELD_PRODUCT_KEY_SHAREURL = "shareUrl";

  public static final String TABLE_PRODUCT_TAG = "product_tag";
  public static final String TABLE_PRODUCT_DOWNLOADABLE = "product_downloadable";

  public static final String TABLE_PRODUCT_IMAGE = "product_image";
  /**
   * These four keys carry the DOWNLOADABLE prefix although they sit after the product image table.
   * The rest of that prefix's keys are in the downloadable block further down, so check both
   * places when changing downloadable columns.
   */
  public static final String FIELD_DOWNLOADABLE_KEY_NAME = "name";
  public static final String FIELD_DOWNLOADABLE_KEY_SIZE = "size";
  public static final String FIELD_DOWNLOADABLE_KEY_FILETYPE = "fileType";
  public static final String FIELD_DOWNLOADABLE_KEY_DOWNLOADURL = "downloadUrl";

  /* === Foods constants */
  public static final String TABLE_FOOD_CATEGORY = "food_category";

  public static final String FIELD_FOOD_CATEGORY_KEY_ID = "_id";
  public static final String FIELD_FOOD_CATEGORY_KEY_NAME = "name";
  public static final String FIELD_FOOD_CATEGORY_KEY_IMAGE_URL = "imageUrl";

  /*===POI Tables== */
  public static final String TABLE_POI = "wt_point_of_interest";
  public static final String FIELD_POI_KEY_ID = "_id";
  public static final String FIELD_POI_KEY_CODE = "code";
  public static final String FIELD_POI_KEY_NAME = "name";
  public static final String FIELD_POI_KEY_DESCRIPTION = "description";
  public static final String FIELD_POI_KEY_ICON = "icon";
  public static final String FIELD_POI_KEY_LATITUDE = "latitude";
  public static final String FIELD_POI_KEY_LONGITUDE = "longitude";
  public static final String FIELD_POI_KEY_ALTITUDE = "altitude";
  public static final String FIELD_POI_KEY_IMAGE_URL = "imageUrl";
  public static final String FIELD_POI_KEY_PHONE = "phone";
  public static final String FIELD_POI_KEY_ORIGIN_ID = "originId";
  /**
   * idCategory, buildingId and foodCategoryId hold ids by name, but their key texts differ from
   * the _id held by the primary keys. They cannot be swapped for any _KEY_ID constant.
   */
  public static final String FIELD_POI_KEY_ID_CATEGORY = "idCategory";
  public static final String FIELD_POI_KEY_BUILDING_ID = "buildingId";
  public static final String FIELD_POI_KEY_FLOOR = "floor";
  public static final String FIELD_POI_KEY_ORDER_SCORE = "orderScore";
  public static final String FIELD_POI_KEY_SHOP_SCHEDULE = "shopSchedule";
  public static final String FIELD_POI_KEY_FOOD_CATEGORY_ID = "foodCategoryId";

  /**
   * The POI secondary keys lack an _id entry and spell the owner constant as OWNER_ID.
   */
  public static final String FIELD_POI_SECONDARY_ENTITY_KEY_OWNER_ID = "ownerId";
  public static final String FIELD_POI_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_POI_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  /**
   * Category, trend and type each declare _id, code, description and icon with the same texts.
   * Category adds idType, and type adds ftsIndexable.
   */
  public static final String TABLE_POI_CATEGORY = "wt_mscategory";
  public static final String FIELD_POI_CATEGORY_KEY_ID = "_id";
  public static final String FIELD_POI_CATEGORY_KEY_ID_TYPE = "idType";
  public static final String FIELD_POI_CATEGORY_KEY_CODE = "code";
  public static final String FIELD_POI_CATEGORY_KEY_DESCRIPTION = "description";
  public static final String FIELD_POI_CATEGORY_KEY_ICON = "icon";

  public static final String TABLE_POI_TREND = "wt_mstrend";
  public static final String FIELD_POI_TREND_KEY_ID = "_id";
  public static final String FIELD_POI_TREND_KEY_CODE = "code";
  public static final String FIELD_POI_TREND_KEY_DESCRIPTION = "description";
  public static final String FIELD_POI_TREND_KEY_ICON = "icon";

  public static final String TABLE_POI_TYPE = "wt_mstype";
  public static final String FIELD_POI_TYPE_KEY_ID = "_id";
  public static final String FIELD_POI_TYPE_KEY_CODE = "code";
  public static final String FIELD_POI_TYPE_KEY_DESCRIPTION = "description";
  public static final String FIELD_POI_TYPE_KEY_ICON = "icon";
  /**
   * The FTS token in this constant's name matches the value of TABLE_VIRTUAL_FTS below.
   */
  public static final String FIELD_POI_TYPE_KEY_FTS_INDEXABLE = "ftsIndexable";

  public static final String TABLE_POI_PRODUCT = "poi_product";
  public static final String FIELD_POI_PRODUCT_KEY_ID = "_id";
  public static final String FIELD_POI_PRODUCT_KEY_NAME = "name";
  public static final String FIELD_POI_PRODUCT_KEY_DESCRIPTION = "description";
  public static final String FIELD_POI_PRODUCT_KEY_PRICE = "price";
  public static final String FIELD_POI_PRODUCT_KEY_BIG_IMAGE_URL = "bigImageUrl";
  public static final String FIELD_POI_PRODUCT_KEY_SMALL_IMAGE_URL = "smallImageUrl";

  /**
   * poi_poiproduct joins poi and poiproduct with one underscore and has no column constants of its
   * own.
   */
  public static final String TABLE_POI_POI_PRODUCT = "poi_poiproduct";


  /**
   * The device parameter table declares paramKey, paramValue and version keys but, unlike most
   * tables here, no _id key.
   */
  public static final String TABLE_PARAMS_DEVICES = "params_devices";
  public static final String FIELD_PARAMS_DEVICES_KEY_PARAM_KEY = "paramKey";
  public static final String FIELD_PARAMS_DEVICES_KEY_PARAM_VALUE = "paramValue";
  public static final String FIELD_PARAMS_DEVICES_KEY_VERSION = "version";


  /**
   * Building coordinate keys use the same texts as the POI ones, but they are declared in the
   * order latitude, radius, floor, recommActive, icon, longitude, altitude. Refer to them by name
   * rather than by position.
   */
  public static final String TABLE_BUILDING = "building";
  public static final String FIELD_BUILDING_KEY_ID = "_id";
  public static final String FIELD_BUILDING_KEY_CODE = "code";
  public static final String FIELD_BUILDING_KEY_NAME = "name";
  public static final String FIELD_BUILDING_KEY_LATITUDE = "latitude";
  public static final String FIELD_BUILDING_KEY_RADIUS = "radius";
  public static final String FIELD_BUILDING_KEY_FLOOR = "floor";
  public static final String FIELD_BUILDING_KEY_RECOMM_ACTIVE = "recommActive";
  public static final String FIELD_BUILDING_KEY_ICON = "icon";
  public static final String FIELD_BUILDING_KEY_LONGITUDE = "longitude";
  public static final String FIELD_BUILDING_KEY_ALTITUDE = "altitude";

  /*=== Session constants== */
  public static final String TABLE_SESSION = "session";
  public static final String FIELD_SESSION_KEY_ADDTOAGENDAMESSAGE = "addToAgendaMessage";
  public static final String FIELD_SESSION_KEY_EVENTDAYID = "eventDayId";
  public static final String FIELD_SESSION_KEY_FEEDBACKURL = "feedbackUrl";
  public static final String FIELD_SESSION_KEY_FULLDESCRIPTION = "fullDescription";
  public static final String FIELD_SESSION_KEY_ID = "_id";
  public static final String FIELD_SESSION_KEY_NAME = "name";
  public static final String FIELD_SESSION_KEY_RUNNINGTIMEFROM = "runningTimeFrom";
  public static final String FIELD_SESSION_KEY_RUNNINGTIMETO = "runningTimeTo";
  public static final String FIELD_SESSION_KEY_SHAREURL = "shareUrl";
  public static final String FIELD_SESSION_KEY_TRACKID = "trackId";
  public static final String FIELD_SESSION_KEY_CBA_SESSION = "cbaSession";

  /**
   * The session secondary keys add role between relatedId and seqNo, which no other secondary
   * group declares. Like the POI group, they lack an _id key.
   */
  public static final String FIELD_SESSION_SECONDARY_ENTITY_KEY_OWNER_ID = "ownerId";
  public static final String FIELD_SESSION_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_SESSION_SECONDARY_ENTITY_KEY_ROLE = "role";
  public static final String FIELD_SESSION_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  /**
   * These three session tables have no key constants with their own prefix.
   * TABLE_SESSION_EXHIBITOR is declared further down in the tags block, away from them.
   */
  public static final String TABLE_SESSION_SPEAKER = "session_speaker";
  public static final String TABLE_SESSION_LOCATION = "session_location";
  public static final String TABLE_SESSION_DOWNLOADABLE = "session_downloadable";

  /**
   * This table follows the same relation_attributes naming as the exhibitor, speaker and visitor
   * favnotes tables and has no session-specific keys.
   */
  public static final String TABLE_SESSION_FAVNOTES = "visitor_session_relation_attributes";

  /*===Tracks constants== */
  public static final String TABLE_TRACKS = "track";

  public static final String FIELD_TRACK_KEY_ID = "_id";
  public static final String FIELD_TRACK_KEY_NAME = "name";
  public static final String FIELD_TRACK_KEY_PRIORITY = "priority";
  /**
   * The key text colour has this exact spelling, so code should use the constant rather than
   * retyping the word.
   */
  public static final String FIELD_TRACK_KEY_COLOUR = "colour";
  public static final String FIELD_TRACK_KEY_CBA_TRACK = "cbaTrack";

  /*===Tags constants== */
  public static final String TABLE_TAG = "tag";

  public static final String FIELD_TAG_KEY_ID = "_id";
  public static final String FIELD_TAG_KEY_PARENT = "parent";
  public static final String FIELD_TAG_KEY_LABEL = "label";

  public static final String TABLE_SESSION_EXHIBITOR = "session_exhibitor";

  /*===EventDays constants== */
  public static final String TABLE_EVENTDAY = "event_day";
  public static final String FIELD_EVENTDAY_KEY_ID = "_id";
  public static final String FIELD_EVENTDAY_KEY_NAME = "name";
  public static final String FIELD_EVENTDAY_KEY_RUNNINGTIME = "runningTime";
  public static final String FIELD_EVENTDAY_KEY_TIMEZONEOFFSET = "timezoneOffset";

  /*===Speakers constants== */
  public static final String TABLE_SPEAKER = "speaker";

  public static final String FIELD_SPEAKER_KEY_ID = "_id";
  public static final String FIELD_SPEAKER_KEY_ADDRESSADDRESS1 = "addressAddress1";
  public static final String FIELD_SPEAKER_KEY_ADDRESSADDRESS2 = "addressAddress2";
  public static final String FIELD_SPEAKER_KEY_ADDRESSADDRESS3 = "addressAddress3";
  public static final String FIELD_SPEAKER_KEY_ADDRESSCOUNTRY = "addressCountry";
  public static final String FIELD_SPEAKER_KEY_ADDRESSCOUNTY = "addressCounty";
  public static final String FIELD_SPEAKER_KEY_ADDRESSPOSTCODE = "addressPostCode";
  public static final String FIELD_SPEAKER_KEY_ADDRESSTOWN = "addressTown";
  public static final String FIELD_SPEAKER_KEY_COMPANYNAME = "companyName";
  public static final String FIELD_SPEAKER_KEY_CONTACTBLOGURL = "contactBlogUrl";
  public static final String FIELD_SPEAKER_KEY_CONTACTEMAIL = "contactEmail";
  public static final String FIELD_SPEAKER_KEY_CONTACTFACEBOOK = "contactFacebook";
  public static final String FIELD_SPEAKER_KEY_CONTACTFAX = "contactFax";
  public static final String FIELD_SPEAKER_KEY_CONTACTLINKEDIN = "contactLinkedIn";
  public static final String FIELD_SPEAKER_KEY_CONTACTTELEPHONE = "contactTelephone";
  public static final String FIELD_SPEAKER_KEY_CONTACTTELEPHONE2 = "contactTelephone2";
  public static final String FIELD_SPEAKER_KEY_CONTACTTWITTER = "contactTwitter";
  public static final String FIELD_SPEAKER_KEY_CONTACTWWW = "contactWww";
  public static final String FIELD_SPEAKER_KEY_CONTACTYOUTUBEURL = "contactYoutubeUrl";
  public static final String FIELD_SPEAKER_KEY_DEPARTMENT = "department";
  public static final String FIELD_SPEAKER_KEY_FIRSTNAMES = "firstNames";
  public static final String FIELD_SPEAKER_KEY_FULLDESCRIPTION = "fullDescription";
  public static final String FIELD_SPEAKER_KEY_JOBTITLE = "jobTitle";
  public static final String FIELD_SPEAKER_KEY_LASTNAMES = "lastNames";
  public static final String FIELD_SPEAKER_KEY_LOGINEMAILSENT = "loginEmailSent";
  /**
   * mugShot and mugShotUrl are two separate keys. The second has the Url suffix also used by
   * logoUrl and mainImageUrl.
   */
  public static final String FIELD_SPEAKER_KEY_MUGSHOT = "mugShot";
  public static final String FIELD_SPEAKER_KEY_MUGSHOTURL = "mugShotUrl";
  public static final String FIELD_SPEAKER_KEY_NICKNAME = "nickname";
  public static final String FIELD_SPEAKER_KEY_SHAREURL = "shareUrl";
  public static final String FIELD_SPEAKER_KEY_TITLE = "title";
  public static final String FIELD_SPEAKER_KEY_VISITOR = "visitor";
  public static final String FIELD_SPEAKER_KEY_TOTALPLAYERPOINTS = "totalPlayerPoints";
  public static final String FIELD_SPEAKER_KEY_ACTIVEGAMEPLAYER = "activeGamePlayer";

  /**
   * The speaker secondary group repeats the exhibitor secondary one exactly, including the OWNERID
   * spelling of the constant name.
   */
  public static final String FIELD_SPEAKER_SECONDARY_ENTITY_KEY_ID = "_id";
  public static final String FIELD_SPEAKER_SECONDARY_ENTITY_KEY_OWNERID = "ownerId";
  public static final String FIELD_SPEAKER_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_SPEAKER_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  /**
   * These constant names are plural, TAGS and DOWNLOADABLES, while their values are singular:
   * speaker_tag and speaker_downloadable.
   */
  public static final String TABLE_SPEAKER_TAGS = "speaker_tag";
  public static final String TABLE_SPEAKER_DOWNLOADABLES = "speaker_downloadable";

  public static final String TABLE_SPEAKER_FAVNOTES = "visitor_speaker_relation_attributes";

	/*===Visitor constants== */

  public static final String TABLE_VISITOR = "visitor";
  public static final String FIELD_VISITOR_KEY_ID = "_id";
  public static final String FIELD_VISITOR_KEY_LOGIN = "login";
  public static final String FIELD_VISITOR_KEY_PASSWORD = "password";
  public static final String FIELD_VISITOR_KEY_REGSTATUS = "regStatus";
  public static final String FIELD_VISITOR_KEY_TECHNICALSEMINARS = "technicalSeminars";
  public static final String FIELD_VISITOR_KEY_VISAPROCESS = "visaProcess";
  public static final String FIELD_VISITOR_KEY_VISAVALID = "visaValid";
  public static final String FIELD_VISITOR_KEY_FASTTRACK = "fastTrack";
  public static final String FIELD_VISITOR_KEY_BIOGRAPHY = "biography";
  public static final String FIELD_VISITOR_KEY_COMPANYNAME = "companyName";
  public static final String FIELD_VISITOR_KEY_COUNTY = "county";
  public static final String FIELD_VISITOR_KEY_FIRSTNAMES = "firstNames";
  public static final String FIELD_VISITOR_KEY_JOBFUNCTION = "jobFunction";
  public static final String FIELD_VISITOR_KEY_JOBTITLE = "jobTitle";
  public static final String FIELD_VISITOR_KEY_LASTNAMES = "lastNames";
  public static final String FIELD_VISITOR_KEY_PHONE = "phone";
  public static final String FIELD_VISITOR_KEY_REASONFORATTENDING = "reasonForAttending";
  public static final String FIELD_VISITOR_KEY_TOWN = "town";
  public static final String FIELD_VISITOR_KEY_TWITTER = "twitter";
  public static final String FIELD_VISITOR_KEY_WEBSITE = "website";
  public static final String FIELD_VISITOR_KEY_ID_LINKEDIN = "idLinkedIn";
  public static final String FIELD_VISITOR_KEY_LOCALIZADOR = "localizador";
  public static final String FIELD_VISITOR_KEY_TOKENLINKEDIN = "tokenLinkedIn";
  public static final String FIELD_VISITOR_KEY_NETWORKING_ENABLED = "networkingEnabled";
  public static final String FIELD_VISITOR_KEY_MODIFIED_DATE = "modifiedDate";
  public static final String FIELD_VISITOR_KEY_MARK_AS_DELETED = "markAsDeleted";
  public static final String FIELD_VISITOR_KEY_CREATED_DATE = "createdDate";
  /**
   * visitorGroupId, countryId and bonaEventId end in Id, while the primary keys of visitor_group
   * and country hold _id. Do not confuse the two kinds of key.
   */
  public static final String FIELD_VISITOR_KEY_VISITORGROUP_ID = "visitorGroupId";
  public static final String FIELD_VISITOR_KEY_COUNTRY_ID = "countryId";
  public static final String FIELD_VISITOR_KEY_PHOTO_URL = "photoUrl";
  public static final String FIELD_VISITOR_KEY_BONAEVENT_ID = "bonaEventId";
  public static final String FIELD_VISITOR_KEY_PHOTO_VALIDATION_STATUS = "photoValidationStatus";
  public static final String FIELD_VISITOR_KEY_CHECKINDATE = "checkInDate";
  public static final String FIELD_VISITOR_KEY_MERCHANTID = "merchantId";
  public static final String FIELD_VISITOR_KEY_FREE2 = "free2";

  /**
   * This value is visitor_visitor_role, while TABLE_VISITORROLE below holds visitor_role. The two
   * differ only by an extra visitor_ prefix, so the constant chosen decides which table is named.
   */
  public static final String TABLE_VISITOR_ROLES = "visitor_visitor_role";
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_ID = "_id";
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_OWNERID = "ownerId";
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";
  /**
   * This group extends the ownerId, relatedId and seqNo set with otherInterestDescription and
   * modifiedDate.
   */
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_OTHERINTERESTDESCRIPTION = "otherInterestDescription";
  public static final String FIELD_VISITOR_SECONDARY_ENTITY_KEY_MODIFIEDDATE = "modifiedDate";

  /**
   * visitor_interest has no keys with its own prefix. visitor_skills has its own group, which uses
   * visitorId rather than ownerId.
   */
  public static final String TABLE_VISITOR_INTERESTS = "visitor_interest";
  public static final String TABLE_VISITOR_SKILLS = "visitor_skills";
  public static final String FIELD_VISITOR_SKILL_KEY_ID = "_id";
  public static final String FIELD_VISITOR_SKILL_KEY_VISITORID = "visitorId";
  public static final String FIELD_VISITOR_SKILL_KEY_MODIFIEDDATE = "modifiedDate";
  public static final String FIELD_VISITOR_SKILL_KEY_NAME = "name";

  /**
   * The attending day table has no key constants in this class.
   */
  public static final String TABLE_VISITOR_ATTENDING_DAY = "visitor_attending_day";

  public static final String TABLE_VISITORGROUP = "visitor_group";
  public static final String FIELD_VISITORGROUP_KEY_ID = "_id";
  public static final String FIELD_VISITORGROUP_KEY_NAME = "name";
  public static final String FIELD_VISITORGROUP_KEY_EXCLUSION = "exclusion";
  public static final String FIELD_VISITORGROUP_KEY_PARAMETERS = "parameters";

  public static final String TABLE_VISITORROLE = "visitor_role";
  public static final String FIELD_VISITORROLE_KEY_ID = "_id";
  public static final String FIELD_VISITORROLE_KEY_NAME = "name";

  /**
   * Country keeps both isoAlpha3 and isoAlpha2 keys and an isEU key whose text begins with is,
   * like isFreeText under interests.
   */
  public static final String TABLE_COUNTRY = "country";
  public static final String FIELD_COUNTRY_KEY_ID = "_id";
  public static final String FIELD_COUNTRY_KEY_ISO_ALPHA_3 = "isoAlpha3";
  public static final String FIELD_COUNTRY_KEY_ISO_ALPHA_2 = "isoAlpha2";
  public static final String FIELD_COUNTRY_KEY_IS_EU = "isEU";
  public static final String FIELD_COUNTRY_KEY_NAME = "name";

  /**
   * The interest ordering key is orderNo. It differs from seqNo in the secondary groups and from
   * orderScore under POI, so ordering code cannot share one key across these tables.
   */
  public static final String TABLE_INTEREST = "interest";
  public static final String FIELD_INTEREST_KEY_ID = "_id";
  public static final String FIELD_INTEREST_KEY_LABEL = "label";
  public static final String FIELD_INTEREST_KEY_IS_FREE_TEXT = "isFreeText";
  public static final String FIELD_INTEREST_KEY_MAX_CHILD = "maxChild";
  public static final String FIELD_INTEREST_KEY_PARENT = "parent";
  public static final String FIELD_INTEREST_KEY_ORDER_NO = "orderNo";

  /**
   * The sync table's entity key has the same text as FIELD_FTS_KEY_ENTITY, but the two are
   * separate constants.
   */
  public static final String TABLE_BONA_SYNC = "bona_sync";
  public static final String FIELD_BONA_SYNC_KEY_ID = "_id";
  public static final String FIELD_BONA_SYNC_KEY_TIMESTAMP = "timestamp";
  public static final String FIELD_BONA_SYNC_KEY_ENTITY = "entity";

  /*====== Visitor favorites notes*/
  public static final String TABLE_VISITOR_FAVNOTES = "visitor_visitor_relation_attributes";

  /**
   * These keys use the same FAVNOTES prefix as the exhibitor favnotes group. The prefix alone does
   * not tell which favnotes table a key belongs to.
   */
  public static final String FIELD_FAVNOTES_KEY_VISITOR = "visitor";
  public static final String FIELD_FAVNOTES_KEY_SEND_INVITATION = "sendInvitation";
  public static final String FIELD_FAVNOTES_KEY_UPDATED = "updated";

  /*===================Session Match Recommender==================*/
  public static final String TABLE_VISITOR_SESSION_RECOMMENDATION = "visitor_session_recommendation";
  public static final String FIELD_VISITOR_SESSION_RECOMMENDATION_KEY_ID = "_id";
  public static final String FIELD_VISITOR_SESSION_RECOMMENDATION_KEY_OWNERID = "ownerId";
  public static final String FIELD_VISITOR_SESSION_RECOMMENDATION_KEY_RELATEDID = "relatedId";
  public static final String FIELD_VISITOR_SESSION_RECOMMENDATION_KEY_SEQNO = "seqNo";
  public static final String FIELD_VISITOR_SESSION_RECOMMENDATION_KEY_MODIFIEDDATE = "modifiedDate";

  /*=================Exhibitor Match Recommender==================*/
  public static final String TABLE_VISITOR_EXHIBITOR_RECOMMENDATION = "visitor_exhibitor_recommendation";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_ID = "_id";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_OWNERID = "ownerId";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_RELATEDID = "relatedId";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_SEQNO = "seqNo";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_MODIFIEDDATE = "modifiedDate";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_SCORE = "score";
  public static final String FIELD_VISITOR_EXHIBITOR_RECOMMENDATION_KEY_LOCATIONID = "locationId";

  /*==============FTS==================*/
  public static final String TABLE_VIRTUAL_FTS = "FTS";
  public static final String FIELD_FTS_KEY_ENTITY = "entity"; //entity on which was made the FTS
  public static final String FIELD_FTS_KEY_ENTITY_ID = "entityId"; //id on which was made the FTS
  public static final String FIELD_FTS_KEY_ATTR = "attribute"; //attribute that we are indexing
  public static final String FIELD_FTS_KEY_VALUE = "value"; //value of this attribute that we are indexing
  public static final String FIELD_FTS_KEY_WEIGHT = "weight"; //weight assigned

  /*=== Downloadable constants== */
  public static final String TABLE_DOWNLOADABLE = "downloadable";
  /**
   * This block continues the DOWNLOADABLE keys that begin after TABLE_PRODUCT_IMAGE. The name,
   * size, fileType and downloadUrl keys live there, not here.
   */
  public static final String FIELD_DOWNLOADABLE_KEY_ID = "_id";
  public static final String FIELD_DOWNLOADABLE_KEY_THUMBNAIL = "thumbnail";
  public static final String FIELD_DOWNLOADABLE_KEY_FILENAME = "fileName";
  public static final String FIELD_DOWNLOADABLE_KEY_MIMETYPE = "mimeType";
  public static final String FIELD_DOWNLOADABLE_KEY_THUMBNAILURL = "thumbnailUrl";
  public static final String FIELD_DOWNLOADABLE_KEY_MD5HASH = "md5Hash";
  public static final String FIELD_DOWNLOADABLE_KEY_ASSOSIATEDDATAFILE = "assosiatedDataFile";
  public static final String FIELD_DOWNLOADABLE_KEY_FULLDESCRIPTION = "fullDescription";

  /**
   * The downloadable secondary keys, like the POI and session ones, lack an _id entry and spell
   * the owner constant as OWNER_ID.
   */
  public static final String FIELD_DOWNLOADABLE_SECONDARY_ENTITY_KEY_OWNER_ID = "ownerId";
  public static final String FIELD_DOWNLOADABLE_SECONDARY_ENTITY_KEY_RELATEDID = "relatedId";
  public static final String FIELD_DOWNLOADABLE_SECONDARY_ENTITY_KEY_SEQNO = "seqNo";

  /**
   * downloadable_permission has no key constants of its own.
   */
  public static final String TABLE_DOWNLOADABLE_PERMISSION = "downloadable_permission";

  /*=== Sponsor constants== */
  public static final String TABLE_SPONSOR = "sponsor";
  public static final String FIELD_SPONSOR_KEY_ID = "_id";
  public static final String FIELD_SPONSOR_KEY_NAME = "name";
  public static final String FIELD_SPONSOR_KEY_IMAGE = "image";
  public static final String FIELD_SPONSOR_KEY_ADDRESS = "address";
  public static final String FIELD_SPONSOR_KEY_DESCRIPTION = "description";
  /**
   * session_sponsor sits in the sponsor block, as session_exhibitor sits in the tags block, so a
   * search limited to the session block misses both.
   */
  public static final String TABLE_SESSION_SPONSOR = "session_sponsor";

}
