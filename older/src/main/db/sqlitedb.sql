-- The database bundled as res/raw/sqlitedb (mwc.db): the tables the older edition's providers and
-- database/access classes write and read, empty, with one bona_sync row per synced entity
-- (timestamp 0: everything is new at the first sync). Build: older/src/main/db/build-sqlitedb.sh
PRAGMA page_size = 1024;
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE bona_sync (_id INTEGER PRIMARY KEY, entity TEXT UNIQUE, timestamp INTEGER);
INSERT INTO bona_sync (entity, timestamp) VALUES
 ('country',0),('downloadable',0),('eventDay',0),('exhibitor',0),('product',0),('session',0),('speaker',0),
 ('tag',0),('track',0),('visitorGroup',0),('pointOfInterest',0),('interest',0),('visitorRole',0),('sponsor',0),
 ('foodCategory',0),('poiProduct',0),('poiType',0),('poiCategory',0),('poiTrend',0),('building',0);
CREATE TABLE params_devices (paramKey TEXT PRIMARY KEY, paramValue TEXT, version INTEGER);

CREATE TABLE exhibitor (_id INTEGER PRIMARY KEY, modifiedDate INTEGER, loginEmailSent INTEGER, featured INTEGER,
 contactYoutubeUrl TEXT, contactTwitter TEXT, contactLinkedIn TEXT, contactFax TEXT, contactTelephone TEXT,
 contactTelephone2 TEXT, contactEmail TEXT, contactFacebook TEXT, contactWww TEXT, contactBlogUrl TEXT,
 fullDescription TEXT, name TEXT, logoUrl TEXT, addressAddress1 TEXT, addressAddress2 TEXT, addressAddress3 TEXT,
 addressCounty TEXT, addressPostCode TEXT, addressTown TEXT, addressCountry INTEGER, shareUrl TEXT, boothType TEXT,
 partnerApp INTEGER, partnerAppUrl TEXT, partnerAppProdImg TEXT, partnerAppDbImg TEXT, partnerAppEventImg TEXT,
 partnerAppStyleActive INTEGER, partnerAppBC TEXT, partnerAppFC TEXT);
CREATE TABLE product (_id INTEGER PRIMARY KEY, modifiedDate INTEGER, name TEXT, mainImageUrl TEXT, fullDescription TEXT, shareUrl TEXT);
CREATE TABLE downloadable (_id INTEGER PRIMARY KEY, modifiedDate INTEGER, name TEXT, fileName TEXT, fileType TEXT, mimeType TEXT,
 size INTEGER, downloadUrl TEXT, md5Hash TEXT, fullDescription TEXT, thumbnail TEXT, thumbnailUrl TEXT, assosiatedDataFile TEXT);
CREATE TABLE session (_id INTEGER PRIMARY KEY, modifiedDate INTEGER, name TEXT, trackId INTEGER, fullDescription TEXT,
 addToAgendaMessage TEXT, eventDayId TEXT, runningTimeFrom INTEGER, runningTimeTo INTEGER, feedbackUrl TEXT, shareUrl TEXT,
 cbaSession INTEGER);
CREATE TABLE speaker (_id INTEGER PRIMARY KEY, modifiedDate INTEGER, title TEXT, firstNames TEXT, lastNames TEXT, nickname TEXT,
 jobTitle TEXT, department TEXT, companyName TEXT, fullDescription TEXT, mugShot TEXT, mugShotUrl TEXT, visitor INTEGER,
 loginEmailSent INTEGER, contactYoutubeUrl TEXT, contactTwitter TEXT, contactLinkedIn TEXT, contactFax TEXT,
 contactTelephone TEXT, contactTelephone2 TEXT, contactEmail TEXT, contactFacebook TEXT, contactWww TEXT, contactBlogUrl TEXT,
 addressAddress1 TEXT, addressAddress2 TEXT, addressAddress3 TEXT, addressCounty TEXT, addressPostCode TEXT, addressTown TEXT,
 addressCountry INTEGER, shareUrl TEXT, totalPlayerPoints INTEGER, activeGamePlayer INTEGER);
CREATE TABLE track (_id INTEGER PRIMARY KEY, name TEXT, priority INTEGER, colour TEXT, cbaTrack INTEGER);
CREATE TABLE tag (_id INTEGER PRIMARY KEY, parent INTEGER, label TEXT);
CREATE TABLE event_day (_id INTEGER PRIMARY KEY, name TEXT, runningTime INTEGER, timezoneOffset INTEGER);
CREATE TABLE sponsor (_id INTEGER PRIMARY KEY, name TEXT, image TEXT, address TEXT, description TEXT);
CREATE TABLE country (_id INTEGER PRIMARY KEY, name TEXT, isoAlpha2 TEXT, isoAlpha3 TEXT, isEU INTEGER);
CREATE TABLE interest (_id INTEGER PRIMARY KEY, label TEXT, isFreeText INTEGER, maxChild INTEGER, parent INTEGER, orderNo INTEGER);
CREATE TABLE visitor_group (_id INTEGER PRIMARY KEY, name TEXT, exclusion TEXT, parameters TEXT);
CREATE TABLE visitor_role (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE building (_id INTEGER PRIMARY KEY, code TEXT, name TEXT, latitude REAL, longitude REAL, altitude REAL,
 radius INTEGER, floor INTEGER, recommActive INTEGER, icon TEXT);
CREATE TABLE food_category (_id INTEGER PRIMARY KEY, name TEXT, imageUrl TEXT);
CREATE TABLE wt_point_of_interest (_id INTEGER PRIMARY KEY, code TEXT, name TEXT, description TEXT, icon TEXT, latitude REAL,
 longitude REAL, altitude REAL, imageUrl TEXT, phone TEXT, originId TEXT, idCategory INTEGER, buildingId INTEGER, floor TEXT,
 orderScore INTEGER, shopSchedule TEXT, foodCategoryId INTEGER);
CREATE TABLE wt_mscategory (_id INTEGER PRIMARY KEY, idType INTEGER, code TEXT, description TEXT, icon TEXT);
CREATE TABLE wt_mstrend (_id INTEGER PRIMARY KEY, code TEXT, description TEXT, icon TEXT);
CREATE TABLE wt_mstype (_id INTEGER PRIMARY KEY, code TEXT, description TEXT, icon TEXT, ftsIndexable INTEGER);
CREATE TABLE poi_product (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, price REAL, bigImageUrl TEXT, smallImageUrl TEXT);

CREATE TABLE exhibitor_location (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE exhibitor_downloadable (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE exhibitor_tag (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE exhibitor_product (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE exhibitor_cba_product (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE exhibitor_cba_downloadable (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE product_tag (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE product_downloadable (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE product_image (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE poi_poiproduct (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE session_speaker (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER, role TEXT);
CREATE TABLE session_location (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE session_downloadable (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE session_exhibitor (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE session_sponsor (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE speaker_tag (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE speaker_downloadable (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);
CREATE TABLE downloadable_permission (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER);

CREATE TABLE visitor (_id INTEGER PRIMARY KEY, bonaEventId INTEGER, modifiedDate INTEGER, createdDate INTEGER, markAsDeleted INTEGER,
 login TEXT, password TEXT, lastNames TEXT, firstNames TEXT, companyName TEXT, photoUrl TEXT, jobTitle TEXT, jobFunction TEXT,
 biography TEXT, reasonForAttending TEXT, town TEXT, county TEXT, countryId INTEGER, website TEXT, phone TEXT, twitter TEXT,
 networkingEnabled INTEGER, photoValidationStatus TEXT, regStatus TEXT, checkInDate INTEGER, idLinkedIn TEXT,
 tokenLinkedIn TEXT, merchantId INTEGER, localizador TEXT, visitorGroupId INTEGER, free2 TEXT, technicalSeminars TEXT,
 fastTrack INTEGER, visaProcess TEXT, visaValid INTEGER);
CREATE TABLE visitor_visitor_role (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER,
 otherInterestDescription TEXT, modifiedDate INTEGER);
CREATE TABLE visitor_interest (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER,
 otherInterestDescription TEXT, modifiedDate INTEGER);
CREATE TABLE visitor_attending_day (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER, modifiedDate INTEGER);
CREATE TABLE visitor_skills (_id INTEGER PRIMARY KEY, visitorId INTEGER, modifiedDate INTEGER, name TEXT);

CREATE TABLE visitor_exhibitor_relation_attributes (relatedId NUMERIC PRIMARY KEY, bonaEventId INTEGER, visitor INTEGER, type TEXT,
 note TEXT, favorite INTEGER, markAsDeleted INTEGER, modifiedDate INTEGER, updated INTEGER);
CREATE TABLE visitor_session_relation_attributes (relatedId NUMERIC PRIMARY KEY, bonaEventId INTEGER, visitor INTEGER, type TEXT,
 note TEXT, favorite INTEGER, markAsDeleted INTEGER, modifiedDate INTEGER, updated INTEGER);
CREATE TABLE visitor_speaker_relation_attributes (relatedId NUMERIC PRIMARY KEY, bonaEventId INTEGER, visitor INTEGER, type TEXT,
 note TEXT, favorite INTEGER, markAsDeleted INTEGER, modifiedDate INTEGER, updated INTEGER);
CREATE TABLE visitor_visitor_relation_attributes (relatedId NUMERIC PRIMARY KEY, bonaEventId INTEGER, visitor INTEGER, type TEXT,
 note TEXT, favorite INTEGER, markAsDeleted INTEGER, modifiedDate INTEGER, updated INTEGER, sendInvitation INTEGER);
CREATE TABLE visitor_session_recommendation (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER, modifiedDate INTEGER);
CREATE TABLE visitor_exhibitor_recommendation (_id INTEGER PRIMARY KEY, ownerId NUMERIC, relatedId NUMERIC, seqNo INTEGER,
 modifiedDate INTEGER, score REAL, locationId NUMERIC);

CREATE VIRTUAL TABLE FTS USING fts3(entity, entityId, attribute, value, weight);
