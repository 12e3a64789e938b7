/*
 * Holds a fixed set of event settings: feature flags, numeric limits and timings, interest parent
 * ids, image and link URLs, and a map type. The values are either read from an AppConfig or passed
 * in one by one. The AppConfig constructor calls the config's getters and hands the results, by
 * position, to the full constructor. That constructor assigns each field and then derives
 * dateFormat from the American-date flag. A few methods combine fields or read the clock
 * (isDapActive, isFixedScreenEnabled, isFoodAndTransportEnabled, getMainTabsPosition); the rest
 * return a single field. equals, hashCode and toString walk the stored fields in declaration
 * order, so instances behave as values.
 */
package app.core;

import com.garvivan.mwcapp.beans.release.MainTabsPosition;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event configuration values taken from the connection params.
 */
public final class SessionDetailInfo implements Serializable {

  /**
   * One shared instance of the nested Companion class, created when this class is initialised.
   * Companion declares nothing besides its constructor, so this reference carries no state or
   * behaviour.
   */
  public static final Companion COMPANION = new Companion();
  /**
   * This blank static final is assigned in the static block rather than where it is declared, so
   * it is not a compile-time constant. Other classes therefore read it at run time instead of
   * inlining the number into their own code.
   */
  public static final int STABILITY;

  static {
    // Runs once, during class initialisation. Because the field is final, nothing can write it
    // again afterwards.
    STABILITY = 8;
  }

  /**
   * Every field is public and final and is set exactly once by the full constructor. Callers can
   * read a field directly, or through a getter where one exists, and both give the same value. A
   * final reference only fixes which object is held: an object such as the list can still change
   * inside. Because the class is Serializable and no field is transient, serialising an instance
   * succeeds only if the runtime objects held in the reference fields are serialisable too.
   */
  public final BonaEventId bonaEventId;
  /**
   * Stored and taken part in equals, hashCode and toString, but no method of this class reads it.
   * Note that it is separate from mappingEnabled, which has its own getter.
   */
  public final boolean mappingBluedotEnabled;
  public final int pageSize;
  public final boolean isAndroidSyncEnabled;
  /**
   * No unit is applied here: readTimeout and readMaxRetries keep exactly what getReadTimeout and
   * getReadMaxRetry return. The first is the only source for the retry count.
   */
  public final int readTimeout;
  public final int readMaxRetries;
  /**
   * Filled from AppConfig.isRecoEnabled, so the field name and the source getter name differ.
   */
  public final boolean isBonaRecommendationsEnabled;
  /**
   * The interest parent ids are plain longs copied from AppConfig. Getters exist only for the
   * exhibitors and session-theme ids; the others are reached through the public fields.
   */
  public final long interestParentCma;
  public final long interestParentAor;
  public final long interestParentJfu;
  public final long interestParentExhibitors;
  public final long interestParentSessionTheme;
  public final long interestParentPassType;
  public final long interestParentAoi;
  /**
   * Filled from getProductImageUrl, getDigitalBagImageUrl and getEventImageUrl respectively.
   * hashCode calls hashCode on each of the three, so they must not be null when an instance is
   * hashed.
   */
  public final String cbaImageProduct;
  public final String cbaImageDigitalBag;
  public final String cbaImageEvent;
  public final int maxRecommendationsPerUser;
  /**
   * Named in milliseconds and filled from getSyncDelay. It is held as a long, while several other
   * timings below are ints.
   */
  public final long syncDelayInMs;
  public final boolean isEventActive;
  public final boolean isSendBirdEnabled;
  /**
   * Comes from getRefreshTimeMillis. It is a long, whereas recommendationRefreshTimeInMs and
   * advertisementRefreshTimeInMs are ints, so mixing them in arithmetic widens the ints.
   */
  public final long screenRefreshTimeInMs;
  public final int recommendationRefreshTimeInMs;
  public final int maxSimilars;
  public final int recommendationsNetworkingNumber;
  public final int advertisementRefreshTimeInMs;

  /**
   * A free-form zone string, stored as given with no parsing or validation here. hashCode
   * dereferences it, so it must not be null.
   */
  public final String timezone;
  public final int zendaBexRequestIntervalMs;
  public final boolean mappingEnabled;

  public final boolean is24HourFormat;
  /**
   * Besides being stored, this flag is the only input to the derived dateFormat field. For
   * example, true gives AMERICAN and false gives EUROPEAN.
   */
  public final boolean isAmericanDateFormatEnabled;
  public final String shareBaseUrl;
  public final boolean isLinkedinEnabled;
  public final boolean isLoginWithLinkedinEnabled;

  /**
   * The constructor stores the caller's list reference without copying it. Later changes to that
   * list by whoever else holds it show up here and in equals, hashCode and toString.
   */
  public final List<String> vimeoResolutions;
  /**
   * Gates isDapActive. Note that dbRefreshWindow next to it is stored, but no method of this class
   * reads it.
   */
  public final boolean isDbEnabled;
  public final long dbRefreshWindow;
  public final String fixedScreenVideoId;
  /**
   * Filled from getFixedScreenVideoUrl, so it is the field name, not the source getter name, that
   * says embed.
   */
  public final String fixedScreenVideoEmbedUrl;

  /**
   * The two raw fixed-screen flags are kept apart. The effective answer comes from
   * isFixedScreenEnabled, which passes both flags on to MarketHelper.
   */
  public final boolean isFixedScreenDefaultEnabled;
  public final boolean isFixedScreenHuaweiEnabled;
  public final String mapUrl;

  public final String privacyPolicyUrl;
  public final String registrationSupportLink;

  /**
   * Filled from getRecoTrackCheckTime. The flag below comes from isRecoTrackEnabled.
   */
  public final int recoTrackTime;
  public final boolean recoTrackEnabled;

  /**
   * Filled from getFrImageHeight. No unit or range is enforced here.
   */
  public final int faceRecognitionHeight;

  public final String instagramUrl;
  public final String linkedinUrl;
  public final String twitterUrl;

  /**
   * isFoodEnabled and isTransportEnabled are also combined in isFoodAndTransportEnabled.
   * isTransportSectionEnabled further down is a separate flag that has its own getter.
   */
  public final boolean isFoodEnabled;
  public final boolean isTransportEnabled;
  public final boolean isDiscoverSettingsEnabled;
  public final boolean isMapDiscoverEnabled;
  /**
   * Together with isAgendaTabBarEnabled, this flag decides which of the three layouts
   * getMainTabsPosition returns.
   */
  public final boolean isMapTabBarEnabled;

  /**
   * equals compares this field by reference identity, not with equals. hashCode calls its
   * hashCode, so it must be non-null.
   */
  public final MapType mapType;

  public final String registrationUrl;
  public final String forgotPasswordUrl;

  public final boolean isHomeSessionsEnabled;
  public final boolean isQuickfilterEnabled;
  public final boolean isMWLTVEnabled;
  public final String MWLTVUrl;
  public final boolean isGSMADiscoverEnabled;
  public final boolean isSosEnabled;
  public final boolean areLocalPushesEnabled;
  public final String sessionRegistrationUrl;
  public final String chinesePrivacyPolicyUrl;
  public final boolean isExhibitorStartupFilterEnabled;
  /**
   * isDapActive compares both bounds directly with System.currentTimeMillis, so there they are
   * read as epoch milliseconds, and both ends of the window count as inside it.
   */
  public final long dapActivationTimestamp;
  public final long dapDeactivationTimestamp;

  public final boolean isAgendaTabBarEnabled;
  public final boolean isJourneyEnabled;
  /**
   * Filled from isDbCurrentHourEnabled. It is compared and hashed, but isDapActive does not
   * consult it.
   */
  public final boolean isDapCurrentHourEnabled;
  /**
   * This is the one field whose constructor parameter has a different name, maxParticipants. Keep
   * that in mind when searching for where it is assigned.
   */
  public final int meetingMaxParticipants;
  //sessions tabs
  public final boolean isSessionPremiumTabEnabled;
  /**
   * The three session-tab flags are independent booleans. Nothing here stops all three from being
   * false at once.
   */
  public final boolean isSessionUpcomingTabEnabled;
  public final boolean isSessionNowTabEnabled;

  public final String bnetworkRedirectUrl;
  public final String homeReservationBannerUrl;
  public final String homeNoReservationBannerUrl;
  public final boolean isHotelReservationEnabled;
  public final boolean isMyFavouritesEnabled;
  public final boolean isMeetingBookingEnabled;
  public final boolean isTransportSectionEnabled;

  /**
   * Not a constructor parameter: it is computed at the end of the full constructor. It is left out
   * of equals, hashCode and toString. Equality still covers it, because it is fully determined by
   * isAmericanDateFormatEnabled, which is compared.
   */
  public final DateOrder dateFormat;

  /**
   * Hands the config's values to the full constructor purely by position. Many neighbouring
   * parameters share a type, so two swapped getters still compile and quietly land in the wrong
   * fields. When adding a setting, insert the getter call, the parameter, the field and the
   * assignment at matching positions, and add the field to equals, hashCode and toString. Several
   * getters are named differently from the field they feed; for example, isFixedScreenEnabled
   * feeds isFixedScreenDefaultEnabled.
   */
  public SessionDetailInfo(AppConfig connectionParams) {
    // Java evaluates all the getter calls left to right before the full constructor body runs. So
    // a null connectionParams, or a getter that throws, stops construction before any field is
    // assigned.
    this(
      connectionParams.getBonaEventId(),
      connectionParams.isMappingBluedotEnabled(),
      connectionParams.getPageSize(),
      connectionParams.isAndroidSyncEnabled(),
      connectionParams.getReadTimeout(),
      connectionParams.getReadMaxRetry(),
      connectionParams.isRecoEnabled(),
      connectionParams.getInterestParentCma(),
      connectionParams.getInterestParentAor(),
      connectionParams.getInterestParentJfu(),
      connectionParams.getInterestParentExhibitors(),
      connectionParams.getInterestParentSessionThemes(),
      connectionParams.getInterestParentPasstype(),
      connectionParams.getInterestParentAoi(),
      connectionParams.getProductImageUrl(),
      connectionParams.getDigitalBagImageUrl(),
      connectionParams.getEventImageUrl(),
      connectionParams.getMaxRecommendationsPerUser(),
      connectionParams.getSyncDelay(),
      connectionParams.isEventActive(),
      connectionParams.isNetworkingSendbirdEnabled(),
      connectionParams.getRefreshTimeMillis(),
      connectionParams.getRecommendationRefreshTime(),
      connectionParams.getMaxSimilars(),
      connectionParams.getRecommendationNetworkingNumber(),
      connectionParams.getAdvertisementRefreshTimeMillis(),
      connectionParams.getTimeZone(),
      connectionParams.getZendabexRequestIntervalMs(),
      connectionParams.isMappingEnabled(),
      connectionParams.isFormat24hEnabled(),
      connectionParams.isFormatAmericanDateEnabled(),
      connectionParams.getShareBaseUrl(),
      connectionParams.isLinkedinEnabled(),
      connectionParams.isLoginLinkedinEnabled(),
      connectionParams.getVimeoResolutions(),
      connectionParams.isDbEnabled(),
      connectionParams.getDbRefreshWindow(),
      connectionParams.getFixedScreenVideoId(),
      connectionParams.getFixedScreenVideoUrl(),
      connectionParams.isFixedScreenEnabled(),
      connectionParams.isFixedScreenHuaweiEnabled(),
      connectionParams.getMapUrl(),
      connectionParams.getPrivacyPolicyUrl(),
      connectionParams.getRegistrationSupportLink(),
      connectionParams.getRecoTrackCheckTime(),
      connectionParams.isRecoTrackEnabled(),
      connectionParams.getFrImageHeight(),
      connectionParams.getInstagramUrl(),
      connectionParams.getLinkedinUrl(),
      connectionParams.getTwitterUrl(),
      connectionParams.isFoodEnabled(),
      connectionParams.isTransportEnabled(),
      connectionParams.isDiscoverSettingsEnabled(),
      connectionParams.isMapDiscoverEnabled(),
      connectionParams.isMapTabbarEnabled(),
      connectionParams.getMapType(),
      connectionParams.getRegistrationLink(),
      connectionParams.getRegistrationForgotpasswordUrl(),
      connectionParams.isHomeSessionsEnabled(),
      connectionParams.isQuickfilterEnabled(),
      connectionParams.isMwltvEnabled(),
      connectionParams.getMwltvUrl(),
      connectionParams.isGsmaDiscoverEnabled(),
      connectionParams.isSosEnabled(),
      connectionParams.isLocalPushesEnabled(),
      connectionParams.getSessionRegistrationUrl(),
      connectionParams.getChinesePrivacyPolicyUrl(),
      connectionParams.isStartupFilterExhibitorEnabled(),
      connectionParams.getDapActivationTimestamp(),
      connectionParams.getDapDeactivationTimestamp(),
      connectionParams.isAgendaTabbarEnabled(),
      connectionParams.isJourneyEnabled(),
      connectionParams.isDbCurrentHourEnabled(),
      connectionParams.getMeetingMaxParticipants(),
      connectionParams.isSessionsTabPremiumEnabled(),
      connectionParams.isSessionsTabUpcomingEnabled(),
      connectionParams.isSessionsTabNowEnabled(),
      connectionParams.getBnetworkRedirectUrl(),
      connectionParams.getHomeHotelReservationBannerUrl(),
      connectionParams.getHomeNoHotelReservationBannerUrl(),
      connectionParams.isHotelReservationEnabled(),
      connectionParams.isMyFavouritesEnabled(),
      connectionParams.isMeetingBookingEnabled(),
      connectionParams.isTransportSectionEnabled());
  }

  /**
   * Assigns every argument to its field without checks: nulls, negative counts and reversed time
   * windows are all accepted. equals tolerates null references, but hashCode does not, so
   * instances that will be hashed need every reference argument non-null.
   */
  public SessionDetailInfo(
    BonaEventId bonaEventId,
    boolean mappingBluedotEnabled,
    int pageSize,
    boolean isAndroidSyncEnabled,
    int readTimeout,
    int readMaxRetries,
    boolean isBonaRecommendationsEnabled,
    long interestParentCma,
    long interestParentAor,
    long interestParentJfu,
    long interestParentExhibitors,
    long interestParentSessionTheme,
    long interestParentPassType,
    long interestParentAoi,
    String cbaImageProduct,
    String cbaImageDigitalBag,
    String cbaImageEvent,
    int maxRecommendationsPerUser,
    long syncDelayInMs,
    boolean isEventActive,
    boolean isSendBirdEnabled,
    long screenRefreshTimeInMs,
    int recommendationRefreshTimeInMs,
    int maxSimilars,
    int recommendationsNetworkingNumber,
    int advertisementRefreshTimeInMs,
    String timezone,
    int zendaBexRequestIntervalMs,
    boolean mappingEnabled,
    boolean is24HourFormat,
    boolean isAmericanDateFormatEnabled,
    String shareBaseUrl,
    boolean isLinkedinEnabled,
    boolean isLoginWithLinkedinEnabled,
    List<String> vimeoResolutions,
    boolean isDbEnabled,
    long dbRefreshWindow,
    String fixedScreenVideoId,
    String fixedScreenVideoEmbedUrl,
    boolean isFixedScreenDefaultEnabled,
    boolean isFixedScreenHuaweiEnabled, String mapUrl,
    String privacyPolicyUrl,
    String registrationSupportLink,
    int recoTrackTime,
    boolean recoTrackEnabled,
    int faceRecognitionHeight,
    String instagramUrl,
    String linkedinUrl,
    String twitterUrl,
    boolean isFoodEnabled,
    boolean isTransportEnabled,
    boolean isDiscoverSettingsEnabled,
    boolean isMapDiscoverEnabled,
    boolean isMapTabBarEnabled,
    MapType mapType,
    String registrationUrl,
    String forgotPasswordUrl,
    boolean isHomeSessionsEnabled,
    boolean isQuickfilterEnabled,
    boolean isMWLTVEnabled,
    String MWLTVUrl,
    boolean isGSMADiscoverEnabled,
    boolean isSosEnabled,
    boolean areLocalPushesEnabled,
    String sessionRegistrationUrl,
    String chinesePrivacyPolicyUrl,
    boolean isExhibitorStartupFilterEnabled,
    long dapActivationTimestamp,
    long dapDeactivationTimestamp,
    boolean isAgendaTabBarEnabled,
    boolean isJourneyEnabled,
    boolean isDapCurrentHourEnabled,
    int maxParticipants,
    boolean isSessionPremiumTabEnabled,
    boolean isSessionUpcomingTabEnabled,
    boolean isSessionNowTabEnabled,
    String bnetworkRedirectUrl,
    String homeReservationBannerUrl,
    String homeNoReservationBannerUrl,
    boolean isHotelReservationEnabled,
    boolean isMyFavouritesEnabled,
    boolean isMeetingBookingEnabled,
    boolean isTransportSectionEnabled) {
    // From here on, each line is a direct copy from parameter to field in declaration order. The
    // only exceptions are the renamed maxParticipants and the derived dateFormat at the end.
    this.bonaEventId = bonaEventId;
    this.mappingBluedotEnabled = mappingBluedotEnabled;
    this.pageSize = pageSize;
    this.isAndroidSyncEnabled = isAndroidSyncEnabled;
    this.readTimeout = readTimeout;
    this.readMaxRetries = readMaxRetries;
    this.isBonaRecommendationsEnabled = isBonaRecommendationsEnabled;
    this.interestParentCma = interestParentCma;
    this.interestParentAor = interestParentAor;
    this.interestParentJfu = interestParentJfu;
    this.interestParentExhibitors = interestParentExhibitors;
    this.interestParentSessionTheme = interestParentSessionTheme;
    this.interestParentPassType = interestParentPassType;
    this.interestParentAoi = interestParentAoi;
    this.cbaImageProduct = cbaImageProduct;
    this.cbaImageDigitalBag = cbaImageDigitalBag;
    this.cbaImageEvent = cbaImageEvent;
    this.maxRecommendationsPerUser = maxRecommendationsPerUser;
    this.syncDelayInMs = syncDelayInMs;
    this.isEventActive = isEventActive;
    this.isSendBirdEnabled = isSendBirdEnabled;
    this.screenRefreshTimeInMs = screenRefreshTimeInMs;
    this.recommendationRefreshTimeInMs = recommendationRefreshTimeInMs;
    this.maxSimilars = maxSimilars;
    this.recommendationsNetworkingNumber = recommendationsNetworkingNumber;
    this.advertisementRefreshTimeInMs = advertisementRefreshTimeInMs;
    this.timezone = timezone;
    this.zendaBexRequestIntervalMs = zendaBexRequestIntervalMs;
    this.mappingEnabled = mappingEnabled;
    this.is24HourFormat = is24HourFormat;
    this.isAmericanDateFormatEnabled = isAmericanDateFormatEnabled;
    this.shareBaseUrl = shareBaseUrl;
    this.isLinkedinEnabled = isLinkedinEnabled;
    this.isLoginWithLinkedinEnabled = isLoginWithLinkedinEnabled;
    // Only the reference is kept, not a copy of the list. The field and the caller therefore share
    // one list object.
    this.vimeoResolutions = vimeoResolutions;
    this.isDbEnabled = isDbEnabled;
    this.dbRefreshWindow = dbRefreshWindow;
    this.fixedScreenVideoId = fixedScreenVideoId;
    this.fixedScreenVideoEmbedUrl = fixedScreenVideoEmbedUrl;
    this.isFixedScreenDefaultEnabled = isFixedScreenDefaultEnabled;
    this.isFixedScreenHuaweiEnabled = isFixedScreenHuaweiEnabled;
    this.mapUrl = mapUrl;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.registrationSupportLink = registrationSupportLink;
    this.recoTrackTime = recoTrackTime;
    this.recoTrackEnabled = recoTrackEnabled;
    this.faceRecognitionHeight = faceRecognitionHeight;
    this.instagramUrl = instagramUrl;
    this.linkedinUrl = linkedinUrl;
    this.twitterUrl = twitterUrl;
    this.isFoodEnabled = isFoodEnabled;
    this.isTransportEnabled = isTransportEnabled;
    this.isDiscoverSettingsEnabled = isDiscoverSettingsEnabled;
    this.isMapDiscoverEnabled = isMapDiscoverEnabled;
    this.isMapTabBarEnabled = isMapTabBarEnabled;
    this.mapType = mapType;
    this.registrationUrl = registrationUrl;
    this.forgotPasswordUrl = forgotPasswordUrl;
    this.isHomeSessionsEnabled = isHomeSessionsEnabled;
    this.isQuickfilterEnabled = isQuickfilterEnabled;
    this.isMWLTVEnabled = isMWLTVEnabled;
    this.MWLTVUrl = MWLTVUrl;
    this.isGSMADiscoverEnabled = isGSMADiscoverEnabled;
    this.isSosEnabled = isSosEnabled;
    this.areLocalPushesEnabled = areLocalPushesEnabled;
    this.sessionRegistrationUrl = sessionRegistrationUrl;
    this.chinesePrivacyPolicyUrl = chinesePrivacyPolicyUrl;
    this.isExhibitorStartupFilterEnabled = isExhibitorStartupFilterEnabled;
    this.dapActivationTimestamp = dapActivationTimestamp;
    this.dapDeactivationTimestamp = dapDeactivationTimestamp;
    this.isAgendaTabBarEnabled = isAgendaTabBarEnabled;
    this.isJourneyEnabled = isJourneyEnabled;
    this.isDapCurrentHourEnabled = isDapCurrentHourEnabled;
    // The parameter maxParticipants is stored under the field name meetingMaxParticipants.
    this.meetingMaxParticipants = maxParticipants;
    this.isSessionPremiumTabEnabled = isSessionPremiumTabEnabled;
    this.isSessionUpcomingTabEnabled = isSessionUpcomingTabEnabled;
    this.isSessionNowTabEnabled = isSessionNowTabEnabled;
    this.bnetworkRedirectUrl = bnetworkRedirectUrl;
    this.homeReservationBannerUrl = homeReservationBannerUrl;
    this.homeNoReservationBannerUrl = homeNoReservationBannerUrl;
    this.isHotelReservationEnabled = isHotelReservationEnabled;
    this.isMyFavouritesEnabled = isMyFavouritesEnabled;
    this.isMeetingBookingEnabled = isMeetingBookingEnabled;
    this.isTransportSectionEnabled = isTransportSectionEnabled;
    // Reads the field that was already assigned above, not the parameter, so this line must stay
    // after that assignment. The ternary has only two outcomes, so dateFormat is never null.
    this.dateFormat = this.isAmericanDateFormatEnabled ? DateOrder.AMERICAN : DateOrder.EUROPEAN;
  }

  /**
   * True when the db flag is on and the current time lies within the activation window.
   */
  public final boolean isDapActive() {
    // When the db flag is false the method returns false right away and never reads the clock,
    // whatever the timestamps are.
    if (this.isDbEnabled) {
      long activationTime = this.dapActivationTimestamp;
      long deactivationTime = this.dapDeactivationTimestamp;
      // The clock is read on every call. The result can therefore change from false to true and
      // back over the life of one instance, even though every field is final.
      long currentTime = System.currentTimeMillis();
      // Both comparisons include equality. For example, with activation 1000 and deactivation
      // 2000, a current time of 1000 or 2000 gives true and 2001 gives false. If activation is
      // later than deactivation, no time satisfies both comparisons, so the method always returns
      // false.
      if (activationTime <= currentTime && currentTime <= deactivationTime) {
        return true;
      }
    }
    return false;
  }

  public final boolean isExhibitorStartupFilterEnabled() {
    return this.isExhibitorStartupFilterEnabled;
  }

  public final boolean isFixedScreenEnabled() {
    // The choice between the two flags is made by MarketHelper.pickFirstFlag. This method only
    // supplies the default flag first and the Huawei flag second.
    return MarketHelper.INSTANCE.pickFirstFlag(this.isFixedScreenDefaultEnabled, this.isFixedScreenHuaweiEnabled);
  }

  public final boolean isFoodAndTransportEnabled() {
    // True only when both flags are true. For example, food true and transport false gives false.
    // It reads isTransportEnabled, not isTransportSectionEnabled.
    return isFoodEnabled && isTransportEnabled;
  }

  public final boolean isFoodEnabled() {
    return isFoodEnabled;
  }

  public final boolean isHomeSessionsEnabled() {
    return this.isHomeSessionsEnabled;
  }

  public final boolean isHotelReservationEnabled() {
    return this.isHotelReservationEnabled;
  }

  public final boolean isJourneyEnabled() {
    return this.isJourneyEnabled;
  }

  public final boolean isMapTabBarEnabled() {
    return this.isMapTabBarEnabled;
  }

  public final boolean isMappingEnabled() {
    // Returns the field mappingEnabled. The separate mappingBluedotEnabled flag has no getter in
    // this class.
    return this.mappingEnabled;
  }

  public final boolean isMyFavouritesEnabled() {
    return this.isMyFavouritesEnabled;
  }

  public final boolean isQuickfilterEnabled() {
    return this.isQuickfilterEnabled;
  }

  public final boolean isSessionNowTabEnabled() {
    return this.isSessionNowTabEnabled;
  }

  public final boolean isSessionPremiumTabEnabled() {
    return this.isSessionPremiumTabEnabled;
  }

  public final boolean isSessionUpcomingTabEnabled() {
    return this.isSessionUpcomingTabEnabled;
  }

  public final boolean isTransportEnabled() {
    return this.isTransportEnabled;
  }

  public final boolean isTransportSectionEnabled() {
    return this.isTransportSectionEnabled;
  }

  public final String getBnetworkRedirectUrl() {
    return this.bnetworkRedirectUrl;
  }

  public final BonaEventId getBonaEventId() {
    return this.bonaEventId;
  }

  public final String getCbaImageDigitalBag() {
    return this.cbaImageDigitalBag;
  }

  public final String getCbaImageEvent() {
    return this.cbaImageEvent;
  }

  public final String getCbaImageProduct() {
    return this.cbaImageProduct;
  }

  @Override
  public boolean equals(Object other) {
    // A shortcut when an instance is compared with itself: it skips all the field checks.
    if (this == other) return true;
    // instanceof also rejects null. The class is final, so no subclass can make the comparison
    // one-sided.
    if (!(other instanceof SessionDetailInfo)) return false;

    SessionDetailInfo otherConnectionParams = (SessionDetailInfo) other;
    // Intrinsics.areEqual treats two nulls as equal and a single null as unequal; otherwise it
    // calls equals. This is why equals, unlike hashCode, works with null reference fields.
    if (!Intrinsics.areEqual(this.bonaEventId, otherConnectionParams.bonaEventId)) return false;
    // Primitive fields are compared with != directly. The checks run in declaration order, and the
    // first difference found returns false.
    if (this.mappingBluedotEnabled != otherConnectionParams.mappingBluedotEnabled) return false;
    if (this.pageSize != otherConnectionParams.pageSize) return false;
    if (this.isAndroidSyncEnabled != otherConnectionParams.isAndroidSyncEnabled) return false;
    if (this.readTimeout != otherConnectionParams.readTimeout) return false;
    if (this.readMaxRetries != otherConnectionParams.readMaxRetries) return false;
    if (this.isBonaRecommendationsEnabled != otherConnectionParams.isBonaRecommendationsEnabled)
      return false;
    if (this.interestParentCma != otherConnectionParams.interestParentCma) return false;
    if (this.interestParentAor != otherConnectionParams.interestParentAor) return false;
    if (this.interestParentJfu != otherConnectionParams.interestParentJfu) return false;
    if (this.interestParentExhibitors != otherConnectionParams.interestParentExhibitors) return false;
    if (this.interestParentSessionTheme != otherConnectionParams.interestParentSessionTheme)
      return false;
    if (this.interestParentPassType != otherConnectionParams.interestParentPassType) return false;
    if (this.interestParentAoi != otherConnectionParams.interestParentAoi) return false;
    if (!Intrinsics.areEqual(this.cbaImageProduct, otherConnectionParams.cbaImageProduct))
      return false;
    if (!Intrinsics.areEqual(this.cbaImageDigitalBag, otherConnectionParams.cbaImageDigitalBag))
      return false;
    if (!Intrinsics.areEqual(this.cbaImageEvent, otherConnectionParams.cbaImageEvent)) return false;
    if (this.maxRecommendationsPerUser != otherConnectionParams.maxRecommendationsPerUser)
      return false;
    if (this.syncDelayInMs != otherConnectionParams.syncDelayInMs) return false;
    if (this.isEventActive != otherConnectionParams.isEventActive) return false;
    if (this.isSendBirdEnabled != otherConnectionParams.isSendBirdEnabled) return false;
    if (this.screenRefreshTimeInMs != otherConnectionParams.screenRefreshTimeInMs) return false;
    if (this.recommendationRefreshTimeInMs != otherConnectionParams.recommendationRefreshTimeInMs)
      return false;
    if (this.maxSimilars != otherConnectionParams.maxSimilars) return false;
    if (this.recommendationsNetworkingNumber != otherConnectionParams.recommendationsNetworkingNumber)
      return false;
    if (this.advertisementRefreshTimeInMs != otherConnectionParams.advertisementRefreshTimeInMs)
      return false;
    if (!Intrinsics.areEqual(this.timezone, otherConnectionParams.timezone)) return false;
    if (this.zendaBexRequestIntervalMs != otherConnectionParams.zendaBexRequestIntervalMs)
      return false;
    if (this.mappingEnabled != otherConnectionParams.mappingEnabled) return false;
    if (this.is24HourFormat != otherConnectionParams.is24HourFormat) return false;
    if (this.isAmericanDateFormatEnabled != otherConnectionParams.isAmericanDateFormatEnabled)
      return false;
    if (!Intrinsics.areEqual(this.shareBaseUrl, otherConnectionParams.shareBaseUrl)) return false;
    if (this.isLinkedinEnabled != otherConnectionParams.isLinkedinEnabled) return false;
    if (this.isLoginWithLinkedinEnabled != otherConnectionParams.isLoginWithLinkedinEnabled)
      return false;
    // Delegates to the list's own equals. Under the List contract that means the same elements in
    // the same order.
    if (!Intrinsics.areEqual(this.vimeoResolutions, otherConnectionParams.vimeoResolutions))
      return false;
    if (this.isDbEnabled != otherConnectionParams.isDbEnabled) return false;
    if (this.dbRefreshWindow != otherConnectionParams.dbRefreshWindow) return false;
    if (!Intrinsics.areEqual(this.fixedScreenVideoId, otherConnectionParams.fixedScreenVideoId)) return false;
    if (!Intrinsics.areEqual(this.fixedScreenVideoEmbedUrl, otherConnectionParams.fixedScreenVideoEmbedUrl))
      return false;
    if (this.isFixedScreenDefaultEnabled != otherConnectionParams.isFixedScreenDefaultEnabled)
      return false;
    if (this.isFixedScreenHuaweiEnabled != otherConnectionParams.isFixedScreenHuaweiEnabled)
      return false;
    if (!Intrinsics.areEqual(this.mapUrl, otherConnectionParams.mapUrl)) return false;
    if (!Intrinsics.areEqual(this.privacyPolicyUrl, otherConnectionParams.privacyPolicyUrl))
      return false;
    if (!Intrinsics.areEqual(this.registrationSupportLink, otherConnectionParams.registrationSupportLink))
      return false;

    if (this.recoTrackTime != otherConnectionParams.recoTrackTime) return false;
    if (this.recoTrackEnabled != otherConnectionParams.recoTrackEnabled) return false;
    if (this.faceRecognitionHeight != otherConnectionParams.faceRecognitionHeight) return false;
    if (!Intrinsics.areEqual(this.instagramUrl, otherConnectionParams.instagramUrl)) return false;
    if (!Intrinsics.areEqual(this.linkedinUrl, otherConnectionParams.linkedinUrl)) return false;
    if (!Intrinsics.areEqual(this.twitterUrl, otherConnectionParams.twitterUrl)) return false;
    if (this.isFoodEnabled != otherConnectionParams.isFoodEnabled) return false;
    if (this.isTransportEnabled != otherConnectionParams.isTransportEnabled) return false;
    if (this.isDiscoverSettingsEnabled != otherConnectionParams.isDiscoverSettingsEnabled)
      return false;
    if (this.isMapDiscoverEnabled != otherConnectionParams.isMapDiscoverEnabled) return false;
    if (this.isMapTabBarEnabled != otherConnectionParams.isMapTabBarEnabled) return false;
    // Compared by reference identity rather than equals, which is the only reference field handled
    // this way.
    if (this.mapType != otherConnectionParams.mapType) return false;
    if (!Intrinsics.areEqual(this.registrationUrl, otherConnectionParams.registrationUrl)) return false;
    if (!Intrinsics.areEqual(this.forgotPasswordUrl, otherConnectionParams.forgotPasswordUrl)) return false;
    if (this.isHomeSessionsEnabled != otherConnectionParams.isHomeSessionsEnabled) return false;
    if (this.isQuickfilterEnabled != otherConnectionParams.isQuickfilterEnabled) return false;
    if (this.isMWLTVEnabled != otherConnectionParams.isMWLTVEnabled) return false;
    if (!Intrinsics.areEqual(this.MWLTVUrl, otherConnectionParams.MWLTVUrl)) return false;
    if (this.isGSMADiscoverEnabled != otherConnectionParams.isGSMADiscoverEnabled) return false;
    if (this.isSosEnabled != otherConnectionParams.isSosEnabled) return false;
    if (this.areLocalPushesEnabled != otherConnectionParams.areLocalPushesEnabled) return false;
    if (!Intrinsics.areEqual(this.sessionRegistrationUrl, otherConnectionParams.sessionRegistrationUrl))
      return false;
    if (!Intrinsics.areEqual(this.chinesePrivacyPolicyUrl, otherConnectionParams.chinesePrivacyPolicyUrl))
      return false;
    if (this.isExhibitorStartupFilterEnabled != otherConnectionParams.isExhibitorStartupFilterEnabled)
      return false;
    if (this.dapActivationTimestamp != otherConnectionParams.dapActivationTimestamp) return false;
    if (this.dapDeactivationTimestamp != otherConnectionParams.dapDeactivationTimestamp)
      return false;
    if (this.isAgendaTabBarEnabled != otherConnectionParams.isAgendaTabBarEnabled) return false;
    if (this.isJourneyEnabled != otherConnectionParams.isJourneyEnabled) return false;
    if (this.isDapCurrentHourEnabled != otherConnectionParams.isDapCurrentHourEnabled) return false;
    if (this.meetingMaxParticipants != otherConnectionParams.meetingMaxParticipants) return false;
    if (this.isSessionPremiumTabEnabled != otherConnectionParams.isSessionPremiumTabEnabled)
      return false;
    if (this.isSessionUpcomingTabEnabled != otherConnectionParams.isSessionUpcomingTabEnabled)
      return false;
    if (this.isSessionNowTabEnabled != otherConnectionParams.isSessionNowTabEnabled) return false;
    if (!Intrinsics.areEqual(this.bnetworkRedirectUrl, otherConnectionParams.bnetworkRedirectUrl)) return false;
    if (!Intrinsics.areEqual(this.homeReservationBannerUrl, otherConnectionParams.homeReservationBannerUrl))
      return false;
    if (!Intrinsics.areEqual(this.homeNoReservationBannerUrl, otherConnectionParams.homeNoReservationBannerUrl))
      return false;
    if (this.isHotelReservationEnabled != otherConnectionParams.isHotelReservationEnabled)
      return false;
    if (this.isMyFavouritesEnabled != otherConnectionParams.isMyFavouritesEnabled) return false;
    if (this.isMeetingBookingEnabled != otherConnectionParams.isMeetingBookingEnabled) return false;
    // The last field's comparison is the return value itself. dateFormat is skipped on purpose,
    // because it follows from isAmericanDateFormatEnabled, which was compared above.
    return this.isTransportSectionEnabled == otherConnectionParams.isTransportSectionEnabled;
  }

  @Override
  public int hashCode() {
    // Starts from bonaEventId's own hash. This field and every later reference field are
    // dereferenced directly, so hashCode throws NullPointerException if any of them is null, even
    // though equals accepts nulls.
    int result = this.bonaEventId.hashCode();
    // Each step multiplies by 31 and adds the next field's hash. Boolean.hashCode gives 1231 for
    // true and 1237 for false. For example, a starting hash of 2 followed by a true flag gives
    // 31*2+1231 = 1293.
    result = 31 * result + Boolean.hashCode(this.mappingBluedotEnabled);
    result = 31 * result + Integer.hashCode(this.pageSize);
    result = 31 * result + Boolean.hashCode(this.isAndroidSyncEnabled);
    result = 31 * result + Integer.hashCode(this.readTimeout);
    result = 31 * result + Integer.hashCode(this.readMaxRetries);
    result = 31 * result + Boolean.hashCode(this.isBonaRecommendationsEnabled);
    // Long.hashCode folds the high 32 bits into the low 32 bits with XOR. A small non-negative
    // long such as 5 therefore hashes to 5.
    result = 31 * result + Long.hashCode(this.interestParentCma);
    result = 31 * result + Long.hashCode(this.interestParentAor);
    result = 31 * result + Long.hashCode(this.interestParentJfu);
    result = 31 * result + Long.hashCode(this.interestParentExhibitors);
    result = 31 * result + Long.hashCode(this.interestParentSessionTheme);
    result = 31 * result + Long.hashCode(this.interestParentPassType);
    result = 31 * result + Long.hashCode(this.interestParentAoi);
    result = 31 * result + this.cbaImageProduct.hashCode();
    result = 31 * result + this.cbaImageDigitalBag.hashCode();
    result = 31 * result + this.cbaImageEvent.hashCode();
    result = 31 * result + Integer.hashCode(this.maxRecommendationsPerUser);
    result = 31 * result + Long.hashCode(this.syncDelayInMs);
    result = 31 * result + Boolean.hashCode(this.isEventActive);
    result = 31 * result + Boolean.hashCode(this.isSendBirdEnabled);
    result = 31 * result + Long.hashCode(this.screenRefreshTimeInMs);
    result = 31 * result + Integer.hashCode(this.recommendationRefreshTimeInMs);
    result = 31 * result + Integer.hashCode(this.maxSimilars);
    result = 31 * result + Integer.hashCode(this.recommendationsNetworkingNumber);
    result = 31 * result + Integer.hashCode(this.advertisementRefreshTimeInMs);
    result = 31 * result + this.timezone.hashCode();
    result = 31 * result + Integer.hashCode(this.zendaBexRequestIntervalMs);
    result = 31 * result + Boolean.hashCode(this.mappingEnabled);
    result = 31 * result + Boolean.hashCode(this.is24HourFormat);
    result = 31 * result + Boolean.hashCode(this.isAmericanDateFormatEnabled);
    result = 31 * result + this.shareBaseUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isLinkedinEnabled);
    result = 31 * result + Boolean.hashCode(this.isLoginWithLinkedinEnabled);
    result = 31 * result + this.vimeoResolutions.hashCode();
    result = 31 * result + Boolean.hashCode(this.isDbEnabled);
    result = 31 * result + Long.hashCode(this.dbRefreshWindow);
    result = 31 * result + this.fixedScreenVideoId.hashCode();
    result = 31 * result + this.fixedScreenVideoEmbedUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isFixedScreenDefaultEnabled);
    result = 31 * result + Boolean.hashCode(this.isFixedScreenHuaweiEnabled);
    result = 31 * result + this.mapUrl.hashCode();
    result = 31 * result + this.privacyPolicyUrl.hashCode();
    result = 31 * result + this.registrationSupportLink.hashCode();
    result = 31 * result + Integer.hashCode(this.recoTrackTime);
    result = 31 * result + Boolean.hashCode(this.recoTrackEnabled);
    result = 31 * result + Integer.hashCode(this.faceRecognitionHeight);
    result = 31 * result + this.instagramUrl.hashCode();
    result = 31 * result + this.linkedinUrl.hashCode();
    result = 31 * result + this.twitterUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isFoodEnabled);
    result = 31 * result + Boolean.hashCode(this.isTransportEnabled);
    result = 31 * result + Boolean.hashCode(this.isDiscoverSettingsEnabled);
    result = 31 * result + Boolean.hashCode(this.isMapDiscoverEnabled);
    result = 31 * result + Boolean.hashCode(this.isMapTabBarEnabled);
    result = 31 * result + this.mapType.hashCode();
    result = 31 * result + this.registrationUrl.hashCode();
    result = 31 * result + this.forgotPasswordUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isHomeSessionsEnabled);
    result = 31 * result + Boolean.hashCode(this.isQuickfilterEnabled);
    result = 31 * result + Boolean.hashCode(this.isMWLTVEnabled);
    result = 31 * result + this.MWLTVUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isGSMADiscoverEnabled);
    result = 31 * result + Boolean.hashCode(this.isSosEnabled);
    result = 31 * result + Boolean.hashCode(this.areLocalPushesEnabled);
    result = 31 * result + this.sessionRegistrationUrl.hashCode();
    result = 31 * result + this.chinesePrivacyPolicyUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isExhibitorStartupFilterEnabled);
    result = 31 * result + Long.hashCode(this.dapActivationTimestamp);
    result = 31 * result + Long.hashCode(this.dapDeactivationTimestamp);
    result = 31 * result + Boolean.hashCode(this.isAgendaTabBarEnabled);
    result = 31 * result + Boolean.hashCode(this.isJourneyEnabled);
    result = 31 * result + Boolean.hashCode(this.isDapCurrentHourEnabled);
    result = 31 * result + Integer.hashCode(this.meetingMaxParticipants);
    result = 31 * result + Boolean.hashCode(this.isSessionPremiumTabEnabled);
    result = 31 * result + Boolean.hashCode(this.isSessionUpcomingTabEnabled);
    result = 31 * result + Boolean.hashCode(this.isSessionNowTabEnabled);
    result = 31 * result + this.bnetworkRedirectUrl.hashCode();
    result = 31 * result + this.homeReservationBannerUrl.hashCode();
    result = 31 * result + this.homeNoReservationBannerUrl.hashCode();
    result = 31 * result + Boolean.hashCode(this.isHotelReservationEnabled);
    result = 31 * result + Boolean.hashCode(this.isMyFavouritesEnabled);
    result = 31 * result + Boolean.hashCode(this.isMeetingBookingEnabled);
    result = 31 * result + Boolean.hashCode(this.isTransportSectionEnabled);
    // Intermediate products overflow and wrap silently in int arithmetic, which is acceptable for
    // a hash. Equal instances give equal results because this method folds in the same fields that
    // equals compares.
    return result;
  }

  public final DateOrder getDateFormat() {
    // Returns the value derived in the constructor; there is no matching field in the config.
    return dateFormat;
  }

  public final String getInstagramUrl() {
    return this.instagramUrl;
  }

  public final long getInterestParentExhibitors() {
    return this.interestParentExhibitors;
  }

  public final long getInterestParentSessionTheme() {
    return this.interestParentSessionTheme;
  }

  public final String getLinkedinUrl() {
    return this.linkedinUrl;
  }

  public final String getMWLTVUrl() {
    return this.MWLTVUrl;
  }

  /**
   * The agenda tab takes precedence over the map tab; when neither is enabled both are hidden.
   */
  public final MainTabsPosition getMainTabsPosition() {
    // Each call builds a new MainTabsPosition. The first four arguments are the same in all three
    // branches. This branch passes 4 then -1 as the fifth and sixth arguments, and 5 last.
    if (isAgendaTabBarEnabled) return new MainTabsPosition(1, 0, 2, 3, 4, -1, 5);
    // Reached only when the agenda flag is false. Compared with the branch above, the fifth and
    // sixth arguments swap: -1 then 4.
    if (isMapTabBarEnabled) return new MainTabsPosition(1, 0, 2, 3, -1, 4, 5);
    // The fifth and sixth arguments become -1 and -2, and the last argument drops from 5 to 4.
    return new MainTabsPosition(1, 0, 2, 3, -1, -2, 4);
  }

  public final MapType getMapType() {
    return this.mapType;
  }

  public final int getMaxSimilars() {
    return this.maxSimilars;
  }

  public final int getMeetingMaxParticipants() {
    return this.meetingMaxParticipants;
  }

  public final String getRegistrationUrl() {
    return this.registrationUrl;
  }

  public final String getSessionRegistrationUrl() {
    return this.sessionRegistrationUrl;
  }

  @Override
  public String toString() {
    // The text begins with the label EventConnectionParams rather than the class name, so search
    // logs for that label. String concatenation prints null references as null, so this method
    // works with null fields. dateFormat is not included.
    return "EventConnectionParams("
      + "bonaEventId=" + this.bonaEventId + ", "
      + "mappingBluedotEnabled=" + this.mappingBluedotEnabled + ", "
      + "pageSize=" + this.pageSize + ", "
      + "isAndroidSyncEnabled=" + this.isAndroidSyncEnabled + ", "
      + "readTimeout=" + this.readTimeout + ", "
      + "readMaxRetries=" + this.readMaxRetries + ", "
      + "isBonaRecommendationsEnabled=" + this.isBonaRecommendationsEnabled + ", "
      + "interestParentCma=" + this.interestParentCma + ", "
      + "interestParentAor=" + this.interestParentAor + ", "
      + "interestParentJfu=" + this.interestParentJfu + ", "
      + "interestParentExhibitors=" + this.interestParentExhibitors + ", "
      + "interestParentSessionTheme=" + this.interestParentSessionTheme + ", "
      + "interestParentPassType=" + this.interestParentPassType + ", "
      + "interestParentAoi=" + this.interestParentAoi + ", "
      + "cbaImageProduct=" + this.cbaImageProduct + ", "
      + "cbaImageDigitalBag=" + this.cbaImageDigitalBag + ", "
      + "cbaImageEvent=" + this.cbaImageEvent + ", "
      + "maxRecommendationsPerUser=" + this.maxRecommendationsPerUser + ", "
      + "syncDelayInMs=" + this.syncDelayInMs + ", "
      + "isEventActive=" + this.isEventActive + ", "
      + "isSendBirdEnabled=" + this.isSendBirdEnabled + ", "
      + "screenRefreshTimeInMs=" + this.screenRefreshTimeInMs + ", "
      + "recommendationRefreshTimeInMs=" + this.recommendationRefreshTimeInMs + ", "
      + "maxSimilars=" + this.maxSimilars + ", "
      + "recommendationsNetworkingNumber=" + this.recommendationsNetworkingNumber + ", "
      + "advertisementRefreshTimeInMs=" + this.advertisementRefreshTimeInMs + ", "
      + "timezone=" + this.timezone + ", "
      + "zendaBexRequestIntervalMs=" + this.zendaBexRequestIntervalMs + ", "
      + "mappingEnabled=" + this.mappingEnabled + ", "
      + "is24HourFormat=" + this.is24HourFormat + ", "
      + "isAmericanDateFormatEnabled=" + this.isAmericanDateFormatEnabled + ", "
      + "shareBaseUrl=" + this.shareBaseUrl + ", "
      + "isLinkedinEnabled=" + this.isLinkedinEnabled + ", "
      + "isLoginWithLinkedinEnabled=" + this.isLoginWithLinkedinEnabled + ", "
      + "vimeoResolutions=" + this.vimeoResolutions + ", "
      + "isDbEnabled=" + this.isDbEnabled + ", "
      + "dbRefreshWindow=" + this.dbRefreshWindow + ", "
      + "fixedScreenVideoId=" + this.fixedScreenVideoId + ", "
      + "fixedScreenVideoEmbedUrl=" + this.fixedScreenVideoEmbedUrl + ", "
      + "isFixedScreenDefaultEnabled=" + this.isFixedScreenDefaultEnabled + ", "
      + "isFixedScreenHuaweiEnabled=" + this.isFixedScreenHuaweiEnabled + ", "
      + "mapUrl=" + this.mapUrl + ", "
      + "privacyPolicyUrl=" + this.privacyPolicyUrl + ", "
      + "registrationSupportLink=" + this.registrationSupportLink + ", "
      + "recoTrackTime=" + this.recoTrackTime + ", "
      + "recoTrackEnabled=" + this.recoTrackEnabled + ", "
      + "faceRecognitionHeight=" + this.faceRecognitionHeight + ", "
      + "instagramUrl=" + this.instagramUrl + ", "
      + "linkedinUrl=" + this.linkedinUrl + ", "
      + "twitterUrl=" + this.twitterUrl + ", "
      + "isFoodEnabled=" + this.isFoodEnabled + ", "
      + "isTransportEnabled=" + this.isTransportEnabled + ", "
      + "isDiscoverSettingsEnabled=" + this.isDiscoverSettingsEnabled + ", "
      + "isMapDiscoverEnabled=" + this.isMapDiscoverEnabled + ", "
      + "isMapTabBarEnabled=" + this.isMapTabBarEnabled + ", "
      + "mapType=" + this.mapType + ", "
      + "registrationUrl=" + this.registrationUrl + ", "
      + "forgotPasswordUrl=" + this.forgotPasswordUrl + ", "
      + "isHomeSessionsEnabled=" + this.isHomeSessionsEnabled + ", "
      + "isQuickfilterEnabled=" + this.isQuickfilterEnabled + ", "
      + "isMWLTVEnabled=" + this.isMWLTVEnabled + ", "
      + "MWLTVUrl=" + this.MWLTVUrl + ", "
      + "isGSMADiscoverEnabled=" + this.isGSMADiscoverEnabled + ", "
      + "isSosEnabled=" + this.isSosEnabled + ", "
      + "areLocalPushesEnabled=" + this.areLocalPushesEnabled + ", "
      + "sessionRegistrationUrl=" + this.sessionRegistrationUrl + ", "
      + "chinesePrivacyPolicyUrl=" + this.chinesePrivacyPolicyUrl + ", "
      + "isExhibitorStartupFilterEnabled=" + this.isExhibitorStartupFilterEnabled + ", "
      + "dapActivationTimestamp=" + this.dapActivationTimestamp + ", "
      + "dapDeactivationTimestamp=" + this.dapDeactivationTimestamp + ", "
      + "isAgendaTabBarEnabled=" + this.isAgendaTabBarEnabled + ", "
      + "isJourneyEnabled=" + this.isJourneyEnabled + ", "
      + "isDapCurrentHourEnabled=" + this.isDapCurrentHourEnabled + ", "
      + "meetingMaxParticipants=" + this.meetingMaxParticipants + ", "
      + "isSessionPremiumTabEnabled=" + this.isSessionPremiumTabEnabled + ", "
      + "isSessionUpcomingTabEnabled=" + this.isSessionUpcomingTabEnabled + ", "
      + "isSessionNowTabEnabled=" + this.isSessionNowTabEnabled + ", "
      + "bnetworkRedirectUrl=" + this.bnetworkRedirectUrl + ", "
      + "homeReservationBannerUrl=" + this.homeReservationBannerUrl + ", "
      + "homeNoReservationBannerUrl=" + this.homeNoReservationBannerUrl + ", "
      + "isHotelReservationEnabled=" + this.isHotelReservationEnabled + ", "
      + "isMyFavouritesEnabled=" + this.isMyFavouritesEnabled + ", "
      + "isMeetingBookingEnabled=" + this.isMeetingBookingEnabled + ", "
      + "isTransportSectionEnabled=" + this.isTransportSectionEnabled + ")";
  }

  public final String getShareBaseUrl() {
    return this.shareBaseUrl;
  }

  public final boolean isMeetingBookingEnabled() {
    return this.isMeetingBookingEnabled;
  }

  public final String getTimezone() {
    return this.timezone;
  }

  public final String getTwitterUrl() {
    return this.twitterUrl;
  }

  public final boolean is24HourFormat() {
    return this.is24HourFormat;
  }

  public final boolean isAmericanDateFormatEnabled() {
    return this.isAmericanDateFormatEnabled;
  }

  /**
   * Declares nothing but a public constructor. Its only use here is the shared COMPANION instance.
   */
  public static final class Companion {

    /**
     * The constructor is public, so other code can create more Companion instances besides
     * COMPANION. Those instances also hold no state.
     */
    public Companion() {
    }
  }
}
