/*
 * Completes a login in two steps. In login, a background task stores the tokens, fetches the
 * profile and runs the data sync, and the caller blocks until that task returns its Resource. In
 * onLoggedIn, the handler then records analytics, starts chat, refreshes badges and the shared
 * profile state, registers the device and navigates. Dependencies come from Koin as lazy handles
 * and are resolved on first use. If the sync fails, awaitLoginResult clears the stored tokens and
 * profile on a new thread and returns a timeout failure.
 */
package app.core;

import kotlinx.coroutines.flow.MutableSharedFlow;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.Iterator;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import core.BonaClient;
import common.LoginStateChangedEvent;
import kotlinx.coroutines.Dispatchers;
import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

public final class PostLoginHandler implements LoginService {

    /**
     * Lazy SendbirdConnectionManager. On each onLoggedIn, notifyError is called on it and then
     * initializeSdk.
     */
    public final Lazy<SendbirdConnectionManager> badgeManager;
    /**
     * Lazy BadgeCountManager. Badges are refreshed from the profile after a login and again after
     * resetSession.
     */
    public final Lazy<BadgeCountManager> eventStore;
    /**
     * Coroutine scope on the main dispatcher, handed to DailyLoginTracker.trackLogin. Once
     * cancelScope has run it stays cancelled, so later trackLogin calls on this handler would
     * receive a cancelled scope.
     */
    public final CoroutineScope postLoginScope;
    public final Lazy<AppControllers> profileService;
    public final Lazy<SyncManager> sessionState;
    public final Lazy<AppConfig> tokenStore;
    public final Lazy<ScreenNavigator> userRepository;
    /**
     * Chat message flow passed to SendbirdMessageCollector.observeMessages on every onLoggedIn.
     */
    public final MutableSharedFlow messagesFlow;

    /**
     * KoinJavaComponent.inject only builds lazy handles, so no dependency is resolved here. Only
     * the coroutine scope is created eagerly.
     */
    public PostLoginHandler(MutableSharedFlow sendbirdMessagesFlow) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendbirdMessagesFlow, "sendbirdMessagesFlow");
        this.messagesFlow = sendbirdMessagesFlow;

        this.badgeManager = KoinJavaComponent.inject(SendbirdConnectionManager.class);
        this.eventStore = KoinJavaComponent.inject(BadgeCountManager.class);
        this.sessionState = KoinJavaComponent.inject(SyncManager.class);
        this.tokenStore = KoinJavaComponent.inject(AppConfig.class);
        this.userRepository = KoinJavaComponent.inject(ScreenNavigator.class);
        this.postLoginScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

        this.profileService = KoinJavaComponent.inject(AppControllers.class);
    }

    /**
     * Background task for login. Its Resource result is what login returns once the task finishes.
     */
    public final class PostLoginTask extends VarargsCommand<Void, Resource> {
        public final String authToken;
        public final String refreshToken;
        public final String expires;

        public PostLoginTask(String authToken, String refreshToken, String expires) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authToken, "authToken");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expires, "expires");
            this.authToken = authToken;
            this.refreshToken = refreshToken;
            this.expires = expires;
        }

        public Resource runPostLogin(Void... params) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
            // The tokens are persisted before any network call, so the profile requests that
            // follow can use them. resetSession removes the same three keys.
            Preferences.putString("auth_token_user", this.authToken);
            Preferences.putString("refresh_token_user", this.refreshToken);
            // Here expires is a count of seconds from now, given as a decimal string. For example,
            // "3600" stores the current time plus 3,600,000 ms. A value that is not numeric makes
            // parseLong throw NumberFormatException.
            Preferences.putLong("auth_token_expires",
                    Long.parseLong(this.expires) * 1000 + System.currentTimeMillis());

            Log.d("POST_LOGIN", "POST_LOGIN_LOGIC getting Profile");
            BonaResponse profileResponse;
            // A case-insensitive platform check chooses which BonaClient call supplies the profile
            // response.
            if (StringsKt.equals(MarketHelper.INSTANCE.getPlatform(), "huawei", true)) {
                profileResponse = BonaClient.registerDevice();
            } else {
                profileResponse = BonaClient.fetchAttendeeCount();
            }

            // The profile is applied only if the call succeeded and returned data. The same
            // response data is then cast to both ProfileResponse and AttendeeResponse.
            if (profileResponse.isSuccess() && profileResponse.getResponseData() != null) {
                UserProfile.updateFromServer((ProfileResponse) profileResponse.getResponseData());
                SystemClock.sleep(600L);
                kotlin.jvm.internal.Intrinsics.areEqual(
                        ((AttendeeResponse) profileResponse.getResponseData()).getAddress(), "");
            }

            Log.d("POST_LOGIN", "POST_LOGIN_LOGIC fetchingUserData");
            BonaEventRow currentEvent = MainDatabaseHolder
                    .instance
                    .getDatabase()
                    .eventDao()
                    .getLast();
            // A missing event row maps to -1. Login therefore fails with CODE_1000 unless the
            // latest stored event has a non-negative id. Otherwise the result comes from the data
            // sync in awaitLoginResult.
            long eventId = currentEvent == null ? -1L : currentEvent.getEventIdValue();
            if (eventId >= 0L) {
                return PostLoginHandler.this.awaitLoginResult();
            }
            return new Resource.Failure(ErrorCode.CODE_1000_CLIENT_ERROR.toError());
        }

        @Override
        public Resource doInBackground(Void... params) {
            // The task body is kept in runPostLogin, and the background entry point only forwards
            // to it.
            return runPostLogin(params);
        }
    }

    @Override
    public Resource login(String authToken, String refreshToken, String expires) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authToken, "authToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expires, "expires");
        // Because get blocks the caller, login returns only after runPostLogin has finished on the
        // task.
        PostLoginTask task = new PostLoginTask(authToken, refreshToken, expires);
        task.execute(new Void[0]);
        // Kotlin callers see get()'s checked exceptions as unchecked ones.
        try {
            return task.get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            // An interruption or a failure inside the task reaches the caller as an
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onLoggedIn(Context context, LoginType loginType, boolean launchHome) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginType, "loginType");
        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC initialization");
        UserProfile profile = UserProfile.getInstance();
        Analytics.track("app_login_ok", ParamsBuilder.empty()
                .putString("login_type", loginType.name())
                .putString("registration_status",
                        profile.getRegistration().getRegistrationStatus())
                .putString("photo_validation_status",
                        profile.getRegistration().isPhotoValidated() ? "true" : "false")
                .getValues());

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC init sendbird");
        // notifyError is called before initializeSdk on every login.
        getBadgeManager().notifyError();
        getBadgeManager().initializeSdk();

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC init badges");
        getEventStore().updateBadgesFromProfile();
        EventBus.getDefault().post(new LoginStateChangedEvent());
        EventBus.getDefault().post(new ProfileUpdateEvent());
        // Rebuilds the shared profile state from UserProfile via withProfile. Fields the profile
        // does not carry are kept from the current state.
        getProfileService().getCommonState().update(
                state -> withProfile(profile, (UserProfileState) state)
        );

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC init crashlytics");
        MarketHelper.INSTANCE.resetSession();
        Preferences.putBoolean("force_refresh_event_stream", true);
        SendbirdMessageCollector.INSTANCE.observeMessages(this.messagesFlow);

        String userId = UserProfile.getInstance().getUserId();
        DailyLoginTracker dailyLoginTracker = DailyLoginTracker.INSTANCE;
        // checkNotNull throws if the profile has no user id. In that case login tracking, device
        // registration and navigation never run.
        kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
        if (dailyLoginTracker.shouldTrackLogin(userId)) {
            MwcApplication application = MwcApplication.Companion.getInstance();
            // Daily login tracking is skipped when no application instance exists.
            if (application != null) {
                // The completion callback cancels postLoginScope through cancelScope.
                dailyLoginTracker.trackLogin(this.postLoginScope, application, userId, new Function0() {
                    @Override
                    public final Object invoke() {
                        return PostLoginHandler.cancelScope(PostLoginHandler.this);
                    }
                });
            }
        }
        DeviceIdentity.registerDevice(context);

        // Home is opened only on request. The profile completion check below runs either way.
        if (launchHome) {
            IntentHelper.openScreen(Boolean.TRUE);
        }

        ProfileCompletionChecker.INSTANCE.checkAndNavigate(getTokenStore(), getUserRepository(), context);
    }

    /**
     * Called from PostLoginTask on its worker thread, with null passed to the sync. The session is
     * cleared on a separate thread, so the failure result is returned without waiting for that
     * cleanup.
     */
    public final Resource awaitLoginResult() {
        boolean synced = getSessionState().syncDataTypes(null);
        if (!synced) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    PostLoginHandler.resetSession(PostLoginHandler.this);
                }
            }).start();
            return new Resource.Failure(ErrorCode.CODE_1001_TIMEOUT.toError());
        }
        return new Resource.Success(Unit.INSTANCE);
    }

    /**
     * Returns Unit so that it can serve as the Function0 result handed to trackLogin.
     */
    public static final Unit cancelScope(PostLoginHandler handler) {
        CoroutineScopeKt.cancel(handler.postLoginScope, null);
        return Unit.INSTANCE;
    }

    /**
     * Undoes what runPostLogin stored: the profile and all three token preferences. It then
     * refreshes badges from the now-reset profile and posts a ProfileUpdateEvent.
     */
    public static final void resetSession(PostLoginHandler handler) {
        UserProfile.reset();
        Preferences.remove("auth_token_user");
        Preferences.remove("refresh_token_user");
        Preferences.remove("auth_token_expires");
        handler.getEventStore().updateBadgesFromProfile();
        EventBus.getDefault().post(new ProfileUpdateEvent());
    }

    /**
     * Builds a new state from the profile's id, user id, first name, photo URL and interest ids,
     * with true as the fifth argument. Registration, pending chat messages, the networking flag
     * and authorities are copied from the current state.
     */
    public static final UserProfileState withProfile(UserProfile profile,
            UserProfileState currentUserProfileState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentUserProfileState, "currentUserProfileState");

        Long id = profile.getId();
        String userId = profile.getUserId();
        String firstName = profile.getFirstName();
        String photoUrl = profile.getPhotoUrl();

        java.util.List<RestProfileInterest> interests = profile.getInterests();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(interests, "getInterests(...)");
        // The initial capacity is the interest count. collectionSizeOrDefault falls back to 10
        // only for inputs that are not collections. For example, three interests give three
        // related ids, and toSet then merges any duplicates.
        java.util.ArrayList<Long> interestIds = new java.util.ArrayList<>(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(interests, 10));
        Iterator<RestProfileInterest> iterator = interests.iterator();
        while (iterator.hasNext()) {
            interestIds.add(iterator.next().getRelatedId());
        }

        return new UserProfileState(
                id,
                userId,
                firstName,
                photoUrl,
                true,
                kotlin.collections.CollectionsKt.toSet(interestIds),
                currentUserProfileState.getRegistration(),
                currentUserProfileState.getChatPendingMessages(),
                currentUserProfileState.isNetworkingEnabled(),
                currentUserProfileState.getAuthorities()
        );
    }

    /**
     * Each getter resolves its Koin dependency on first call through Lazy.getValue and reuses that
     * instance afterwards.
     */
    private final AppControllers getProfileService() {
        return this.profileService.getValue();
    }

    private final AppConfig getTokenStore() {
        return this.tokenStore.getValue();
    }

    private final ScreenNavigator getUserRepository() {
        return this.userRepository.getValue();
    }

    private final SyncManager getSessionState() {
        return this.sessionState.getValue();
    }

    public final BadgeCountManager getEventStore() {
        return this.eventStore.getValue();
    }

    public final SendbirdConnectionManager getBadgeManager() {
        return this.badgeManager.getValue();
    }
}
