package com.garvivan.mwcapp.data

import app.core.ItemStoreImpl
import app.core.CampaignAdvDaoImpl
import app.core.AgendaDao
import app.core.PoiTypeDao
import app.core.SpeakerDaoImpl
import app.core.EventDayDaoImpl
import app.core.InterestDao
import app.core.CampaignLocationDaoImpl
import app.core.AttendeeDao
import app.core.LocalStorageDao
import app.core.SessionLocationDaoImpl
import app.core.ExhibitorInterestDao
import app.core.RelationAttributesDaoImpl
import app.core.InterestChildDao
import app.core.DownloadableDaoImpl
import app.core.SpeakerInterestStore
import app.core.ConfigDaoImpl
import app.core.NewsDaoImpl
import app.core.SessionSpeakerDao
import app.core.SpeakerDownloadableDaoImpl
import app.core.UpcomingEventDaoImpl
import app.core.ExhibitorDao
import app.core.LocalStorageDaoImpl
import app.core.DownloadablePermissionDao
import app.core.SessionDownloadableDaoImpl
import app.core.BuildingDao
import app.core.ExhibitorBrandDaoImpl
import app.core.CampaignAdvertisementDao
import app.core.SessionSpeakerRoleDaoImpl
import app.core.RelationAttributesSpeakerDaoImpl
import app.core.SearchApi
import app.core.SessionPoiDaoImpl
import app.core.ProfileInterestDao
import app.core.ProductDaoImpl
import app.core.TransportLookAndFeelDaoImpl
import app.core.ExhibitorCbaProductDao
import app.core.SyncEventDao
import app.core.ExhibitorCategoryDaoImpl
import app.core.SearchApiImpl
import app.core.CampaignCamAdvDao
import app.core.SessionExhibitorDao
import app.core.RelationAttributesProfileDaoImpl
import app.core.TrackDao
import app.core.SessionQuestionDaoImpl
import app.core.SessionSponsorPremiumDao
import app.core.InterestChildDaoImpl
import app.core.CampaignDaoImpl
import app.core.FoodMenuDao
import app.core.EventLookAndFeelDaoImpl
import app.core.ExhibitorContactDaoImpl
import app.core.SyncEventDaoImpl
import app.core.CampaignImageDaoImpl
import app.core.SessionSponsorDaoImpl
import app.core.PoiDaoImpl
import app.core.InterestParentRepository
import app.core.SponsorDaoImpl
import app.core.FoodMenuDaoImpl
import app.core.QuoteDaoImpl
import app.core.PassTypeDaoImpl
import app.core.ProductDownloadableDao
import app.core.ProfileSkillDao
import app.core.InterestParentDao
import app.core.FtsDaoInterface
import app.core.PoiCategoryDaoImpl
import app.core.ExhibitorDaoImpl
import app.core.CountryDao
import app.core.ExhibitorDownloadableDao
import app.core.PoiLevelDaoImpl
import app.core.PollDaoImpl
import app.core.MapDaoImpl
import app.core.FtsDao
import app.core.SessionInterestDao
import app.core.ExhibitorDownloadableDaoImpl
import app.core.ProductExhibitorDaoImpl
import app.core.MessageDao
import app.core.ExhibitorProductDao
import app.core.CampaignActionDaoImpl
import app.core.SpeakerExhibitorDaoImpl
import app.core.ItemStore
import app.core.TopicDao
import app.core.ExhibitorProductDaoImpl
import app.core.ProductInterestDao
import app.core.CountyDao
import app.core.RelationAttributesSessionDaoImpl

/**
 * Holds one instance of each data-access object, every one built against this database. Each field
 * wraps its constructor in lazy, so an object is created only the first time its value is read.
 * Opening the database never builds the objects that go unused.
 */
class MWCDatabase_Impl : MWCDatabase() {
  /**
   * Passing this from a property initializer would hand the object a database whose own
   * construction has not finished. Inside lazy, the call runs only on the first read of value,
   * after MWCDatabase_Impl is fully initialised. Turning any of these into a plain initializer
   * would run that constructor in the middle of this class's construction, while later fields are
   * still unset.
   */
  private val _ftsDao: Lazy<FtsDao> = lazy {
    FtsDao(this)
  }

  /**
   * Kotlin's lazy uses the synchronised mode by default. If two threads read value for the first
   * time together, only one object is constructed and both threads receive it. Each field
   * therefore yields exactly one instance for the life of this database object.
   */
  private val _configDao: Lazy<ConfigDaoImpl> = lazy {
    ConfigDaoImpl(this)
  }

  private val _exhibitorCategoryDao: Lazy<ExhibitorCategoryDaoImpl> = lazy {
    ExhibitorCategoryDaoImpl(this)
  }

  private val _newsDao: Lazy<NewsDaoImpl> = lazy {
    NewsDaoImpl(this)
  }

  private val _quoteDao: Lazy<QuoteDaoImpl> = lazy {
    QuoteDaoImpl(this)
  }

  private val _exhibitorBrandDao: Lazy<ExhibitorBrandDaoImpl> = lazy {
    ExhibitorBrandDaoImpl(this)
  }

  private val _exhibitorCbaProductDao: Lazy<ExhibitorCbaProductDao> = lazy {
    ExhibitorCbaProductDao(this)
  }

  private val _exhibitorContactDao: Lazy<ExhibitorContactDaoImpl> = lazy {
    ExhibitorContactDaoImpl(this)
  }

  private val _exhibitorDownloadableDao: Lazy<ExhibitorDownloadableDaoImpl> = lazy {
    ExhibitorDownloadableDaoImpl(this)
  }

  private val _exhibitorInterestDao: Lazy<ExhibitorInterestDao> = lazy {
    ExhibitorInterestDao(this)
  }

  private val _exhibitorDaoImpl: Lazy<ExhibitorDaoImpl> = lazy {
    ExhibitorDaoImpl(this)
  }

  private val _exhibitorProductDaoImpl: Lazy<ExhibitorProductDaoImpl> = lazy {
    ExhibitorProductDaoImpl(this)
  }

  private val _sessionDownloadableDao: Lazy<SessionDownloadableDaoImpl> = lazy {
    SessionDownloadableDaoImpl(this)
  }

  private val _sessionExhibitorDao: Lazy<SessionExhibitorDao> = lazy {
    SessionExhibitorDao(this)
  }

  private val _sessionInterestDao: Lazy<SessionInterestDao> = lazy {
    SessionInterestDao(this)
  }

  private val _sessionLocationDao: Lazy<SessionLocationDaoImpl> = lazy {
    SessionLocationDaoImpl(this)
  }

  private val _sessionSpeakerDao: Lazy<SessionSpeakerDao> = lazy {
    SessionSpeakerDao(this)
  }

  private val _sessionSpeakerRoleDao: Lazy<SessionSpeakerRoleDaoImpl> = lazy {
    SessionSpeakerRoleDaoImpl(this)
  }

  private val _sessionSponsorDao: Lazy<SessionSponsorDaoImpl> = lazy {
    SessionSponsorDaoImpl(this)
  }

  private val _sessionSponsorPremiumDao: Lazy<SessionSponsorPremiumDao> = lazy {
    SessionSponsorPremiumDao(this)
  }

  private val _speakerDao: Lazy<SpeakerDaoImpl> = lazy {
    SpeakerDaoImpl(this)
  }

  private val _speakerDownloadableDao: Lazy<SpeakerDownloadableDaoImpl> = lazy {
    SpeakerDownloadableDaoImpl(this)
  }

  private val _sessionPoiDao: Lazy<SessionPoiDaoImpl> = lazy {
    SessionPoiDaoImpl(this)
  }

  private val _sessionQuestionDao: Lazy<SessionQuestionDaoImpl> = lazy {
    SessionQuestionDaoImpl(this)
  }

  private val _speakerExhibitorDao: Lazy<SpeakerExhibitorDaoImpl> = lazy {
    SpeakerExhibitorDaoImpl(this)
  }

  private val _speakerInterestStore: Lazy<SpeakerInterestStore> = lazy {
    SpeakerInterestStore(this)
  }

  private val _interestChildDao: Lazy<InterestChildDaoImpl> = lazy {
    InterestChildDaoImpl(this)
  }

  private val _interestParentDao: Lazy<InterestParentDao> = lazy {
    InterestParentDao(this)
  }

  private val _campaignDao: Lazy<CampaignDaoImpl> = lazy {
    CampaignDaoImpl(this)
  }

  private val _campaignActionDao: Lazy<CampaignActionDaoImpl> = lazy {
    CampaignActionDaoImpl(this)
  }

  private val _campaignAdvDao: Lazy<CampaignAdvDaoImpl> = lazy {
    CampaignAdvDaoImpl(this)
  }

  private val _campaignCamAdvDao: Lazy<CampaignCamAdvDao> = lazy {
    CampaignCamAdvDao(this)
  }

  private val _campaignAdvertisementDao: Lazy<CampaignAdvertisementDao> = lazy {
    CampaignAdvertisementDao(this)
  }

  private val _campaignImageDao: Lazy<CampaignImageDaoImpl> = lazy {
    CampaignImageDaoImpl(this)
  }

  private val _campaignLocationDao: Lazy<CampaignLocationDaoImpl> = lazy {
    CampaignLocationDaoImpl(this)
  }

  private val _sponsorDao: Lazy<SponsorDaoImpl> = lazy {
    SponsorDaoImpl(this)
  }

  private val _attendeeDao: Lazy<AttendeeDao> = lazy {
    AttendeeDao(this)
  }

  private val _countryDao: Lazy<CountryDao> = lazy {
    CountryDao(this)
  }

  private val _countyDao: Lazy<CountyDao> = lazy {
    CountyDao(this)
  }

  private val _profileInterestDao: Lazy<ProfileInterestDao> = lazy {
    ProfileInterestDao(this)
  }

  private val _profileSkillDao: Lazy<ProfileSkillDao> = lazy {
    ProfileSkillDao(this)
  }

  private val _productDao: Lazy<ProductDaoImpl> = lazy {
    ProductDaoImpl(this)
  }

  private val _productDownloadableDao: Lazy<ProductDownloadableDao> = lazy {
    ProductDownloadableDao(this)
  }

  private val _productExhibitorDao: Lazy<ProductExhibitorDaoImpl> = lazy {
    ProductExhibitorDaoImpl(this)
  }

  private val _productInterestDao: Lazy<ProductInterestDao> = lazy {
    ProductInterestDao(this)
  }

  private val _downloadableDao: Lazy<DownloadableDaoImpl> = lazy {
    DownloadableDaoImpl(this)
  }

  private val _downloadablePermissionDao: Lazy<DownloadablePermissionDao> = lazy {
    DownloadablePermissionDao(this)
  }

  private val _pollDao: Lazy<PollDaoImpl> = lazy {
    PollDaoImpl(this)
  }

  private val _poiLevelDao: Lazy<PoiLevelDaoImpl> = lazy {
    PoiLevelDaoImpl(this)
  }

  private val _foodMenuDao: Lazy<FoodMenuDaoImpl> = lazy {
    FoodMenuDaoImpl(this)
  }

  private val _itemStore: Lazy<ItemStoreImpl> = lazy {
    ItemStoreImpl(this)
  }

  private val _poiDao: Lazy<PoiDaoImpl> = lazy {
    PoiDaoImpl(this)
  }

  private val _poiTypeDao: Lazy<PoiTypeDao> = lazy {
    PoiTypeDao(this)
  }

  private val _buildingDao: Lazy<BuildingDao> = lazy {
    BuildingDao(this)
  }

  private val _mapDao: Lazy<MapDaoImpl> = lazy {
    MapDaoImpl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao(this)
  }

  private val _syncEventDao: Lazy<SyncEventDaoImpl> = lazy {
    SyncEventDaoImpl(this)
  }

  private val _passTypeDao: Lazy<PassTypeDaoImpl> = lazy {
    PassTypeDaoImpl(this)
  }

  private val _topicDao: Lazy<TopicDao> = lazy {
    TopicDao(this)
  }

  private val _eventDayDaoImpl: Lazy<EventDayDaoImpl> = lazy {
    EventDayDaoImpl(this)
  }

  private val _eventLookAndFeelDaoImpl: Lazy<EventLookAndFeelDaoImpl> = lazy {
    EventLookAndFeelDaoImpl(this)
  }

  private val _transportLookAndFeelDaoImpl: Lazy<TransportLookAndFeelDaoImpl> = lazy {
    TransportLookAndFeelDaoImpl(this)
  }

  private val _trackDao: Lazy<TrackDao> = lazy {
    TrackDao(this)
  }

  private val _searchApi: Lazy<SearchApiImpl> = lazy {
    SearchApiImpl(this)
  }

  private val _agendaDao: Lazy<AgendaDao> = lazy {
    AgendaDao(this)
  }

  private val _localStorageDao: Lazy<LocalStorageDaoImpl> = lazy {
    LocalStorageDaoImpl(this)
  }

  private val _poiCategoryDao: Lazy<PoiCategoryDaoImpl> = lazy {
    PoiCategoryDaoImpl(this)
  }

  private val _relationAttributesDao: Lazy<RelationAttributesDaoImpl> = lazy {
    RelationAttributesDaoImpl(this)
  }

  private val _relationAttributesProfileDaoImpl: Lazy<RelationAttributesProfileDaoImpl> = lazy {
    RelationAttributesProfileDaoImpl(this)
  }

  private val _relationAttributesSessionDaoImpl: Lazy<RelationAttributesSessionDaoImpl> = lazy {
    RelationAttributesSessionDaoImpl(this)
  }

  private val _relationAttributesSpeakerDaoImpl: Lazy<RelationAttributesSpeakerDaoImpl> = lazy {
    RelationAttributesSpeakerDaoImpl(this)
  }

  private val _upcomingEventDaoImpl: Lazy<UpcomingEventDaoImpl> = lazy {
    UpcomingEventDaoImpl(this)
  }

  /**
   * Every accessor returns the same cached instance on each call, never a new one. The return type
   * is the interface, so callers reach only the interface members and not the extra members of the
   * concrete class.
   */
  override fun ftsDao(): FtsDaoInterface = _ftsDao.value

  override fun exhibitorDownloadableDao(): ExhibitorDownloadableDao = _exhibitorDownloadableDao.value

  /**
   * The accessor and the field carry different names: interestDao() is served by the
   * ExhibitorInterestDao instance. A change to ExhibitorInterestDao therefore reaches every caller
   * of interestDao().
   */
  override fun interestDao(): InterestDao = _exhibitorInterestDao.value

  /**
   * Served by the ExhibitorDaoImpl instance, which is created on the first call here.
   */
  override fun exhibitorDao(): ExhibitorDao = _exhibitorDaoImpl.value

  override fun exhibitorProductDao(): ExhibitorProductDao = _exhibitorProductDaoImpl.value

  override fun localStorageDao(): LocalStorageDao = _localStorageDao.value

  override fun foodMenuDao(): FoodMenuDao = _foodMenuDao.value

  /**
   * Served by ItemStoreImpl. Callers holding the ItemStore type cannot see members that exist only
   * on the implementation.
   */
  override fun itemStore(): ItemStore = _itemStore.value

  override fun interestChildDao(): InterestChildDao = _interestChildDao.value

  /**
   * interestParentRepository() is backed by the InterestParentDao instance. Callers of this
   * accessor depend on that class's constructor and behaviour, even though the names do not match.
   */
  override fun interestParentRepository(): InterestParentRepository = _interestParentDao.value

  /**
   * Served by SearchApiImpl, the same cached instance on every call.
   */
  override fun searchApi(): SearchApi = _searchApi.value

  /**
   * Served by SyncEventDaoImpl. Repeated calls during one sync share one object, so any state it
   * keeps carries over between calls.
   */
  override fun syncEventDao(): SyncEventDao = _syncEventDao.value
}
