/*
 * Describes this database's whole on-disk schema to Room and hands out the data-access objects
 * that work on it. createOpenDelegate returns the object Room drives while opening the file. Its
 * createAllTables builds every table and index on an empty file and records the identity hash. Its
 * dropAllTables removes them for a rebuild, its onValidateSchema reads each table back and
 * compares it with the expected shape, and its onOpen starts change tracking.
 * createInvalidationTracker and clearAllTables repeat the same table names, so a table added to or
 * removed from the SQL must also change in the validation and in both lists. The accessors at the
 * end return DAO objects that are built lazily and all point back to this one database instance.
 */
package com.garvivan.mwcapp.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.core.*
import kotlin.reflect.KClass

/**
 * Room's implementation of MWCDatabase: the schema it opens, checks and clears, and one lazily
 * built object per accessor. Each DAO is created on the first call of its accessor and then kept
 * for the life of this database; Kotlin's lazy is synchronised, so concurrent first calls share
 * one instance. Each DAO is given this database, which it uses to run its queries and
 * transactions.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MWCDatabase_Impl : MWCDatabase() {
  /**
   * Reading value for the first time runs the block and stores the BannerDao_Impl, and every later
   * read returns that stored object without running the block again. Until bannerDao() is first
   * called, no DAO object exists, so DAOs that are never used are never built. Kotlin's lazy
   * stores only a successful result. If the constructor throws, the exception reaches the caller
   * and the next read runs the block again instead of replaying the failure.
   */
  private val _bannerDao: Lazy<BannerDao> = lazy {
    BannerDao_Impl(this)
  }

  /**
   * The field is typed InterestDao but holds an ExhibitorInterestDao, so interestDao() exposes
   * only what InterestDao declares. When tracing which SQL a call runs, follow the class built
   * here, not the accessor's name.
   */
  private val _interestDao: Lazy<InterestDao> = lazy {
    ExhibitorInterestDao(this)
  }

  /**
   * Each of these fields is private and read only by its matching override further down, so the
   * Lazy wrapper never escapes this class. Callers get the built object, never the Lazy.
   */
  private val _exhibitorDao: Lazy<ExhibitorDao> = lazy {
    ExhibitorDaoImpl(this)
  }

  private val _exhibitorProductDao: Lazy<ExhibitorProductDao> = lazy {
    ExhibitorProductDaoImpl(this)
  }

  private val _localStorageDao: Lazy<LocalStorageDao> = lazy {
    LocalStorageDaoImpl(this)
  }

  /**
   * Both this field and _ftsDaoInterface build an FtsDao. Each Lazy keeps its own result, so
   * ftsDao() and ftsDaoInterface() return two separate objects over the same FTS table, and an
   * identity check between them is false.
   */
  private val _ftsDao: Lazy<FtsDao> = lazy {
    FtsDao(this)
  }

  /**
   * The declared type is FtsDaoInterface while the object is an FtsDao, separate from the one in
   * _ftsDao. Whatever FtsDao offers beyond FtsDaoInterface is hidden from callers of
   * ftsDaoInterface().
   */
  private val _ftsDaoInterface: Lazy<FtsDaoInterface> = lazy {
    FtsDao(this)
  }

  private val _itemStore: Lazy<ItemStore> = lazy {
    ItemStoreImpl(this)
  }

  private val _foodMenuDao: Lazy<FoodMenuDao> = lazy {
    FoodMenuDaoImpl(this)
  }

  /**
   * CountyDao is also built by _countyRepository. The two Lazy fields never share a result, so
   * countyDao() and countyRepository() hand out two different CountyDao objects, one typed
   * CountyDao and one typed CountyRepository.
   */
  private val _countyDao: Lazy<CountyDao> = lazy {
    CountyDao(this)
  }

  /**
   * InterestParentRepository is served here by InterestParentDao. The interest_parent table it is
   * named after is the only link table whose key has three columns, which matters when writing
   * rows through it.
   */
  private val _interestParentRepository: Lazy<InterestParentRepository> = lazy {
    InterestParentDao(this)
  }

  private val _searchApi: Lazy<SearchApi> = lazy {
    SearchApiImpl(this)
  }

  private val _syncEventDao: Lazy<SyncEventDao> = lazy {
    SyncEventDaoImpl(this)
  }

  private val _passTypeDao: Lazy<PassTypeDao> = lazy {
    PassTypeDaoImpl(this)
  }

  private val _passDao: Lazy<PassDao> = lazy {
    PassDao_Impl(this)
  }

  /**
   * TopicDao is built here and again by _eventDao2. topicDao() returns the object typed TopicDao,
   * while eventDao2() returns a second TopicDao typed TopicQueries.
   */
  private val _topicDao: Lazy<TopicDao> = lazy {
    TopicDao(this)
  }

  private val _menuRepository: Lazy<MenuRepository> = lazy {
    MenuRepository_Impl(this)
  }

  /**
   * The field is typed ChannelStorage while the object is a PoiTypeDao. Callers of
   * channelStorage() see only ChannelStorage's members.
   */
  private val _channelStorage: Lazy<ChannelStorage> = lazy {
    PoiTypeDao(this)
  }

  private val _poiDao: Lazy<PoiDao> = lazy {
    PoiDaoImpl(this)
  }

  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  private val _productDao: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }

  private val _downloadableDao: Lazy<DownloadableDao> = lazy {
    DownloadableDao_Impl(this)
  }

  /**
   * ListObserver here is a ProductInterestDao. Only the members declared by ListObserver reach
   * callers of listObserver().
   */
  private val _listObserver: Lazy<ListObserver> = lazy {
    ProductInterestDao(this)
  }

  private val _profileInterestSource: Lazy<ProfileInterestSource> = lazy {
    ProfileInterestSource_Impl(this)
  }

  /**
   * ItemSource3 is backed by ItemSource3_Impl, the one implementation in this group that shares
   * its interface's name plus the _Impl suffix. The object is created on the first itemSource3()
   * call.
   */
  private val _itemSource3: Lazy<ItemSource3> = lazy {
    ItemSource3_Impl(this)
  }

  /**
   * ScheduleStore is served by QuoteDaoImpl. scheduleStore() returns this QuoteDaoImpl typed as
   * ScheduleStore.
   */
  private val _scheduleStore: Lazy<ScheduleStore> = lazy {
    QuoteDaoImpl(this)
  }

  /**
   * The field type AgendaQueries and the class AgendaDao differ, so agendaQueries() exposes only
   * AgendaQueries' members of the AgendaDao object.
   */
  private val _agendaQueries: Lazy<AgendaQueries> = lazy {
    AgendaDao(this)
  }

  private val _recordDao: Lazy<RecordDao> = lazy {
    RecordDao_Impl(this)
  }

  /**
   * RelationDao is backed by RelationAttributesProfileDaoImpl, while the other relation attribute
   * DAOs below each have their own field and class. relationDao() exposes only RelationDao's
   * members.
   */
  private val _relationDao: Lazy<RelationDao> = lazy {
    RelationAttributesProfileDaoImpl(this)
  }

  private val _relationAttributesSessionDao: Lazy<RelationAttributesSessionDao> = lazy {
    RelationAttributesSessionDaoImpl(this)
  }

  private val _relationAttributesSpeakerDao: Lazy<RelationAttributesSpeakerDao> = lazy {
    RelationAttributesSpeakerDaoImpl(this)
  }

  private val _sessionRepository: Lazy<SessionRepository> = lazy {
    SessionRepository_Impl(this)
  }

  /**
   * SessionSpeakerDao is built here and again by _listChangeCallback. sessionSpeakerDao() and
   * listChangeCallback() therefore return two separate SessionSpeakerDao objects under two
   * declared types.
   */
  private val _sessionSpeakerDao: Lazy<SessionSpeakerDao> = lazy {
    SessionSpeakerDao(this)
  }

  private val _migrationHelper: Lazy<MigrationHelper> = lazy {
    MigrationHelper_Impl(this)
  }

  /**
   * BatchListener is served by SessionSponsorDao. batchListener() hands that object out typed only
   * as BatchListener.
   */
  private val _batchListener: Lazy<BatchListener> = lazy {
    SessionSponsorDao(this)
  }

  /**
   * The field is named _repository2 and typed AttendeeStore, and holds an AttendeeDao. It is read
   * through repository2().
   */
  private val _repository2: Lazy<AttendeeStore> = lazy {
    AttendeeDao(this)
  }

  /**
   * ListUpdateListener is backed by SessionInterestDao. Callers of listUpdateListener() see only
   * ListUpdateListener's members.
   */
  private val _listUpdateListener: Lazy<ListUpdateListener> = lazy {
    SessionInterestDao(this)
  }

  private val _eventDao: Lazy<EventDao> = lazy {
    EventDao_Impl(this)
  }

  private val _sessionLocationDao: Lazy<SessionLocationDao> = lazy {
    SessionLocationDaoImpl(this)
  }

  private val _bonaEventDao: Lazy<BonaEventDao> = lazy {
    BonaEventDao_Impl(this)
  }

  private val _sessionDownloadableDao: Lazy<SessionDownloadableDao> = lazy {
    SessionDownloadableDaoImpl(this)
  }

  private val _buildingRepository: Lazy<BuildingRepository> = lazy {
    BuildingDao(this)
  }

  /**
   * _listCallback2 holds a LiteralDao_Impl typed LiteralDao. Its accessor is listCallback2(), not
   * a name containing "literal".
   */
  private val _listCallback2: Lazy<LiteralDao> = lazy {
    LiteralDao_Impl(this)
  }

  private val _campaignDao: Lazy<CampaignDao> = lazy {
    CampaignDao_Impl(this)
  }

  private val _sessionExhibitorDao: Lazy<SessionExhibitorDao> = lazy {
    SessionExhibitorDaoImpl(this)
  }

  private val _selectionListener: Lazy<SelectionListener> = lazy {
    SelectionListener_Impl(this)
  }

  /**
   * This is the second SessionSpeakerDao, typed ListChangeCallback. It is built independently of
   * the one in _sessionSpeakerDao and is never the same object.
   */
  private val _listChangeCallback: Lazy<ListChangeCallback> = lazy {
    SessionSpeakerDao(this)
  }

  private val _campaignCamAdvDao: Lazy<CampaignCamAdvDao> = lazy {
    CampaignCamAdvDaoImpl(this)
  }

  private val _sessionDownloadableStore: Lazy<SessionDownloadableStore> = lazy {
    SessionDownloadableStore_Impl(this)
  }

  private val _campaignAdvertisementDao: Lazy<CampaignAdvertisementDao> = lazy {
    CampaignAdvertisementDao(this)
  }

  /**
   * ItemsCallback is served by SessionSponsorPremiumDao. itemsCallback() returns this object.
   */
  private val _itemsCallback: Lazy<ItemsCallback> = lazy {
    SessionSponsorPremiumDao(this)
  }

  private val _campaignLocationDao: Lazy<CampaignLocationDao> = lazy {
    CampaignLocationDaoImpl(this)
  }

  private val _speakerDao: Lazy<SpeakerDao> = lazy {
    SpeakerDaoImpl(this)
  }

  private val _countryDao: Lazy<CountryDao> = lazy {
    CountryDao(this)
  }

  /**
   * _listCallback3 holds a SpeakerDownloadableDao_Impl typed SpeakerDownloadableDao, and it is
   * read through listCallback3().
   */
  private val _listCallback3: Lazy<SpeakerDownloadableDao> = lazy {
    SpeakerDownloadableDao_Impl(this)
  }

  /**
   * This is the second CountyDao, typed CountyRepository. It is created on the first
   * countyRepository() call and never shared with countyDao().
   */
  private val _countyRepository: Lazy<CountyRepository> = lazy {
    CountyDao(this)
  }

  /**
   * SpeakerInterestDao is backed by SpeakerInterestStore. speakerInterestDao() exposes only
   * SpeakerInterestDao's members.
   */
  private val _speakerInterestDao: Lazy<SpeakerInterestDao> = lazy {
    SpeakerInterestStore(this)
  }

  private val _regionDao: Lazy<RegionDao> = lazy {
    RegionDao_Impl(this)
  }

  private val _idBatchListener: Lazy<IdBatchListener> = lazy {
    IdBatchListener_Impl(this)
  }

  private val _passDescriptorDao: Lazy<PassDescriptorDao> = lazy {
    PassDescriptorDao_Impl(this)
  }

  private val _speakerSponsorDao: Lazy<SpeakerSponsorDao> = lazy {
    SpeakerSponsorDao_Impl(this)
  }

  private val _eventDayDao: Lazy<EventDayDao> = lazy {
    EventDayDaoImpl(this)
  }

  /**
   * _eventDao2 holds a TopicDao typed TopicQueries, separate from _topicDao's instance. Its
   * accessor is eventDao2().
   */
  private val _eventDao2: Lazy<TopicQueries> = lazy {
    TopicDao(this)
  }

  private val _queueDao: Lazy<QueueDao> = lazy {
    QueueDao_Impl(this)
  }

  private val _trackRepository: Lazy<TrackRepository> = lazy {
    TrackDao(this)
  }

  private val _colorInfoRepository: Lazy<ColorInfoRepository> = lazy {
    ColorInfoRepository_Impl(this)
  }

  private val _transportLookAndFeelDao: Lazy<TransportLookAndFeelDao> = lazy {
    TransportLookAndFeelDaoImpl(this)
  }

  /**
   * ListChangeListener is served by ExhibitorCbaProductDao. listChangeListener() hands it out
   * typed only as ListChangeListener.
   */
  private val _listChangeListener: Lazy<ListChangeListener> = lazy {
    ExhibitorCbaProductDao(this)
  }

  /**
   * FlowSupplier is backed by UpcomingEventDaoImpl. flowSupplier() returns that object.
   */
  private val _flowSupplier: Lazy<FlowSupplier> = lazy {
    UpcomingEventDaoImpl(this)
  }

  private val _colorInfoDao: Lazy<ColorInfoDao> = lazy {
    ColorInfoDao_Impl(this)
  }

  private val _eventLookAndFeelDao: Lazy<EventLookAndFeelDao> = lazy {
    EventLookAndFeelDaoImpl(this)
  }

  private val _exhibitorDataSource: Lazy<ExhibitorDataSource> = lazy {
    ExhibitorDataSource_Impl(this)
  }

  private val _profileSkillDao: Lazy<ProfileSkillDao> = lazy {
    ProfileSkillDao(this)
  }

  private val _productDownloadableDao: Lazy<ProductDownloadableDao> = lazy {
    ProductDownloadableDao(this)
  }

  private val _downloadablePermissionDao: Lazy<DownloadablePermissionDao> = lazy {
    DownloadablePermissionDao(this)
  }

  /**
   * This is the last Lazy in this block; _relationAttributesExhibitorDao is declared further down
   * among the accessors. Its position makes no difference, because a lazy initializer only
   * captures its block at construction and runs it on the first read.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao(this)
  }

  /**
   * Builds a new anonymous RoomOpenDelegate each time it is called. The object has no fields of
   * its own, so every copy behaves the same. Room calls its hooks at fixed points while opening.
   * For a file with no schema it calls createAllTables and then onCreate. For an older version it
   * calls onPreMigrate, the migrations, onPostMigrate and onValidateSchema. On every open it calls
   * onOpen.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 3 is the schema version. A file at user_version 2 needs a migration path from 2 to 3 before
    // it opens, and a file already at 3 skips migration. The first string is the identity that
    // createAllTables writes into room_master_table. Room compares the stored text with it and
    // with the second string, and refuses the file when neither matches.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "dff2d3fe593861296ace17eb01cf7c2d", "b7cced2606cb37dcabeaa37aca14d768") {
      // Runs only for a file that has no schema yet, before onCreate. Because each CREATE uses IF
      // NOT EXISTS, meeting a table that already exists leaves that table and its rows as they are
      // instead of raising an error. No statement declares a FOREIGN KEY, so the order of the
      // statements does not affect whether they succeed.
      public override fun createAllTables(connection: SQLiteConnection) {
        // FTS3 keeps only the column names; the types and NOT NULL written after them are not
        // enforced. Validation compares column names and the module options parsed from this
        // statement, so the copy of this string in onValidateSchema must stay identical to it.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `FTS` USING FTS3(`entity` TEXT NOT NULL, `entityId` INTEGER NOT NULL, `bonaEventId` INTEGER NOT NULL, `attribute` TEXT NOT NULL, `value` TEXT NOT NULL, `weight` INTEGER NOT NULL)")
        // The key is the pair (_id, bonaEventId), so one _id can appear once per bonaEventId. Rows
        // (7, 1) and (7, 2) both fit, and a second (7, 1) violates the key. Because the key has
        // two columns, _id is an ordinary column rather than an alias for SQLite's rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_literal` (`_id` INTEGER NOT NULL, `literalKey` TEXT NOT NULL, `locale` TEXT NOT NULL, `literalValue` TEXT NOT NULL, `device` TEXT NOT NULL, `bonaEventId` INTEGER NOT NULL, PRIMARY KEY(`_id`, `bonaEventId`))")
        // This is the shape shared by most link tables below: seqNo, ownerId and relatedId, keyed
        // on (ownerId, seqNo). relatedId is outside the key, so one owner may list the same
        // relatedId more than once at different seqNo. For example, (owner 5, seq 0, related 9)
        // and (owner 5, seq 1, related 9) both fit, while a second row at (5, 0) conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_foodMenu` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // Only _id, accountId, networkingEnabled, registrationDate, idValid, digitalBadgeComplete,
        // createdDate and fastTrack are NOT NULL. Every other column accepts NULL, and an insert
        // that leaves one of those eight NULL fails. _id alone is the key and, as an INTEGER
        // PRIMARY KEY, stands for the rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attendee` (`_id` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `userId` TEXT, `title` TEXT, `firstName` TEXT, `lastName` TEXT, `lastName2` TEXT, `gender` TEXT, `photoUrl` TEXT, `biography` TEXT, `countryId` INTEGER, `countyId` TEXT, `town` TEXT, `login` TEXT, `password` TEXT, `phone` TEXT, `twitter` TEXT, `idLinkedIn` TEXT, `tokenLinkedIn` TEXT, `idMobileConnect` TEXT, `tokenSendbird` TEXT, `jobTitle` TEXT, `jobFunction` TEXT, `companyName` TEXT, `companyWebsite` TEXT, `profileUrl` TEXT, `emailAddress` TEXT, `networkingEnabled` INTEGER NOT NULL, `sdgSelected` INTEGER, `confirmationCode` TEXT, `attendingRoleId` INTEGER, `passTypeId` INTEGER, `merchantId` INTEGER, `photoValidated` INTEGER, `registrationStatus` TEXT, `registrationDate` INTEGER NOT NULL, `checkInArea` TEXT, `checkInDate` INTEGER, `visualProperties` TEXT, `seminars` TEXT, `idProcess` TEXT, `idValid` INTEGER NOT NULL, `digitalBadgeComplete` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `markAsDeleted` INTEGER, `fastTrack` INTEGER NOT NULL, `followers` INTEGER, `followersNotRead` INTEGER, `meetingsNotRead` INTEGER, `hasPremiumVisuals` INTEGER, PRIMARY KEY(`_id`))")
        // The index names contain a dot, so they must stay backtick-quoted wherever they are
        // named. Validation in onValidateSchema matches each index by this exact name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `attendee.markAsDeleted` ON `attendee` (`markAsDeleted` ASC)")
        // Each of these indexes covers one column and is not UNIQUE, so any number of rows may
        // share a value. Rerunning the statement on a file that already has the index does
        // nothing.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `attendee.createdDate` ON `attendee` (`createdDate` ASC)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `attendee.idLinkedIn` ON `attendee` (`idLinkedIn` ASC)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `attendee.login` ON `attendee` (`login` ASC)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `attendee.userId` ON `attendee` (`userId` ASC)")
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the rowid and makes SQLite keep the highest
        // id ever used in sqlite_sequence. An insert with a NULL _id therefore gets a value above
        // every earlier one, even after rows are deleted. For example, after ids 1 to 3 exist and
        // row 3 is deleted, the next insert gets 4.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bona_event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current` INTEGER, `downloadable` INTEGER, `upcoming` INTEGER)")
        // This table has the same AUTOINCREMENT key as bona_event. timestamp must be set on every
        // row, while bonaEventId may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bona_sync` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `bonaEventId` INTEGER)")
        // The _id here is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so inserting with a
        // NULL _id picks one more than the current largest id and can reuse a freed top id. floor
        // is REAL here but TEXT in point_of_interest. bonaEventId is NOT NULL in this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `building` (`_id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `latitude` REAL, `longitude` REAL, `altitude` REAL, `floor` REAL, `icon` TEXT, `iconUrl` TEXT, `bonaEventId` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // This table has no bonaEventId column, unlike most content tables, and every column but
        // _id accepts NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaign_advertisement` (`_id` INTEGER NOT NULL, `image` TEXT, `bckColor` TEXT, `link` TEXT, `name` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaign_cam_adv` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaign_cam_loc` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // timeFrom, timeTo, imageHeight and imageWidth are NOT NULL, so an insert must supply all
        // four. bonaEventId may be NULL here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaign` (`_id` INTEGER NOT NULL, `type` TEXT, `name` TEXT, `timeFrom` INTEGER NOT NULL, `timeTo` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaign_location` (`_id` INTEGER NOT NULL, `name` TEXT, `linkScreen` TEXT, PRIMARY KEY(`_id`))")
        // Only name is required besides _id. The ISO codes and the three localised names may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `country` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isoAlpha2` TEXT, `isoAlpha3` TEXT, `nameEn` TEXT, `nameEs` TEXT, `nameZh` TEXT, PRIMARY KEY(`_id`))")
        // The required name column sits beside a nullable countryIsoAlpha2. This table has no
        // bonaEventId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `county` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `countryIsoAlpha2` TEXT, PRIMARY KEY(`_id`))")
        // size is the only INTEGER column besides the key and bonaEventId. The other descriptive
        // columns are TEXT, and all of them may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloadable` (`_id` INTEGER NOT NULL, `name` TEXT, `downloadUrl` TEXT, `fullDescription` TEXT, `thumbnailUrl` TEXT, `fileType` TEXT, `size` INTEGER, `fileName` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloadable_permission` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // name and type are NOT NULL TEXT, while timezoneOffset, runningTime and bonaEventId may
        // be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_day` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `timezoneOffset` INTEGER, `runningTime` INTEGER, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_cba_downloadable` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_cba_product` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_downloadable` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // Of the forty columns here, only _id and modifiedDate are NOT NULL. The rest, including
        // the flag-like INTEGER columns such as featured and gsmaMember, accept NULL as a third
        // state besides 0 and 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor` (`_id` INTEGER NOT NULL, `featured` INTEGER, `publicCompanyContactTwitter` TEXT, `publicCompanyContactLinkedIn` TEXT, `publicCompanyContactEmail` TEXT, `publicCompanyContactFacebook` TEXT, `publicCompanyContactWww` TEXT, `publicCompanyContactTelephone` TEXT, `publicCompanyContactBlogUrl` TEXT, `publicCompanyContactInstagram` TEXT, `contactUserId` TEXT, `fullDescription` TEXT, `name` TEXT, `logoUrl` TEXT, `addressCounty` TEXT, `addressTown` TEXT, `addressCountry` INTEGER, `shareUrl` TEXT, `gsmaMember` INTEGER, `partnerApp` INTEGER, `partnerAppStyleActive` INTEGER, `partnerAppUrl` TEXT, `partnerAppBC` TEXT, `partnerAppFC` TEXT, `partnerAppHeader` TEXT, `partnerAppProdImg` TEXT, `partnerAppDbImg` TEXT, `partnerAppEventImg` TEXT, `partnerEventsTitle` TEXT, `partnerProductsTitle` TEXT, `partnerDigitalBagTitle` TEXT, `boothType` TEXT, `originType` INTEGER, `hasTeamMembers` INTEGER, `modifiedDate` INTEGER NOT NULL, `bonaEventId` INTEGER, `tags` TEXT, `startUp` INTEGER, `foundingYear` TEXT, `stage` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_interest` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // This link table adds a fourth column, boothType, which is NOT NULL. Every row written
        // through it needs a boothType besides the three key-and-target values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_location` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `boothType` TEXT NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_product` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exhibitor_session` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // Unlike bona_event, this AUTOINCREMENT key has no NOT NULL, and validation in onValidateSchema
        // expects exactly that.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `food_availability` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `iconUrl` TEXT, `bonaEventId` INTEGER)")
        // food_menu has the same AUTOINCREMENT key without NOT NULL as food_availability. price is
        // REAL and priceRange is TEXT, so they hold different kinds of value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `food_menu` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `description` TEXT, `price` REAL, `smallImageUrl` TEXT, `bigImageUrl` TEXT, `priceRange` TEXT, `serviceType` TEXT, `bonaEventId` INTEGER)")
        // Every column except bonaEventId is NOT NULL here, so a row needs a title, description,
        // backgroundImage, linkUrl, code, ordering, textBackgroundColor and active value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `highlight` (`_id` INTEGER NOT NULL, `bonaEventId` INTEGER, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `linkUrl` TEXT NOT NULL, `code` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `textBackgroundColor` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // ordering is TEXT here but INTEGER in highlight. Sorting by it compares text, so "10"
        // sorts before "9". label and isParent are the only required columns besides _id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `interest` (`_id` INTEGER NOT NULL, `termId` INTEGER, `label` TEXT NOT NULL, `isParent` INTEGER NOT NULL, `maxChild` INTEGER, `isFreeText` INTEGER, `icon` TEXT, `originId` TEXT, `nameEn` TEXT, `nameEs` TEXT, `nameZh` TEXT, `ordering` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // The key includes relatedId, so one owner can hold several related ids at the same seqNo.
        // For example, (owner 2, seq 0, related 4) and (2, 0, 5) both fit, and only a repeat of
        // all three values conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `interest_parent` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`, `relatedId`))")
        // idMessage is required, while eventDay, the two running times, meetingLocation and status
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `meeting` (`_id` INTEGER NOT NULL, `idMessage` INTEGER NOT NULL, `eventDay` TEXT, `runningTimeFrom` INTEGER, `runningTimeTo` INTEGER, `meetingLocation` TEXT, `status` INTEGER, PRIMARY KEY(`_id`))")
        // modifiedDate is the only required column besides _id. The sender and receiver columns
        // and the read flags are all nullable INTEGERs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `message` (`_id` INTEGER NOT NULL, `body` TEXT, `subject` TEXT, `type` INTEGER, `toVisitor` INTEGER, `fromVisitor` INTEGER, `toExhibitor` INTEGER, `fromExhibitor` INTEGER, `readByFrom` INTEGER, `readByTo` INTEGER, `modifiedDate` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // The key is TEXT paramKey plus bonaEventId, so each key string appears once per
        // bonaEventId. All five columns are NOT NULL, and _id does not exist in this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `params_devices` (`paramKey` TEXT NOT NULL, `paramValue` TEXT NOT NULL, `version` INTEGER NOT NULL, `privateParam` INTEGER NOT NULL, `bonaEventId` INTEGER NOT NULL, PRIMARY KEY(`paramKey`, `bonaEventId`))")
        // No sort order is given, and SQLite reports the column as ascending. That is why
        // validation in onValidateSchema expects "ASC" for this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `params_devices.version` ON `params_devices` (`version`)")
        // name, exclusion, fastTrack and canBeUpgrade are required. parameters and the three
        // localised names may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pass_type` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `exclusion` INTEGER NOT NULL, `fastTrack` INTEGER NOT NULL, `canBeUpgrade` INTEGER NOT NULL, `parameters` TEXT, `nameEn` TEXT, `nameEs` TEXT, `nameZh` TEXT, PRIMARY KEY(`_id`))")
        // idType, code and description are required, while icon may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_category` (`_id` INTEGER NOT NULL, `idType` INTEGER NOT NULL, `code` TEXT NOT NULL, `icon` TEXT, `description` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_food_availability` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // floor is TEXT here, unlike building's REAL floor. idCategory, description and nameEN are
        // required, and every other column may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `point_of_interest` (`_id` INTEGER NOT NULL, `code` TEXT, `idCategory` INTEGER NOT NULL, `type` TEXT, `description` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `size` TEXT, `floor` TEXT, `buildingId` INTEGER, `nameEN` TEXT NOT NULL, `originId` TEXT, `imageUrl` TEXT, `icon` TEXT, `phone` TEXT, `shopSchedule` TEXT, `orderScore` INTEGER, `bonaEventId` INTEGER, `meetingEligible` INTEGER, PRIMARY KEY(`_id`))")
        // This is one of the few tables with bonaEventId NOT NULL. ftsIndexable is a required
        // INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_type` (`_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `icon` TEXT, `description` TEXT NOT NULL, `ftsIndexable` INTEGER NOT NULL, `bonaEventId` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_downloadable` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product` (`_id` INTEGER NOT NULL, `name` TEXT, `mainImageUrl` TEXT, `fullDescription` TEXT, `shareUrl` TEXT, `videoName` TEXT, `videoImageUrl` TEXT, `videoUrl` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // relatedId is TEXT in this link table, unlike the others, and validation in onValidateSchema expects
        // TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_image` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` TEXT NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_interest` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // This table follows the link-table shape plus otherInterestDescription, a nullable TEXT
        // column. The key stays (ownerId, seqNo).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profile_interest` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `otherInterestDescription` TEXT, PRIMARY KEY(`ownerId`, `seqNo`))")
        // The AUTOINCREMENT key here is NOT NULL, like bona_event's. ownerId is a plain required
        // column, not part of the key, so one owner may hold many skills.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profile_skill` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerId` INTEGER NOT NULL, `name` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `quote` (`_id` INTEGER NOT NULL, `titleEN` TEXT, `descriptionEN` TEXT, `pictureUrl` TEXT, `videoUrl` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // These four relation_attributes tables are keyed on (ownerId, relatedId), unlike the link
        // tables. Each owner can hold one row per related id, and a second row for the same pair
        // conflicts. type and modifiedDate are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `relation_attributes_exhibitor` (`ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated` INTEGER, `note` TEXT, `favorite` INTEGER, `modifiedDate` INTEGER NOT NULL, `markAsDeleted` INTEGER, PRIMARY KEY(`ownerId`, `relatedId`))")
        // relatedId is TEXT in this table, and the table also has two extra columns,
        // sendInvitation and updatedByDevice. updatedByDevice is NOT NULL and sendInvitation may
        // be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `relation_attributes_profile` (`ownerId` INTEGER NOT NULL, `relatedId` TEXT NOT NULL, `type` TEXT NOT NULL, `sendInvitation` INTEGER, `updated` INTEGER, `note` TEXT, `updatedByDevice` INTEGER NOT NULL, `favorite` INTEGER, `modifiedDate` INTEGER NOT NULL, `markAsDeleted` INTEGER, PRIMARY KEY(`ownerId`, `relatedId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `relation_attributes_session` (`ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated` INTEGER, `note` TEXT, `favorite` INTEGER, `modifiedDate` INTEGER NOT NULL, `markAsDeleted` INTEGER, PRIMARY KEY(`ownerId`, `relatedId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `relation_attributes_speaker` (`ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated` INTEGER, `note` TEXT, `favorite` INTEGER, `modifiedDate` INTEGER NOT NULL, `markAsDeleted` INTEGER, PRIMARY KEY(`ownerId`, `relatedId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_downloadable` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // nameEN is the only required column besides _id. parentId refers to another row only by
        // value, as no foreign key is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session` (`_id` INTEGER NOT NULL, `nameEN` TEXT NOT NULL, `sessionType` TEXT, `trackId` INTEGER, `fullDescriptionEN` TEXT, `addToAgendaMessage` TEXT, `eventDayId` INTEGER, `runningTimeFrom` INTEGER, `runningTimeTo` INTEGER, `feedbackUrl` TEXT, `shareUrl` TEXT, `image` TEXT, `cbaSession` INTEGER, `parentId` INTEGER, `live` INTEGER, `level` INTEGER, `themeId` INTEGER, `doorsOpen` TEXT, `presentedByEN` TEXT, `pasRegUrl` TEXT, `bonaEventId` INTEGER, `featured` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_exhibitor` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_interest` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_location` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_permission` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_permission_virtual` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // ownerId is declared before seqNo here, but the key is the same (ownerId, seqNo) as in
        // the other link tables. Validation compares key positions, not declaration order (1 for
        // ownerId and 2 for seqNo in onValidateSchema).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_quote` (`ownerId` INTEGER NOT NULL, `seqNo` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // role is NOT NULL here, so every session-speaker link needs one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_speaker` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `role` TEXT NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // sponsorType is a required fourth column, just as role is for session_speaker.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_sponsor` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, `sponsorType` TEXT NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_sponsor_premium` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speaker_downloadable` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // Every column but _id accepts NULL, including the counters activeGamePlayer and
        // totalPlayerPoints.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speaker` (`_id` INTEGER NOT NULL, `lastNames` TEXT, `firstNames` TEXT, `title` TEXT, `companyNameEN` TEXT, `department` TEXT, `jobTitleEN` TEXT, `mugShotUrl` TEXT, `mugShot` INTEGER, `addressAddress1` TEXT, `addressAddress2` TEXT, `addressAddress3` TEXT, `addressTown` TEXT, `addressCounty` TEXT, `addressPostCode` TEXT, `addressCountry` INTEGER, `contactTelephone` TEXT, `contactTelephone2` TEXT, `contactFax` TEXT, `contactEmail` TEXT, `contactWww` TEXT, `contactBlogUrl` TEXT, `contactYoutubeUrl` TEXT, `contactLinkedIn` TEXT, `contactFacebook` TEXT, `contactTwitter` TEXT, `descriptionEN` TEXT, `visitor` INTEGER, `shareUrl` TEXT, `nickname` TEXT, `loginEmailSent` INTEGER, `activeGamePlayer` INTEGER, `totalPlayerPoints` INTEGER, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speaker_interest` (`seqNo` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `relatedId` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `seqNo`))")
        // exhibitorId is a nullable INTEGER and is not declared as a foreign key, so no check ties
        // it to the exhibitor table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sponsor` (`_id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `address` TEXT, `image` TEXT, `bonaEventId` INTEGER, `exhibitorId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sponsor_premium` (`_id` INTEGER NOT NULL, `exhibitorId` INTEGER, `name` TEXT, `description` TEXT, `premiumType` TEXT, `image` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // showPopup, boost and visibility are required INTEGERs, while cbaTrack and priority may
        // be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `track` (`_id` INTEGER NOT NULL, `nameEN` TEXT NOT NULL, `colour` TEXT, `cbaTrack` INTEGER, `priority` INTEGER, `showPopup` INTEGER NOT NULL, `boost` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // The localised columns are spelled nameEN, nameES and nameZH here but nameEn, nameEs and
        // nameZh in interest, country and pass_type. SQL ignores the difference, but validation
        // compares names as exact strings.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`_id` INTEGER NOT NULL, `iconUrl` TEXT, `sponsorName` TEXT, `visible` INTEGER, `nameShown` INTEGER, `originId` TEXT, `name` TEXT, `nameEN` TEXT, `nameES` TEXT, `nameZH` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // All columns but _id may be NULL, and the two look_and_feel tables share the same
        // nullable bonaEventId pattern.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_look_and_feel` (`_id` INTEGER NOT NULL, `homeBannerLink` TEXT, `homeHeaderColor` TEXT, `homeWelcomeColor` TEXT, `headerBackgroundLink` TEXT, `dapBannerLink` TEXT, `myJourneyBannerLink` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transport_look_and_feel` (`_id` INTEGER NOT NULL, `transportTicketBanner` TEXT, `transportCollectedTicketBanner` TEXT, `transportTicketLink` TEXT, `transportCollectedTicketLink` TEXT, `publicTransportBanner` TEXT, `publicTransportLink` TEXT, `bonaEventId` INTEGER, PRIMARY KEY(`_id`))")
        // parentEventId is required. date is stored as TEXT, so comparisons on it are textual
        // rather than numeric.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `upcoming_event` (`_id` INTEGER NOT NULL, `parentEventId` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `registrationUrl` TEXT, `location` TEXT, `date` TEXT, `showAgenda` INTEGER, `showExhibitors` INTEGER, `showSpeakers` INTEGER, PRIMARY KEY(`_id`))")
        // This table holds the identity that Room checks on every later open. It is the only table
        // not created with backtick-quoted names, and it is not listed for tracking, clearing or
        // dropping.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE writes the row with id 42 whether or not it exists, so running it
        // again replaces the stored hash instead of adding a second row. The hash text is the same
        // as the first string passed to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dff2d3fe593861296ace17eb01cf7c2d')")
      }

      // Used when the database is rebuilt from scratch rather than migrated. Dropping each table
      // also removes its indexes, so no DROP INDEX statements are needed. IF EXISTS lets the
      // method run on a file that lacks some of these tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // Dropping the FTS virtual table also removes the shadow tables SQLite keeps for it, such
        // as FTS_content.
        connection.execSQL("DROP TABLE IF EXISTS `FTS`")
        connection.execSQL("DROP TABLE IF EXISTS `app_literal`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_foodMenu`")
        // The five attendee indexes are removed together with this table.
        connection.execSQL("DROP TABLE IF EXISTS `attendee`")
        connection.execSQL("DROP TABLE IF EXISTS `bona_event`")
        connection.execSQL("DROP TABLE IF EXISTS `bona_sync`")
        connection.execSQL("DROP TABLE IF EXISTS `building`")
        connection.execSQL("DROP TABLE IF EXISTS `campaign_advertisement`")
        connection.execSQL("DROP TABLE IF EXISTS `campaign_cam_adv`")
        connection.execSQL("DROP TABLE IF EXISTS `campaign_cam_loc`")
        connection.execSQL("DROP TABLE IF EXISTS `campaign`")
        connection.execSQL("DROP TABLE IF EXISTS `campaign_location`")
        connection.execSQL("DROP TABLE IF EXISTS `country`")
        connection.execSQL("DROP TABLE IF EXISTS `county`")
        connection.execSQL("DROP TABLE IF EXISTS `downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `downloadable_permission`")
        connection.execSQL("DROP TABLE IF EXISTS `event_day`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_cba_downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_cba_product`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_location`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_product`")
        connection.execSQL("DROP TABLE IF EXISTS `exhibitor_session`")
        connection.execSQL("DROP TABLE IF EXISTS `food_availability`")
        connection.execSQL("DROP TABLE IF EXISTS `food_menu`")
        connection.execSQL("DROP TABLE IF EXISTS `highlight`")
        connection.execSQL("DROP TABLE IF EXISTS `interest`")
        connection.execSQL("DROP TABLE IF EXISTS `interest_parent`")
        connection.execSQL("DROP TABLE IF EXISTS `meeting`")
        connection.execSQL("DROP TABLE IF EXISTS `message`")
        connection.execSQL("DROP TABLE IF EXISTS `params_devices`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_type`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_category`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_food_availability`")
        connection.execSQL("DROP TABLE IF EXISTS `point_of_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_type`")
        connection.execSQL("DROP TABLE IF EXISTS `product_downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `product`")
        connection.execSQL("DROP TABLE IF EXISTS `product_image`")
        connection.execSQL("DROP TABLE IF EXISTS `product_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `profile_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `profile_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `quote`")
        connection.execSQL("DROP TABLE IF EXISTS `relation_attributes_exhibitor`")
        connection.execSQL("DROP TABLE IF EXISTS `relation_attributes_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `relation_attributes_session`")
        connection.execSQL("DROP TABLE IF EXISTS `relation_attributes_speaker`")
        connection.execSQL("DROP TABLE IF EXISTS `session_downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `session`")
        connection.execSQL("DROP TABLE IF EXISTS `session_exhibitor`")
        connection.execSQL("DROP TABLE IF EXISTS `session_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `session_location`")
        connection.execSQL("DROP TABLE IF EXISTS `session_permission`")
        connection.execSQL("DROP TABLE IF EXISTS `session_permission_virtual`")
        connection.execSQL("DROP TABLE IF EXISTS `session_quote`")
        connection.execSQL("DROP TABLE IF EXISTS `session_speaker`")
        connection.execSQL("DROP TABLE IF EXISTS `session_sponsor`")
        connection.execSQL("DROP TABLE IF EXISTS `session_sponsor_premium`")
        connection.execSQL("DROP TABLE IF EXISTS `speaker_downloadable`")
        connection.execSQL("DROP TABLE IF EXISTS `speaker`")
        connection.execSQL("DROP TABLE IF EXISTS `speaker_interest`")
        connection.execSQL("DROP TABLE IF EXISTS `sponsor`")
        connection.execSQL("DROP TABLE IF EXISTS `sponsor_premium`")
        connection.execSQL("DROP TABLE IF EXISTS `track`")
        connection.execSQL("DROP TABLE IF EXISTS `topic`")
        connection.execSQL("DROP TABLE IF EXISTS `event_look_and_feel`")
        connection.execSQL("DROP TABLE IF EXISTS `transport_look_and_feel`")
        // room_master_table is not in this list, so its identity row survives until
        // createAllTables replaces it.
        connection.execSQL("DROP TABLE IF EXISTS `upcoming_event`")
      }

      // Nothing happens here, because createAllTables has already created every table and written
      // the identity row before this hook runs.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up the invalidation tracker on this connection at every open, so queries that observe
      // tables are told when writes change them.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS synchronisation triggers Room has created before migrations change tables,
      // so the migration statements run without those triggers firing.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after migrations. Checking the result is left to onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in turn against the shape createAllTables would give it. It stops at the
      // first mismatch and returns false with a message naming the table and its entity class,
      // followed by the expected and found descriptions. Later tables are then not checked.
      // Returning true with no message lets the open continue.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // This set holds only names, because the check compares the FTS table's column names as a
        // set. The order of adds is irrelevant, but a missing or extra name fails the check.
        val _columnsFTS: MutableSet<String> = mutableSetOf()
        _columnsFTS.add("entity")
        _columnsFTS.add("entityId")
        _columnsFTS.add("bonaEventId")
        _columnsFTS.add("attribute")
        _columnsFTS.add("value")
        _columnsFTS.add("weight")
        // Column names and options only, because FTS3 keeps no types to compare. This statement
        // has to match the one in createAllTables exactly.
        val _infoFTS: FtsTableInfo = FtsTableInfo("FTS", _columnsFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `FTS` USING FTS3(`entity` TEXT NOT NULL, `entityId` INTEGER NOT NULL, `bonaEventId` INTEGER NOT NULL, `attribute` TEXT NOT NULL, `value` TEXT NOT NULL, `weight` INTEGER NOT NULL)")
        // Reads the live FTS table's column names and its stored CREATE statement from the open
        // file.
        val _existingFTS: FtsTableInfo = FtsTableInfo.read(connection, "FTS")
        // Fails when either the column names or the parsed FTS options differ from the expected
        // values.
        if (!_infoFTS.equals(_existingFTS)) {
          // trimMargin strips everything up to each '|'. The message therefore reads: the table
          // and entity name, then " Expected:" with the expected description, then " Found:" with
          // what was read.
          return ValidationResult(false, """
              |FTS(com.garvivan.mwcapp.data.entity.basic.FtsEntity).
              | Expected:
              |""".trimMargin() + _infoFTS + """
              |
              | Found:
              |""".trimMargin() + _existingFTS)
        }
        // Each Column gives, in order: the name, the declared type, whether NOT NULL applies, the
        // position in the primary key (0 for none), the default value and where the expectation
        // came from. Here _id is position 1 and bonaEventId is position 2, which matches PRIMARY
        // KEY(`_id`, `bonaEventId`).
        val _columnsAppLiteral: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppLiteral.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppLiteral.put("literalKey", TableInfo.Column("literalKey", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppLiteral.put("locale", TableInfo.Column("locale", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppLiteral.put("literalValue", TableInfo.Column("literalValue", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppLiteral.put("device", TableInfo.Column("device", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppLiteral.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The set is empty because app_literal declares no FOREIGN KEY. The same holds for every
        // table below. Declaring one in createAllTables without adding a matching entry here fails
        // validation.
        val _foreignKeysAppLiteral: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index is created on app_literal, so no index is expected. An index added to the file
        // by other code would make the comparison fail.
        val _indicesAppLiteral: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppLiteral: TableInfo = TableInfo("app_literal", _columnsAppLiteral,
            _foreignKeysAppLiteral, _indicesAppLiteral)
        val _existingAppLiteral: TableInfo = TableInfo.read(connection, "app_literal")
        // Compares the columns, foreign keys and indexes of the two descriptions. A difference in
        // any one of them returns the failure below.
        if (!_infoAppLiteral.equals(_existingAppLiteral)) {
          return ValidationResult(false, """
              |app_literal(com.garvivan.mwcapp.data.entity.basic.AppLiteralEntity).
              | Expected:
              |""".trimMargin() + _infoAppLiteral + """
              |
              | Found:
              |""".trimMargin() + _existingAppLiteral)
        }
        // seqNo is added before ownerId, but the map's equality ignores insertion order. What must
        // match is the key position: ownerId is 1 and seqNo is 2, as in PRIMARY KEY(`ownerId`,
        // `seqNo`). relatedId is 0 because it is outside the key.
        val _columnsPoiFoodMenu: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiFoodMenu.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiFoodMenu.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiFoodMenu.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiFoodMenu: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPoiFoodMenu: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPoiFoodMenu: TableInfo = TableInfo("poi_foodMenu", _columnsPoiFoodMenu,
            _foreignKeysPoiFoodMenu, _indicesPoiFoodMenu)
        val _existingPoiFoodMenu: TableInfo = TableInfo.read(connection, "poi_foodMenu")
        if (!_infoPoiFoodMenu.equals(_existingPoiFoodMenu)) {
          return ValidationResult(false, """
              |poi_foodMenu(com.garvivan.mwcapp.data.entity.basic.PointOfInterestFoodMenuEntity).
              | Expected:
              |""".trimMargin() + _infoPoiFoodMenu + """
              |
              | Found:
              |""".trimMargin() + _existingPoiFoodMenu)
        }
        // Each column of the attendee statement needs one entry here with the same nullability. Of
        // these entries, only _id, accountId, networkingEnabled, registrationDate, idValid,
        // digitalBadgeComplete, createdDate and fastTrack pass true for NOT NULL.
        val _columnsAttendee: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttendee.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("accountId", TableInfo.Column("accountId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("lastName2", TableInfo.Column("lastName2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("biography", TableInfo.Column("biography", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("countryId", TableInfo.Column("countryId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("countyId", TableInfo.Column("countyId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("town", TableInfo.Column("town", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("login", TableInfo.Column("login", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("password", TableInfo.Column("password", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("twitter", TableInfo.Column("twitter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("idLinkedIn", TableInfo.Column("idLinkedIn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("tokenLinkedIn", TableInfo.Column("tokenLinkedIn", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("idMobileConnect", TableInfo.Column("idMobileConnect", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("tokenSendbird", TableInfo.Column("tokenSendbird", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("jobTitle", TableInfo.Column("jobTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("jobFunction", TableInfo.Column("jobFunction", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("companyName", TableInfo.Column("companyName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("companyWebsite", TableInfo.Column("companyWebsite", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("profileUrl", TableInfo.Column("profileUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("emailAddress", TableInfo.Column("emailAddress", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("networkingEnabled", TableInfo.Column("networkingEnabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("sdgSelected", TableInfo.Column("sdgSelected", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("confirmationCode", TableInfo.Column("confirmationCode", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("attendingRoleId", TableInfo.Column("attendingRoleId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("passTypeId", TableInfo.Column("passTypeId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("merchantId", TableInfo.Column("merchantId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("photoValidated", TableInfo.Column("photoValidated", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("registrationStatus", TableInfo.Column("registrationStatus", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("registrationDate", TableInfo.Column("registrationDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("checkInArea", TableInfo.Column("checkInArea", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("checkInDate", TableInfo.Column("checkInDate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("visualProperties", TableInfo.Column("visualProperties", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("seminars", TableInfo.Column("seminars", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("idProcess", TableInfo.Column("idProcess", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("idValid", TableInfo.Column("idValid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("digitalBadgeComplete", TableInfo.Column("digitalBadgeComplete",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("markAsDeleted", TableInfo.Column("markAsDeleted", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("fastTrack", TableInfo.Column("fastTrack", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("followers", TableInfo.Column("followers", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("followersNotRead", TableInfo.Column("followersNotRead", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("meetingsNotRead", TableInfo.Column("meetingsNotRead", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttendee.put("hasPremiumVisuals", TableInfo.Column("hasPremiumVisuals", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttendee: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAttendee: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each expected index must match by name, uniqueness (false), columns and order. There is
        // one entry for each CREATE INDEX in createAllTables, and adding or removing an index on only
        // one side fails validation.
        _indicesAttendee.add(TableInfo.Index("attendee.markAsDeleted", false,
            listOf("markAsDeleted"), listOf("ASC")))
        _indicesAttendee.add(TableInfo.Index("attendee.createdDate", false, listOf("createdDate"),
            listOf("ASC")))
        _indicesAttendee.add(TableInfo.Index("attendee.idLinkedIn", false, listOf("idLinkedIn"),
            listOf("ASC")))
        _indicesAttendee.add(TableInfo.Index("attendee.login", false, listOf("login"),
            listOf("ASC")))
        _indicesAttendee.add(TableInfo.Index("attendee.userId", false, listOf("userId"),
            listOf("ASC")))
        val _infoAttendee: TableInfo = TableInfo("attendee", _columnsAttendee,
            _foreignKeysAttendee, _indicesAttendee)
        // The live table's five indexes are read along with its columns. An index missing from the
        // file fails the comparison just as a missing column would.
        val _existingAttendee: TableInfo = TableInfo.read(connection, "attendee")
        if (!_infoAttendee.equals(_existingAttendee)) {
          return ValidationResult(false, """
              |attendee(com.garvivan.mwcapp.data.entity.basic.AttendeeEntity).
              | Expected:
              |""".trimMargin() + _infoAttendee + """
              |
              | Found:
              |""".trimMargin() + _existingAttendee)
        }
        // _id passes true for NOT NULL because the bona_event statement spells out NOT NULL after
        // AUTOINCREMENT. The three flag columns are nullable.
        val _columnsBonaEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBonaEvent.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBonaEvent.put("current", TableInfo.Column("current", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBonaEvent.put("downloadable", TableInfo.Column("downloadable", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBonaEvent.put("upcoming", TableInfo.Column("upcoming", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBonaEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBonaEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBonaEvent: TableInfo = TableInfo("bona_event", _columnsBonaEvent,
            _foreignKeysBonaEvent, _indicesBonaEvent)
        val _existingBonaEvent: TableInfo = TableInfo.read(connection, "bona_event")
        if (!_infoBonaEvent.equals(_existingBonaEvent)) {
          return ValidationResult(false, """
              |bona_event(com.garvivan.mwcapp.data.entity.basic.BonaEventEntity).
              | Expected:
              |""".trimMargin() + _infoBonaEvent + """
              |
              | Found:
              |""".trimMargin() + _existingBonaEvent)
        }
        // This block mirrors bona_event: the AUTOINCREMENT _id is NOT NULL at key position 1,
        // timestamp is required and bonaEventId is nullable.
        val _columnsBonaSync: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBonaSync.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBonaSync.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBonaSync.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBonaSync: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBonaSync: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBonaSync: TableInfo = TableInfo("bona_sync", _columnsBonaSync,
            _foreignKeysBonaSync, _indicesBonaSync)
        val _existingBonaSync: TableInfo = TableInfo.read(connection, "bona_sync")
        if (!_infoBonaSync.equals(_existingBonaSync)) {
          return ValidationResult(false, """
              |bona_sync(com.garvivan.mwcapp.data.entity.basic.BonaSyncEntity).
              | Expected:
              |""".trimMargin() + _infoBonaSync + """
              |
              | Found:
              |""".trimMargin() + _existingBonaSync)
        }
        val _columnsBuilding: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuilding.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("altitude", TableInfo.Column("altitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("floor", TableInfo.Column("floor", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBuilding.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // This is true for building, while most tables pass false for bonaEventId. The value
        // follows each table's statement, not a common rule.
        _columnsBuilding.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBuilding: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBuilding: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBuilding: TableInfo = TableInfo("building", _columnsBuilding, _foreignKeysBuilding,
            _indicesBuilding)
        val _existingBuilding: TableInfo = TableInfo.read(connection, "building")
        if (!_infoBuilding.equals(_existingBuilding)) {
          return ValidationResult(false, """
              |building(com.garvivan.mwcapp.data.entity.basic.BuildingEntity).
              | Expected:
              |""".trimMargin() + _infoBuilding + """
              |
              | Found:
              |""".trimMargin() + _existingBuilding)
        }
        // Besides _id, all four columns are nullable TEXT, matching the statement's lack of NOT
        // NULL.
        val _columnsCampaignAdvertisement: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCampaignAdvertisement.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignAdvertisement.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignAdvertisement.put("bckColor", TableInfo.Column("bckColor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignAdvertisement.put("link", TableInfo.Column("link", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignAdvertisement.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignAdvertisement: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignAdvertisement: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignAdvertisement: TableInfo = TableInfo("campaign_advertisement",
            _columnsCampaignAdvertisement, _foreignKeysCampaignAdvertisement,
            _indicesCampaignAdvertisement)
        val _existingCampaignAdvertisement: TableInfo = TableInfo.read(connection,
            "campaign_advertisement")
        if (!_infoCampaignAdvertisement.equals(_existingCampaignAdvertisement)) {
          return ValidationResult(false, """
              |campaign_advertisement(com.garvivan.mwcapp.data.entity.basic.CampaignAdvertisementEntity).
              | Expected:
              |""".trimMargin() + _infoCampaignAdvertisement + """
              |
              | Found:
              |""".trimMargin() + _existingCampaignAdvertisement)
        }
        // This link table uses the common pattern: ownerId at position 1, seqNo at position 2 and
        // relatedId outside the key. All three are NOT NULL.
        val _columnsCampaignCamAdv: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCampaignCamAdv.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignCamAdv.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignCamAdv.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignCamAdv: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignCamAdv: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignCamAdv: TableInfo = TableInfo("campaign_cam_adv", _columnsCampaignCamAdv,
            _foreignKeysCampaignCamAdv, _indicesCampaignCamAdv)
        val _existingCampaignCamAdv: TableInfo = TableInfo.read(connection, "campaign_cam_adv")
        if (!_infoCampaignCamAdv.equals(_existingCampaignCamAdv)) {
          return ValidationResult(false, """
              |campaign_cam_adv(com.garvivan.mwcapp.data.entity.basic.CampaignCamAdvEntity).
              | Expected:
              |""".trimMargin() + _infoCampaignCamAdv + """
              |
              | Found:
              |""".trimMargin() + _existingCampaignCamAdv)
        }
        val _columnsCampaignCamLoc: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCampaignCamLoc.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignCamLoc.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignCamLoc.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignCamLoc: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignCamLoc: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignCamLoc: TableInfo = TableInfo("campaign_cam_loc", _columnsCampaignCamLoc,
            _foreignKeysCampaignCamLoc, _indicesCampaignCamLoc)
        val _existingCampaignCamLoc: TableInfo = TableInfo.read(connection, "campaign_cam_loc")
        if (!_infoCampaignCamLoc.equals(_existingCampaignCamLoc)) {
          return ValidationResult(false, """
              |campaign_cam_loc(com.garvivan.mwcapp.data.entity.basic.CampaignCamLocEntity).
              | Expected:
              |""".trimMargin() + _infoCampaignCamLoc + """
              |
              | Found:
              |""".trimMargin() + _existingCampaignCamLoc)
        }
        // timeFrom, timeTo, imageHeight and imageWidth pass true here, matching their NOT NULL in
        // the statement.
        val _columnsCampaign: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCampaign.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("timeFrom", TableInfo.Column("timeFrom", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("timeTo", TableInfo.Column("timeTo", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("imageHeight", TableInfo.Column("imageHeight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("imageWidth", TableInfo.Column("imageWidth", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaign.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaign: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaign: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaign: TableInfo = TableInfo("campaign", _columnsCampaign, _foreignKeysCampaign,
            _indicesCampaign)
        val _existingCampaign: TableInfo = TableInfo.read(connection, "campaign")
        if (!_infoCampaign.equals(_existingCampaign)) {
          return ValidationResult(false, """
              |campaign(com.garvivan.mwcapp.data.entity.basic.CampaignEntity).
              | Expected:
              |""".trimMargin() + _infoCampaign + """
              |
              | Found:
              |""".trimMargin() + _existingCampaign)
        }
        val _columnsCampaignLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCampaignLocation.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignLocation.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignLocation.put("linkScreen", TableInfo.Column("linkScreen", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignLocation: TableInfo = TableInfo("campaign_location",
            _columnsCampaignLocation, _foreignKeysCampaignLocation, _indicesCampaignLocation)
        val _existingCampaignLocation: TableInfo = TableInfo.read(connection, "campaign_location")
        if (!_infoCampaignLocation.equals(_existingCampaignLocation)) {
          return ValidationResult(false, """
              |campaign_location(com.garvivan.mwcapp.data.entity.basic.CampaignLocationEntity).
              | Expected:
              |""".trimMargin() + _infoCampaignLocation + """
              |
              | Found:
              |""".trimMargin() + _existingCampaignLocation)
        }
        // name passes true as the only required column besides _id.
        val _columnsCountry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCountry.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("isoAlpha2", TableInfo.Column("isoAlpha2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("isoAlpha3", TableInfo.Column("isoAlpha3", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("nameEn", TableInfo.Column("nameEn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("nameEs", TableInfo.Column("nameEs", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("nameZh", TableInfo.Column("nameZh", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountry: TableInfo = TableInfo("country", _columnsCountry, _foreignKeysCountry,
            _indicesCountry)
        val _existingCountry: TableInfo = TableInfo.read(connection, "country")
        if (!_infoCountry.equals(_existingCountry)) {
          return ValidationResult(false, """
              |country(com.garvivan.mwcapp.data.entity.basic.CountryEntity).
              | Expected:
              |""".trimMargin() + _infoCountry + """
              |
              | Found:
              |""".trimMargin() + _existingCountry)
        }
        // The expected columns are the key, the required name and a nullable countryIsoAlpha2. No
        // bonaEventId is expected.
        val _columnsCounty: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCounty.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCounty.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCounty.put("countryIsoAlpha2", TableInfo.Column("countryIsoAlpha2", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCounty: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCounty: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCounty: TableInfo = TableInfo("county", _columnsCounty, _foreignKeysCounty,
            _indicesCounty)
        val _existingCounty: TableInfo = TableInfo.read(connection, "county")
        if (!_infoCounty.equals(_existingCounty)) {
          return ValidationResult(false, """
              |county(com.garvivan.mwcapp.data.entity.basic.CountyEntity).
              | Expected:
              |""".trimMargin() + _infoCounty + """
              |
              | Found:
              |""".trimMargin() + _existingCounty)
        }
        // Only _id is required. size is the sole INTEGER among the descriptive columns.
        val _columnsDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadable.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("downloadUrl", TableInfo.Column("downloadUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("fullDescription", TableInfo.Column("fullDescription", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("fileType", TableInfo.Column("fileType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("size", TableInfo.Column("size", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadable.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadable: TableInfo = TableInfo("downloadable", _columnsDownloadable,
            _foreignKeysDownloadable, _indicesDownloadable)
        val _existingDownloadable: TableInfo = TableInfo.read(connection, "downloadable")
        if (!_infoDownloadable.equals(_existingDownloadable)) {
          return ValidationResult(false, """
              |downloadable(com.garvivan.mwcapp.data.entity.basic.DownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadable)
        }
        val _columnsDownloadablePermission: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadablePermission.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadablePermission.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadablePermission.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadablePermission: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadablePermission: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadablePermission: TableInfo = TableInfo("downloadable_permission",
            _columnsDownloadablePermission, _foreignKeysDownloadablePermission,
            _indicesDownloadablePermission)
        val _existingDownloadablePermission: TableInfo = TableInfo.read(connection,
            "downloadable_permission")
        if (!_infoDownloadablePermission.equals(_existingDownloadablePermission)) {
          return ValidationResult(false, """
              |downloadable_permission(com.garvivan.mwcapp.data.entity.basic.DownloadablePermissionEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadablePermission + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadablePermission)
        }
        // name and type pass true, while the timing columns and bonaEventId pass false.
        val _columnsEventDay: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventDay.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDay.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDay.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDay.put("timezoneOffset", TableInfo.Column("timezoneOffset", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDay.put("runningTime", TableInfo.Column("runningTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventDay.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventDay: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventDay: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventDay: TableInfo = TableInfo("event_day", _columnsEventDay, _foreignKeysEventDay,
            _indicesEventDay)
        val _existingEventDay: TableInfo = TableInfo.read(connection, "event_day")
        if (!_infoEventDay.equals(_existingEventDay)) {
          return ValidationResult(false, """
              |event_day(com.garvivan.mwcapp.data.entity.basic.EventDayEntity).
              | Expected:
              |""".trimMargin() + _infoEventDay + """
              |
              | Found:
              |""".trimMargin() + _existingEventDay)
        }
        val _columnsExhibitorCbaDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorCbaDownloadable.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorCbaDownloadable.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorCbaDownloadable.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorCbaDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorCbaDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorCbaDownloadable: TableInfo = TableInfo("exhibitor_cba_downloadable",
            _columnsExhibitorCbaDownloadable, _foreignKeysExhibitorCbaDownloadable,
            _indicesExhibitorCbaDownloadable)
        val _existingExhibitorCbaDownloadable: TableInfo = TableInfo.read(connection,
            "exhibitor_cba_downloadable")
        if (!_infoExhibitorCbaDownloadable.equals(_existingExhibitorCbaDownloadable)) {
          return ValidationResult(false, """
              |exhibitor_cba_downloadable(com.garvivan.mwcapp.data.entity.basic.ExhibitorCbaDownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorCbaDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorCbaDownloadable)
        }
        val _columnsExhibitorCbaProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorCbaProduct.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorCbaProduct.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorCbaProduct.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorCbaProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorCbaProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorCbaProduct: TableInfo = TableInfo("exhibitor_cba_product",
            _columnsExhibitorCbaProduct, _foreignKeysExhibitorCbaProduct,
            _indicesExhibitorCbaProduct)
        val _existingExhibitorCbaProduct: TableInfo = TableInfo.read(connection,
            "exhibitor_cba_product")
        if (!_infoExhibitorCbaProduct.equals(_existingExhibitorCbaProduct)) {
          return ValidationResult(false, """
              |exhibitor_cba_product(com.garvivan.mwcapp.data.entity.basic.ExhibitorCbaProductEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorCbaProduct + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorCbaProduct)
        }
        val _columnsExhibitorDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorDownloadable.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorDownloadable.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorDownloadable.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorDownloadable: TableInfo = TableInfo("exhibitor_downloadable",
            _columnsExhibitorDownloadable, _foreignKeysExhibitorDownloadable,
            _indicesExhibitorDownloadable)
        val _existingExhibitorDownloadable: TableInfo = TableInfo.read(connection,
            "exhibitor_downloadable")
        if (!_infoExhibitorDownloadable.equals(_existingExhibitorDownloadable)) {
          return ValidationResult(false, """
              |exhibitor_downloadable(com.garvivan.mwcapp.data.entity.basic.ExhibitorDownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorDownloadable)
        }
        // The exhibitor check lists all forty columns. Only _id and modifiedDate pass true for NOT
        // NULL, and a column added to the statement without an entry here fails validation.
        val _columnsExhibitor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitor.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("featured", TableInfo.Column("featured", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactTwitter", TableInfo.Column(
            "publicCompanyContactTwitter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactLinkedIn", TableInfo.Column(
            "publicCompanyContactLinkedIn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactEmail", TableInfo.Column(
            "publicCompanyContactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactFacebook", TableInfo.Column(
            "publicCompanyContactFacebook", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactWww", TableInfo.Column(
            "publicCompanyContactWww", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactTelephone", TableInfo.Column(
            "publicCompanyContactTelephone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactBlogUrl", TableInfo.Column(
            "publicCompanyContactBlogUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("publicCompanyContactInstagram", TableInfo.Column(
            "publicCompanyContactInstagram", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("contactUserId", TableInfo.Column("contactUserId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("fullDescription", TableInfo.Column("fullDescription", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("addressCounty", TableInfo.Column("addressCounty", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("addressTown", TableInfo.Column("addressTown", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("addressCountry", TableInfo.Column("addressCountry", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("shareUrl", TableInfo.Column("shareUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("gsmaMember", TableInfo.Column("gsmaMember", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerApp", TableInfo.Column("partnerApp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppStyleActive", TableInfo.Column("partnerAppStyleActive",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppUrl", TableInfo.Column("partnerAppUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppBC", TableInfo.Column("partnerAppBC", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppFC", TableInfo.Column("partnerAppFC", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppHeader", TableInfo.Column("partnerAppHeader", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppProdImg", TableInfo.Column("partnerAppProdImg", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppDbImg", TableInfo.Column("partnerAppDbImg", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerAppEventImg", TableInfo.Column("partnerAppEventImg", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerEventsTitle", TableInfo.Column("partnerEventsTitle", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerProductsTitle", TableInfo.Column("partnerProductsTitle",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("partnerDigitalBagTitle", TableInfo.Column("partnerDigitalBagTitle",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("boothType", TableInfo.Column("boothType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("originType", TableInfo.Column("originType", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("hasTeamMembers", TableInfo.Column("hasTeamMembers", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // modifiedDate is the one non-key column of exhibitor that must be NOT NULL in the live
        // table.
        _columnsExhibitor.put("modifiedDate", TableInfo.Column("modifiedDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("startUp", TableInfo.Column("startUp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("foundingYear", TableInfo.Column("foundingYear", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitor.put("stage", TableInfo.Column("stage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitor: TableInfo = TableInfo("exhibitor", _columnsExhibitor,
            _foreignKeysExhibitor, _indicesExhibitor)
        val _existingExhibitor: TableInfo = TableInfo.read(connection, "exhibitor")
        if (!_infoExhibitor.equals(_existingExhibitor)) {
          return ValidationResult(false, """
              |exhibitor(com.garvivan.mwcapp.data.entity.basic.ExhibitorEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitor + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitor)
        }
        val _columnsExhibitorInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorInterest.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorInterest.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorInterest.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorInterest: TableInfo = TableInfo("exhibitor_interest",
            _columnsExhibitorInterest, _foreignKeysExhibitorInterest, _indicesExhibitorInterest)
        val _existingExhibitorInterest: TableInfo = TableInfo.read(connection, "exhibitor_interest")
        if (!_infoExhibitorInterest.equals(_existingExhibitorInterest)) {
          return ValidationResult(false, """
              |exhibitor_interest(com.garvivan.mwcapp.data.entity.basic.ExhibitorInterestEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorInterest + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorInterest)
        }
        // This link table has four expected columns. boothType is a required TEXT outside the key.
        val _columnsExhibitorLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorLocation.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorLocation.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorLocation.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorLocation.put("boothType", TableInfo.Column("boothType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorLocation: TableInfo = TableInfo("exhibitor_location",
            _columnsExhibitorLocation, _foreignKeysExhibitorLocation, _indicesExhibitorLocation)
        val _existingExhibitorLocation: TableInfo = TableInfo.read(connection, "exhibitor_location")
        if (!_infoExhibitorLocation.equals(_existingExhibitorLocation)) {
          return ValidationResult(false, """
              |exhibitor_location(com.garvivan.mwcapp.data.entity.basic.ExhibitorLocationEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorLocation + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorLocation)
        }
        val _columnsExhibitorProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorProduct.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorProduct.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorProduct.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorProduct: TableInfo = TableInfo("exhibitor_product",
            _columnsExhibitorProduct, _foreignKeysExhibitorProduct, _indicesExhibitorProduct)
        val _existingExhibitorProduct: TableInfo = TableInfo.read(connection, "exhibitor_product")
        if (!_infoExhibitorProduct.equals(_existingExhibitorProduct)) {
          return ValidationResult(false, """
              |exhibitor_product(com.garvivan.mwcapp.data.entity.basic.ExhibitorProductEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorProduct + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorProduct)
        }
        val _columnsExhibitorSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExhibitorSession.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorSession.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExhibitorSession.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExhibitorSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExhibitorSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExhibitorSession: TableInfo = TableInfo("exhibitor_session",
            _columnsExhibitorSession, _foreignKeysExhibitorSession, _indicesExhibitorSession)
        val _existingExhibitorSession: TableInfo = TableInfo.read(connection, "exhibitor_session")
        if (!_infoExhibitorSession.equals(_existingExhibitorSession)) {
          return ValidationResult(false, """
              |exhibitor_session(com.garvivan.mwcapp.data.entity.basic.ExhibitorSessionEntity).
              | Expected:
              |""".trimMargin() + _infoExhibitorSession + """
              |
              | Found:
              |""".trimMargin() + _existingExhibitorSession)
        }
        val _columnsFoodAvailability: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false because the statement in createAllTables leaves NOT NULL off this AUTOINCREMENT key
        // (compare bona_event's check above). Adding NOT NULL on only one side fails validation.
        _columnsFoodAvailability.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodAvailability.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodAvailability.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodAvailability.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFoodAvailability: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFoodAvailability: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFoodAvailability: TableInfo = TableInfo("food_availability",
            _columnsFoodAvailability, _foreignKeysFoodAvailability, _indicesFoodAvailability)
        val _existingFoodAvailability: TableInfo = TableInfo.read(connection, "food_availability")
        if (!_infoFoodAvailability.equals(_existingFoodAvailability)) {
          return ValidationResult(false, """
              |food_availability(com.garvivan.mwcapp.data.entity.basic.FoodAvailabilityEntity).
              | Expected:
              |""".trimMargin() + _infoFoodAvailability + """
              |
              | Found:
              |""".trimMargin() + _existingFoodAvailability)
        }
        val _columnsFoodMenu: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Same as food_availability: the statement in createAllTables has no NOT NULL on _id, so notNull is
        // false.
        _columnsFoodMenu.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("price", TableInfo.Column("price", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("smallImageUrl", TableInfo.Column("smallImageUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("bigImageUrl", TableInfo.Column("bigImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("priceRange", TableInfo.Column("priceRange", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("serviceType", TableInfo.Column("serviceType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFoodMenu.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFoodMenu: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFoodMenu: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFoodMenu: TableInfo = TableInfo("food_menu", _columnsFoodMenu, _foreignKeysFoodMenu,
            _indicesFoodMenu)
        val _existingFoodMenu: TableInfo = TableInfo.read(connection, "food_menu")
        if (!_infoFoodMenu.equals(_existingFoodMenu)) {
          return ValidationResult(false, """
              |food_menu(com.garvivan.mwcapp.data.entity.basic.FoodMenuEntity).
              | Expected:
              |""".trimMargin() + _infoFoodMenu + """
              |
              | Found:
              |""".trimMargin() + _existingFoodMenu)
        }
        // Every column except bonaEventId passes true, matching the highlight statement.
        val _columnsHighlight: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHighlight.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("backgroundImage", TableInfo.Column("backgroundImage", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("linkUrl", TableInfo.Column("linkUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("ordering", TableInfo.Column("ordering", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("textBackgroundColor", TableInfo.Column("textBackgroundColor", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlight.put("active", TableInfo.Column("active", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHighlight: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHighlight: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHighlight: TableInfo = TableInfo("highlight", _columnsHighlight,
            _foreignKeysHighlight, _indicesHighlight)
        val _existingHighlight: TableInfo = TableInfo.read(connection, "highlight")
        if (!_infoHighlight.equals(_existingHighlight)) {
          return ValidationResult(false, """
              |highlight(com.garvivan.mwcapp.data.entity.basic.HighlightEntity).
              | Expected:
              |""".trimMargin() + _infoHighlight + """
              |
              | Found:
              |""".trimMargin() + _existingHighlight)
        }
        // label and isParent pass true, and every other non-key column passes false.
        val _columnsInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInterest.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("termId", TableInfo.Column("termId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("isParent", TableInfo.Column("isParent", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("maxChild", TableInfo.Column("maxChild", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("isFreeText", TableInfo.Column("isFreeText", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("originId", TableInfo.Column("originId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("nameEn", TableInfo.Column("nameEn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("nameEs", TableInfo.Column("nameEs", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("nameZh", TableInfo.Column("nameZh", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // ordering is expected as TEXT here, while highlight's ordering is expected as INTEGER.
        // Each must match its own statement.
        _columnsInterest.put("ordering", TableInfo.Column("ordering", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterest.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInterest: TableInfo = TableInfo("interest", _columnsInterest, _foreignKeysInterest,
            _indicesInterest)
        val _existingInterest: TableInfo = TableInfo.read(connection, "interest")
        if (!_infoInterest.equals(_existingInterest)) {
          return ValidationResult(false, """
              |interest(com.garvivan.mwcapp.data.entity.basic.InterestEntity).
              | Expected:
              |""".trimMargin() + _infoInterest + """
              |
              | Found:
              |""".trimMargin() + _existingInterest)
        }
        val _columnsInterestParent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInterestParent.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInterestParent.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 3 places relatedId third in the key, matching PRIMARY KEY(`ownerId`, `seqNo`,
        // `relatedId`). Changing it to 0 would describe the two-column key of the other link
        // tables and fail against this table.
        _columnsInterestParent.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 3,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInterestParent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInterestParent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInterestParent: TableInfo = TableInfo("interest_parent", _columnsInterestParent,
            _foreignKeysInterestParent, _indicesInterestParent)
        val _existingInterestParent: TableInfo = TableInfo.read(connection, "interest_parent")
        if (!_infoInterestParent.equals(_existingInterestParent)) {
          return ValidationResult(false, """
              |interest_parent(com.garvivan.mwcapp.data.entity.basic.InterestParentEntity).
              | Expected:
              |""".trimMargin() + _infoInterestParent + """
              |
              | Found:
              |""".trimMargin() + _existingInterestParent)
        }
        // idMessage passes true, and every other non-key column is nullable.
        val _columnsMeeting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMeeting.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("idMessage", TableInfo.Column("idMessage", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("eventDay", TableInfo.Column("eventDay", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("runningTimeFrom", TableInfo.Column("runningTimeFrom", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("runningTimeTo", TableInfo.Column("runningTimeTo", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("meetingLocation", TableInfo.Column("meetingLocation", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeeting.put("status", TableInfo.Column("status", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMeeting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMeeting: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMeeting: TableInfo = TableInfo("meeting", _columnsMeeting, _foreignKeysMeeting,
            _indicesMeeting)
        val _existingMeeting: TableInfo = TableInfo.read(connection, "meeting")
        if (!_infoMeeting.equals(_existingMeeting)) {
          return ValidationResult(false, """
              |meeting(com.garvivan.mwcapp.data.entity.basic.MeetingEntity).
              | Expected:
              |""".trimMargin() + _infoMeeting + """
              |
              | Found:
              |""".trimMargin() + _existingMeeting)
        }
        // modifiedDate passes true, and the sender, receiver and read columns pass false.
        val _columnsMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessage.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("body", TableInfo.Column("body", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("type", TableInfo.Column("type", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("toVisitor", TableInfo.Column("toVisitor", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("fromVisitor", TableInfo.Column("fromVisitor", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("toExhibitor", TableInfo.Column("toExhibitor", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("fromExhibitor", TableInfo.Column("fromExhibitor", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("readByFrom", TableInfo.Column("readByFrom", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("readByTo", TableInfo.Column("readByTo", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("modifiedDate", TableInfo.Column("modifiedDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMessage: TableInfo = TableInfo("message", _columnsMessage, _foreignKeysMessage,
            _indicesMessage)
        val _existingMessage: TableInfo = TableInfo.read(connection, "message")
        if (!_infoMessage.equals(_existingMessage)) {
          return ValidationResult(false, """
              |message(com.garvivan.mwcapp.data.entity.basic.MessageEntity).
              | Expected:
              |""".trimMargin() + _infoMessage + """
              |
              | Found:
              |""".trimMargin() + _existingMessage)
        }
        val _columnsParamsDevices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The key starts with a TEXT column, paramKey at position 1. The key is not an INTEGER
        // rowid.
        _columnsParamsDevices.put("paramKey", TableInfo.Column("paramKey", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParamsDevices.put("paramValue", TableInfo.Column("paramValue", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParamsDevices.put("version", TableInfo.Column("version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParamsDevices.put("privateParam", TableInfo.Column("privateParam", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // bonaEventId is the second key column and must be NOT NULL, as in the params_devices
        // statement.
        _columnsParamsDevices.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParamsDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesParamsDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        // "ASC" matches the statement in createAllTables even though that statement names no order.
        _indicesParamsDevices.add(TableInfo.Index("params_devices.version", false,
            listOf("version"), listOf("ASC")))
        val _infoParamsDevices: TableInfo = TableInfo("params_devices", _columnsParamsDevices,
            _foreignKeysParamsDevices, _indicesParamsDevices)
        val _existingParamsDevices: TableInfo = TableInfo.read(connection, "params_devices")
        if (!_infoParamsDevices.equals(_existingParamsDevices)) {
          return ValidationResult(false, """
              |params_devices(com.garvivan.mwcapp.data.entity.basic.ParamsDevicesEntity).
              | Expected:
              |""".trimMargin() + _infoParamsDevices + """
              |
              | Found:
              |""".trimMargin() + _existingParamsDevices)
        }
        // name, exclusion, fastTrack and canBeUpgrade pass true, and the rest pass false.
        val _columnsPassType: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassType.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("exclusion", TableInfo.Column("exclusion", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("fastTrack", TableInfo.Column("fastTrack", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("canBeUpgrade", TableInfo.Column("canBeUpgrade", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("parameters", TableInfo.Column("parameters", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("nameEn", TableInfo.Column("nameEn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("nameEs", TableInfo.Column("nameEs", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPassType.put("nameZh", TableInfo.Column("nameZh", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassType: TableInfo = TableInfo("pass_type", _columnsPassType, _foreignKeysPassType,
            _indicesPassType)
        val _existingPassType: TableInfo = TableInfo.read(connection, "pass_type")
        if (!_infoPassType.equals(_existingPassType)) {
          return ValidationResult(false, """
              |pass_type(com.garvivan.mwcapp.data.entity.basic.PassTypeEntity).
              | Expected:
              |""".trimMargin() + _infoPassType + """
              |
              | Found:
              |""".trimMargin() + _existingPassType)
        }
        // idType, code and description pass true, while icon passes false.
        val _columnsPoiCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiCategory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiCategory.put("idType", TableInfo.Column("idType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiCategory.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiCategory.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiCategory.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPoiCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPoiCategory: TableInfo = TableInfo("poi_category", _columnsPoiCategory,
            _foreignKeysPoiCategory, _indicesPoiCategory)
        val _existingPoiCategory: TableInfo = TableInfo.read(connection, "poi_category")
        if (!_infoPoiCategory.equals(_existingPoiCategory)) {
          return ValidationResult(false, """
              |poi_category(com.garvivan.mwcapp.data.entity.basic.PointOfInterestCategoryEntity).
              | Expected:
              |""".trimMargin() + _infoPoiCategory + """
              |
              | Found:
              |""".trimMargin() + _existingPoiCategory)
        }
        val _columnsPoiFoodAvailability: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiFoodAvailability.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiFoodAvailability.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiFoodAvailability.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiFoodAvailability: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPoiFoodAvailability: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPoiFoodAvailability: TableInfo = TableInfo("poi_food_availability",
            _columnsPoiFoodAvailability, _foreignKeysPoiFoodAvailability,
            _indicesPoiFoodAvailability)
        val _existingPoiFoodAvailability: TableInfo = TableInfo.read(connection,
            "poi_food_availability")
        if (!_infoPoiFoodAvailability.equals(_existingPoiFoodAvailability)) {
          return ValidationResult(false, """
              |poi_food_availability(com.garvivan.mwcapp.data.entity.basic.PointOfInterestFoodAvailabilityEntity).
              | Expected:
              |""".trimMargin() + _infoPoiFoodAvailability + """
              |
              | Found:
              |""".trimMargin() + _existingPoiFoodAvailability)
        }
        // idCategory, description and nameEN pass true, and every other non-key column passes
        // false.
        val _columnsPointOfInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPointOfInterest.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("idCategory", TableInfo.Column("idCategory", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("longitude", TableInfo.Column("longitude", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("altitude", TableInfo.Column("altitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("size", TableInfo.Column("size", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // floor is expected as TEXT here, while building expects REAL for its floor column.
        _columnsPointOfInterest.put("floor", TableInfo.Column("floor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("buildingId", TableInfo.Column("buildingId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("nameEN", TableInfo.Column("nameEN", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("originId", TableInfo.Column("originId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("shopSchedule", TableInfo.Column("shopSchedule", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("orderScore", TableInfo.Column("orderScore", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointOfInterest.put("meetingEligible", TableInfo.Column("meetingEligible", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPointOfInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPointOfInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPointOfInterest: TableInfo = TableInfo("point_of_interest",
            _columnsPointOfInterest, _foreignKeysPointOfInterest, _indicesPointOfInterest)
        val _existingPointOfInterest: TableInfo = TableInfo.read(connection, "point_of_interest")
        if (!_infoPointOfInterest.equals(_existingPointOfInterest)) {
          return ValidationResult(false, """
              |point_of_interest(com.garvivan.mwcapp.data.entity.basic.PointOfInterestEntity).
              | Expected:
              |""".trimMargin() + _infoPointOfInterest + """
              |
              | Found:
              |""".trimMargin() + _existingPointOfInterest)
        }
        // ftsIndexable and bonaEventId both pass true, matching the poi_type statement.
        val _columnsPoiType: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiType.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiType.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiType.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiType.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiType.put("ftsIndexable", TableInfo.Column("ftsIndexable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiType.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPoiType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPoiType: TableInfo = TableInfo("poi_type", _columnsPoiType, _foreignKeysPoiType,
            _indicesPoiType)
        val _existingPoiType: TableInfo = TableInfo.read(connection, "poi_type")
        if (!_infoPoiType.equals(_existingPoiType)) {
          return ValidationResult(false, """
              |poi_type(com.garvivan.mwcapp.data.entity.basic.PointOfInterestTypeEntity).
              | Expected:
              |""".trimMargin() + _infoPoiType + """
              |
              | Found:
              |""".trimMargin() + _existingPoiType)
        }
        val _columnsProductDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductDownloadable.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductDownloadable.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductDownloadable.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductDownloadable: TableInfo = TableInfo("product_downloadable",
            _columnsProductDownloadable, _foreignKeysProductDownloadable,
            _indicesProductDownloadable)
        val _existingProductDownloadable: TableInfo = TableInfo.read(connection,
            "product_downloadable")
        if (!_infoProductDownloadable.equals(_existingProductDownloadable)) {
          return ValidationResult(false, """
              |product_downloadable(com.garvivan.mwcapp.data.entity.basic.ProductDownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoProductDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingProductDownloadable)
        }
        // Only _id is required, and the video columns and bonaEventId are nullable.
        val _columnsProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProduct.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("mainImageUrl", TableInfo.Column("mainImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("fullDescription", TableInfo.Column("fullDescription", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("shareUrl", TableInfo.Column("shareUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("videoName", TableInfo.Column("videoName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("videoImageUrl", TableInfo.Column("videoImageUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProduct: TableInfo = TableInfo("product", _columnsProduct, _foreignKeysProduct,
            _indicesProduct)
        val _existingProduct: TableInfo = TableInfo.read(connection, "product")
        if (!_infoProduct.equals(_existingProduct)) {
          return ValidationResult(false, """
              |product(com.garvivan.mwcapp.data.entity.basic.ProductEntity).
              | Expected:
              |""".trimMargin() + _infoProduct + """
              |
              | Found:
              |""".trimMargin() + _existingProduct)
        }
        val _columnsProductImage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductImage.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Must stay TEXT on both sides; changing only this entry or only the statement in createAllTables
        // fails validation.
        _columnsProductImage.put("relatedId", TableInfo.Column("relatedId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductImage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductImage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductImage: TableInfo = TableInfo("product_image", _columnsProductImage,
            _foreignKeysProductImage, _indicesProductImage)
        val _existingProductImage: TableInfo = TableInfo.read(connection, "product_image")
        if (!_infoProductImage.equals(_existingProductImage)) {
          return ValidationResult(false, """
              |product_image(com.garvivan.mwcapp.data.entity.basic.ProductImageEntity).
              | Expected:
              |""".trimMargin() + _infoProductImage + """
              |
              | Found:
              |""".trimMargin() + _existingProductImage)
        }
        val _columnsProductInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductInterest.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInterest.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductInterest.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductInterest: TableInfo = TableInfo("product_interest", _columnsProductInterest,
            _foreignKeysProductInterest, _indicesProductInterest)
        val _existingProductInterest: TableInfo = TableInfo.read(connection, "product_interest")
        if (!_infoProductInterest.equals(_existingProductInterest)) {
          return ValidationResult(false, """
              |product_interest(com.garvivan.mwcapp.data.entity.basic.ProductInterestEntity).
              | Expected:
              |""".trimMargin() + _infoProductInterest + """
              |
              | Found:
              |""".trimMargin() + _existingProductInterest)
        }
        val _columnsProfileInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProfileInterest.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfileInterest.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfileInterest.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The fourth column is nullable, and it sits outside the (ownerId, seqNo) key.
        _columnsProfileInterest.put("otherInterestDescription",
            TableInfo.Column("otherInterestDescription", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProfileInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProfileInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProfileInterest: TableInfo = TableInfo("profile_interest",
            _columnsProfileInterest, _foreignKeysProfileInterest, _indicesProfileInterest)
        val _existingProfileInterest: TableInfo = TableInfo.read(connection, "profile_interest")
        if (!_infoProfileInterest.equals(_existingProfileInterest)) {
          return ValidationResult(false, """
              |profile_interest(com.garvivan.mwcapp.data.entity.basic.ProfileInterestEntity).
              | Expected:
              |""".trimMargin() + _infoProfileInterest + """
              |
              | Found:
              |""".trimMargin() + _existingProfileInterest)
        }
        // _id passes true here because the profile_skill statement includes NOT NULL on its
        // AUTOINCREMENT key. ownerId is required but outside the key.
        val _columnsProfileSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProfileSkill.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfileSkill.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfileSkill.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProfileSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProfileSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProfileSkill: TableInfo = TableInfo("profile_skill", _columnsProfileSkill,
            _foreignKeysProfileSkill, _indicesProfileSkill)
        val _existingProfileSkill: TableInfo = TableInfo.read(connection, "profile_skill")
        if (!_infoProfileSkill.equals(_existingProfileSkill)) {
          return ValidationResult(false, """
              |profile_skill(com.garvivan.mwcapp.data.entity.basic.ProfileSkillEntity).
              | Expected:
              |""".trimMargin() + _infoProfileSkill + """
              |
              | Found:
              |""".trimMargin() + _existingProfileSkill)
        }
        // Every column except _id passes false, matching the quote statement.
        val _columnsQuote: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuote.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("titleEN", TableInfo.Column("titleEN", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("descriptionEN", TableInfo.Column("descriptionEN", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("pictureUrl", TableInfo.Column("pictureUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuote: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuote: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuote: TableInfo = TableInfo("quote", _columnsQuote, _foreignKeysQuote,
            _indicesQuote)
        val _existingQuote: TableInfo = TableInfo.read(connection, "quote")
        if (!_infoQuote.equals(_existingQuote)) {
          return ValidationResult(false, """
              |quote(com.garvivan.mwcapp.data.entity.basic.QuoteEntity).
              | Expected:
              |""".trimMargin() + _infoQuote + """
              |
              | Found:
              |""".trimMargin() + _existingQuote)
        }
        val _columnsRelationAttributesExhibitor: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsRelationAttributesExhibitor.put("ownerId", TableInfo.Column("ownerId", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // relatedId is key position 2, unlike the link tables where it is 0. This matches PRIMARY
        // KEY(`ownerId`, `relatedId`) for all four relation_attributes tables.
        _columnsRelationAttributesExhibitor.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("type", TableInfo.Column("type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("updated", TableInfo.Column("updated", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("note", TableInfo.Column("note", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("favorite", TableInfo.Column("favorite", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("modifiedDate",
            TableInfo.Column("modifiedDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesExhibitor.put("markAsDeleted",
            TableInfo.Column("markAsDeleted", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelationAttributesExhibitor: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesRelationAttributesExhibitor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRelationAttributesExhibitor: TableInfo = TableInfo("relation_attributes_exhibitor",
            _columnsRelationAttributesExhibitor, _foreignKeysRelationAttributesExhibitor,
            _indicesRelationAttributesExhibitor)
        val _existingRelationAttributesExhibitor: TableInfo =
            TableInfo.read(connection, "relation_attributes_exhibitor")
        if (!_infoRelationAttributesExhibitor.equals(_existingRelationAttributesExhibitor)) {
          return ValidationResult(false, """
              |relation_attributes_exhibitor(com.garvivan.mwcapp.data.entity.basic.RelationAttributesExhibitorEntity).
              | Expected:
              |""".trimMargin() + _infoRelationAttributesExhibitor + """
              |
              | Found:
              |""".trimMargin() + _existingRelationAttributesExhibitor)
        }
        val _columnsRelationAttributesProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRelationAttributesProfile.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        // TEXT, to match relation_attributes_profile's statement in createAllTables; the other
        // relation_attributes tables expect INTEGER here.
        _columnsRelationAttributesProfile.put("relatedId", TableInfo.Column("relatedId", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("type", TableInfo.Column("type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("sendInvitation",
            TableInfo.Column("sendInvitation", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("updated", TableInfo.Column("updated", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("note", TableInfo.Column("note", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // updatedByDevice is required only in this relation_attributes table. sendInvitation, the
        // other column the others lack, is nullable.
        _columnsRelationAttributesProfile.put("updatedByDevice",
            TableInfo.Column("updatedByDevice", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("favorite", TableInfo.Column("favorite", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("modifiedDate", TableInfo.Column("modifiedDate",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesProfile.put("markAsDeleted",
            TableInfo.Column("markAsDeleted", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelationAttributesProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRelationAttributesProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRelationAttributesProfile: TableInfo = TableInfo("relation_attributes_profile",
            _columnsRelationAttributesProfile, _foreignKeysRelationAttributesProfile,
            _indicesRelationAttributesProfile)
        val _existingRelationAttributesProfile: TableInfo =
            TableInfo.read(connection, "relation_attributes_profile")
        if (!_infoRelationAttributesProfile.equals(_existingRelationAttributesProfile)) {
          return ValidationResult(false, """
              |relation_attributes_profile(com.garvivan.mwcapp.data.entity.basic.RelationAttributesProfileEntity).
              | Expected:
              |""".trimMargin() + _infoRelationAttributesProfile + """
              |
              | Found:
              |""".trimMargin() + _existingRelationAttributesProfile)
        }
        // This block has the same expectations as relation_attributes_exhibitor: an INTEGER
        // relatedId at position 2, required type and modifiedDate, and nullable updated, note,
        // favorite and markAsDeleted.
        val _columnsRelationAttributesSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRelationAttributesSession.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("updated", TableInfo.Column("updated", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("note", TableInfo.Column("note", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("favorite", TableInfo.Column("favorite", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("modifiedDate",
            TableInfo.Column("modifiedDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSession.put("markAsDeleted",
            TableInfo.Column("markAsDeleted", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelationAttributesSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRelationAttributesSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRelationAttributesSession: TableInfo = TableInfo("relation_attributes_session",
            _columnsRelationAttributesSession, _foreignKeysRelationAttributesSession,
            _indicesRelationAttributesSession)
        val _existingRelationAttributesSession: TableInfo =
            TableInfo.read(connection, "relation_attributes_session")
        if (!_infoRelationAttributesSession.equals(_existingRelationAttributesSession)) {
          return ValidationResult(false, """
              |relation_attributes_session(com.garvivan.mwcapp.data.entity.basic.RelationAttributesSessionEntity).
              | Expected:
              |""".trimMargin() + _infoRelationAttributesSession + """
              |
              | Found:
              |""".trimMargin() + _existingRelationAttributesSession)
        }
        // This block repeats the session table's pattern for relation_attributes_speaker.
        // relatedId is INTEGER here, unlike in the profile table.
        val _columnsRelationAttributesSpeaker: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRelationAttributesSpeaker.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("updated", TableInfo.Column("updated", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("note", TableInfo.Column("note", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("favorite", TableInfo.Column("favorite", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("modifiedDate",
            TableInfo.Column("modifiedDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRelationAttributesSpeaker.put("markAsDeleted",
            TableInfo.Column("markAsDeleted", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelationAttributesSpeaker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRelationAttributesSpeaker: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRelationAttributesSpeaker: TableInfo = TableInfo("relation_attributes_speaker",
            _columnsRelationAttributesSpeaker, _foreignKeysRelationAttributesSpeaker,
            _indicesRelationAttributesSpeaker)
        val _existingRelationAttributesSpeaker: TableInfo =
            TableInfo.read(connection, "relation_attributes_speaker")
        if (!_infoRelationAttributesSpeaker.equals(_existingRelationAttributesSpeaker)) {
          return ValidationResult(false, """
              |relation_attributes_speaker(com.garvivan.mwcapp.data.entity.basic.RelationAttributesSpeakerEntity).
              | Expected:
              |""".trimMargin() + _infoRelationAttributesSpeaker + """
              |
              | Found:
              |""".trimMargin() + _existingRelationAttributesSpeaker)
        }
        val _columnsSessionDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionDownloadable.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownloadable.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownloadable.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionDownloadable: TableInfo = TableInfo("session_downloadable",
            _columnsSessionDownloadable, _foreignKeysSessionDownloadable,
            _indicesSessionDownloadable)
        val _existingSessionDownloadable: TableInfo = TableInfo.read(connection,
            "session_downloadable")
        if (!_infoSessionDownloadable.equals(_existingSessionDownloadable)) {
          return ValidationResult(false, """
              |session_downloadable(com.garvivan.mwcapp.data.entity.basic.SessionDownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoSessionDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingSessionDownloadable)
        }
        val _columnsSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSession.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // nameEN passes true as the only required session column besides _id.
        _columnsSession.put("nameEN", TableInfo.Column("nameEN", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("sessionType", TableInfo.Column("sessionType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("trackId", TableInfo.Column("trackId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("fullDescriptionEN", TableInfo.Column("fullDescriptionEN", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("addToAgendaMessage", TableInfo.Column("addToAgendaMessage", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("eventDayId", TableInfo.Column("eventDayId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("runningTimeFrom", TableInfo.Column("runningTimeFrom", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("runningTimeTo", TableInfo.Column("runningTimeTo", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("feedbackUrl", TableInfo.Column("feedbackUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("shareUrl", TableInfo.Column("shareUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("cbaSession", TableInfo.Column("cbaSession", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("live", TableInfo.Column("live", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("level", TableInfo.Column("level", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("themeId", TableInfo.Column("themeId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("doorsOpen", TableInfo.Column("doorsOpen", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("presentedByEN", TableInfo.Column("presentedByEN", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("pasRegUrl", TableInfo.Column("pasRegUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("featured", TableInfo.Column("featured", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession,
            _indicesSession)
        val _existingSession: TableInfo = TableInfo.read(connection, "session")
        if (!_infoSession.equals(_existingSession)) {
          return ValidationResult(false, """
              |session(com.garvivan.mwcapp.data.entity.basic.SessionEntity).
              | Expected:
              |""".trimMargin() + _infoSession + """
              |
              | Found:
              |""".trimMargin() + _existingSession)
        }
        val _columnsSessionExhibitor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionExhibitor.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionExhibitor.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionExhibitor.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionExhibitor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionExhibitor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionExhibitor: TableInfo = TableInfo("session_exhibitor",
            _columnsSessionExhibitor, _foreignKeysSessionExhibitor, _indicesSessionExhibitor)
        val _existingSessionExhibitor: TableInfo = TableInfo.read(connection, "session_exhibitor")
        if (!_infoSessionExhibitor.equals(_existingSessionExhibitor)) {
          return ValidationResult(false, """
              |session_exhibitor(com.garvivan.mwcapp.data.entity.basic.SessionExhibitorEntity).
              | Expected:
              |""".trimMargin() + _infoSessionExhibitor + """
              |
              | Found:
              |""".trimMargin() + _existingSessionExhibitor)
        }
        val _columnsSessionInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionInterest.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionInterest.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionInterest.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionInterest: TableInfo = TableInfo("session_interest",
            _columnsSessionInterest, _foreignKeysSessionInterest, _indicesSessionInterest)
        val _existingSessionInterest: TableInfo = TableInfo.read(connection, "session_interest")
        if (!_infoSessionInterest.equals(_existingSessionInterest)) {
          return ValidationResult(false, """
              |session_interest(com.garvivan.mwcapp.data.entity.basic.SessionInterestEntity).
              | Expected:
              |""".trimMargin() + _infoSessionInterest + """
              |
              | Found:
              |""".trimMargin() + _existingSessionInterest)
        }
        val _columnsSessionLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionLocation.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionLocation.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionLocation.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionLocation: TableInfo = TableInfo("session_location", _columnsSessionLocation,
            _foreignKeysSessionLocation, _indicesSessionLocation)
        val _existingSessionLocation: TableInfo = TableInfo.read(connection, "session_location")
        if (!_infoSessionLocation.equals(_existingSessionLocation)) {
          return ValidationResult(false, """
              |session_location(com.garvivan.mwcapp.data.entity.basic.SessionLocationEntity).
              | Expected:
              |""".trimMargin() + _infoSessionLocation + """
              |
              | Found:
              |""".trimMargin() + _existingSessionLocation)
        }
        val _columnsSessionPermission: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionPermission.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionPermission.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionPermission.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionPermission: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionPermission: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionPermission: TableInfo = TableInfo("session_permission",
            _columnsSessionPermission, _foreignKeysSessionPermission, _indicesSessionPermission)
        val _existingSessionPermission: TableInfo = TableInfo.read(connection, "session_permission")
        if (!_infoSessionPermission.equals(_existingSessionPermission)) {
          return ValidationResult(false, """
              |session_permission(com.garvivan.mwcapp.data.entity.basic.SessionPermissionEntity).
              | Expected:
              |""".trimMargin() + _infoSessionPermission + """
              |
              | Found:
              |""".trimMargin() + _existingSessionPermission)
        }
        val _columnsSessionPermissionVirtual: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionPermissionVirtual.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionPermissionVirtual.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionPermissionVirtual.put("relatedId", TableInfo.Column("relatedId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionPermissionVirtual: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionPermissionVirtual: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionPermissionVirtual: TableInfo = TableInfo("session_permission_virtual",
            _columnsSessionPermissionVirtual, _foreignKeysSessionPermissionVirtual,
            _indicesSessionPermissionVirtual)
        val _existingSessionPermissionVirtual: TableInfo =
            TableInfo.read(connection, "session_permission_virtual")
        if (!_infoSessionPermissionVirtual.equals(_existingSessionPermissionVirtual)) {
          return ValidationResult(false, """
              |session_permission_virtual(com.garvivan.mwcapp.data.entity.basic.SessionPermissionVirtualEntity).
              | Expected:
              |""".trimMargin() + _infoSessionPermissionVirtual + """
              |
              | Found:
              |""".trimMargin() + _existingSessionPermissionVirtual)
        }
        val _columnsSessionQuote: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // ownerId is added first here, matching its declaration order, while the positions 1 and 2
        // carry the key order.
        _columnsSessionQuote.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionQuote.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionQuote.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionQuote: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionQuote: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionQuote: TableInfo = TableInfo("session_quote", _columnsSessionQuote,
            _foreignKeysSessionQuote, _indicesSessionQuote)
        val _existingSessionQuote: TableInfo = TableInfo.read(connection, "session_quote")
        if (!_infoSessionQuote.equals(_existingSessionQuote)) {
          return ValidationResult(false, """
              |session_quote(com.garvivan.mwcapp.data.entity.basic.SessionQuoteEntity).
              | Expected:
              |""".trimMargin() + _infoSessionQuote + """
              |
              | Found:
              |""".trimMargin() + _existingSessionQuote)
        }
        val _columnsSessionSpeaker: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionSpeaker.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSpeaker.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSpeaker.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // role passes true, so a live session_speaker table whose role column accepts NULL fails
        // validation.
        _columnsSessionSpeaker.put("role", TableInfo.Column("role", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionSpeaker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionSpeaker: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionSpeaker: TableInfo = TableInfo("session_speaker", _columnsSessionSpeaker,
            _foreignKeysSessionSpeaker, _indicesSessionSpeaker)
        val _existingSessionSpeaker: TableInfo = TableInfo.read(connection, "session_speaker")
        if (!_infoSessionSpeaker.equals(_existingSessionSpeaker)) {
          return ValidationResult(false, """
              |session_speaker(com.garvivan.mwcapp.data.entity.basic.SessionSpeakerEntity).
              | Expected:
              |""".trimMargin() + _infoSessionSpeaker + """
              |
              | Found:
              |""".trimMargin() + _existingSessionSpeaker)
        }
        val _columnsSessionSponsor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionSponsor.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSponsor.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSponsor.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // sponsorType is a required fourth column, checked the same way as role in
        // session_speaker.
        _columnsSessionSponsor.put("sponsorType", TableInfo.Column("sponsorType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionSponsor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionSponsor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionSponsor: TableInfo = TableInfo("session_sponsor", _columnsSessionSponsor,
            _foreignKeysSessionSponsor, _indicesSessionSponsor)
        val _existingSessionSponsor: TableInfo = TableInfo.read(connection, "session_sponsor")
        if (!_infoSessionSponsor.equals(_existingSessionSponsor)) {
          return ValidationResult(false, """
              |session_sponsor(com.garvivan.mwcapp.data.entity.basic.SessionSponsorEntity).
              | Expected:
              |""".trimMargin() + _infoSessionSponsor + """
              |
              | Found:
              |""".trimMargin() + _existingSessionSponsor)
        }
        val _columnsSessionSponsorPremium: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionSponsorPremium.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSponsorPremium.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSponsorPremium.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionSponsorPremium: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionSponsorPremium: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionSponsorPremium: TableInfo = TableInfo("session_sponsor_premium",
            _columnsSessionSponsorPremium, _foreignKeysSessionSponsorPremium,
            _indicesSessionSponsorPremium)
        val _existingSessionSponsorPremium: TableInfo =
            TableInfo.read(connection, "session_sponsor_premium")
        if (!_infoSessionSponsorPremium.equals(_existingSessionSponsorPremium)) {
          return ValidationResult(false, """
              |session_sponsor_premium(com.garvivan.mwcapp.data.entity.basic.SessionSponsorPremiumEntity).
              | Expected:
              |""".trimMargin() + _infoSessionSponsorPremium + """
              |
              | Found:
              |""".trimMargin() + _existingSessionSponsorPremium)
        }
        val _columnsSpeakerDownloadable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpeakerDownloadable.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeakerDownloadable.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeakerDownloadable.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpeakerDownloadable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpeakerDownloadable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSpeakerDownloadable: TableInfo = TableInfo("speaker_downloadable",
            _columnsSpeakerDownloadable, _foreignKeysSpeakerDownloadable,
            _indicesSpeakerDownloadable)
        val _existingSpeakerDownloadable: TableInfo = TableInfo.read(connection,
            "speaker_downloadable")
        if (!_infoSpeakerDownloadable.equals(_existingSpeakerDownloadable)) {
          return ValidationResult(false, """
              |speaker_downloadable(com.garvivan.mwcapp.data.entity.basic.SpeakerDownloadableEntity).
              | Expected:
              |""".trimMargin() + _infoSpeakerDownloadable + """
              |
              | Found:
              |""".trimMargin() + _existingSpeakerDownloadable)
        }
        // Every speaker column except _id passes false, so all of them must accept NULL in the
        // live table.
        val _columnsSpeaker: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpeaker.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("lastNames", TableInfo.Column("lastNames", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("firstNames", TableInfo.Column("firstNames", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("companyNameEN", TableInfo.Column("companyNameEN", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("department", TableInfo.Column("department", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("jobTitleEN", TableInfo.Column("jobTitleEN", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("mugShotUrl", TableInfo.Column("mugShotUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("mugShot", TableInfo.Column("mugShot", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressAddress1", TableInfo.Column("addressAddress1", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressAddress2", TableInfo.Column("addressAddress2", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressAddress3", TableInfo.Column("addressAddress3", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressTown", TableInfo.Column("addressTown", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressCounty", TableInfo.Column("addressCounty", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressPostCode", TableInfo.Column("addressPostCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("addressCountry", TableInfo.Column("addressCountry", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactTelephone", TableInfo.Column("contactTelephone", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactTelephone2", TableInfo.Column("contactTelephone2", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactFax", TableInfo.Column("contactFax", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactEmail", TableInfo.Column("contactEmail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactWww", TableInfo.Column("contactWww", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactBlogUrl", TableInfo.Column("contactBlogUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactYoutubeUrl", TableInfo.Column("contactYoutubeUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactLinkedIn", TableInfo.Column("contactLinkedIn", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactFacebook", TableInfo.Column("contactFacebook", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("contactTwitter", TableInfo.Column("contactTwitter", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("descriptionEN", TableInfo.Column("descriptionEN", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("visitor", TableInfo.Column("visitor", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("shareUrl", TableInfo.Column("shareUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("loginEmailSent", TableInfo.Column("loginEmailSent", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("activeGamePlayer", TableInfo.Column("activeGamePlayer", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("totalPlayerPoints", TableInfo.Column("totalPlayerPoints", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeaker.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpeaker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpeaker: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSpeaker: TableInfo = TableInfo("speaker", _columnsSpeaker, _foreignKeysSpeaker,
            _indicesSpeaker)
        val _existingSpeaker: TableInfo = TableInfo.read(connection, "speaker")
        if (!_infoSpeaker.equals(_existingSpeaker)) {
          return ValidationResult(false, """
              |speaker(com.garvivan.mwcapp.data.entity.basic.SpeakerEntity).
              | Expected:
              |""".trimMargin() + _infoSpeaker + """
              |
              | Found:
              |""".trimMargin() + _existingSpeaker)
        }
        val _columnsSpeakerInterest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpeakerInterest.put("seqNo", TableInfo.Column("seqNo", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeakerInterest.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeakerInterest.put("relatedId", TableInfo.Column("relatedId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpeakerInterest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpeakerInterest: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSpeakerInterest: TableInfo = TableInfo("speaker_interest", _columnsSpeakerInterest,
            _foreignKeysSpeakerInterest, _indicesSpeakerInterest)
        val _existingSpeakerInterest: TableInfo = TableInfo.read(connection, "speaker_interest")
        if (!_infoSpeakerInterest.equals(_existingSpeakerInterest)) {
          return ValidationResult(false, """
              |speaker_interest(com.garvivan.mwcapp.data.entity.basic.SpeakerInterestEntity).
              | Expected:
              |""".trimMargin() + _infoSpeakerInterest + """
              |
              | Found:
              |""".trimMargin() + _existingSpeakerInterest)
        }
        val _columnsSponsor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSponsor.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsor.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsor.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsor.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsor.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsor.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // exhibitorId is a plain nullable INTEGER. No foreign key is expected for it, because the
        // foreign-key set stays empty.
        _columnsSponsor.put("exhibitorId", TableInfo.Column("exhibitorId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSponsor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSponsor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSponsor: TableInfo = TableInfo("sponsor", _columnsSponsor, _foreignKeysSponsor,
            _indicesSponsor)
        val _existingSponsor: TableInfo = TableInfo.read(connection, "sponsor")
        if (!_infoSponsor.equals(_existingSponsor)) {
          return ValidationResult(false, """
              |sponsor(com.garvivan.mwcapp.data.entity.basic.SponsorEntity).
              | Expected:
              |""".trimMargin() + _infoSponsor + """
              |
              | Found:
              |""".trimMargin() + _existingSponsor)
        }
        // Only _id passes true, and the remaining columns, including premiumType, are nullable.
        val _columnsSponsorPremium: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSponsorPremium.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("exhibitorId", TableInfo.Column("exhibitorId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("premiumType", TableInfo.Column("premiumType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSponsorPremium.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSponsorPremium: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSponsorPremium: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSponsorPremium: TableInfo = TableInfo("sponsor_premium", _columnsSponsorPremium,
            _foreignKeysSponsorPremium, _indicesSponsorPremium)
        val _existingSponsorPremium: TableInfo = TableInfo.read(connection, "sponsor_premium")
        if (!_infoSponsorPremium.equals(_existingSponsorPremium)) {
          return ValidationResult(false, """
              |sponsor_premium(com.garvivan.mwcapp.data.entity.basic.SponsorPremiumEntity).
              | Expected:
              |""".trimMargin() + _infoSponsorPremium + """
              |
              | Found:
              |""".trimMargin() + _existingSponsorPremium)
        }
        val _columnsTrack: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrack.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("nameEN", TableInfo.Column("nameEN", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("colour", TableInfo.Column("colour", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("cbaTrack", TableInfo.Column("cbaTrack", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("priority", TableInfo.Column("priority", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // showPopup, boost and visibility pass true, and cbaTrack and priority pass false.
        _columnsTrack.put("showPopup", TableInfo.Column("showPopup", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("boost", TableInfo.Column("boost", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("visibility", TableInfo.Column("visibility", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrack: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrack: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrack: TableInfo = TableInfo("track", _columnsTrack, _foreignKeysTrack, _indicesTrack)
        val _existingTrack: TableInfo = TableInfo.read(connection, "track")
        if (!_infoTrack.equals(_existingTrack)) {
          return ValidationResult(false, """
              |track(com.garvivan.mwcapp.data.entity.basic.TrackEntity).
              | Expected:
              |""".trimMargin() + _infoTrack + """
              |
              | Found:
              |""".trimMargin() + _existingTrack)
        }
        val _columnsTopic: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTopic.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("sponsorName", TableInfo.Column("sponsorName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("visible", TableInfo.Column("visible", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("nameShown", TableInfo.Column("nameShown", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("originId", TableInfo.Column("originId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("nameEN", TableInfo.Column("nameEN", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The map keys use the exact spellings nameEN, nameES and nameZH. A live column named
        // nameEs would fail here even though SQL treats the names alike.
        _columnsTopic.put("nameES", TableInfo.Column("nameES", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("nameZH", TableInfo.Column("nameZH", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopic.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopic: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTopic: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTopic: TableInfo = TableInfo("topic", _columnsTopic, _foreignKeysTopic,
            _indicesTopic)
        val _existingTopic: TableInfo = TableInfo.read(connection, "topic")
        if (!_infoTopic.equals(_existingTopic)) {
          return ValidationResult(false, """
              |topic(com.garvivan.mwcapp.data.entity.basic.TopicEntity).
              | Expected:
              |""".trimMargin() + _infoTopic + """
              |
              | Found:
              |""".trimMargin() + _existingTopic)
        }
        // Besides _id, all seven columns are expected as nullable TEXT or INTEGER, matching the
        // event_look_and_feel statement.
        val _columnsEventLookAndFeel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventLookAndFeel.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("homeBannerLink", TableInfo.Column("homeBannerLink", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("homeHeaderColor", TableInfo.Column("homeHeaderColor", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("homeWelcomeColor", TableInfo.Column("homeWelcomeColor", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("headerBackgroundLink",
            TableInfo.Column("headerBackgroundLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("dapBannerLink", TableInfo.Column("dapBannerLink", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("myJourneyBannerLink", TableInfo.Column("myJourneyBannerLink",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventLookAndFeel.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventLookAndFeel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventLookAndFeel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventLookAndFeel: TableInfo = TableInfo("event_look_and_feel",
            _columnsEventLookAndFeel, _foreignKeysEventLookAndFeel, _indicesEventLookAndFeel)
        val _existingEventLookAndFeel: TableInfo = TableInfo.read(connection,
            "event_look_and_feel")
        if (!_infoEventLookAndFeel.equals(_existingEventLookAndFeel)) {
          return ValidationResult(false, """
              |event_look_and_feel(com.garvivan.mwcapp.data.entity.basic.EventLookAndFeelEntity).
              | Expected:
              |""".trimMargin() + _infoEventLookAndFeel + """
              |
              | Found:
              |""".trimMargin() + _existingEventLookAndFeel)
        }
        // Each banner and link column is nullable TEXT, and bonaEventId is a nullable INTEGER.
        val _columnsTransportLookAndFeel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTransportLookAndFeel.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("transportTicketBanner",
            TableInfo.Column("transportTicketBanner", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("transportCollectedTicketBanner",
            TableInfo.Column("transportCollectedTicketBanner", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("transportTicketLink",
            TableInfo.Column("transportTicketLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("transportCollectedTicketLink",
            TableInfo.Column("transportCollectedTicketLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("publicTransportBanner",
            TableInfo.Column("publicTransportBanner", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("publicTransportLink",
            TableInfo.Column("publicTransportLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransportLookAndFeel.put("bonaEventId", TableInfo.Column("bonaEventId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransportLookAndFeel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransportLookAndFeel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTransportLookAndFeel: TableInfo = TableInfo("transport_look_and_feel",
            _columnsTransportLookAndFeel, _foreignKeysTransportLookAndFeel,
            _indicesTransportLookAndFeel)
        val _existingTransportLookAndFeel: TableInfo = TableInfo.read(connection,
            "transport_look_and_feel")
        if (!_infoTransportLookAndFeel.equals(_existingTransportLookAndFeel)) {
          return ValidationResult(false, """
              |transport_look_and_feel(com.garvivan.mwcapp.data.entity.basic.TransportLookAndFeelEntity).
              | Expected:
              |""".trimMargin() + _infoTransportLookAndFeel + """
              |
              | Found:
              |""".trimMargin() + _existingTransportLookAndFeel)
        }
        val _columnsUpcomingEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUpcomingEvent.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // parentEventId passes true as the only required upcoming_event column besides _id.
        _columnsUpcomingEvent.put("parentEventId", TableInfo.Column("parentEventId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("registrationUrl", TableInfo.Column("registrationUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("location", TableInfo.Column("location", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // date is checked as TEXT, matching the statement. A numeric column here fails validation.
        _columnsUpcomingEvent.put("date", TableInfo.Column("date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("showAgenda", TableInfo.Column("showAgenda", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("showExhibitors", TableInfo.Column("showExhibitors", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUpcomingEvent.put("showSpeakers", TableInfo.Column("showSpeakers", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUpcomingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUpcomingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUpcomingEvent: TableInfo = TableInfo("upcoming_event", _columnsUpcomingEvent,
            _foreignKeysUpcomingEvent, _indicesUpcomingEvent)
        val _existingUpcomingEvent: TableInfo = TableInfo.read(connection, "upcoming_event")
        if (!_infoUpcomingEvent.equals(_existingUpcomingEvent)) {
          return ValidationResult(false, """
              |upcoming_event(com.garvivan.mwcapp.data.entity.basic.UpcomingEventEntity).
              | Expected:
              |""".trimMargin() + _infoUpcomingEvent + """
              |
              | Found:
              |""".trimMargin() + _existingUpcomingEvent)
        }
        // This point is reached only when every table and the FTS table matched. The null message
        // marks success.
        return ValidationResult(true, null)
      }
    }
    // The delegate is returned without being stored in a field. Its hooks only use the connection
    // they are given and this database's tracker.
    return _openDelegate
  }

  /**
   * Lists every table whose writes should notify observers. A query observing a table that is not
   * named here is rejected.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // The FTS virtual table is backed by its FTS_content shadow table.
    val shadowTablesMap = LinkedHashMap<String, String>()
    shadowTablesMap.put("FTS", "FTS_content")
    // The map is empty because the schema defines no views. A view would map its name to the
    // tables it reads.
    val viewTables = LinkedHashMap<String, Set<String>>()
    // The names must match the tables made in createAllTables. FTS is listed by its virtual name
    // and is watched through the shadow table mapped above. room_master_table is not tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "FTS", "app_literal", "poi_foodMenu",
        "attendee", "bona_event", "bona_sync", "building", "campaign_advertisement",
        "campaign_cam_adv", "campaign_cam_loc", "campaign", "campaign_location", "country",
        "county", "downloadable", "downloadable_permission", "event_day",
        "exhibitor_cba_downloadable", "exhibitor_cba_product", "exhibitor_downloadable",
        "exhibitor", "exhibitor_interest", "exhibitor_location", "exhibitor_product",
        "exhibitor_session", "food_availability", "food_menu", "highlight", "interest",
        "interest_parent", "meeting", "message", "params_devices", "pass_type", "poi_category",
        "poi_food_availability", "point_of_interest", "poi_type", "product_downloadable", "product",
        "product_image", "product_interest", "profile_interest", "profile_skill", "quote",
        "relation_attributes_exhibitor", "relation_attributes_profile",
        "relation_attributes_session", "relation_attributes_speaker", "session_downloadable",
        "session", "session_exhibitor", "session_interest", "session_location",
        "session_permission", "session_permission_virtual", "session_quote", "session_speaker",
        "session_sponsor", "session_sponsor_premium", "speaker_downloadable", "speaker",
        "speaker_interest", "sponsor", "sponsor_premium", "track", "topic", "event_look_and_feel",
        "transport_look_and_feel", "upcoming_event")
  }

  /**
   * Deletes every row from the listed tables but keeps the tables, indexes and identity row. The
   * false tells Room the schema declares no foreign keys, which matches the empty foreign-key sets
   * in validation, so no deferral of constraint checks is arranged. A table missing from this list
   * keeps its rows after a clear.
   */
  public override fun clearAllTables() {
    super.performClear(false, "FTS", "app_literal", "poi_foodMenu", "attendee", "bona_event",
        "bona_sync", "building", "campaign_advertisement", "campaign_cam_adv", "campaign_cam_loc",
        "campaign", "campaign_location", "country", "county", "downloadable",
        "downloadable_permission", "event_day", "exhibitor_cba_downloadable",
        "exhibitor_cba_product", "exhibitor_downloadable", "exhibitor", "exhibitor_interest",
        "exhibitor_location", "exhibitor_product", "exhibitor_session", "food_availability",
        "food_menu", "highlight", "interest", "interest_parent", "meeting", "message",
        "params_devices", "pass_type", "poi_category", "poi_food_availability", "point_of_interest",
        "poi_type", "product_downloadable", "product", "product_image", "product_interest",
        "profile_interest", "profile_skill", "quote", "relation_attributes_exhibitor",
        "relation_attributes_profile", "relation_attributes_session", "relation_attributes_speaker",
        "session_downloadable", "session", "session_exhibitor", "session_interest",
        "session_location", "session_permission", "session_permission_virtual", "session_quote",
        "session_speaker", "session_sponsor", "session_sponsor_premium", "speaker_downloadable",
        "speaker", "speaker_interest", "sponsor", "sponsor_premium", "track", "topic",
        "event_look_and_feel", "transport_look_and_feel", "upcoming_event")
  }

  /**
   * Returns an empty list, because this database declares no auto-migrations. Moving between
   * schema versions therefore depends only on migrations handed to the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = ArrayList<Migration>()
    return autoMigrations
  }

  /**
   * Returns an empty set, because there are no auto-migrations and so no spec classes for the
   * builder to supply.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrationSpecClasses = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return autoMigrationSpecClasses
  }

  /**
   * Maps each DAO type to the converter classes its implementation needs. Room compares this map
   * with the converter instances given to the builder through addTypeConverter. A DAO that needs a
   * provided converter nobody supplied fails when it asks for that converter. The map is rebuilt
   * on each call, and a LinkedHashMap keeps the entries in insertion order.
   */
  // No DAO of this database takes a converter instance from the builder, so every list is empty.
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // The keys are the types the accessors declare, not the implementation classes. BannerDao is
    // used here rather than BannerDao_Impl, and ListChangeCallback is used though the object is a
    // SessionSpeakerDao.
    map.put(BannerDao::class, emptyList())
    map.put(InterestDao::class, emptyList())
    map.put(ExhibitorDao::class, emptyList())
    map.put(ExhibitorProductDao::class, emptyList())
    map.put(LocalStorageDao::class, emptyList())
    map.put(FtsDao::class, emptyList())
    map.put(FtsDaoInterface::class, emptyList())
    map.put(ItemStore::class, emptyList())
    map.put(FoodMenuDao::class, emptyList())
    map.put(CountyDao::class, emptyList())
    map.put(InterestParentRepository::class, emptyList())
    map.put(SearchApi::class, emptyList())
    map.put(SyncEventDao::class, emptyList())
    map.put(PassTypeDao::class, emptyList())
    map.put(PassDao::class, emptyList())
    map.put(TopicDao::class, emptyList())
    map.put(MenuRepository::class, emptyList())
    map.put(ChannelStorage::class, emptyList())
    map.put(PoiDao::class, emptyList())
    map.put(SessionDao::class, emptyList())
    map.put(ProductDao::class, emptyList())
    map.put(DownloadableDao::class, emptyList())
    map.put(ListObserver::class, emptyList())
    map.put(ProfileInterestSource::class, emptyList())
    map.put(ItemSource3::class, emptyList())
    map.put(ScheduleStore::class, emptyList())
    map.put(AgendaQueries::class, emptyList())
    map.put(RecordDao::class, emptyList())
    map.put(RelationDao::class, emptyList())
    map.put(RelationAttributesSessionDao::class, emptyList())
    map.put(RelationAttributesSpeakerDao::class, emptyList())
    map.put(SessionRepository::class, emptyList())
    map.put(SessionSpeakerDao::class, emptyList())
    map.put(MigrationHelper::class, emptyList())
    map.put(BatchListener::class, emptyList())
    map.put(AttendeeStore::class, emptyList())
    map.put(ListUpdateListener::class, emptyList())
    map.put(EventDao::class, emptyList())
    map.put(SessionLocationDao::class, emptyList())
    map.put(BonaEventDao::class, emptyList())
    map.put(SessionDownloadableDao::class, emptyList())
    map.put(BuildingRepository::class, emptyList())
    map.put(LiteralDao::class, emptyList())
    map.put(CampaignDao::class, emptyList())
    map.put(SessionExhibitorDao::class, emptyList())
    map.put(SelectionListener::class, emptyList())
    map.put(ListChangeCallback::class, emptyList())
    map.put(CampaignCamAdvDao::class, emptyList())
    map.put(SessionDownloadableStore::class, emptyList())
    map.put(CampaignAdvertisementDao::class, emptyList())
    map.put(ItemsCallback::class, emptyList())
    map.put(CampaignLocationDao::class, emptyList())
    map.put(SpeakerDao::class, emptyList())
    map.put(CountryDao::class, emptyList())
    map.put(SpeakerDownloadableDao::class, emptyList())
    map.put(CountyRepository::class, emptyList())
    map.put(SpeakerInterestDao::class, emptyList())
    map.put(RegionDao::class, emptyList())
    map.put(IdBatchListener::class, emptyList())
    map.put(PassDescriptorDao::class, emptyList())
    map.put(SpeakerSponsorDao::class, emptyList())
    map.put(EventDayDao::class, emptyList())
    map.put(TopicQueries::class, emptyList())
    map.put(QueueDao::class, emptyList())
    map.put(TrackRepository::class, emptyList())
    map.put(ColorInfoRepository::class, emptyList())
    map.put(TransportLookAndFeelDao::class, emptyList())
    map.put(ListChangeListener::class, emptyList())
    map.put(FlowSupplier::class, emptyList())
    map.put(ColorInfoDao::class, emptyList())
    map.put(EventLookAndFeelDao::class, emptyList())
    map.put(ExhibitorDataSource::class, emptyList())
    map.put(ProfileSkillDao::class, emptyList())
    map.put(ProductDownloadableDao::class, emptyList())
    map.put(DownloadablePermissionDao::class, emptyList())
    map.put(MessageDao::class, emptyList())
    return map
  }

  /**
   * Each accessor returns the stored object after the first call. Two calls to bannerDao() give
   * the same instance from every thread.
   */
  override fun bannerDao(): BannerDao = _bannerDao.value

  override fun interestDao(): InterestDao = _interestDao.value

  override fun exhibitorDao(): ExhibitorDao = _exhibitorDao.value

  override fun exhibitorProductDao(): ExhibitorProductDao = _exhibitorProductDao.value

  override fun localStorageDao(): LocalStorageDao = _localStorageDao.value

  /**
   * The ftsDao() and ftsDaoInterface() accessors read separate Lazy fields, so the objects they
   * return are never the same, even though both are FtsDao objects.
   */
  override fun ftsDao(): FtsDao = _ftsDao.value

  override fun ftsDaoInterface(): FtsDaoInterface = _ftsDaoInterface.value

  override fun itemStore(): ItemStore = _itemStore.value

  override fun foodMenuDao(): FoodMenuDao = _foodMenuDao.value

  /**
   * countyDao() and countyRepository() each build their own CountyDao on first use, and the two
   * objects are never shared.
   */
  override fun countyDao(): CountyDao = _countyDao.value

  override fun interestParentRepository(): InterestParentRepository = _interestParentRepository.value

  override fun searchApi(): SearchApi = _searchApi.value

  override fun syncEventDao(): SyncEventDao = _syncEventDao.value

  override fun passTypeDao(): PassTypeDao = _passTypeDao.value

  override fun passDao(): PassDao = _passDao.value

  /**
   * topicDao() returns the TopicDao typed TopicDao, while eventDao2() returns a different TopicDao
   * typed TopicQueries.
   */
  override fun topicDao(): TopicDao = _topicDao.value

  override fun menuRepository(): MenuRepository = _menuRepository.value

  override fun channelStorage(): ChannelStorage = _channelStorage.value

  override fun poiDao(): PoiDao = _poiDao.value

  override fun sessionDao(): SessionDao = _sessionDao.value

  override fun productDao(): ProductDao = _productDao.value

  override fun downloadableDao(): DownloadableDao = _downloadableDao.value

  override fun listObserver(): ListObserver = _listObserver.value

  override fun profileInterestSource(): ProfileInterestSource = _profileInterestSource.value

  override fun itemSource3(): ItemSource3 = _itemSource3.value

  override fun scheduleStore(): ScheduleStore = _scheduleStore.value

  override fun agendaQueries(): AgendaQueries = _agendaQueries.value

  override fun recordDao(): RecordDao = _recordDao.value

  override fun relationDao(): RelationDao = _relationDao.value

  /**
   * This Lazy is declared here among the accessors, yet it behaves exactly like the fields at the
   * top. Nothing is built until relationAttributesExhibitorDao() is first called.
   */
  private val _relationAttributesExhibitorDao: Lazy<RelationAttributesExhibitorDao> = lazy {
    RelationAttributesExhibitorDao(this)
  }

  /**
   * Returns the RelationAttributesExhibitorDao built by the Lazy just above. Its type has no
   * separate implementation class, so the declared type and the built class are the same.
   */
  override fun relationAttributesExhibitorDao(): RelationAttributesExhibitorDao =
      _relationAttributesExhibitorDao.value

  override fun relationAttributesSessionDao(): RelationAttributesSessionDao = _relationAttributesSessionDao.value

  override fun relationAttributesSpeakerDao(): RelationAttributesSpeakerDao = _relationAttributesSpeakerDao.value

  override fun sessionRepository(): SessionRepository = _sessionRepository.value

  override fun sessionSpeakerDao(): SessionSpeakerDao = _sessionSpeakerDao.value

  override fun migrationHelper(): MigrationHelper = _migrationHelper.value

  override fun batchListener(): BatchListener = _batchListener.value

  /**
   * The name repository2 gives no hint of its type. It returns the AttendeeDao built by
   * _repository2, typed AttendeeStore.
   */
  override fun repository2(): AttendeeStore = _repository2.value

  override fun listUpdateListener(): ListUpdateListener = _listUpdateListener.value

  override fun eventDao(): EventDao = _eventDao.value

  override fun sessionLocationDao(): SessionLocationDao = _sessionLocationDao.value

  override fun bonaEventDao(): BonaEventDao = _bonaEventDao.value

  override fun sessionDownloadableDao(): SessionDownloadableDao = _sessionDownloadableDao.value

  override fun buildingRepository(): BuildingRepository = _buildingRepository.value

  /**
   * listCallback2() returns the LiteralDao_Impl typed LiteralDao. Go by the return type, not the
   * accessor name, when looking for literal queries.
   */
  override fun listCallback2(): LiteralDao = _listCallback2.value

  override fun campaignDao(): CampaignDao = _campaignDao.value

  override fun sessionExhibitorDao(): SessionExhibitorDao = _sessionExhibitorDao.value

  override fun selectionListener(): SelectionListener = _selectionListener.value

  /**
   * listChangeCallback() returns the second SessionSpeakerDao, which is separate from the one
   * sessionSpeakerDao() returns.
   */
  override fun listChangeCallback(): ListChangeCallback = _listChangeCallback.value

  override fun campaignCamAdvDao(): CampaignCamAdvDao = _campaignCamAdvDao.value

  override fun sessionDownloadableStore(): SessionDownloadableStore = _sessionDownloadableStore.value

  override fun campaignAdvertisementDao(): CampaignAdvertisementDao = _campaignAdvertisementDao.value

  override fun itemsCallback(): ItemsCallback = _itemsCallback.value

  override fun campaignLocationDao(): CampaignLocationDao = _campaignLocationDao.value

  override fun speakerDao(): SpeakerDao = _speakerDao.value

  override fun countryDao(): CountryDao = _countryDao.value

  /**
   * listCallback3() returns the SpeakerDownloadableDao_Impl typed SpeakerDownloadableDao.
   */
  override fun listCallback3(): SpeakerDownloadableDao = _listCallback3.value

  /**
   * countyRepository() returns a CountyDao typed CountyRepository, built independently of
   * countyDao()'s object.
   */
  override fun countyRepository(): CountyRepository = _countyRepository.value

  override fun speakerInterestDao(): SpeakerInterestDao = _speakerInterestDao.value

  override fun regionDao(): RegionDao = _regionDao.value

  override fun idBatchListener(): IdBatchListener = _idBatchListener.value

  override fun passDescriptorDao(): PassDescriptorDao = _passDescriptorDao.value

  override fun speakerSponsorDao(): SpeakerSponsorDao = _speakerSponsorDao.value

  override fun eventDayDao(): EventDayDao = _eventDayDao.value

  /**
   * eventDao2() returns a TopicDao typed TopicQueries, despite its name and its field name
   * _eventDao2.
   */
  override fun eventDao2(): TopicQueries = _eventDao2.value

  override fun queueDao(): QueueDao = _queueDao.value

  override fun trackRepository(): TrackRepository = _trackRepository.value

  override fun colorInfoRepository(): ColorInfoRepository = _colorInfoRepository.value

  override fun transportLookAndFeelDao(): TransportLookAndFeelDao = _transportLookAndFeelDao.value

  override fun listChangeListener(): ListChangeListener = _listChangeListener.value

  override fun flowSupplier(): FlowSupplier = _flowSupplier.value

  override fun colorInfoDao(): ColorInfoDao = _colorInfoDao.value

  override fun eventLookAndFeelDao(): EventLookAndFeelDao = _eventLookAndFeelDao.value

  override fun exhibitorDataSource(): ExhibitorDataSource = _exhibitorDataSource.value

  override fun profileSkillDao(): ProfileSkillDao = _profileSkillDao.value

  override fun productDownloadableDao(): ProductDownloadableDao = _productDownloadableDao.value

  override fun downloadablePermissionDao(): DownloadablePermissionDao = _downloadablePermissionDao.value

  /**
   * This is the last accessor. Like the others it builds its MessageDao on the first call and
   * keeps it for the life of this database.
   */
  override fun messageDao(): MessageDao = _messageDao.value
}
