/*
 * Builds the OkHttp clients, Gson instances and Retrofit API proxies that reach the event back
 * end, the cloud and the push and middleware services, then wraps each endpoint in a blocking
 * helper. initClients fills eight static client fields; createApi picks one of four of them from
 * its isSecondLevel and isCheckInUpdate flags and pairs it with a Gson cached per API interface,
 * while the cloud, push and login factories wire their clients by hand. Most helpers call
 * execute() on the calling thread, swallow the IOException and pass the raw Response to
 * parseResponse, which turns a missing, failed or bodiless response into a BonaResponse with
 * success false and an error code. Several helpers repeat their call up to the configured
 * read-retry count until parseResponse reports success, and a few return raw bodies or Responses
 * instead.
 */
package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.BonaResponseDeserializer;
import com.garvivan.mwcapp.serveraccess.MyJourneyResponseItemDeserializer;
import com.garvivan.mwcapp.serveraccess.RefreshTokenRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.AddOrRemoveIdsRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.BannerResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaErrorData;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DeleteRelationAttributesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.DeviceIdEquivalenceRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.DeviceMetadata;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponseItem;
import com.garvivan.mwcapp.serveraccess.restobjects.PasSessionRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveMyAttendeeRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveMyProfileRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveRelationAttributesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncControlData;
import com.garvivan.mwcapp.serveraccess.restobjects.UpdateMeetingStatusRequestLegacy;
import com.garvivan.mwcapp.serveraccess.restobjects.UploadPhotoRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.core.*;
import kotlin.Lazy;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.koin.java.KoinJavaComponent;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * This class is used to create Api instances. It centralises the various configurations
 * required to various server endpoint, as well as the logic behind the creation of each
 * Api instance type (e.g. User vs Guest, fast vs slow endpoint, etc.).
 */
public class BonaClient {

    // region context, services and constants
    public static final Lazy<BadgeCountManager> badgeCountManager = KoinJavaComponent.inject(BadgeCountManager.class);
    /**
     * Koin resolves AppConfig on the first getValue(). Its read timeout is read each time a
     * trusted or cloud client is built, and its read-retry count is re-read on every pass of the
     * retry loops below.
     */
    public static final Lazy<AppConfig> configHolder = KoinJavaComponent.inject(AppConfig.class);

    /**
     * Resolved during class initialisation through MwcApplication.requireInstance(), so BonaClient
     * must not be touched before the application instance is available. This URL and the one below
     * are the base URLs of getCloudApi and getLegacyCloudApi.
     */
    public static final String linkedInOauthUrl = MwcApplication.requireInstance().getString(R.string.LINKEDIN_BASE_OAUTH_URL);
    public static final String linkedInApiUrl = MwcApplication.requireInstance().getString(R.string.LINKEDIN_BASE_API_URL);
    /**
     * Guards gsonCache: HashMap is not thread-safe, so every lookup and insert made by getGson
     * goes through this lock.
     */
    public static final Object gsonLock = new Object();
    /**
     * Keyed by Retrofit interface class: one Gson per interface, built on the first getGson call
     * for it and reused by every later createApi for that interface.
     */
    public static final Map<Class, Gson> gsonCache = new HashMap<>();
    // endregion context, services and constants

    // region how to create/obtain the various http clients

    public static OkHttpClient fastGuestClient, fastUserClient, trustedGuestClient, trustedUserClient, externalClient, cloudClient, plainClient, pushClient;

    /**
     * The null test looks only at trustedUserClient because initClients builds it in the same pass
     * as the others. The block locks BonaClient.class, the same monitor the static synchronized
     * initClients takes, so two threads cannot both start building clients.
     */
    public static OkHttpClient getClientForType(ClientType type) {
        // clients are created on first use
        synchronized (BonaClient.class) {
            if (trustedUserClient == null) {
                initClients();
            }
        }

        // Only five types are mapped here; cloudClient, plainClient and pushClient are reached
        // through their own factory methods, not through this switch.
        switch (type) {
            case TRUSTED_USER:
                return trustedUserClient;
            case TRUSTED_GUEST:
                return trustedGuestClient;
            case FAST_USER:
                return fastUserClient;
            case FAST_GUEST:
                return fastGuestClient;
            case EXTERNAL:
                return externalClient;
        }

        // Reached for any ClientType value not matched by the cases above.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Each field is built only while it is still null, so calling this again keeps the existing
     * instances and only fills gaps. The static synchronized modifier locks BonaClient.class,
     * matching the block in getClientForType.
     */
    public static synchronized void initClients() {
        if (fastGuestClient == null) {
            // The fast pair has a fixed 25 s read timeout. The guest variant gets TokenInterceptor
            // and the user variant gets AuthInterceptor, following buildHttpClient's isSecondLevel
            // branch.
            fastGuestClient = buildHttpClient(true);
        }

        if (fastUserClient == null) {
            fastUserClient = buildHttpClient(false);
        }

        if (trustedGuestClient == null) {
            // Trusted pair: (true, true) gives the guest client TokenInterceptor, and (true,
            // false) gives the user client AuthInterceptor. Both use the read timeout from
            // AppConfig.
            trustedGuestClient = buildTrustedHttpClient(true, true, false);
        }

        if (trustedUserClient == null) {
            trustedUserClient = buildTrustedHttpClient(true, false, false);
        }

        if (externalClient == null) {
            // With addAuthInterceptor false, neither auth interceptor is added whatever the second
            // flag says. Requests on this client pass only through UserAgentInterceptor, plus the
            // restricted-build interceptor.
            externalClient = buildTrustedHttpClient(false, true, true);
        }

        if (cloudClient == null) {
            // No user-agent or auth interceptor. This client backs the cloud, version and legacy
            // cloud APIs.
            cloudClient = buildCloudHttpClient();
        }

        if (plainClient == null) {
            // plainClient and pushClient both come from buildPushHttpClient; createPlainApi
            // chooses between them.
            plainClient = buildPushHttpClient(false);
        }

        if (pushClient == null) {
            pushClient = buildPushHttpClient(true);
        }
    }
    // endregion how to create/obtain the various http clients

    // region how to create generic http clients
    public static GsonBuilder createGsonBuilder(boolean isCheckInUpdate) {
        // Returns a fresh builder on each call. The flag registers exactly one custom
        // deserializer, so a check-in Gson has no BonaResponse adapter and the other kind has no
        // MyJourneyResponseItem adapter.
        GsonBuilder gsonBuilder = new GsonBuilder();

        if (isCheckInUpdate) {
            gsonBuilder.registerTypeAdapter(MyJourneyResponseItem.class, new MyJourneyResponseItemDeserializer());

        } else {
            gsonBuilder.registerTypeAdapter(BonaResponse.class, new BonaResponseDeserializer());
        }

        return gsonBuilder;
    }

    /**
     * Choice of auth interceptor: (true, true) adds TokenInterceptor, (true, false) adds
     * AuthInterceptor, and (false, either) adds none. Trusted clients take their read timeout from
     * AppConfig instead of the fixed 25 s.
     */
    public static OkHttpClient buildTrustedHttpClient(boolean addAuthInterceptor, boolean addAuthTokenInterceptor, boolean isSecondLevel) {
        // pingInterval makes OkHttp send a ping every second on HTTP/2 connections and web
        // sockets, and fail the connection when no pong comes back. callTimeout caps the whole
        // call, from DNS to the end of the body, at 25 s.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .pingInterval(1000, TimeUnit.MILLISECONDS)
                .callTimeout(25000, TimeUnit.MILLISECONDS)
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(configHolder.getValue().getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(25000, TimeUnit.MILLISECONDS)
                .dns(createDnsResolver());

        // OkHttp runs application interceptors in the order they are added, so
        // UserAgentInterceptor sees the request before the auth and restricted-build interceptors.
        httpClientBuilder.addInterceptor(new UserAgentInterceptor());

        if (addAuthInterceptor && addAuthTokenInterceptor) {
            httpClientBuilder = httpClientBuilder.addInterceptor(new TokenInterceptor());

        } else if (addAuthInterceptor) {
            httpClientBuilder = httpClientBuilder.addInterceptor(new AuthInterceptor());
        }
        // Added last on restricted builds, so it gets the request after the user-agent and auth
        // interceptors have handled it.
        if (UiHelpers.isRestrictedBuild()) {
            httpClientBuilder = httpClientBuilder.addInterceptor(createAuthInterceptor());
        }
        return httpClientBuilder.build();
    }

    /**
     * Runs InetAddress.getAllByName on a single-thread executor so the lookup can be abandoned
     * after 25 s, since getAllByName takes no timeout of its own. A new executor is created per
     * lookup and shut down in finally. A timeout, an interruption or a failed lookup
     * (ExecutionException wraps the UnknownHostException) all end in an empty list instead of an
     * exception.
     */
    public static Dns createDnsResolver() {
        return hostname -> {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<List<InetAddress>> future = executor.submit(() -> Arrays.asList(InetAddress.getAllByName(hostname)));

            try {
                return future.get(25000, TimeUnit.MILLISECONDS); // wait up to 25 seconds
            } catch (TimeoutException e) {
                // cancel(true) requests interruption of the lookup thread. The pending result is
                // dropped either way and the method falls through to the empty list.
                future.cancel(true);
            } catch (InterruptedException | ExecutionException ex) {
                ex.printStackTrace();
            } finally {
                executor.shutdownNow();
            }

            // Reached only after a timeout or a failure; OkHttp then receives an empty address
            // list for this host.
            return new ArrayList<>();
        };
    }

    /**
     * Each call builds a new RequestLogInterceptor, so every client gets its own instance. It is
     * only added when UiHelpers.isRestrictedBuild() is true.
     */
    public static Interceptor createAuthInterceptor() {
        return new RequestLogInterceptor();
    }

    /**
     * Has no ping interval and no user-agent or auth interceptor. Its read timeout comes from
     * AppConfig, as for the trusted clients.
     */
    public static OkHttpClient buildCloudHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .callTimeout(25000, TimeUnit.MILLISECONDS)
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(configHolder.getValue().getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(25000, TimeUnit.MILLISECONDS)
                .dns(createDnsResolver());

        if (UiHelpers.isRestrictedBuild()) {
            httpClientBuilder = httpClientBuilder.addInterceptor(createAuthInterceptor());
        }
        return httpClientBuilder.build();
    }

    /**
     * isSecondLevel picks the auth flavour: true adds TokenInterceptor (fastGuestClient) and false
     * adds AuthInterceptor (fastUserClient). Unlike the trusted builder, exactly one of the two
     * auth interceptors is always present.
     */
    public static OkHttpClient buildHttpClient(boolean isSecondLevel) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .pingInterval(1000, TimeUnit.MILLISECONDS)
                .callTimeout(25000, TimeUnit.MILLISECONDS)
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(25000, TimeUnit.MILLISECONDS)
                .writeTimeout(25000, TimeUnit.MILLISECONDS)
                .dns(createDnsResolver());

        httpClientBuilder.addInterceptor(new UserAgentInterceptor());

        if (isSecondLevel) {
            httpClientBuilder = httpClientBuilder.addInterceptor(new TokenInterceptor());
        } else {
            httpClientBuilder = httpClientBuilder.addInterceptor(new AuthInterceptor());
        }

        if (UiHelpers.isRestrictedBuild()) {
            httpClientBuilder = httpClientBuilder.addInterceptor(createAuthInterceptor());
        }
        return httpClientBuilder.build();
    }

    /**
     * Only timeouts, DNS and the restricted-build interceptor are set. No user-agent or auth
     * interceptor is added.
     */
    public static OkHttpClient buildPushHttpClient(boolean isSecondLevel) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .pingInterval(1000, TimeUnit.MILLISECONDS)
                .callTimeout(25000, TimeUnit.MILLISECONDS)
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(25000, TimeUnit.MILLISECONDS)
                .writeTimeout(25000, TimeUnit.MILLISECONDS)
                .dns(createDnsResolver());

        if (UiHelpers.isRestrictedBuild()) {
            Log.d("BONA_PUSH", "BONA_PUSH adding interceptor");
            httpClientBuilder = httpClientBuilder.addInterceptor(createAuthInterceptor());
        }
        return httpClientBuilder.build();
    }

    //endregion how to create generic http clients

    // region how to create each Api

    public static Object createApi(
            Class<?> apiClass,
            String baseUrl,
            boolean isSecondLevel,
            boolean isCheckInUpdate
    ) {
        // isCheckInUpdate true selects the fast clients (fixed 25 s read timeout) and false
        // selects the trusted ones (AppConfig read timeout). Within each pair, isSecondLevel true
        // selects the guest client. For example, isSecondLevel true with isCheckInUpdate false
        // yields trustedGuestClient. The fields are read directly, so initClients (or
        // getClientForType) must have run before this.
        OkHttpClient client = isCheckInUpdate
                ? isSecondLevel ? fastGuestClient : fastUserClient
                : isSecondLevel ? trustedGuestClient : trustedUserClient;

        // Only the Gson is cached. Retrofit and the proxy are rebuilt on every call, so the retry
        // loops below create a new proxy on each attempt.
        Gson gson = getGson(apiClass);

        // Retrofit asks converter factories in the order they are added. Scalars handles String
        // and primitive bodies, and everything else falls through to Gson, which accepts any type
        // and so has to come last.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(apiClass);
    }

    /**
     * computeIfAbsent under gsonLock builds at most one Gson per interface. AttendeeApi is the
     * only interface whose Gson registers MyJourneyResponseItemDeserializer; every other interface
     * gets BonaResponseDeserializer.
     */
    public static Gson getGson(Class<?> apiClass) {
        synchronized (gsonLock) {
            return gsonCache.computeIfAbsent(apiClass, c -> {
                if (c.equals(AttendeeApi.class)) {
                    return createGsonBuilder(true).create();
                }

                return createGsonBuilder(false).create();
            });
        }
    }

    /**
     * Guest variant of the networking API: isSecondLevel true selects trustedGuestClient. Its URL
     * comes from UrlBuilder.build, without the version used by getNetworkingApi.
     */
    public static NetworkingApi getGuestNetworkingApi() {
        return (NetworkingApi) createApi(
                NetworkingApi.class,
                UrlBuilder.build(ServiceType.NETWORKING, CurrentEvent.getEventId()),
                true,
                false
        );
    }

    /**
     * Pins NetworkingVersion.V1; every helper below that calls getDefaultNetworkingApi talks to
     * that version on trustedUserClient.
     */
    public static NetworkingApi getDefaultNetworkingApi() {
        return getNetworkingApi(NetworkingVersion.V1);
    }

    /**
     * Takes an explicit event id so sendPasSessionRequest can target an event other than the
     * current one. It uses trustedUserClient.
     */
    public static ProfileApi getProfileApi(long eventId) {
        return (ProfileApi) createApi(
                ProfileApi.class,
                UrlBuilder.build(ServiceType.PROFILE, eventId),
                false,
                false
        );
    }

    public static ProfileApi getCurrentProfileApi() {
        return getProfileApi(CurrentEvent.getEventId());
    }

    /**
     * Runs on trustedUserClient but, through getGson, gets the only Gson with the
     * MyJourneyResponseItem deserializer and no BonaResponse deserializer.
     */
    public static AttendeeApi getAttendeeApi() {
        return (AttendeeApi) createApi(
                AttendeeApi.class,
                UrlBuilder.build(ServiceType.ATTENDEE, CurrentEvent.getEventId()),
                false,
                false
        );
    }

    /**
     * Returns null when the current event id is zero or negative, so callers must handle a null
     * API. trackRecommendation does this by catching the resulting exception.
     */
    public static BonaIncomeApi getRecommendationApi() {
        if (CurrentEvent.getEventId() > 0) {
            return (BonaIncomeApi) createApi(
                    BonaIncomeApi.class,
                    UrlBuilder.build(ServiceType.RECOMMENDATIONS, CurrentEvent.getEventId()),
                    false,
                    false
            );

        } else {
            return null;
        }
    }

    /**
     * Registration service on trustedUserClient; getAttendanceBadges and fetchLinkedInProfile both
     * go through it.
     */
    public static AttendanceApi getRegistrationApi() {
        return (AttendanceApi) createApi(
                AttendanceApi.class,
                UrlBuilder.build(ServiceType.REGISTRATION, CurrentEvent.getEventId()),
                false,
                false
        );
    }

    /**
     * Builds its URL by hand from DevTools.getBaseUrl(); for event 42 the appended part is
     * exhibitor/v1/sampleorg/42/. The trailing slash matters because Retrofit rejects a base URL
     * that does not end in one. isSecondLevel true selects trustedGuestClient.
     */
    public static ExhibitorApi getExhibitorApi() {
        String aux = DevTools.getBaseUrl();
        aux += "exhibitor/v1/sampleorg/" + CurrentEvent.getEventId() + "/";

        return (ExhibitorApi) createApi(
                ExhibitorApi.class,
                aux,
                true,
                false
        );
    }

    /**
     * Base URL is the middleware URL plus android/{eventId}/, for example android/42/, on
     * trustedUserClient.
     */
    public static MiddlewareUserApi getMiddlewareUserApi() {
        String aux = MwcApplication.requireInstance().getString(R.string.MIDDLEWARE_BASE_URL);
        aux += "android/" + CurrentEvent.getEventId() + "/";

        return (MiddlewareUserApi) createApi(
                MiddlewareUserApi.class,
                aux,
                false,
                false
        );
    }

    /**
     * Bypasses createApi and getGson: it takes trustedUserClient directly and builds a new
     * BonaResponse-deserializing Gson on each call.
     */
    public static PushApi getPushApi() {
        OkHttpClient client = trustedUserClient;
        Gson gson = createGsonBuilder(false).create();

        return new Retrofit.Builder()
                .baseUrl(MwcApplication.requireInstance().getString(R.string.MIDDLEWARE_BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(PushApi.class);
    }

    /**
     * Always the pushClient variant of createPlainApi.
     */
    public static BonaPushApi getPlainApi() {
        return createPlainApi(true);
    }

    /**
     * trustedPush true selects pushClient and false selects plainClient. The base URL comes from
     * DevTools.getPushServiceUrl(), and the Gson is rebuilt on each call.
     */
    public static BonaPushApi createPlainApi(boolean trustedPush) {
        OkHttpClient client = trustedPush ? pushClient : plainClient;
        Gson gson = createGsonBuilder(false).create();

        return new Retrofit.Builder()
                .baseUrl(DevTools.getPushServiceUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(BonaPushApi.class);
    }

    /**
     * The underscore naming policy maps a Java field such as accessToken to the JSON key
     * access_token, so beans keep camelCase fields. There is no scalars converter and no custom
     * deserializer here.
     */
    public static CloudApi getCloudApi() {
        OkHttpClient client = cloudClient;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();

        return new Retrofit.Builder()
                .baseUrl(linkedInOauthUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CloudApi.class);
    }

    /**
     * A plain Gson with no custom deserializer, so cloud responses map straight onto their beans.
     * For event 42 the base URL is the cloud URL followed by event42/.
     */
    public static CloudEventApi getEventCloudApi(long eventId) {
        OkHttpClient client = cloudClient;

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();

        return new Retrofit.Builder()
                .baseUrl(MwcApplication.requireInstance().getString(R.string.BONA_CLOUD_URL) + "event" + eventId + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CloudEventApi.class);
    }

    /**
     * Uses the same cloudClient and plain Gson as getEventCloudApi, rooted at versions/.
     * checkAppVersion passes it to AppVersionChecker as its fallback.
     */
    public static DeviceVersionsApi getCloudVersionApi() {
        OkHttpClient client = cloudClient;

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();

        return new Retrofit.Builder()
                .baseUrl(MwcApplication.requireInstance().getString(R.string.BONA_CLOUD_URL) + "versions/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(DeviceVersionsApi.class);
    }

    /**
     * Guest flavour of the virtual content API on trustedGuestClient; getVirtualContentApi below
     * is the user flavour on trustedUserClient.
     */
    public static VirtualContentApi getTrustedVirtualContentApi(long eventId) {
        return (VirtualContentApi) createApi(
                VirtualContentApi.class,
                UrlBuilder.build(ServiceType.VIRTUAL_CONTENT, eventId),
                true,
                false
        );
    }

    public static VirtualContentApi getVirtualContentApi(long eventId) {
        return (VirtualContentApi) createApi(
                VirtualContentApi.class,
                UrlBuilder.build(ServiceType.VIRTUAL_CONTENT, eventId),
                false,
                false
        );
    }

    public static VirtualContentApi getCurrentVirtualContentApi() {
        return getVirtualContentApi(CurrentEvent.getEventId());
    }

    /**
     * trusted is forwarded as createApi's isSecondLevel, so true means trustedGuestClient and
     * false means trustedUserClient.
     */
    public static BonaEventApi getCurrentEventApi(boolean trusted) {
        return getEventApi(CurrentEvent.getEventId(), trusted);
    }

    public static BonaEventApi getEventApi(long eventId, boolean trusted) {
        return (BonaEventApi) createApi(
                BonaEventApi.class,
                UrlBuilder.build(ServiceType.EVENT, eventId),
                trusted,
                false
        );
    }

    /**
     * The client follows the login state at the moment of the call: logged out selects
     * trustedGuestClient and logged in selects trustedUserClient. Unlike getRecommendationApi, it
     * has no event-id guard.
     */
    public static BonaRecommendationApi getRecommendationsApi() {
        return (BonaRecommendationApi) createApi(
                BonaRecommendationApi.class,
                UrlBuilder.build(ServiceType.RECOMMENDATIONS, CurrentEvent.getEventId()),
                !UserProfile.isLoggedIn(),
                false
        );
    }

    /**
     * Versioned base URL from UrlBuilder.buildVersioned, on trustedUserClient.
     */
    public static NetworkingApi getNetworkingApi(NetworkingVersion networkingVersion) {
        return (NetworkingApi) createApi(
                NetworkingApi.class,
                UrlBuilder.buildVersioned(ServiceType.NETWORKING, CurrentEvent.getEventId(), networkingVersion),
                false,
                false
        );
    }

    /**
     * Returns instance of Api to check version
     *
     * @return api instance
     */
    public static VersionApi getVersionApi(boolean isCheckInUpdate) {
        // trusted is fixed at true, so only isCheckInUpdate varies the client: true gives
        // fastGuestClient and false gives trustedGuestClient. For event 42 the path appended to
        // the base URL is version/android/42/.
        boolean trusted = true;
        String aux = DevTools.getBaseUrl();
        long eventId = CurrentEvent.getEventId();
        aux += "version/android/" + eventId + "/";

        return (VersionApi) createApi(
                VersionApi.class,
                aux,
                trusted,
                isCheckInUpdate
        );
    }

    /**
     * Returns instance of the middleware Api using the external client
     *
     * @return api instance
     */
    public static BonaLoginApi getMiddlewareApi() {
        // externalClient was built without either auth interceptor, so login and refresh requests
        // pass only through UserAgentInterceptor and the restricted-build interceptor.
        OkHttpClient client = externalClient;

        Gson gson = createGsonBuilder(false).create();

        return new Retrofit.Builder()
                .baseUrl(MwcApplication.requireInstance().getString(R.string.MIDDLEWARE_BASE_URL))
                .client(client)
                // The login screens' callbacks show dialogs: on the main thread, as Retrofit gives them on a device
                // (it picks its Android platform by the VM's name; on the JVM they came on OkHttp's thread).
                .callbackExecutor(ContextCompat.getMainExecutor(MwcApplication.requireInstance()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BonaLoginApi.class);
    }

    /**
     * Same interface and base URL as getMiddlewareApi, but on trustedUserClient with
     * AuthInterceptor and with Retrofit's default callback executor. sendDeviceIdEquivalence uses
     * it.
     */
    public static BonaLoginApi getMiddlewareClientApi() {
        OkHttpClient client = trustedUserClient;
        Gson gson = createGsonBuilder(false).create();

        return new Retrofit.Builder()
                .baseUrl(MwcApplication.requireInstance().getString(R.string.MIDDLEWARE_BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BonaLoginApi.class);
    }

    // endregion how to create each Api

    // region how to create each service client

    // region auth
    public static BonaResponse registerDevice() {
        // The device id is read once and passed to registerDevice. A thrown IOException leaves
        // result null, which parseResponse turns into an error with code -999.
        String deviceId = DeviceUtils.getDeviceId(MwcApplication.requireInstance());
        BonaRequest request = new BonaRequest();
        request.setDeviceMetadata(buildDeviceMetadata());
        request.getDeviceMetadata().setDeviceId(deviceId);

        Response result = null;
        try {
            result = getAttendeeApi().registerDevice(deviceId).execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    /**
     * Sends the old-to-new device id pair for the current event through the middleware client API.
     * A network failure ends as a -999 error response.
     */
    public static BonaResponse sendDeviceIdEquivalence(String oldDeviceId, String newDeviceId) {
        Response result = null;
        try {
            DeviceIdEquivalenceRequest request = new DeviceIdEquivalenceRequest();
            request.setOldDeviceId(oldDeviceId);
            request.setNewDeviceId(newDeviceId);
            result = getMiddlewareClientApi().equivalence(CurrentEvent.getEventId(), request).execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    /**
     * getCurrentEventApi(false) selects trustedUserClient. The IOException is printed and then
     * treated like a missing response.
     */
    public static BonaResponse fetchEventWithKey(Long id, String key) {
        Response result = null;
        try {
            result = getCurrentEventApi(false).dailyCheckIn(id, key).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parseResponse(result);
    }

    /**
     * Cloud first, back end second. A non-empty cloud list is wrapped in a successful BonaResponse
     * whose elements equal the list size, so 12 params give elements 12. A null or empty list, or
     * any exception while doing so, falls back to fetchEventParams, so the caller always gets a
     * BonaResponse.
     */
    public static BonaResponse getEventParams(Long eventId) {
        try {
            List eventParams = fetchEventParamsList(eventId);

            if (eventParams == null || eventParams.isEmpty()) {
                return fetchEventParams(eventId);
            }

            BonaResponse bonasResults = new BonaResponse<>();
            bonasResults.setResponseData(eventParams);
            bonasResults.setSuccess(true);
            bonasResults.setElements(eventParams.size());
            return bonasResults;

        } catch (Exception e) {
            return fetchEventParams(eventId);
        }
    }

    /**
     * Stops on a non-null body, not on HTTP success: an error status gives a null body and counts
     * as a failed try. With a retry limit of 3 it makes at most 3 calls, and the do-while makes at
     * least one even when the limit is 0. Returns null when every try fails.
     */
    public static List fetchEventParamsList(long eventId) {
        List result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getEventCloudApi(eventId).getParams().execute().body();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (result == null && numRetry < configHolder.getValue().getReadMaxRetry());

        return result;
    }

    /**
     * Retries on any result parseResponse calls unsuccessful: no response, a non-2xx status, a
     * null body, or a body whose success flag is false. Each pass rebuilds the event API through
     * createApi, and the final parseResponse evaluates the last attempt again.
     */
    public static BonaResponse fetchEventParams(long eventId) {
        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getEventApi(eventId, false).getParams().execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }


    /**
     * Returns the raw banner body and skips parseResponse. Null means a network failure, a non-2xx
     * status or an empty body.
     */
    public static BannerResponse fetchBanner(long eventId) {
        Response<BannerResponse> result = null;

        try {
            result = getEventCloudApi(eventId).getBanner().execute();
        } catch (IOException ignored) {
            // controlled fail...
        }

        if (result != null && result.isSuccessful()) {
            return result.body();
        }

        return null;
    }

    /**
     * Same contract as fetchBanner: a raw body on success, otherwise null, with the IOException
     * printed.
     */
    public static StaticSyncControlData fetchStaticSyncControl(long eventId) {
        Response<StaticSyncControlData> result = null;

        try {
            result = getEventCloudApi(eventId).getStaticSyncControl().execute();
        } catch (IOException e) {
            e.printStackTrace();
            // controlled fail...
        }

        if (result != null && result.isSuccessful()) {
            return result.body();
        }

        return null;
    }

    /**
     * Returns the raw Retrofit Response instead of a BonaResponse, so callers check status and
     * body themselves; null means the call could not be made. execute() is synchronous, so
     * getMiddlewareApi's main-thread callback executor plays no part here.
     */
    public static Response refreshToken(String refreshToken) {
        try {
            RefreshTokenRequest tokenRequest = new RefreshTokenRequest();

            tokenRequest.setDeviceMetadata(buildDeviceMetadata());
            tokenRequest.setRefreshToken(refreshToken);

            return getMiddlewareApi().refreshLogin(CurrentEvent.getEventId(), tokenRequest).execute();

        } catch (IOException ignored) {
            // controlled fail...
            return null;
        }
    }
    // endregion auth

    // region version
    public static BonaResponse checkAppVersion(boolean trusted) {
        // versionName stays Unknown when the package lookup throws NameNotFoundException, and that
        // text is what gets sent to the version check.
        Context context = MwcApplication.requireInstance();
        String versionName = "Unknown";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException ignored) {
        }


        // Two-stage check: the back-end version API first, then the cloud version API through
        // AppVersionChecker when the first answers with a non-2xx status or throws IOException.
        // Any failure of the fallback after an IOException is swallowed and leaves result null,
        // which becomes code -999.
        AppVersionChecker checker = new AppVersionChecker();
        Response result = null;
        try {
            String buildId = MarketHelper.INSTANCE.getPlatform();
            // The trusted argument is passed as getVersionApi's isCheckInUpdate, so true selects
            // fastGuestClient and false selects trustedGuestClient.
            result = BonaClient.getVersionApi(trusted).checkVersion(versionName, buildId).execute();
            if (!result.isSuccessful()) {
                result = checker.fetchUpdateStatus(BonaClient.getCloudVersionApi());
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
            try {
                result = checker.fetchUpdateStatus(BonaClient.getCloudVersionApi());
            } catch (Exception ignored) {
            }
        }

        return parseResponse(result);
    }
    // endregion version

    // region profile
    public static BonaResponse fetchMyProfile() {
        BonaRequest request = new BonaRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);

        Response result = null;
        try {
            // A single attempt on the current-event profile API; an IOException gives the -999
            // error response.
            result = getCurrentProfileApi().getProfile().execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchProfileData() {
        Response result = null;
        try {
            // The IOException is printed, then the missing response becomes the -999 error.
            result = getCurrentProfileApi().getData().execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseResponse(result);
    }

    /**
     * Copies the profile into the request field by field, so a field added to UserProfile is not
     * sent until it is copied here as well. saveAttendee copies the same fields plus interests and
     * attending days.
     */
    public static BonaResponse saveProfile(UserProfile profile) {
        SaveMyProfileRequest request = new SaveMyProfileRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);
        request.setId(profile.getId());
        request.setUserId(profile.getUserId());
        request.setAccountId(profile.getAccountId());
        request.setLogin(profile.getLogin());
        request.setTitle(profile.getTitle());
        request.setFirstName(profile.getFirstName());
        request.setLastName(profile.getLastName());
        request.setLastName2(profile.getLastName2());
        request.setGender(profile.getGender());
        request.setEmailAddress(profile.getEmailAddress());
        request.setPhotoUrl(profile.getPhotoUrl());
        request.setJobTitle(profile.getJobTitle());
        request.setCompanyName(profile.getCompanyName());
        request.setIdLinkedIn(profile.getIdLinkedIn());
        request.setCountryId(profile.getCountryId());
        request.setCountyId(profile.getCountyId());
        request.setTown(profile.getTown());
        request.setAddress(profile.getAddress());
        request.setPostCode(profile.getPostCode());
        request.setBiography(profile.getBiography());
        request.setTwitter(profile.getTwitter());
        request.setCompanyWebsite(profile.getCompanyWebsite());
        request.setProfileUrl(profile.getProfileUrl());
        request.setNetworkingEnabled(profile.isNetworkingEnabled());
        request.setPhone(profile.getPhone());
        request.setTokenLinkedIn(profile.getTokenLinkedIn());
        request.setTokenSendbird(profile.getTokenSendbird());
        request.setJobFunction(profile.getJobFunction());

        Response result = null;
        try {
            result = getCurrentProfileApi().saveProfile(request).execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    /**
     * Retried like the reads: the same request object is sent again on each pass until
     * parseResponse reports success or the read-retry limit is reached. A save whose response was
     * lost after the server handled it can therefore be sent more than once.
     */
    public static BonaResponse saveRelationAttributes(String type, List attributes) {
        SaveRelationAttributesRequest request = new SaveRelationAttributesRequest();
        request.setDeviceMetadata(buildDeviceMetadata());
        request.setType(type);
        request.setAttributes(attributes);

        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getCurrentProfileApi().saveRelationAttributes(request).execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }

    /**
     * Same retry loop and resend behaviour as saveRelationAttributes, against the delete endpoint.
     */
    public static BonaResponse deleteRelationAttributes(String type, List attributes) {
        DeleteRelationAttributesRequest request = new DeleteRelationAttributesRequest();
        request.setDeviceMetadata(buildDeviceMetadata());
        request.setType(type);
        request.setAttributes(attributes);

        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getCurrentProfileApi().deleteRelationAttributes(request).execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }

    /**
     * NO_WRAP keeps the base64 text on one line, without the newline Android's default flags
     * insert every 76 characters, so it goes into the JSON string as it is. The login is taken
     * from the current UserProfile singleton.
     */
    public static BonaResponse uploadPhoto(Bitmap bitmap) {
        byte[] bytes = BitmapUtils.toByteArray(bitmap);
        String base64Encoded = new String(Base64.encode(bytes, Base64.NO_WRAP));

        UploadPhotoRequest photoRequest = new UploadPhotoRequest();
        photoRequest.setDeviceMetadata(buildDeviceMetadata());
        photoRequest.setLogin(UserProfile.getInstance().getLogin());
        photoRequest.setPhotoBase64(base64Encoded);
        photoRequest.setTypeFormat("image/jpeg");

        Response result = null;
        try {
            result = getCurrentProfileApi().uploadPhoto(photoRequest).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }
    // endregion profile

    // region event
    public static BonaResponse fetchEventStatus() {
        Response result = null;

        try {
            // getCurrentEventApi(true) selects trustedGuestClient, so the status call does not
            // carry AuthInterceptor.
            BonaEventApi api = BonaClient.getCurrentEventApi(true);
            result = api.getStatus().execute();
        } catch (IOException e) {
            // controlled fail ;
        }

        return parseResponse(result);
    }

    /**
     * A single attempt with no retry, unlike the relation-attribute writes. removeIds below
     * mirrors it on the remove endpoint.
     */
    public static BonaResponse addIds(List value) {
        AddOrRemoveIdsRequest request = new AddOrRemoveIdsRequest();
        request.setDeviceMetadata(buildDeviceMetadata());
        request.setIds(value);

        Response result = null;
        try {
            result = getCurrentProfileApi().addIds(request).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse removeIds(List ids) {
        AddOrRemoveIdsRequest request = new AddOrRemoveIdsRequest();
        request.setDeviceMetadata(buildDeviceMetadata());
        request.setIds(ids);

        Response result = null;
        try {
            result = getCurrentProfileApi().removeIds(request).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }
    // endregion event

    // region networking
    public static BonaResponse searchRandomProfiles(boolean random) {

        // Empty keyword, empty filter lists and page 0. pageSize is set only for random searches,
        // to AppConfig's max recommendations per user; otherwise it stays at the request's
        // default.
        SearchProfilesRequest searchProfilesRequest = new SearchProfilesRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        searchProfilesRequest.setDeviceMetadata(deviceMetadata);
        searchProfilesRequest.setRandom(random);
        searchProfilesRequest.setKeyword("");
        searchProfilesRequest.setFilterInterests(new ArrayList<>());
        searchProfilesRequest.setFilterJobFunction(new ArrayList<>());
        searchProfilesRequest.setFilterCompanyMainActivity(new ArrayList<>());
        searchProfilesRequest.setFilterAreaOfResponsability(new ArrayList<>());
        searchProfilesRequest.setPage(0);
        if (random) {
            searchProfilesRequest.setPageSize(configHolder.getValue().getMaxRecommendationsPerUser());
        }

        Response result = null;
        try {
            result = getCurrentProfileApi().searchProfiles(searchProfilesRequest).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    /**
     * Passes every argument through unchanged. Null lists or a null page reach the request as
     * null, and the Gson built here has no serializeNulls, so those keys are left out of the JSON.
     */
    public static BonaResponse searchProfiles(boolean random, String keyword, Integer page, Integer pageSize, boolean notes, boolean blocked, List filterInterests, List filterJobFunction, List filterCompanyMainActivity, List filterAreaOfResponsability, List filterCountries, List filterEventRegister, boolean isTeamMember, boolean isStartup) {
        SearchProfilesRequest request = new SearchProfilesRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);
        request.setRandom(random);
        request.setKeyword(keyword);
        request.setPage(page);
        request.setPageSize(pageSize);
        request.setNotes(notes);
        request.setIsTeamMember(isTeamMember);
        request.setFilterInterests(filterInterests);
        request.setFilterJobFunction(filterJobFunction);
        request.setFilterCompanyMainActivity(filterCompanyMainActivity);
        request.setFilterAreaOfResponsability(filterAreaOfResponsability);
        request.setBlocked(blocked);
        request.setFilterEventRegister(filterEventRegister);
        request.setStartUp(isStartup);
        request.setFilterCountries(filterCountries);

        Response result = null;

        try {
            result = getCurrentProfileApi().searchProfiles(request).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    /**
     * Retried until parseResponse reports success or the read-retry limit is reached, rebuilding
     * the profile API on each pass.
     */
    public static BonaResponse fetchNetworkingAttendees() {
        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getCurrentProfileApi().getAttendees().execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }

    /**
     * A single attempt on the V1 networking API.
     */
    public static BonaResponse fetchNetworkingCount() {
        Response result = null;
        try {
            result = getDefaultNetworkingApi().getCount().execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchNetworkingGroup(String eventKey, boolean staleData) {
        Response result = null;

        try {
            // eventKey and staleData go to getGroup as given; one attempt only.
            ProfileApi api = getCurrentProfileApi();
            result = api.getGroup(eventKey, staleData).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchNetworkingItem(long bonaId) {
        Response result = null;

        try {
            result = getDefaultNetworkingApi().getItem(bonaId).execute();
            // The badge decrement runs whenever execute() returns, whatever the HTTP status, and
            // is skipped only when an IOException is thrown.
            badgeCountManager.getValue().decrementMeetingsCount();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchMeeting(Long bonaId) {
        Response result = null;

        try {
            // A single attempt; fetchMeetings below is the retried variant for the full list.
            result = getDefaultNetworkingApi().getMeeting(bonaId).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    /**
     * Retried until success or the read-retry limit is reached, with a new networking API built on
     * each pass.
     */
    public static BonaResponse fetchMeetings() {
        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getDefaultNetworkingApi().getMeetings().execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }


    /**
     * Calls getPair once with a fixed true third argument. fetchNetworkingPairWithRetry below
     * calls getPairData instead, so the two methods reach different endpoints.
     */
    public static BonaResponse fetchNetworkingPair(long firstId, long secondId) {
        Response result = null;

        try {
            result = getDefaultNetworkingApi().getPair(firstId, secondId, true).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    /**
     * Retries getPairData until parseResponse reports success or the read-retry limit is reached.
     */
    public static BonaResponse fetchNetworkingPairWithRetry(long firstId, long secondId) {
        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getDefaultNetworkingApi().getPairData(firstId, secondId).execute();
            } catch (IOException ignored) {
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }


    /**
     * Logged-in users go through the V1 networking API on trustedUserClient, and guests through
     * getGuestNetworkingApi on trustedGuestClient.
     */
    public static BonaResponse fetchNetworkingStatus(boolean forceRefresh) {
        boolean loggedIn = UserProfile.isLoggedIn();
        Response result = null;

        try {
            result = loggedIn ? getDefaultNetworkingApi().getStatus(forceRefresh).execute() : getGuestNetworkingApi().getStatus(forceRefresh).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    /**
     * Retried like fetchMeetings; an IOException only counts as a failed pass.
     */
    public static BonaResponse fetchNetworkingSummary() {
        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                result = getDefaultNetworkingApi().getSummary().execute();
            } catch (IOException ignored) {
                // controlled fail...
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }

    public static BonaResponse saveMeeting(RestMeetingLegacy requestData) {
        Response result = null;

        try {
            // A single attempt: a meeting save that fails is not retried here, so callers must
            // check success.
            result = getDefaultNetworkingApi().saveMeeting(requestData).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchNetworkingByName(String name) {
        Response result = null;

        try {
            result = getDefaultNetworkingApi().getByName(name).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    /**
     * Key lookup on the V1 networking API, one attempt only.
     */
    public static BonaResponse fetchNetworkingByKey(String key) {
        Response result = null;

        try {
            result = getDefaultNetworkingApi().getByKey(key).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    /**
     * The request names the current user's userId as the sender and carries status as the raw int
     * it was given.
     */
    public static BonaResponse updateMeetingStatus(long meetingId, int status) {
        UpdateMeetingStatusRequestLegacy updateData = new UpdateMeetingStatusRequestLegacy();
        updateData.setFromProfileId(UserProfile.getInstance().getUserId());
        updateData.setId(meetingId);
        updateData.setStatus(status);

        Response result = null;

        try {
            result = getDefaultNetworkingApi().updateMeetingStatus(updateData).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    /**
     * Goes through the profile API, not the networking API, for all ids in one call.
     */
    public static BonaResponse fetchNetworkingByIds(List profileIds) {
        Response result = null;

        try {
            result = getCurrentProfileApi().getByIds(profileIds).execute();
        } catch (IOException e) {
            // controlled fail
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchNetworkingByLink(String link) {
        Response result = null;

        try {
            // The IOException is printed, and the missing response becomes the -999 error.
            result = getDefaultNetworkingApi().getByLink(link).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseResponse(result);
    }
    // endregion networking

    // region recommendations
    public static BonaResponse fetchRecommendations(boolean includeProfiles, boolean includeExhibitors, boolean includeSessions, boolean includeProducts, boolean includeSpeakers) {
        // getRecommendationsApi chooses the guest or user client from the login state; the five
        // include flags are passed through as they are.
        Response result = null;

        try {
            result = getRecommendationsApi().getRecommendations(includeProfiles, includeExhibitors, includeSessions, includeProducts, includeSpeakers).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse trackRecommendation(String json) {
        // The JSON text becomes the raw request body and skips Gson. With no charset in the media
        // type, OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Response result;

        try {
            result = getRecommendationApi().track(body).execute();
        } catch (Exception e) {
            Log.e("TAG_RECO_TRACKER", e.getLocalizedMessage(), e);
            result = null;
        }

        return parseResponse(result);
    }
    // endregion recommendations

    // region metrics
    public static BonaResponse uploadLogFile(boolean success, String filePath) {
        // Keeps the file name without directory or extension: /files/logs/sync_7.log becomes
        // sync_7, and a null path gives no-file. The last path segment must contain a dot, because
        // with none lastIndexOf gives -1 and substring(0, -1) throws.
        String filename = "no-file";
        if (filePath != null) {
            String s = filePath;
            filename = s.substring(s.lastIndexOf("/") + 1, s.length());
            filename = filename.substring(0, filename.lastIndexOf("."));
        }

        Response result;
        int numRetry = 0;

        do {
            result = null;

            try {
                // Without consent no call is made and result stays null. The loop still runs
                // through all read-retry passes before returning code -999.
                if (MarketHelper.INSTANCE.isConsentGiven()) {
                    BonaEventApi eventApi = getCurrentEventApi(true);
                    // The second argument is the ok- or ko- prefix plus the file name, for example
                    // ok-sync_7. getCurrentEventApi(true) selects trustedGuestClient.
                    result = eventApi.reportSync(DeviceUtils.getDeviceId(MwcApplication.requireInstance()), "" + (success ? "ok-" : "ko-") + filename).execute();
                }
            } catch (IOException ignored) {
                // controlled fail...
            }

            numRetry += 1;
        }
        while (!parseResponse(result).isSuccess() && numRetry < configHolder.getValue().getReadMaxRetry());

        return parseResponse(result);
    }
    // endregion metrics

    // region internals api
    public static BonaResponse fetchMiddlewareStatus() {
        Response result = null;

        try {
            // Middleware user API on trustedUserClient with a single attempt; the counters, info,
            // data and request helpers below follow the same pattern.
            result = getMiddlewareUserApi().getStatus().execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchMiddlewareCounters() {
        Response result = null;

        try {
            result = getMiddlewareUserApi().getCounters().execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchMiddlewareInfo() {
        Response result = null;

        try {
            result = getMiddlewareUserApi().getInfo().execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse fetchMiddlewareData(boolean forceRefresh) {
        Response result = null;

        try {
            // forceRefresh is passed to getData as is.
            result = getMiddlewareUserApi().getData(forceRefresh).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }

    public static BonaResponse sendMiddlewareRequest(MiddlewareRequest request) {
        Response result = null;

        try {
            // The caller's MiddlewareRequest is serialised by the BonaResponse-deserializing Gson
            // built through getGson.
            result = getMiddlewareUserApi().sendRequest(request).execute();
        } catch (IOException ignored) {
        }

        return parseResponse(result);
    }
    // endregion internals api

    /** The attendance badges (events attended) of the given user, from the registration service. */
    public static BonaResponse getAttendanceBadges(String userId) {
        Response result = null;

        try {
            // The IOException is printed and the missing response becomes the -999 error.
            result = getRegistrationApi().fetchAttendances(userId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseResponse(result);
    }

    // region linkedin
    public static BonaResponse fetchLinkedInProfile(String registrationUuid) {
        Response result = null;

        try {
            // Reads the profile through the registration API, not through the cloud APIs built by
            // getCloudApi or getLegacyCloudApi.
            result = getRegistrationApi().getProfile(registrationUuid).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseResponse(result);
    }

    /**
     * Like getCloudApi, it uses cloudClient with the underscore naming policy, but is rooted at
     * linkedInApiUrl.
     */
    public static LinkedInApi getLegacyCloudApi() {
        OkHttpClient client = cloudClient;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();

        return new Retrofit.Builder()
                .baseUrl(linkedInApiUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(LinkedInApi.class);
    }
    // endregion linkedin

    // region pas
    public static BonaResponse sendPasSession(Long sessionId, Boolean active) {
        // Delegates with the current event id; sendPasSessionRequest accepts any event id.
        return sendPasSessionRequest(CurrentEvent.getEventId(), sessionId, active);
    }

    public static BonaResponse sendPasSessionRequest(Long eventId, Long sessionId, Boolean active) {
        Response result = null;

        try {
            ProfileApi api = getProfileApi(eventId);
            // getProfileApi(eventId) selects trustedUserClient; one attempt, with a printed
            // IOException.
            result = api.sendPasSession(new PasSessionRequest(sessionId, active)).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseResponse(result);
    }
    // endregion pas

    // region check-in update
    public static BonaResponse fetchMyJourneyProfile() {
        BonaRequest request = new BonaRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);

        Response result = null;
        try {
            // A JsonParseException thrown while the body is converted is swallowed like an
            // IOException and ends as the -999 error.
            result = getAttendeeApi().getMyJourneyProfile().execute();
        } catch (JsonParseException | IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse fetchMyJourneyForm() {
        BonaRequest request = new BonaRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);

        Response result = null;
        try {
            // AttendeeApi's Gson carries only the MyJourneyResponseItem deserializer, not
            // BonaResponseDeserializer.
            result = getAttendeeApi().getMyJourneyForm().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse fetchAttendeeCount() {
        BonaRequest request = new BonaRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);

        Response result = null;
        try {
            // A single attempt on the attendee API, reported through parseResponse.
            result = getAttendeeApi().getCount().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse fetchFrRejected() {
        Response result = null;
        try {
            result = getAttendeeApi().getFrRejected().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse acceptFr() {
        Response result = null;
        try {
            // A single attempt; callers must check success, since a failed call leaves no other
            // trace.
            result = getAttendeeApi().acceptFr().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse deleteAccount() {
        Response result = null;
        try {
            // The account deletion is attempted once; a failed call comes back as an unsuccessful
            // BonaResponse with the HTTP status or -999.
            result = getAttendeeApi().deleteAccount().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse fetchAttendeeSummary() {
        Response result = null;
        try {
            result = getAttendeeApi().getSummary().execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    /**
     * The same field-by-field copy as saveProfile, plus interests and attending days. A new
     * UserProfile field has to be added here separately.
     */
    public static BonaResponse saveAttendee(UserProfile profile) {
        SaveMyAttendeeRequest request = new SaveMyAttendeeRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        request.setDeviceMetadata(deviceMetadata);
        request.setId(profile.getId());
        request.setUserId(profile.getUserId());
        request.setAccountId(profile.getAccountId());
        request.setLogin(profile.getLogin());
        request.setTitle(profile.getTitle());
        request.setFirstName(profile.getFirstName());
        request.setLastName(profile.getLastName());
        request.setLastName2(profile.getLastName2());
        request.setGender(profile.getGender());
        request.setEmailAddress(profile.getEmailAddress());
        request.setPhotoUrl(profile.getPhotoUrl());
        request.setJobTitle(profile.getJobTitle());
        request.setCompanyName(profile.getCompanyName());
        request.setIdLinkedIn(profile.getIdLinkedIn());
        request.setCountryId(profile.getCountryId());
        request.setCountyId(profile.getCountyId());
        request.setTown(profile.getTown());
        request.setAddress(profile.getAddress());
        request.setPostCode(profile.getPostCode());
        request.setBiography(profile.getBiography());
        request.setTwitter(profile.getTwitter());
        request.setCompanyWebsite(profile.getCompanyWebsite());
        request.setProfileUrl(profile.getProfileUrl());
        request.setNetworkingEnabled(profile.isNetworkingEnabled());
        request.setPhone(profile.getPhone());
        request.setTokenLinkedIn(profile.getTokenLinkedIn());
        request.setTokenSendbird(profile.getTokenSendbird());
        request.setJobFunction(profile.getJobFunction());
        request.setInterests(profile.getInterests());
        request.setAttendingDays(profile.getAttendingDays());

        Response result = null;
        try {
            result = getAttendeeApi().saveAttendee(request).execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    public static BonaResponse fetchExhibitorData(Long exhibitorId) {
        Response result = null;
        try {
            // exhibitorId must be non-null because toString() is called on it. The exhibitor API
            // runs on trustedGuestClient.
            result = getExhibitorApi().getExhibitor(exhibitorId.toString()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parseResponse(result);
    }

    public static BonaResponse saveMyJourneyForm(MyJourneyFormRequest request) {
        BonaRequest requestB = new BonaRequest();
        DeviceMetadata deviceMetadata = buildDeviceMetadata();
        requestB.setDeviceMetadata(deviceMetadata);

        Response result = null;
        try {
            // Sends the caller's MyJourneyFormRequest as it is, through the attendee API's Gson.
            result = getAttendeeApi().saveMyJourneyForm(request).execute();
        } catch (IOException ignored) {
        }
        return parseResponse(result);
    }

    /**
     * Every call builds a new metadata object for the current event. The device id is set only
     * when MarketHelper reports consent; otherwise it stays unset. App version, device type, OS
     * and IP address are always filled in.
     */
    public static DeviceMetadata buildDeviceMetadata() {
        final Context context = MwcApplication.requireInstance();
        DeviceMetadata deviceMetadata = new DeviceMetadata();

        deviceMetadata.setBonaEventId(CurrentEvent.getEventId());

        if (MarketHelper.INSTANCE.isConsentGiven()) {
            deviceMetadata.setDeviceId(DeviceUtils.getDeviceId(context));
        }

        deviceMetadata.setAppVersion(DeviceUtils.getAppVersion(context));
        deviceMetadata.setDeviceType(DeviceUtils.getDeviceType());
        deviceMetadata.setOperatingSystem(DeviceUtils.getOperatingSystem());
        deviceMetadata.setIp(DeviceUtils.getIpAddress());
        return deviceMetadata;
    }
    // endregion check-in update

    // endregion how to create each service client

    public static BonaResponse parseResponse(Response response) {
        // Three outcomes: a 2xx response with a body returns that body, a 2xx without a body (such
        // as 204) returns an error carrying that status, and any other status, such as 500,
        // returns an error carrying that code. The body must be a BonaResponse, as the cast
        // requires.
        if (response != null && response.isSuccessful()) {
            BonaResponse body = (BonaResponse) response.body();
            // a successful call without a body is treated as an error
            return body == null ? errorResponse(response) : body;
        }
        // Also reached when response is null; errorResponse then uses code -999.
        return errorResponse(response);
    }

    public static BonaResponse errorResponse(Response response) {
        BonaResponse bonaResponse = new BonaResponse<>();
        bonaResponse.setSuccess(false);
        BonaErrorData errorData = new BonaErrorData();
        // A null response (a swallowed IOException or a skipped call) gets -999; otherwise the
        // HTTP status is the code. Only the code is kept, and any error body the server sent is
        // dropped.
        int errorCode = response != null ? response.code() : -999;
        errorData.setCode(errorCode);
        bonaResponse.setErrorData(errorData);
        return bonaResponse;
    }
}
