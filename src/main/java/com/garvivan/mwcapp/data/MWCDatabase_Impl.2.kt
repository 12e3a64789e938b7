package com.garvivan.mwcapp.data

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.core.*
import kotlin.reflect.KClass

// Room implementation of MWCDatabase: lazily created DAOs and the accessors that return them,
// plus the table list, the invalidation tracker and the type converter and migration setup.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MWCDatabase_Impl : MWCDatabase() {
  /**
   * Each DAO is created on first access and then cached for the life of this database. Kotlin's
   * default lazy mode is synchronized, so concurrent first calls still share a single instance.
   * Each DAO is given this database, which it uses to run its queries and transactions.
   */
  val lazyAppLiteralDao: Lazy<AppLiteralDao> = lazy {
    AppLiteralDao_Impl(this)
  }

  val lazySessionRepository: Lazy<SessionRepository> = lazy {
    SessionRepository_Impl(this)
  }

  val lazyScheduleStore: Lazy<ScheduleStore> = lazy {
    // The ScheduleStore interface is built by QuoteDaoImpl, and the converter entry for
    // ScheduleStore reads from the same class.
    QuoteDaoImpl(this)
  }

  val lazyListChangeListener: Lazy<ListChangeListener> = lazy {
    // ListChangeListener is built by ExhibitorCbaProductDao, and its converter entry uses the same
    // class.
    ExhibitorCbaProductDao(this)
  }

  val lazyExhibitorDownloadableDao: Lazy<ExhibitorDownloadableDao> = lazy {
    ExhibitorDownloadableDao_Impl(this)
  }

  val lazyExhibitorLocationDao: Lazy<ExhibitorLocationDao> = lazy {
    ExhibitorLocationDao_Impl(this)
  }

  val lazyInterestDao: Lazy<InterestDao> = lazy {
    // InterestDao is built by ExhibitorInterestDao, and its converter entry uses the same class.
    ExhibitorInterestDao(this)
  }

  val lazyExhibitorDao: Lazy<ExhibitorDao> = lazy {
    ExhibitorDaoImpl(this)
  }

  val lazyExhibitorProductDao: Lazy<ExhibitorProductDao> = lazy {
    ExhibitorProductDaoImpl(this)
  }

  val lazySessionDownloadableDao: Lazy<SessionDownloadableDao> = lazy {
    SessionDownloadableDaoImpl(this)
  }

  val lazyBatchListener: Lazy<BatchListener> = lazy {
    // BatchListener is built by SessionExhibitorDao, and its converter entry uses the same class.
    SessionExhibitorDao(this)
  }

  val lazyListUpdateListener: Lazy<ListUpdateListener> = lazy {
    // ListUpdateListener is built by SessionInterestDao, and its converter entry uses the same
    // class.
    SessionInterestDao(this)
  }

  val lazySessionLocationDao: Lazy<SessionLocationDao> = lazy {
    SessionLocationDaoImpl(this)
  }

  val lazyListChangeCallback: Lazy<ListChangeCallback> = lazy {
    // ListChangeCallback is built by SessionSpeakerDao, and its converter entry uses the same
    // class.
    SessionSpeakerDao(this)
  }

  val lazySessionDownloadableStore: Lazy<SessionDownloadableStore> = lazy {
    SessionDownloadableStore_Impl(this)
  }

  val lazySessionQuoteDao: Lazy<SessionQuoteDao> = lazy {
    SessionQuoteDao_Impl(this)
  }

  val lazySessionPermissionDao: Lazy<SessionPermissionDao> = lazy {
    SessionPermissionDao_Impl(this)
  }

  val lazyListCallback2: Lazy<ListCallback2> = lazy {
    ListCallback2_Impl(this)
  }

  val lazyEventDao: Lazy<EventDao> = lazy {
    EventDao_Impl(this)
  }

  val lazyBonaSyncDao: Lazy<BonaSyncDao> = lazy {
    BonaSyncDao_Impl(this)
  }

  val lazySelectionListener: Lazy<SelectionListener> = lazy {
    SelectionListener_Impl(this)
  }

  val lazyCampaignDao: Lazy<CampaignDao> = lazy {
    CampaignDao_Impl(this)
  }

  val lazyCampaignCamLocDao: Lazy<CampaignCamLocDao> = lazy {
    CampaignCamLocDao_Impl(this)
  }

  val lazyRepository2: Lazy<Repository2> = lazy {
    Repository2_Impl(this)
  }

  val lazyCountyRepository: Lazy<CountyRepository> = lazy {
    CountyRepository_Impl(this)
  }

  val lazyProfileInterestSource: Lazy<ProfileInterestSource> = lazy {
    ProfileInterestSource_Impl(this)
  }

  val lazyItemSource3: Lazy<ItemSource3> = lazy {
    ItemSource3_Impl(this)
  }

  val lazyProductDao: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }

  val lazyProductDownloadableDao: Lazy<ProductDownloadableDao> = lazy {
    ProductDownloadableDao_Impl(this)
  }

  val lazyProductImageDao: Lazy<ProductImageDao> = lazy {
    ProductImageDao_Impl(this)
  }

  val lazyListObserver: Lazy<ListObserver> = lazy {
    ListObserver_Impl(this)
  }

  val lazyDownloadableDao: Lazy<DownloadableDao> = lazy {
    DownloadableDao_Impl(this)
  }

  val lazyDownloadablePermissionDao: Lazy<DownloadablePermissionDao> = lazy {
    DownloadablePermissionDao_Impl(this)
  }

  val lazyPoiDao: Lazy<PoiDao> = lazy {
    PoiDao_Impl(this)
  }

  val lazyMenuRepository: Lazy<MenuRepository> = lazy {
    MenuRepository_Impl(this)
  }

  val lazyHighlightDao: Lazy<HighlightDao> = lazy {
    HighlightDao_Impl(this)
  }

  val lazyItemStore: Lazy<ItemStore> = lazy {
    ItemStore_Impl(this)
  }

  val lazyPoiCategoryDao: Lazy<PoiCategoryDao> = lazy {
    PoiCategoryDao_Impl(this)
  }

  val lazyChannelStorage: Lazy<ChannelStorage> = lazy {
    ChannelStorage_Impl(this)
  }

  val lazyBuildingRepository: Lazy<BuildingRepository> = lazy {
    BuildingRepository_Impl(this)
  }

  val lazyMarker20: Lazy<Marker20> = lazy {
    Marker20_Impl(this)
  }

  val lazyMarker22: Lazy<Marker22> = lazy {
    Marker22_Impl(this)
  }

  val lazySyncEventDao: Lazy<SyncEventDao> = lazy {
    SyncEventDao_Impl(this)
  }

  val lazyPassTypeDao: Lazy<PassTypeDao> = lazy {
    PassTypeDao_Impl(this)
  }

  val lazyEventDao2: Lazy<EventDao2> = lazy {
    EventDao2_Impl(this)
  }

  val lazyEventDayDao: Lazy<EventDayDao> = lazy {
    EventDayDao_Impl(this)
  }

  val lazyQueueDao: Lazy<QueueDao> = lazy {
    QueueDao_Impl(this)
  }

  val lazyTransportLookAndFeelDao: Lazy<TransportLookAndFeelDao> = lazy {
    TransportLookAndFeelDao_Impl(this)
  }

  val lazyTrackRepository: Lazy<TrackRepository> = lazy {
    TrackRepository_Impl(this)
  }

  val lazySearchApi: Lazy<SearchApi> = lazy {
    SearchApi_Impl(this)
  }

  val lazyAgendaQueries: Lazy<AgendaQueries> = lazy {
    AgendaQueries_Impl(this)
  }

  val lazyLocalStorageDao: Lazy<LocalStorageDao> = lazy {
    LocalStorageDao_Impl(this)
  }

  val lazyPoiFoodAvailabilityDao: Lazy<PoiFoodAvailabilityDao> = lazy {
    PoiFoodAvailabilityDao_Impl(this)
  }

  val lazyRecordDao: Lazy<RecordDao> = lazy {
    RecordDao_Impl(this)
  }

  val lazyRelationDao: Lazy<RelationDao> = lazy {
    RelationDao_Impl(this)
  }

  val lazyRelationAttributesSpeakerDao: Lazy<RelationAttributesSpeakerDao> = lazy {
    RelationAttributesSpeakerDao_Impl(this)
  }

  val lazyRelationAttributesSessionDao: Lazy<RelationAttributesSessionDao> = lazy {
    RelationAttributesSessionDao_Impl(this)
  }

  /**
   * Lists every table that observable queries may watch. When a listed table is written, Room
   * re-runs the Flow or LiveData queries that read it. Room rejects an observer that names a table
   * missing from this list, so a new entity table has to be added here.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // The FTS virtual table is backed by its FTS_content shadow table.
    val shadowTablesMap = LinkedHashMap<String, String>()
    // Rows of the FTS virtual table are stored in FTS_content. This mapping makes a write to
    // FTS_content invalidate the queries that read FTS, so search results refresh after the shadow
    // table changes.
    shadowTablesMap.put("FTS", "FTS_content")
    // Left empty because no database views are declared. A view would need an entry naming the
    // tables it reads, or queries on that view would never be refreshed.
    val viewTables = LinkedHashMap<String, Set<String>>()
    // Order has no effect on invalidation. Keep this list in step with the one in clearAllTables,
    // so that clearing empties exactly the tables observers can watch.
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
   * Deletes all rows from every listed table inside one transaction, and invalidated observers
   * then reload empty results. Room refuses to run this on the main thread, so call it from a
   * background thread. Run inside an already open transaction, only the deletes happen and the
   * follow-up file compaction is skipped.
   */
  public override fun clearAllTables() {
    // The false flag tells Room that no table has foreign keys, so foreign key checks are not
    // deferred during the deletes. Once an entity gains a foreign key, the deletes can only
    // succeed in any order if this flag matches it.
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
   * No auto migrations are declared, so this list is always empty. Every schema version step must
   * come from Migration objects passed to the builder. Without one, Room fails to open a database
   * at an older version unless a destructive fallback is configured.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = ArrayList<Migration>()
    return autoMigrations
  }

  /**
   * Always empty, so the builder needs no AutoMigrationSpec instances.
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
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    map.put(FtsDaoInterface::class, FtsDao.Companion.getRequiredConverters())
    map.put(AppLiteralDao::class, AppLiteralDao_Impl.Companion.getRequiredConverters())
    map.put(ExhibitorDataSource::class, ExhibitorDataSource_Impl.Companion.getRequiredConverters())
    map.put(SessionRepository::class, SessionRepository_Impl.Companion.getRequiredConverters())
    // The class asked for converters must be the one the matching lazy field constructs. Here that
    // is QuoteDaoImpl for ScheduleStore, and the other pairs follow the same rule, e.g.
    // ExhibitorCbaProductDao for ListChangeListener. If the two drift apart, Room checks the wrong
    // requirements.
    map.put(ScheduleStore::class, QuoteDaoImpl.Companion.getRequiredConverters())
    map.put(ExhibitorCbaDownloadableDao::class, ExhibitorCbaDownloadableDao_Impl.Companion.getRequiredConverters())
    map.put(ListChangeListener::class, ExhibitorCbaProductDao.Companion.getRequiredConverters())
    map.put(ExhibitorDownloadableDao::class, ExhibitorDownloadableDao_Impl.Companion.getRequiredConverters())
    map.put(ExhibitorLocationDao::class, ExhibitorLocationDao_Impl.Companion.getRequiredConverters())
    map.put(InterestDao::class, ExhibitorInterestDao.Companion.getRequiredConverters())
    map.put(ExhibitorDao::class, ExhibitorDaoImpl.Companion.getRequiredConverters())
    map.put(ExhibitorProductDao::class, ExhibitorProductDaoImpl.Companion.getRequiredConverters())
    map.put(SessionDownloadableDao::class, SessionDownloadableDaoImpl.Companion.getRequiredConverters())
    map.put(BatchListener::class, SessionExhibitorDao.Companion.getRequiredConverters())
    map.put(ListUpdateListener::class, SessionInterestDao.Companion.getRequiredConverters())
    map.put(SessionLocationDao::class, SessionLocationDaoImpl.Companion.getRequiredConverters())
    map.put(ListChangeCallback::class, SessionSpeakerDao.Companion.getRequiredConverters())
    map.put(SessionDownloadableStore::class, SessionDownloadableStore_Impl.Companion.getRequiredConverters())
    map.put(SessionQuoteDao::class, SessionQuoteDao_Impl.Companion.getRequiredConverters())
    map.put(ItemsCallback::class, SessionSponsorPremiumDao.Companion.getRequiredConverters())
    map.put(IdBatchListener::class, IdBatchListener_Impl.Companion.getRequiredConverters())
    map.put(SponsorPremiumDao::class, SponsorPremiumDao_Impl.Companion.getRequiredConverters())
    map.put(SessionPermissionDao::class, SessionPermissionDao_Impl.Companion.getRequiredConverters())
    map.put(ListCallback2::class, ListCallback2_Impl.Companion.getRequiredConverters())
    map.put(ListCallback3::class, ListCallback3_Impl.Companion.getRequiredConverters())
    map.put(SpeakerInterestDao::class, SpeakerInterestDao_Impl.Companion.getRequiredConverters())
    map.put(FoodAvailabilityDao::class, FoodAvailabilityDao_Impl.Companion.getRequiredConverters())
    map.put(InterestParentRepository::class, InterestParentRepository_Impl.Companion.getRequiredConverters())
    map.put(EventDao::class, EventDao_Impl.Companion.getRequiredConverters())
    map.put(BonaSyncDao::class, BonaSyncDao_Impl.Companion.getRequiredConverters())
    map.put(CampaignAdvertisementDao::class, CampaignAdvertisementDao_Impl.Companion.getRequiredConverters())
    map.put(SelectionListener::class, SelectionListener_Impl.Companion.getRequiredConverters())
    map.put(CampaignDao::class, CampaignDao_Impl.Companion.getRequiredConverters())
    map.put(CampaignCamLocDao::class, CampaignCamLocDao_Impl.Companion.getRequiredConverters())
    map.put(CampaignLocationDao::class, CampaignLocationDao_Impl.Companion.getRequiredConverters())
    map.put(SpeakerDao::class, SpeakerDao_Impl.Companion.getRequiredConverters())
    map.put(Repository2::class, Repository2_Impl.Companion.getRequiredConverters())
    map.put(CountryDao::class, CountryDao_Impl.Companion.getRequiredConverters())
    map.put(CountyRepository::class, CountyRepository_Impl.Companion.getRequiredConverters())
    map.put(ProfileInterestSource::class, ProfileInterestSource_Impl.Companion.getRequiredConverters())
    map.put(ItemSource3::class, ItemSource3_Impl.Companion.getRequiredConverters())
    map.put(ProductDao::class, ProductDao_Impl.Companion.getRequiredConverters())
    map.put(ProductDownloadableDao::class, ProductDownloadableDao_Impl.Companion.getRequiredConverters())
    map.put(ProductImageDao::class, ProductImageDao_Impl.Companion.getRequiredConverters())
    map.put(ListObserver::class, ListObserver_Impl.Companion.getRequiredConverters())
    map.put(DownloadableDao::class, DownloadableDao_Impl.Companion.getRequiredConverters())
    map.put(DownloadablePermissionDao::class, DownloadablePermissionDao_Impl.Companion.getRequiredConverters())
    map.put(PoiDao::class, PoiDao_Impl.Companion.getRequiredConverters())
    map.put(MenuRepository::class, MenuRepository_Impl.Companion.getRequiredConverters())
    map.put(HighlightDao::class, HighlightDao_Impl.Companion.getRequiredConverters())
    map.put(ItemStore::class, ItemStore_Impl.Companion.getRequiredConverters())
    map.put(PoiCategoryDao::class, PoiCategoryDao_Impl.Companion.getRequiredConverters())
    map.put(ChannelStorage::class, ChannelStorage_Impl.Companion.getRequiredConverters())
    map.put(BuildingRepository::class, BuildingRepository_Impl.Companion.getRequiredConverters())
    map.put(Marker20::class, Marker20_Impl.Companion.getRequiredConverters())
    map.put(Marker22::class, Marker22_Impl.Companion.getRequiredConverters())
    map.put(SyncEventDao::class, SyncEventDao_Impl.Companion.getRequiredConverters())
    map.put(PassTypeDao::class, PassTypeDao_Impl.Companion.getRequiredConverters())
    map.put(EventDao2::class, EventDao2_Impl.Companion.getRequiredConverters())
    map.put(EventDayDao::class, EventDayDao_Impl.Companion.getRequiredConverters())
    map.put(QueueDao::class, QueueDao_Impl.Companion.getRequiredConverters())
    map.put(TransportLookAndFeelDao::class, TransportLookAndFeelDao_Impl.Companion.getRequiredConverters())
    map.put(TrackRepository::class, TrackRepository_Impl.Companion.getRequiredConverters())
    map.put(SearchApi::class, SearchApi_Impl.Companion.getRequiredConverters())
    map.put(AgendaQueries::class, AgendaQueries_Impl.Companion.getRequiredConverters())
    map.put(LocalStorageDao::class, LocalStorageDao_Impl.Companion.getRequiredConverters())
    map.put(PoiFoodAvailabilityDao::class, PoiFoodAvailabilityDao_Impl.Companion.getRequiredConverters())
    map.put(RecordDao::class, RecordDao_Impl.Companion.getRequiredConverters())
    map.put(RelationDao::class, RelationDao_Impl.Companion.getRequiredConverters())
    map.put(RelationAttributesSpeakerDao::class, RelationAttributesSpeakerDao_Impl.Companion.getRequiredConverters())
    map.put(RelationAttributesSessionDao::class, RelationAttributesSessionDao_Impl.Companion.getRequiredConverters())
    // This entry reads the converters straight from UpcomingEventDaoImpl rather than from a
    // Companion, unlike the other entries.
    map.put(FlowSupplier::class, UpcomingEventDaoImpl.getRequiredConverters())
    return map
  }

  /**
   * Each accessor returns the cached lazy value, so repeated calls on one database return the same
   * DAO object. The first call on a given accessor pays the construction cost.
   */
  public override fun getPassTypeDao(): PassTypeDao = lazyPassTypeDao.value

  public override fun getPoiCategoryDao(): PoiCategoryDao = lazyPoiCategoryDao.value

  public override fun getPoiFoodAvailabilityDao(): PoiFoodAvailabilityDao = lazyPoiFoodAvailabilityDao.value

  public override fun getMenuRepository(): MenuRepository = lazyMenuRepository.value

  public override fun getChannelStorage(): ChannelStorage = lazyChannelStorage.value

  public override fun getPoiDao(): PoiDao = lazyPoiDao.value

  public override fun getProductDao(): ProductDao = lazyProductDao.value

  public override fun getProductDownloadableDao(): ProductDownloadableDao = lazyProductDownloadableDao.value

  public override fun getProductImageDao(): ProductImageDao = lazyProductImageDao.value

  public override fun getListObserver(): ListObserver = lazyListObserver.value

  public override fun getProfileInterestSource(): ProfileInterestSource = lazyProfileInterestSource.value

  public override fun getItemSource3(): ItemSource3 = lazyItemSource3.value

  public override fun getScheduleStore(): ScheduleStore = lazyScheduleStore.value

  public override fun getAgendaQueries(): AgendaQueries = lazyAgendaQueries.value

  public override fun getRecordDao(): RecordDao = lazyRecordDao.value

  public override fun getRelationDao(): RelationDao = lazyRelationDao.value

  public override fun getRelationAttributesSessionDao(): RelationAttributesSessionDao = lazyRelationAttributesSessionDao.value

  public override fun getRelationAttributesSpeakerDao(): RelationAttributesSpeakerDao = lazyRelationAttributesSpeakerDao.value

  override fun getSessionRepository(): SessionRepository = lazySessionRepository.value

  override fun getSessionDownloadableDao(): SessionDownloadableDao = lazySessionDownloadableDao.value

  override fun getAppLiteralDao(): AppLiteralDao = lazyAppLiteralDao.value

  override fun getBatchListener(): BatchListener = lazyBatchListener.value

  override fun getRepository2(): Repository2 = lazyRepository2.value

  override fun getListUpdateListener(): ListUpdateListener = lazyListUpdateListener.value

  override fun getEventDao(): EventDao = lazyEventDao.value

  override fun getSessionLocationDao(): SessionLocationDao = lazySessionLocationDao.value

  override fun getBonaSyncDao(): BonaSyncDao = lazyBonaSyncDao.value

  override fun getSessionPermissionDao(): SessionPermissionDao = lazySessionPermissionDao.value

  override fun getBuildingRepository(): BuildingRepository = lazyBuildingRepository.value

  override fun getListCallback2(): ListCallback2 = lazyListCallback2.value

  override fun getCampaignDao(): CampaignDao = lazyCampaignDao.value

  override fun getSessionQuoteDao(): SessionQuoteDao = lazySessionQuoteDao.value

  override fun getSelectionListener(): SelectionListener = lazySelectionListener.value

  override fun getListChangeCallback(): ListChangeCallback = lazyListChangeCallback.value

  override fun getCampaignCamLocDao(): CampaignCamLocDao = lazyCampaignCamLocDao.value

  override fun getSessionDownloadableStore(): SessionDownloadableStore = lazySessionDownloadableStore.value
}
