/*
 * Room database that ties the app's stored tables together. The @Database list fixes which entity
 * classes become tables, and the two converter classes map field types that Room cannot store
 * directly. Every abstract accessor is filled in by the subclass that Room generates, so callers
 * get a built instance from Room and reach each DAO through these methods. Accessor names often
 * differ from what they return, so the return type is the reliable guide. pendingDataDao is the
 * one hand-written accessor; it wraps this database in a new object on every call.
 */
package com.garvivan.mwcapp.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.core.AgendaQueries
import app.core.BannerDao
import app.core.PendingDataDao
import app.core.BatchListener
import app.core.BonaEventRow
import app.core.BonaEventDao
import app.core.BuildingEntity
import app.core.BuildingRepository
import app.core.CampaignAdvertisementDao
import app.core.CampaignAdvertisementEntity
import app.core.CampaignCamAdv
import app.core.CampaignCamAdvDao
import app.core.CampaignDao
import app.core.CampaignLocation
import app.core.CampaignLocationDao
import app.core.Campaign
import app.core.CampaignRecord
import app.core.CategoryEntity
import app.core.CbaDownloadableRecord
import app.core.CbaProductRecord
import app.core.CbaSessionRecord
import app.core.ChannelEntity
import app.core.ChannelStorage
import app.core.ColorInfoDao
import app.core.EventLookAndFeelDao
import app.core.ColorInfoRepository
import app.core.ColorInfoSource
import app.core.CountryDao
import app.core.CountryEntity
import app.core.CountyRow
import app.core.CountyDao
import app.core.CountyRepository
import app.core.DateConverters
import app.core.DownloadableRow
import app.core.DownloadableDao
import app.core.DownloadableEntity
import app.core.DownloadableEntity2
import app.core.DownloadableRecord
import app.core.EventDao
import app.core.TopicQueries
import app.core.EventDayRow
import app.core.EventDayDao
import app.core.ExhibitorDao
import app.core.ExhibitorDataSource
import app.core.DownloadablePermissionDao
import app.core.MessageDao
import app.core.ProductDownloadableDao
import app.core.ProfileSkillDao
import app.core.ExhibitorRow
import app.core.ExhibitorInterest
import app.core.ExhibitorLocation
import app.core.ExhibitorProductDao
import app.core.ExhibitorProductEntity
import app.core.FavoriteInfo
import app.core.FlowSupplier
import app.core.FoodAvailabilityRow
import app.core.FoodEntity
import app.core.FtsDao
import app.core.FtsDaoInterface
import app.core.FtsRow
import app.core.HighlightEntity
import app.core.IdBatchListener
import app.core.InterestData
import app.core.InterestDao
import app.core.InterestEntity
import app.core.InterestModel
import app.core.InterestParentEntity
import app.core.InterestParentRepository
import app.core.InterestRow
import app.core.ItemSource3
import app.core.FoodMenuDao
import app.core.ItemStore
import app.core.ItemsCallback
import app.core.LiteralRecord
import app.core.LiteralDao
import app.core.SpeakerDownloadableDao
import app.core.ListChangeCallback
import app.core.ListChangeListener
import app.core.ListObserver
import app.core.ListUpdateListener
import app.core.ListConverters
import app.core.ListenerEntity
import app.core.LocalStorageDao
import app.core.MenuRepository
import app.core.MessageEntity
import app.core.MigrationHelper
import app.core.ParamsDevicesEntity
import app.core.PassDao
import app.core.PassDescriptor
import app.core.PassDescriptorDao
import app.core.PassTypeDao
import app.core.PassTypeEntity
import app.core.PoiDao
import app.core.PoiImageEntity
import app.core.PointOfInterestCategoryEntity
import app.core.PointOfInterestEntity
import app.core.ProductDao
import app.core.ProductEntity
import app.core.ProductImage
import app.core.ProfileInterestSource
import app.core.QueueDao
import app.core.QuoteEntity
import app.core.RecordDao
import app.core.RegionDao
import app.core.RelationAttributesSessionDao
import app.core.RelationAttributesSessionEntity
import app.core.RelationAttributesSpeakerDao
import app.core.RelationAttributesExhibitorDao
import app.core.RelationAttributesSpeakerEntity
import app.core.RelationDao
import app.core.AttendeeStore
import app.core.RoomEntity
import app.core.ScheduleStore
import app.core.SearchApi
import app.core.SelectionListener
import app.core.SessionDao
import app.core.SessionDownloadableEntity
import app.core.SessionDownloadableDao
import app.core.SessionDownloadableStore
import app.core.SessionEntity
import app.core.SessionExhibitorDao
import app.core.SessionExhibitorEntity
import app.core.SessionLocation
import app.core.SessionLocationDao
import app.core.SessionLocationEntity
import app.core.SessionRepository
import app.core.SessionSpeaker
import app.core.SessionSpeakerDao
import app.core.SessionSponsorEntity
import app.core.SessionSponsorPremium
import app.core.SpeakerDao
import app.core.SpeakerDownloadable
import app.core.SpeakerDownloadableEntity
import app.core.SpeakerEntity
import app.core.SpeakerInterest
import app.core.SpeakerInterestDao
import app.core.SpeakerInterestEntity
import app.core.SpeakerSponsorDao
import app.core.SpeakerSponsorEntity
import app.core.SponsorEntity
import app.core.SponsorPremiumEntity
import app.core.SyncEventDao
import app.core.TopicDao
import app.core.TopicEntity
import app.core.TrackEntity
import app.core.TrackRepository
import app.core.TransportLookAndFeelDao
import app.core.TransportLookAndFeelEntity
import app.core.UpcomingEventEntity

/**
 * Each class listed becomes one table when Room creates the database. Adding, removing or changing
 * any of them changes the schema, so the version must go up and the code that opens the database
 * needs a matching migration or a destructive fallback, or Room will refuse to open an existing
 * database. Because exportSchema is false, no schema JSON is written, so there is no stored schema
 * history to compare against or to drive auto-migrations.
 */
@Database(entities = [FtsRow::class, LiteralRecord::class, FoodEntity::class, ListenerEntity::class,
    BonaEventRow::class, CategoryEntity::class, BuildingEntity::class, CampaignAdvertisementEntity::class,
    CampaignCamAdv::class, CampaignLocation::class, Campaign::class, CampaignRecord::class, CountryEntity::class,
    CountyRow::class, DownloadableEntity::class, PassDescriptor::class, EventDayRow::class, CbaDownloadableRecord::class,
    CbaProductRecord::class, DownloadableRecord::class, ExhibitorRow::class, ExhibitorInterest::class, ExhibitorLocation::class,
    ExhibitorProductEntity::class, CbaSessionRecord::class, DownloadableEntity2::class, InterestEntity::class, HighlightEntity::class,
    InterestRow::class, InterestParentEntity::class, ProductEntity::class, RoomEntity::class, ParamsDevicesEntity::class, PassTypeEntity::class,
    PointOfInterestCategoryEntity::class, FoodAvailabilityRow::class, PointOfInterestEntity::class, PoiImageEntity::class, DownloadableRow::class,
    ProductImage::class, InterestData::class, InterestModel::class, ChannelEntity::class, QuoteEntity::class,
    MessageEntity::class, FavoriteInfo::class, RelationAttributesSessionEntity::class, RelationAttributesSpeakerEntity::class,
    SessionDownloadableEntity::class, SessionEntity::class, SessionExhibitorEntity::class, SessionLocationEntity::class,
    SessionLocation::class, SessionSponsorEntity::class, SpeakerDownloadableEntity::class, SpeakerInterestEntity::class,
    SessionSpeaker::class, SpeakerSponsorEntity::class, SessionSponsorPremium::class, SpeakerDownloadable::class,
    SpeakerEntity::class, SpeakerInterest::class, SponsorEntity::class, SponsorPremiumEntity::class, TrackEntity::class,
    TopicEntity::class, ColorInfoSource::class, TransportLookAndFeelEntity::class, UpcomingEventEntity::class],
    version = 3, exportSchema = false)
/**
 * Declared on the database, so both converter classes apply to every entity and DAO here. A field
 * or query parameter type that neither converter handles makes Room's compile-time processing
 * fail.
 */
@TypeConverters(DateConverters::class, ListConverters::class)
abstract class MWCDatabase : RoomDatabase() {

    // Room creates each DAO on first use and reuses it for the life of this database instance, so
    // callers can fetch a DAO repeatedly without caching it. A DAO may query any table listed
    // above, so an accessor need not match an entity by name; there is no banner entity, for
    // example.
    abstract fun bannerDao(): BannerDao
    abstract fun interestDao(): InterestDao
    abstract fun exhibitorDao(): ExhibitorDao
    abstract fun exhibitorProductDao(): ExhibitorProductDao
    abstract fun localStorageDao(): LocalStorageDao
    abstract fun ftsDao(): FtsDao
    abstract fun ftsDaoInterface(): FtsDaoInterface
    abstract fun itemStore(): ItemStore

    // Declaration order has no effect; Room implements each accessor on its own, so accessors can
    // be regrouped or reordered without any change in behavior.
    abstract fun foodMenuDao(): FoodMenuDao
    abstract fun countyDao(): CountyDao
    abstract fun interestParentRepository(): InterestParentRepository
    abstract fun searchApi(): SearchApi
    abstract fun syncEventDao(): SyncEventDao
    abstract fun passTypeDao(): PassTypeDao
    abstract fun passDao(): PassDao
    abstract fun topicDao(): TopicDao
    abstract fun menuRepository(): MenuRepository
    abstract fun channelStorage(): ChannelStorage
    abstract fun poiDao(): PoiDao
    abstract fun sessionDao(): SessionDao
    abstract fun productDao(): ProductDao
    abstract fun downloadableDao(): DownloadableDao
    abstract fun listObserver(): ListObserver
    abstract fun profileInterestSource(): ProfileInterestSource
    abstract fun itemSource3(): ItemSource3
    abstract fun scheduleStore(): ScheduleStore
    abstract fun agendaQueries(): AgendaQueries
    abstract fun recordDao(): RecordDao
    abstract fun relationDao(): RelationDao
    abstract fun relationAttributesSessionDao(): RelationAttributesSessionDao
    abstract fun relationAttributesSpeakerDao(): RelationAttributesSpeakerDao
    abstract fun relationAttributesExhibitorDao(): RelationAttributesExhibitorDao
    abstract fun sessionRepository(): SessionRepository
    abstract fun sessionSpeakerDao(): SessionSpeakerDao
    // Room implements only abstract accessors whose return type is a @Dao, so MigrationHelper is a
    // DAO whatever its name suggests. The same holds for BatchListener below and the other
    // listener- or callback-named accessors.
    abstract fun migrationHelper(): MigrationHelper
    abstract fun batchListener(): BatchListener
    // The name does not follow the type here: repository2 returns AttendeeStore, so search for the
    // type rather than the name when tracing callers.
    abstract fun repository2(): AttendeeStore
    abstract fun listUpdateListener(): ListUpdateListener
    abstract fun eventDao(): EventDao
    abstract fun sessionLocationDao(): SessionLocationDao
    abstract fun bonaEventDao(): BonaEventDao
    abstract fun sessionDownloadableDao(): SessionDownloadableDao
    abstract fun buildingRepository(): BuildingRepository
    // Returns LiteralDao despite the callback-style name; listCallback3 below likewise returns
    // SpeakerDownloadableDao.
    abstract fun listCallback2(): LiteralDao
    abstract fun campaignDao(): CampaignDao
    abstract fun sessionExhibitorDao(): SessionExhibitorDao
    // selectionListener, listChangeCallback and itemsCallback are also DAO accessors; Room
    // generates their implementations, so they are never user-supplied listener objects.
    abstract fun selectionListener(): SelectionListener
    abstract fun listChangeCallback(): ListChangeCallback
    abstract fun campaignCamAdvDao(): CampaignCamAdvDao
    abstract fun sessionDownloadableStore(): SessionDownloadableStore
    abstract fun campaignAdvertisementDao(): CampaignAdvertisementDao
    abstract fun itemsCallback(): ItemsCallback
    abstract fun campaignLocationDao(): CampaignLocationDao
    abstract fun speakerDao(): SpeakerDao
    abstract fun countryDao(): CountryDao
    abstract fun listCallback3(): SpeakerDownloadableDao
    abstract fun countyRepository(): CountyRepository
    abstract fun speakerInterestDao(): SpeakerInterestDao
    abstract fun regionDao(): RegionDao
    abstract fun idBatchListener(): IdBatchListener
    abstract fun passDescriptorDao(): PassDescriptorDao
    abstract fun speakerSponsorDao(): SpeakerSponsorDao
    abstract fun eventDayDao(): EventDayDao
    // eventDao2 returns TopicQueries, not an event DAO; eventDao above is the one that returns
    // EventDao.
    abstract fun eventDao2(): TopicQueries

    abstract fun queueDao(): QueueDao
    abstract fun trackRepository(): TrackRepository
    abstract fun colorInfoRepository(): ColorInfoRepository
    abstract fun transportLookAndFeelDao(): TransportLookAndFeelDao
    abstract fun listChangeListener(): ListChangeListener
    abstract fun flowSupplier(): FlowSupplier
    abstract fun colorInfoDao(): ColorInfoDao
    abstract fun eventLookAndFeelDao(): EventLookAndFeelDao
    abstract fun exhibitorDataSource(): ExhibitorDataSource
    abstract fun profileSkillDao(): ProfileSkillDao
    abstract fun productDownloadableDao(): ProductDownloadableDao
    abstract fun downloadablePermissionDao(): DownloadablePermissionDao
    // Last generated accessor. A new DAO must be declared abstract like these to be generated,
    // whereas pendingDataDao below is plain Kotlin and returns a fresh object on each call.
    abstract fun messageDao(): MessageDao

    /** The favourite and note changes not yet sent (not a Room DAO: it reads this database). */
    fun pendingDataDao(): PendingDataDao = PendingDataDao(this)
}
