/*
 * Holds the app's event-level settings as public fields with built-in defaults and overwrites them
 * from key/value parameter lists. Parameters arrive through updateParams (bona params, then an
 * EventBus ConnectionParamsReadyEvent), updateParamsWithCallback (domain params, optional
 * callback) or refreshParameters (rows reloaded from the local database). Each path first sets
 * bonaEventId and then calls applyParameters. That method matches each trimmed key against a fixed
 * set of names and converts the value with parseBoolean, parseInt, parseLong, parseResolutions or
 * parseMapType, falling back to a per-key value. Getters expose the fields, and a few combined
 * checks are delegated to a SessionDetailInfo built over this config.
 */
package app.core;

import android.util.Log;

import com.garvivan.mwcapp.beans.release.MainTabsPosition;
import com.garvivan.mwcapp.domainentities.entities.Parameter;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is public and mutable, so any caller can change a setting directly. applyParameters
 * only overwrites fields whose key appears in the list it gets, so other fields keep whatever they
 * held before. Because the class implements Serializable, every non-transient field value must
 * itself be serializable when an instance is written out.
 */
public final class AppConfig implements Serializable {

  /**
   * Replaced on every updateParams, updateParamsWithCallback and refreshParameters call.
   * refreshParameters reads the old value before it is replaced. The no-argument constructor fills
   * it from CurrentEvent.
   */
  public BonaEventId bonaEventId;

  public boolean mappingEnabled;

  public boolean mappingBluedotEnabled;

  public boolean journeyEnabled;

  /**
   * Stored as the raw text of the timezone parameter with no validation. A null value restores the
   * constructor default, while an empty string is kept as is.
   */
  public String timeZone;

  /**
   * Defaults to 43200000 ms, which is 12 hours. A value that does not parse as an int, such as
   * "12h", resets it to that same number.
   */
  public int zendabexRequestIntervalMs;

  public boolean format24hEnabled;

  public String shareBaseUrl;

  /**
   * 20 by default and whenever page.size is not a valid int. Zero or negative values parse without
   * error and are stored unchanged.
   */
  public int pageSize;

  public boolean linkedinEnabled;

  /**
   * Starts at AppConstants' default format. Once a map.type parameter is applied, any value other
   * than exactly "dynamic" or "url" yields PDF, so even a malformed parameter can move it away
   * from the starting value.
   */
  public MapType mapType;

  /**
   * readTimeout and readMaxRetry start at 15000 and 2. A malformed read.timeout or read.max.retry
   * value resets them to those numbers rather than keeping an earlier applied value.
   */
  public int readTimeout;

  public int readMaxRetry;

  /**
   * Set only from the key GSMA.exhibitorId, whose capitals matter because the switch compares keys
   * case-sensitively. -1 is both the starting value and what a malformed value parses to.
   */
  public long gsmaExhibitorId;

  /**
   * All seven interestParent fields start at -1 and fall back to -1 on a malformed parameter.
   * Going by value alone, a reader cannot tell a missing parameter from an unparseable one.
   */
  public long interestParentCma;

  public long interestParentAor;

  public long interestParentJfu;

  public long interestParentExhibitors;

  public long interestParentSessionThemes;

  public long interestParentPasstype;

  public long interestParentAoi;

  public String productImageUrl;

  public String digitalBagImageUrl;

  public String eventImageUrl;

  public String linkedinUrl;

  public String instagramUrl;

  public String twitterUrl;

  /**
   * Starts at 10000 and is reset to 10000 when db.refresh.window does not parse as a long.
   */
  public long dbRefreshWindow;

  public boolean mapTabbarEnabled;

  public String privacyPolicyUrl;

  public String chinesePrivacyPolicyUrl;

  public int maxRecommendationsPerUser;

  public long syncDelay;

  public boolean eventActive;

  /**
   * 60000 ms, one minute, by default. It is set by screen.refresh.time.millis, and a bad value
   * restores the same minute.
   */
  public long refreshTimeMillis;

  public int recommendationRefreshTime;

  public int maxSimilars;

  public int recommendationNetworkingNumber;

  /**
   * 15000 ms, 15 seconds, by default. It is read as an int, so a value past the int range falls
   * back to 15000.
   */
  public int advertisementRefreshTimeMillis;

  public boolean recoTrackEnabled;

  public boolean networkingSendbirdEnabled;

  public int recoTrackCheckTime;

  public int frImageWidth;

  public int frImageHeight;

  public boolean mapDiscoverEnabled;

  public boolean startupFilterExhibitorEnabled;

  public boolean homeSessionsEnabled;

  public boolean sessionsTabPremiumEnabled;

  public boolean sessionsTabUpcomingEnabled;

  public boolean sessionsTabNowEnabled;

  public String registrationLink;

  public String registrationForgotpasswordUrl;

  public String loginHelpUrl;

  /**
   * Both DAP timestamps start at 0 and fall back to 0 on a malformed value. isDapActive asks
   * SessionDetailInfo rather than comparing them here.
   */
  public long dapDeactivationTimestamp;

  public long dapActivationTimestamp;

  public String mwltvUrl;

  public boolean mwltvEnabled;

  public boolean foodEnabled;

  public boolean transportEnabled;

  public boolean loginLinkedinEnabled;

  public boolean dbEnabled;

  public boolean transportSectionEnabled;

  public String sessionRegistrationUrl;

  public String fixedScreenVideoUrl;

  public boolean myFavouritesEnabled;

  public boolean quickfilterEnabled;

  /** The screens' default look (global search lists POIs only with it); no event param changes it. */
  public boolean defaultUiEnabled;

  public boolean meetingBookingEnabled;

  /**
   * Assigned from gsma.discover.enabled inside a branch guarded by a comparison of two literals;
   * see that case in applyParameters.
   */
  public boolean gsmaDiscoverEnabled;

  public boolean localPushesEnabled;

  public boolean dbCurrentHourEnabled;

  public boolean androidSyncEnabled;

  public boolean recoEnabled;

  /**
   * A raw List of the String pieces from vimeo.resolutions, split on commas. Trailing empty pieces
   * are dropped and nothing is trimmed. When the parse yields no pieces, the list returns to
   * AppConstants' default.
   */
  public List vimeoResolutions;

  public boolean fixedScreenEnabled;

  public boolean sosEnabled;

  public boolean agendaTabbarEnabled;

  public int meetingMaxParticipants;

  public String registrationSupportLink;

  public boolean hotelReservationEnabled;

  public String homeHotelReservationBannerUrl;

  public String homeNoHotelReservationBannerUrl;

  public String bnetworkRedirectUrl;

  public String fixedScreenVideoId;

  public boolean fixedScreenHuaweiEnabled;

  public boolean fixedScreenOtherEnabled;

  /**
   * Unlike the other URL fields, a blank map.url value is stored as the empty string instead of
   * the whitespace given.
   */
  public String mapUrl;

  public boolean formatAmericanDateEnabled;

  /** Whether the pass screen shows a running clock (parameter dap.live.clock.enabled). */
  public boolean liveClockEnabled;

  public boolean discoverSettingsEnabled;

  public final long getInterestParentExhibitors() {
    return this.interestParentExhibitors;
  }

  public final boolean isMwltvEnabled() {
    return this.mwltvEnabled;
  }

  public final long getInterestParentJfu() {
    return this.interestParentJfu;
  }

  public final boolean isMapDiscoverEnabled() {
    return this.mapDiscoverEnabled;
  }

  public final long getInterestParentPasstype() {
    return this.interestParentPasstype;
  }

  /**
   * Gives the same answer as isConnectionFeatureEnabled; it only forwards the call.
   */
  public final boolean checkConnectionFeatureEnabled() {
    return isConnectionFeatureEnabled();
  }

  public final long getInterestParentSessionThemes() {
    return this.interestParentSessionThemes;
  }

  public final boolean isMapTabbarEnabled() {
    return this.mapTabbarEnabled;
  }

  public final String getLinkedinUrl() {
    return this.linkedinUrl;
  }

  public final boolean isConnectionFeatureEnabled() {
    // A new SessionDetailInfo built over this config answers through its isMeetingBookingEnabled.
    // The result is not read straight from the meetingBookingEnabled field.
    return (new SessionDetailInfo(this)).isMeetingBookingEnabled();
  }

  public final String getMwltvUrl() {
    return this.mwltvUrl;
  }

  public final boolean isMeetingBookingEnabled() {
    return this.meetingBookingEnabled;
  }

  public final MainTabsPosition getMainTabsPosition() {
    // No field holds the tab layout; a fresh SessionDetailInfo over this config computes it on
    // each call, and nothing is cached.
    return (new SessionDetailInfo(this)).getMainTabsPosition();
  }

  public final boolean isMyFavouritesEnabled() {
    return this.myFavouritesEnabled;
  }

  public final MapType getMapType() {
    return this.mapType;
  }

  public final boolean isQuickfilterEnabled() {
    return this.quickfilterEnabled;
  }

  public final String getMapUrl() {
    return this.mapUrl;
  }

  /** Offline: the device has no connection to the internet now. */
  public final boolean isOfflineMode() {
    // Reads Connectivity's current state on each call rather than a stored flag. The answer can
    // therefore change between calls without any parameter update.
    return Connectivity.state() == Connectivity.State.NONE;
  }

  public final boolean isNetworkingSendbirdEnabled() {
    return this.networkingSendbirdEnabled;
  }

  public final boolean isMappingBluedotEnabled() {
    return this.mappingBluedotEnabled;
  }

  public final boolean isSessionsTabNowEnabled() {
    return this.sessionsTabNowEnabled;
  }

  public final boolean isDefaultUiEnabled() {
    return this.defaultUiEnabled;
  }

  public final boolean isMappingEnabled() {
    return this.mappingEnabled;
  }

  public final boolean isSessionsTabPremiumEnabled() {
    return this.sessionsTabPremiumEnabled;
  }

  public final int getZendabexRequestIntervalMs() {
    return this.zendabexRequestIntervalMs;
  }

  public final boolean isSessionsTabUpcomingEnabled() {
    return this.sessionsTabUpcomingEnabled;
  }

  public final int getMaxRecommendationsPerUser() {
    return this.maxRecommendationsPerUser;
  }

  public final boolean isSosEnabled() {
    return this.sosEnabled;
  }

  public final int getMaxSimilars() {
    return this.maxSimilars;
  }

  public final boolean isTransportEnabled() {
    return this.transportEnabled;
  }

  public final int getMeetingMaxParticipants() {
    return this.meetingMaxParticipants;
  }

  public final boolean isTransportSectionEnabled() {
    return this.transportSectionEnabled;
  }

  public final int getPageSize() {
    return this.pageSize;
  }

  public final String getPrivacyPolicyUrl() {
    return this.privacyPolicyUrl;
  }

  public final int getReadMaxRetry() {
    return this.readMaxRetry;
  }

  public final int getReadTimeout() {
    return this.readTimeout;
  }

  public final boolean isRecoTrackEnabled() {
    return this.recoTrackEnabled;
  }

  public final int getRecoTrackCheckTime() {
    return this.recoTrackCheckTime;
  }

  public final int getRecommendationRefreshTime() {
    return this.recommendationRefreshTime;
  }

  public final int getRecommendationNetworkingNumber() {
    return this.recommendationNetworkingNumber;
  }

  public final String getRegistrationSupportLink() {
    return this.registrationSupportLink;
  }

  public final String getRegistrationLink() {
    return this.registrationLink;
  }

  public final long getRefreshTimeMillis() {
    return this.refreshTimeMillis;
  }

  public final boolean isFoodAndTransportEnabled() {
    // Delegated to SessionDetailInfo rather than combining the foodEnabled and transportEnabled
    // fields here.
    return (new SessionDetailInfo(this)).isFoodAndTransportEnabled();
  }

  public final String getSessionRegistrationUrl() {
    return this.sessionRegistrationUrl;
  }

  public final int getAdvertisementRefreshTimeMillis() {
    return this.advertisementRefreshTimeMillis;
  }

  public final String getShareBaseUrl() {
    return this.shareBaseUrl;
  }

  public final boolean isLocalPushesEnabled() {
    return this.localPushesEnabled;
  }

  public final long getSyncDelay() {
    return this.syncDelay;
  }

  public final String getBnetworkRedirectUrl() {
    return this.bnetworkRedirectUrl;
  }

  public final String getTimeZone() {
    return this.timeZone;
  }

  public final BonaEventId getBonaEventId() {
    return this.bonaEventId;
  }

  public final String getTwitterUrl() {
    return this.twitterUrl;
  }

  public final List getVimeoResolutions() {
    return this.vimeoResolutions;
  }

  public final boolean isFormat24hEnabled() {
    return this.format24hEnabled;
  }

  public final boolean isAgendaTabbarEnabled() {
    return this.agendaTabbarEnabled;
  }

  public final String getDigitalBagImageUrl() {
    return this.digitalBagImageUrl;
  }

  public final boolean isFormatAmericanDateEnabled() {
    return this.formatAmericanDateEnabled;
  }

  public final boolean isLiveClockEnabled() {
    return this.liveClockEnabled;
  }

  public final String getEventImageUrl() {
    return this.eventImageUrl;
  }

  public final boolean isAndroidSyncEnabled() {
    return this.androidSyncEnabled;
  }

  public final String getProductImageUrl() {
    return this.productImageUrl;
  }

  public final boolean isRecoEnabled() {
    return this.recoEnabled;
  }

  public final String getChinesePrivacyPolicyUrl() {
    return this.chinesePrivacyPolicyUrl;
  }

  public final boolean isDapActive() {
    // Delegated to a SessionDetailInfo built over this config on each call; no DAP state is cached
    // in this class.
    return (new SessionDetailInfo(this)).isDapActive();
  }

  public final long getDapActivationTimestamp() {
    return this.dapActivationTimestamp;
  }

  public final boolean isDbCurrentHourEnabled() {
    return this.dbCurrentHourEnabled;
  }

  public final long getDapDeactivationTimestamp() {
    return this.dapDeactivationTimestamp;
  }

  public final boolean isDbEnabled() {
    return this.dbEnabled;
  }

  public final long getDbRefreshWindow() {
    return this.dbRefreshWindow;
  }

  public final boolean isDiscoverSettingsEnabled() {
    return this.discoverSettingsEnabled;
  }

  public final int getFrImageHeight() {
    return this.frImageHeight;
  }

  public final boolean isEventActive() {
    return this.eventActive;
  }

  public final boolean isFixedScreenEnabled() {
    return this.fixedScreenEnabled;
  }

  public final boolean isStartupFilterExhibitorEnabled() {
    return this.startupFilterExhibitorEnabled;
  }

  public final String getFixedScreenVideoUrl() {
    return this.fixedScreenVideoUrl;
  }

  public final boolean shouldShowFixedScreen() {
    // Differs from isFixedScreenEnabled, which returns the raw fixed.screen.enabled flag; this one
    // asks SessionDetailInfo.
    return (new SessionDetailInfo(this)).isFixedScreenEnabled();
  }

  public final String getFixedScreenVideoId() {
    return this.fixedScreenVideoId;
  }

  public final boolean isFixedScreenHuaweiEnabled() {
    return this.fixedScreenHuaweiEnabled;
  }

  public final String getRegistrationForgotpasswordUrl() {
    return this.registrationForgotpasswordUrl;
  }

  /** The page the login screen's help link opens (parameter login.help.url). */
  public final String getLoginHelpUrl() {
    return this.loginHelpUrl;
  }

  public final boolean isFoodEnabled() {
    return this.foodEnabled;
  }

  public final String getHomeNoHotelReservationBannerUrl() {
    return this.homeNoHotelReservationBannerUrl;
  }

  public final boolean isGsmaDiscoverEnabled() {
    return this.gsmaDiscoverEnabled;
  }

  public final String getHomeHotelReservationBannerUrl() {
    return this.homeHotelReservationBannerUrl;
  }

  public final boolean isHomeSessionsEnabled() {
    return this.homeSessionsEnabled;
  }

  public final String getInstagramUrl() {
    return this.instagramUrl;
  }

  public final boolean isHotelReservationEnabled() {
    return this.hotelReservationEnabled;
  }

  public final long getInterestParentAoi() {
    return this.interestParentAoi;
  }

  public final boolean isJourneyEnabled() {
    return this.journeyEnabled;
  }

  public final long getInterestParentAor() {
    return this.interestParentAor;
  }

  public final boolean isLinkedinEnabled() {
    return this.linkedinEnabled;
  }

  public final long getInterestParentCma() {
    return this.interestParentCma;
  }

  public final boolean isLoginLinkedinEnabled() {
    return this.loginLinkedinEnabled;
  }

  public AppConfig() {
    // Passes mask 1, so the three-argument constructor discards the null and takes the current
    // event's id from CurrentEvent.
    this(null, 1, null);
  }

  /**
   * Sets the starting values that many applyParameters fallbacks repeat, so a malformed parameter
   * usually returns a field to this value. Fields not assigned here start at Java's defaults, e.g.
   * mappingEnabled and fixedScreenEnabled start false and recoTrackCheckTime starts 0. Every
   * String field gets a non-null value here.
   */
  public AppConfig(BonaEventId bonaEventId) {
    this.gsmaExhibitorId = -1L;
    this.interestParentCma = -1L;
    this.interestParentAor = -1L;
    this.interestParentJfu = -1L;
    this.interestParentExhibitors = -1L;
    this.interestParentSessionThemes = -1L;
    this.interestParentPasstype = -1L;
    this.interestParentAoi = -1L;
    this.productImageUrl = "https://media.example/images/defaultproducts.jpg";
    this.digitalBagImageUrl = "https://media.example/images/defaultdigitalbag.jpg";
    this.eventImageUrl = "https://media.example/images/defaultevents.jpg";
    this.maxRecommendationsPerUser = 20;
    this.syncDelay = 900000L;
    this.eventActive = true;
    this.defaultUiEnabled = true;
    this.refreshTimeMillis = 60000L;
    this.recommendationRefreshTime = 1800000;
    this.maxSimilars = 4;
    this.recommendationNetworkingNumber = 5;
    this.advertisementRefreshTimeMillis = 15000;
    this.timeZone = "Europe/Madrid";
    this.zendabexRequestIntervalMs = 43200000;
    this.format24hEnabled = true;
    this.shareBaseUrl = "https://www.event.example";
    this.linkedinEnabled = true;
    this.dbRefreshWindow = 10000L;
    this.fixedScreenVideoId = "";
    this.fixedScreenVideoUrl = "";
    this.mapUrl = "";
    this.privacyPolicyUrl = "https://www.google.com";
    this.registrationSupportLink = "https://www.event.example/passes/faqs";
    this.recoTrackEnabled = true;
    this.frImageWidth = 150;
    this.frImageHeight = 150;
    this.instagramUrl = "https://www.instagram.com/example";
    this.linkedinUrl = "https://www.linkedin.com/company/example/";
    this.twitterUrl = "https://twitter.com/example";
    this.mapDiscoverEnabled = false;
    this.mapType = AppConstants.instance.getDefaultFormat();
    this.registrationLink = "";
    this.registrationForgotpasswordUrl = "";
    this.loginHelpUrl = "";
    this.homeSessionsEnabled = true;
    this.mwltvUrl = "";
    this.sessionRegistrationUrl = "";
    this.chinesePrivacyPolicyUrl = "https://www.google.com";
    this.meetingMaxParticipants = 10;
    this.sessionsTabPremiumEnabled = true;
    this.sessionsTabUpcomingEnabled = true;
    this.sessionsTabNowEnabled = true;
    this.bnetworkRedirectUrl = "";
    this.homeHotelReservationBannerUrl = "";
    this.homeNoHotelReservationBannerUrl = "";
    this.myFavouritesEnabled = true;
    this.vimeoResolutions = AppConstants.instance.getResolutions();
    this.bonaEventId = bonaEventId;
    this.pageSize = 20;
    this.androidSyncEnabled = true;
    this.readTimeout = 15000;
    this.readMaxRetry = 2;
  }

  // Bit 0 of mask set: the event id is the current event's
  public AppConfig(BonaEventId bonaEventId, int mask, DefaultConstructorMarker marker) {
    // The marker is ignored, and only bit 0 of mask is tested. When that bit is set the passed id
    // is discarded even if it is non-null. Any other bits leave the given id in place.
    this((mask & 1) != 0 ? new BonaEventId(CurrentEvent.getEventId()) : bonaEventId);
  }

  // Bit 2 of mask set: no callback is passed on
  public static void updateParamsWithOptionalCallback(AppConfig config, BonaEventId bonaEventId, List params, Function0 callback, int mask, Object marker) {
    // The marker and other mask bits are ignored. The call always goes through
    // updateParamsWithCallback, so the list is treated as domain params and no
    // ConnectionParamsReadyEvent is posted.
    config.updateParamsWithCallback(bonaEventId, params, (mask & 4) != 0 ? null : callback);
  }

  /**
   * Re-reads the parameters stored for this config's event id and applies them under the current
   * event's id. bonaEventId must be non-null here.
   */
  public final AppConfig refreshParameters(Function0 callback) {
    // Loads rows using the id this config holds now, before updateParamsWithCallback replaces it.
    List parameters = MainDatabaseHolder.instance.getDatabase().syncEventDao().findIds(this.bonaEventId.getId());
    // The rows are applied under the current event's id, so afterwards bonaEventId is the current
    // event's even if the rows were stored under another id.
    BonaEventId refreshEventId = new BonaEventId(CurrentEvent.getEventId());
    updateParamsWithCallback(refreshEventId, parameters, callback);
    // Returns this so a caller can chain a getter onto the refresh.
    return this;
  }

  /**
   * Walks params in order and overwrites only the fields whose key is present. Later entries with
   * the same key win, e.g. page.size "10" then "30" leaves pageSize at 30. The callback, if given,
   * runs once after the whole list, also when the list is empty.
   */
  public final void applyParameters(List params, Function0 callback) {
    for (Parameter parameter : (List<Parameter>) params) {
      String paramKey = parameter.getParamKey();
      // iOS-only parameters are ignored
      if (paramKey.startsWith("ios.")) {
        continue;
      }

      // Every key that is not skipped is logged here, whether or not a case below matches it.
      AppLogger.log("ConnectionParams", StringsKt.trim((CharSequence) parameter.getParamKey()).toString());
      String key = StringsKt.trim((CharSequence) parameter.getParamKey()).toString();
      // Keys are matched exactly and case-sensitively after trimming, but values are never
      // trimmed, so " 20" fails parseInt and gives the fallback. Each matched case ends in
      // continue, which skips the log after the switch.
      switch (key) {
        case "screen.refresh.time.millis":
          // The raw key is passed to each parser only for its error message.
          this.refreshTimeMillis = parseLong(parameter.getParamKey(), parameter.getParamValue(), 60000L);
          continue;
        case "mapping.bluedot.enabled":
          this.mappingBluedotEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "timezone": {
          String paramValue = parameter.getParamValue();
          // For string keys a null value restores the constructor default, but an empty string is
          // stored as given. The same pattern holds for every string case below except map.url.
          this.timeZone = paramValue != null ? paramValue : "Europe/Madrid";
          continue;
        }
        case "interest.parent.exhibitors":
          this.interestParentExhibitors = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "mwltv.url": {
          String paramValue = parameter.getParamValue();
          this.mwltvUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "mapping.enabled":
          this.mappingEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "dap.activation.timestamp":
          this.dapActivationTimestamp = parseLong(parameter.getParamKey(), parameter.getParamValue(), 0L);
          continue;
        case "db.refresh.window":
          this.dbRefreshWindow = parseLong(parameter.getParamKey(), parameter.getParamValue(), 10000L);
          continue;
        case "registration.support.link": {
          String paramValue = parameter.getParamValue();
          this.registrationSupportLink = paramValue != null ? paramValue : "https://www.event.example/passes/faqs";
          continue;
        }
        case "interest.parent.passtype":
          this.interestParentPasstype = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "fixed.screen.video.id": {
          String paramValue = parameter.getParamValue();
          this.fixedScreenVideoId = paramValue != null ? paramValue : "";
          continue;
        }
        case "map.tabbar.enabled":
          this.mapTabbarEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "GSMA.exhibitorId":
          // Must arrive with these exact capitals; gsma.exhibitorId would reach the default case.
          this.gsmaExhibitorId = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "meeting.max.participants":
          this.meetingMaxParticipants = parseInt(parameter.getParamKey(), parameter.getParamValue(), 10);
          continue;
        case "registration.link": {
          String paramValue = parameter.getParamValue();
          this.registrationLink = paramValue != null ? paramValue : "";
          continue;
        }
        case "rrss.gsma.twitter": {
          String paramValue = parameter.getParamValue();
          this.twitterUrl = paramValue != null ? paramValue : "https://twitter.com/example";
          continue;
        }
        case "registration.forgotpassword.url": {
          String paramValue = parameter.getParamValue();
          this.registrationForgotpasswordUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "login.help.url": {
          String paramValue = parameter.getParamValue();
          this.loginHelpUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "sos.enabled":
          this.sosEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "startupfilter.exhibitor.enabled":
          this.startupFilterExhibitorEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "networking.sendbird.enabled":
          this.networkingSendbirdEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "quickfilter.enabled":
          this.quickfilterEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "session.registration.url": {
          String paramValue = parameter.getParamValue();
          this.sessionRegistrationUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "fixed.screen.video.url": {
          String paramValue = parameter.getParamValue();
          this.fixedScreenVideoUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "recommendation.networking.number":
          this.recommendationNetworkingNumber = parseInt(parameter.getParamKey(), parameter.getParamValue(), 5);
          continue;
        case "recommendation.refresh.time":
          this.recommendationRefreshTime = parseInt(parameter.getParamKey(), parameter.getParamValue(), 1800000);
          continue;
        case "food.enabled":
          this.foodEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "fixed.screen.huawei.enabled":
          this.fixedScreenHuaweiEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "dap.deactivation.timestamp":
          this.dapDeactivationTimestamp = parseLong(parameter.getParamKey(), parameter.getParamValue(), 0L);
          continue;
        case "interest.parent.aoi":
          this.interestParentAoi = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "interest.parent.aor":
          this.interestParentAor = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "interest.parent.cma":
          this.interestParentCma = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "interest.parent.jfu":
          this.interestParentJfu = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "local.pushes.enabled":
          this.localPushesEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "home.no.hotel.reservation.banner.url": {
          String paramValue = parameter.getParamValue();
          this.homeNoHotelReservationBannerUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "fr.image.width":
          this.frImageWidth = parseInt(parameter.getParamKey(), parameter.getParamValue(), 150);
          continue;
        case "zendabex.request.interval.ms":
          this.zendabexRequestIntervalMs = parseInt(parameter.getParamKey(), parameter.getParamValue(), 43200000);
          continue;
        case "login.linkedin.enabled":
          this.loginLinkedinEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "home.hotel.reservation.banner.url": {
          String paramValue = parameter.getParamValue();
          this.homeHotelReservationBannerUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "hotel.reservation.enabled":
          this.hotelReservationEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "max.similars":
          this.maxSimilars = parseInt(parameter.getParamKey(), parameter.getParamValue(), 4);
          continue;
        case "db.currenthour.enabled":
          this.dbCurrentHourEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "myfavourites.enabled":
          // The fallback here is true, but parseBoolean gives false for any text other than
          // "true", so a value like "yes" turns favourites off.
          this.myFavouritesEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "interest.parent.sessionthemes":
          this.interestParentSessionThemes = parseLong(parameter.getParamKey(), parameter.getParamValue(), -1L);
          continue;
        case "gsma.discover.enabled": {
          // Only read for flavors other than "other"
          boolean discoverEnabled = false;
          // StringsKt.equals with ignoreCase true compares the two fixed literals "proGoogle" and
          // "other". They differ, so the value is parsed here.
          if (!StringsKt.equals("proGoogle", "other", true)) {
            discoverEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          }
          // When the branch is skipped the field is set to false rather than left at its prior
          // value.
          this.gsmaDiscoverEnabled = discoverEnabled;
          continue;
        }
        case "event.active":
          this.eventActive = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "read.timeout":
          this.readTimeout = parseInt(parameter.getParamKey(), parameter.getParamValue(), 15000);
          continue;
        case "transport.section.enabled":
          this.transportSectionEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "android.sync.enabled":
          this.androidSyncEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "map.type":
          // Always assigns a MapType, so an unknown or null value gives PDF instead of keeping the
          // earlier type.
          this.mapType = parseMapType(parameter.getParamValue());
          continue;
        case "rrss.gsma.linkedin": {
          String paramValue = parameter.getParamValue();
          this.linkedinUrl = paramValue != null ? paramValue : "https://www.linkedin.com/company/example/";
          continue;
        }
        case "sessions.tab.now.enabled":
          this.sessionsTabNowEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "cba.img.digitalbag": {
          String paramValue = parameter.getParamValue();
          this.digitalBagImageUrl = paramValue != null ? paramValue : "https://media.example/images/defaultdigitalbag.jpg";
          continue;
        }
        case "sessions.tab.premium.enabled":
          this.sessionsTabPremiumEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "fixed.screen.enabled":
          this.fixedScreenEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "home.sessions.enabled":
          this.homeSessionsEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "cba.img.event": {
          String paramValue = parameter.getParamValue();
          this.eventImageUrl = paramValue != null ? paramValue : "https://media.example/images/defaultevents.jpg";
          continue;
        }
        case "linkedin.enabled":
          this.linkedinEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "recotrack.check.time":
          this.recoTrackCheckTime = parseInt(parameter.getParamKey(), parameter.getParamValue(), 0);
          continue;
        case "chinese.privacy.policy.url": {
          String paramValue = parameter.getParamValue();
          this.chinesePrivacyPolicyUrl = paramValue != null ? paramValue : "https://www.google.com";
          continue;
        }
        case "map.url": {
          String paramValue = parameter.getParamValue();
          String url;
          // A whitespace-only value such as "  " is stored as "". Other URL keys keep any non-null
          // value, blank or not.
          if (paramValue != null && !StringsKt.isBlank(paramValue)) {
            url = parameter.getParamValue();
          } else {
            url = "";
          }
          this.mapUrl = url;
          continue;
        }
        case "page.size":
          this.pageSize = parseInt(parameter.getParamKey(), parameter.getParamValue(), 20);
          continue;
        case "share.base.url": {
          String paramValue = parameter.getParamValue();
          this.shareBaseUrl = paramValue != null ? paramValue : "https://www.event.example";
          continue;
        }
        case "fr.image.height":
          this.frImageHeight = parseInt(parameter.getParamKey(), parameter.getParamValue(), 150);
          continue;
        case "reco.enabled":
          this.recoEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "sync.delay":
          this.syncDelay = parseLong(parameter.getParamKey(), parameter.getParamValue(), 900000L);
          continue;
        case "agenda.tabbar.enabled":
          this.agendaTabbarEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "recotrack.enabled":
          this.recoTrackEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "sessions.tab.upcoming.enabled":
          this.sessionsTabUpcomingEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "discover.settings.enabled":
          this.discoverSettingsEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "mwltv.enabled":
          this.mwltvEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "format.24h.enabled":
          this.format24hEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), true);
          continue;
        case "read.max.retry":
          this.readMaxRetry = parseInt(parameter.getParamKey(), parameter.getParamValue(), 2);
          continue;
        case "cba.img.product": {
          String paramValue = parameter.getParamValue();
          this.productImageUrl = paramValue != null ? paramValue : "https://media.example/images/defaultproducts.jpg";
          continue;
        }
        case "journey.enabled":
          this.journeyEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "vimeo.resolutions": {
          // E.g. "360,720," gives ["360","720"]. A value that yields no pieces, such as "," or a
          // blank, falls back to the AppConstants list instead of storing the empty result.
          List resolutions = parseResolutions(parameter.getParamValue());
          if (resolutions.isEmpty()) {
            resolutions = AppConstants.instance.getResolutions();
          }
          this.vimeoResolutions = resolutions;
          continue;
        }
        case "max.recommendations.perUser":
          this.maxRecommendationsPerUser = parseInt(parameter.getParamKey(), parameter.getParamValue(), 20);
          continue;
        case "meeting.booking.enabled":
          this.meetingBookingEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "bnetwork.redirect.url": {
          String paramValue = parameter.getParamValue();
          this.bnetworkRedirectUrl = paramValue != null ? paramValue : "";
          continue;
        }
        case "map.discover.enabled":
          this.mapDiscoverEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "fixed.screen.other.enabled":
          this.fixedScreenOtherEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "transport.enabled":
          this.transportEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "format.american.date.enabled":
          this.formatAmericanDateEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "dap.live.clock.enabled":
          this.liveClockEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        case "privacy.policy.url": {
          String paramValue = parameter.getParamValue();
          this.privacyPolicyUrl = paramValue != null ? paramValue : "https://www.google.com";
          continue;
        }
        case "rrss.gsma.instagram": {
          String paramValue = parameter.getParamValue();
          this.instagramUrl = paramValue != null ? paramValue : "https://www.instagram.com/example";
          continue;
        }
        case "advertisement.refresh.time.millis":
          this.advertisementRefreshTimeMillis = parseInt(parameter.getParamKey(), parameter.getParamValue(), 15000);
          continue;
        case "db.enabled":
          this.dbEnabled = parseBoolean(parameter.getParamKey(), parameter.getParamValue(), false);
          continue;
        default:
          // Keys with no case, including a known key in different letter case, leave the switch
          // here and reach the log below.
          break;
      }

      // Reached only through the default branch; the logged key is the untrimmed one.
      AppLogger.log("ConnectionParams", "Found a parameter that is not used in the app: " + parameter.getParamKey());
    }

    if (callback != null) {
      // Called directly after all fields are written, so the callback sees the complete update.
      callback.invoke();
    }

  }

  /**
   * Boolean.parseBoolean returns true only for "true" in any letter case and false for everything
   * else, including null, "1" and "yes". For keys whose fallback is true, a value such as "on"
   * therefore yields false, not defaultValue.
   */
  public final boolean parseBoolean(String paramName, String paramValue, boolean defaultValue) {
    boolean result;
    try {
      result = Boolean.parseBoolean(paramValue);
    } catch (Exception e) {
      Log.e("ConnectionParams", "Parse error parsing boolean value \"" + paramValue + "\" from parameter key \"" + paramName + "\", assuming \"" + defaultValue + "\"!");
      result = defaultValue;
    }

    return result;
  }

  /**
   * Integer.parseInt throws on null, empty text, surrounding spaces, a decimal point or a value
   * past the int range, and each of those logs and returns defaultValue. E.g. "2147483648" for
   * read.timeout gives 15000. A leading sign is accepted, so "-5" is stored as -5.
   */
  public final int parseInt(String paramName, String paramValue, int defaultValue) {
    int result;
    try {
      result = Integer.parseInt(paramValue);
    } catch (Exception e) {
      Log.e("ConnectionParams", "Parse error parsing int value \"" + paramValue + "\" from parameter key \"" + paramName + "\", assuming \"" + defaultValue + "\"!");
      result = defaultValue;
    }

    return result;
  }

  /**
   * Same rules with the long range. E.g. "1.5e3" for sync.delay fails to parse, is logged, and
   * yields 900000.
   */
  public final long parseLong(String paramName, String paramValue, long defaultValue) {
    long result;
    try {
      result = Long.parseLong(paramValue);
    } catch (Exception e) {
      Log.e("ConnectionParams", "Parse error parsing long value \"" + paramValue + "\" from parameter key \"" + paramName + "\", assuming \"" + defaultValue + "\"!");
      result = defaultValue;
    }

    return result;
  }

  public final List parseResolutions(String value) {
    // Null or blank input returns an empty list without splitting.
    if (value != null && !StringsKt.isBlank(value)) {
      List result;
      try {
        // Splitting with limit 0 keeps every piece, trailing empties included, and does not trim.
        // "720, 1080" therefore yields "720" and " 1080".
        List<String> parts = new Regex(",").split(value, 0);
        // Drop trailing empty entries
        if (!parts.isEmpty()) {
          // Scans from the end for the last non-empty piece. After previous() returns index i,
          // nextIndex() is i, so take(i + 1) keeps pieces 0 to i. For ["720","1080",""] the scan
          // stops at i = 1 and keeps two pieces. Leading or middle empties, as in ",720", are
          // kept.
          ListIterator<String> iterator = parts.listIterator(parts.size());
          while (iterator.hasPrevious()) {
            if (iterator.previous().length() != 0) {
              return CollectionsKt.take(parts, iterator.nextIndex() + 1);
            }
          }
        }
        // Reached only when every piece is empty, e.g. for ",,".
        result = CollectionsKt.emptyList();
      } catch (Exception e) {
        // Any exception from splitting is printed and turned into an empty list, which
        // applyParameters then replaces with the default resolutions.
        e.printStackTrace();
        result = CollectionsKt.emptyList();
      }

      return result;
    }

    return CollectionsKt.emptyList();
  }

  public final MapType parseMapType(String value) {
    MapType result;
    // Matching is exact and case-sensitive, so "Dynamic" or " url" gives PDF. Calling equals on
    // the literal is false for null, so null also gives PDF without an exception.
    if ("dynamic".equals(value)) {
      result = MapType.DYNAMIC;
    } else if ("url".equals(value)) {
      result = MapType.URL;
    } else {
      result = MapType.PDF;
    }

    return result;
  }

  /**
   * Sets the id, then applies params converted by bonaParamsToParameters with no callback, then
   * posts ConnectionParamsReadyEvent on the default EventBus. The post comes after applyParameters
   * returns, so subscribers read the updated fields.
   */
  public final void updateParams(BonaEventId bonaEventId, List params) {
    this.bonaEventId = bonaEventId;
    this.applyParameters(ParameterMappersKt.bonaParamsToParameters(params), null);
    EventBus.getDefault().post(new ConnectionParamsReadyEvent());
  }

  /**
   * Same id and apply steps for domain params, but posts no EventBus event; the callback is the
   * only completion signal.
   */
  public final void updateParamsWithCallback(BonaEventId bonaEventId, List params, Function0 callback) {
    this.bonaEventId = bonaEventId;
    this.applyParameters(ParameterMappersKt.domainParamsToParameters(params), callback);
  }
}
