/*
 * Boots the process. onCreate starts Koin with an inline module for AppForegroundState plus the
 * app.core modules, publishes the singleton instance, runs the startup helpers and hands
 * markForeground to the database migration. Preferences, push, badges, config and the Sendbird
 * connection are resolved lazily from Koin through the provider classes, so none of them may be
 * read before startKoin. When the migration calls back with true, connectSendbird refreshes the
 * parameters, and its callback runs initializeServices. Process lifecycle ON_START drives
 * onAppForegrounded, and onTrimMemory handles backgrounding; foregroundState is shared with the
 * AppForegroundState singleton.
 */
package com.garvivan.mwcapp

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Debug
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.core.Analytics
import app.core.AnalyticsTask
import app.core.AppConfig
import app.core.CacheService
import app.core.AppInitializer
import app.core.AppLifecycleObserver
import app.core.BadgeCountManager
import app.core.BuildInfo
import app.core.DailyLoginTracker
import app.core.DatabaseInit
import app.core.DevTools
import app.core.DeviceIdentity
import app.core.MainDatabaseHolder
import app.core.MigrationUtils
import app.core.AppForegroundState
import app.core.ProcessUtils
import app.core.Preferences
import app.core.PushManager
import app.core.PushRegistration
import app.core.RecommendationTracker
import app.core.SendbirdConnectionManager
import app.core.SendbirdMessageCollector
import app.core.StartupTasks
import app.core.accountModule
import app.core.agendaModule
import app.core.analyticsModule
import app.core.apiModule
import app.core.authModule
import app.core.badgeModule
import app.core.calendarModule
import app.core.chatModule
import app.core.contactsModule
import app.core.databaseModule
import app.core.eventsModule
import app.core.exhibitorsModule
import app.core.favoritesModule
import app.core.feedModule
import app.core.homeModule
import app.core.loginModule
import app.core.mapModule
import app.core.mediaModule
import app.core.meetingsModule
import app.core.networkModule
import app.core.newsModule
import app.core.notificationsModule
import app.core.onboardingModule
import app.core.partnersModule
import app.core.permissionsModule
import app.core.preferencesModule
import app.core.productsModule
import app.core.profileModule
import app.core.pushModule
import app.core.repositoryModule
import app.core.scannerModule
import app.core.searchModule
import app.core.sendbirdModule
import app.core.sessionsModule
import app.core.settingsModule
import app.core.speakersModule
import app.core.ticketModule
import app.core.useCaseModule
import app.core.venueModule
import app.core.viewModelModule
import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.core.SendbirdChat
import core.BonaClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlin.system.exitProcess

/**
 * Registered with ProcessLifecycleOwner in onCreate so its annotated method receives process
 * ON_START. WorkManager reads its configuration from workManagerConfiguration.
 */
class MwcApplication : Application(), LifecycleObserver, androidx.work.Configuration.Provider {

    companion object {
        /**
         * Set only by setInstance during onCreate; it stays null until then.
         */
        private var instance: MwcApplication? = null

        /**
         * Returns null if called before onCreate has run setInstance.
         */
        @JvmStatic
        fun getInstance(): MwcApplication? {
            return instance
        }

        /** For callers that run only once onCreate has published the instance; before that it fails. */
        @JvmStatic
        fun requireInstance(): MwcApplication {
            return checkNotNull(instance) { "MwcApplication is not created yet" }
        }

        @JvmStatic
        private fun startKoinModules(application: MwcApplication, koinApplication: KoinApplication) {
            koinApplication.androidContext(application)
            koinApplication.modules(
                module { defineModule(application, this) },
                networkModule,
                apiModule,
                databaseModule,
                repositoryModule,
                preferencesModule,
                agendaModule,
                exhibitorsModule,
                analyticsModule,
                sendbirdModule,
                loginModule,
                chatModule,
                settingsModule,
                useCaseModule,
                speakersModule,
                sessionsModule,
                profileModule,
                ticketModule,
                calendarModule,
                homeModule,
                meetingsModule,
                newsModule,
                mapModule,
                favoritesModule,
                searchModule,
                partnersModule,
                notificationsModule,
                viewModelModule,
                accountModule,
                authModule,
                pushModule,
                eventsModule,
                meetingsModule,
                feedModule,
                mediaModule,
                onboardingModule,
                scannerModule,
                permissionsModule,
                venueModule,
                productsModule,
                contactsModule,
                badgeModule
            )
        }

        @JvmStatic
        private fun defineModule(application: MwcApplication, module: Module) {
            // Registered as a single, so every injection of AppForegroundState shares one instance built
            // over this application's foregroundState.
            module.single { createSingletonService(application, this, it) }
        }

        @JvmStatic
        private fun createSingletonService(application: MwcApplication, scope: Scope, parameters: ParametersHolder): AppForegroundState {
            return AppForegroundState(application.foregroundState)
        }

        @JvmStatic
        private fun markForeground(application: MwcApplication, findingConnection: Boolean) {
            application.foregroundState.value = true
            if (findingConnection) {
                application.connectSendbird()
            }
        }

        @JvmStatic
        private fun initializeServices(application: MwcApplication) {
            try {
                DatabaseInit.initialize()
            } catch (e: SQLiteException) {
                Log.e("MwcApplication", "Database appears to be corrupt, resetting everything")
                MigrationUtils.handleMigrationFailure(e, { resetDatabase(it) }, application.getPreferences())
            }
            UserProfile.getInstance()
            // The task's onPostExecute calls connect once its AnalyticsTask work finishes, and
            // connect and registerHandlers are also called directly right after.
            ConnectSendbirdTask(application.getSendbirdConnectionManager(), application.getConnectionParams(), application).execute()
            application.getSendbirdConnectionManager().connect()
            application.getSendbirdConnectionManager().registerHandlers()
            try {
                // installDefaultEventBus throws EventBusException when a default bus already
                // exists, for example if this method runs a second time in the same process. The
                // catch logs that case and lets initialisation continue.
                EventBus.builder().logNoSubscriberMessages(true).sendNoSubscriberEvent(false).logSubscriberExceptions(true).installDefaultEventBus()
            } catch (e: EventBusException) {
                Log.e("MwcApplication", "EventBus crashed, already initialized?", e)
            }
            // Badge counts are read from the profile that UserProfile.getInstance loaded a few
            // steps earlier.
            application.getDataStore().updateBadgesFromProfile()
            AppInitializer.refresh()
            Analytics.setUserProperties()
            if (DevTools.isDevMode()) DevTools.restoreStringMode()
            application.getPushManager().register(application)
        }

        @JvmStatic
        fun resetDatabase(it: Boolean) {
            DatabaseInit.initialize()
        }
    }

    /**
     * Each lazy uses SYNCHRONIZED, so its provider runs at most once even under concurrent first
     * access, and the resolved value is then cached. store is looked up under the named qualifier
     * sendbirdMessagesSharedFlow, while the other lazies use no qualifier.
     */
    private val store: Lazy<MutableSharedFlow<Any?>> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, StoreProvider(this, named("sendbirdMessagesSharedFlow"), null))
    private val pushManager: Lazy<PushManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PushManagerProvider(this, null, null))
    private val sessionManager: Lazy<RecommendationTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SessionManagerProvider(this, null, null))
    private val dataStore: Lazy<BadgeCountManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DataStoreProvider(this, null, null))
    private val sendbirdConnectionManager: Lazy<SendbirdConnectionManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConnectionManagerProvider(this, null, null))
    private val connectionParams: Lazy<AppConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConnectionParamsProvider(this, null, null))
    private val preferences: Lazy<CacheService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PreferencesProvider(this, null, null))
    private val appScope: Lazy<CoroutineScope> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppScopeProvider(this, null, null))

    /**
     * Starts false and is set true by markForeground; the AppForegroundState singleton reads this
     * same flow.
     */
    private val foregroundState = MutableStateFlow(false)

    class ConnectSendbirdTask(private val sendbirdConnectionManager: SendbirdConnectionManager, private val connectionParams: AppConfig, private val context: Context) : AnalyticsTask() {
        // Runs after the AnalyticsTask work and only calls connect on the manager it was given.
        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            sendbirdConnectionManager.connect()
        }
    }

    /**
     * Logs profile_sync only when the user is logged in and a profile instance exists. Any
     * exception is printed and swallowed, so callers such as onAppForegrounded continue.
     */
    fun syncProfileIfLoggedIn() {
        try {
            if (UserProfile.isLoggedIn() && UserProfile.getInstance() != null) {
                Analytics.logEvent("profile_sync")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val workManagerConfiguration: androidx.work.Configuration
        get() {
            return try {
                Configuration.Builder().setMinimumLoggingLevel(android.util.Log.INFO).build()
            } catch (e: Exception) {
                SystemClock.sleep(2000)
                Configuration.Builder().build()
            }
        }

    /**
     * The first call resolves the scope from Koin. onTerminate cancels it, which also stops the
     * login tracking launched in it.
     */
    fun getAppScope(): CoroutineScope {
        return appScope.value
    }

    private fun getPreferences(): CacheService {
        return preferences.value
    }

    fun getPushManager(): PushManager {
        return pushManager.value
    }

    fun getSessionManager(): RecommendationTracker {
        return sessionManager.value
    }

    private fun getDataStore(): BadgeCountManager {
        return dataStore.value
    }

    private fun getConnectionParams(): AppConfig {
        return connectionParams.value
    }

    private fun getSendbirdConnectionManager(): SendbirdConnectionManager {
        return sendbirdConnectionManager.value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        getSessionManager().onForegrounded()
        Analytics.setUserProperties()
        Analytics.logEvent("app_open")
        Log.d("TAG_MANAGEV", "TAG_MANAGEV Firebase properties")
        try {
            PushRegistration.getInstance().init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("TAG_MANAGEV", "TAG_MANAGEV Init push manager")
        syncProfileIfLoggedIn()
        Log.d("TAG_MANAGEV", "TAG_MANAGEV send profile track")
        // The flag is set to true on every foreground start.
        Preferences.putBoolean("version_update_available", true)
        try {
            // Sendbird failures are logged with their stack trace and do not stop the remaining
            // foreground work.
            initSendbird()
        } catch (e: Exception) {
            Log.e("APPLICATION", "Sendbird not initalized: ${e.stackTraceToString()}")
        }
        try {
            // The coroutine runs in a new IO scope that is not the appScope, so onTerminate does
            // not cancel it. This try covers only creating the scope and launching, not exceptions
            // thrown inside printBadgeCount.
            CoroutineScope(Dispatchers.IO).launch {
                getDataStore().printBadgeCount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        syncProfileIfLoggedIn()
        // For a logged-in user the device is registered on every foreground. A login is recorded
        // in appScope only when DailyLoginTracker.shouldTrackLogin agrees for that user id.
        if (UserProfile.isLoggedIn()) {
            DeviceIdentity.registerDevice(this)
            val tracker = DailyLoginTracker
            val userId = UserProfile.getInstance().getUserId()
            if (tracker.shouldTrackLogin(userId)) {
                val appScope = getAppScope()
                tracker.trackLogin(appScope, this, userId)
            }
        }
    }

    override fun onCreate() {
        // startKoin must come before any lazy field is read, and setInstance relies on this by
        // resolving the preferences.
        MainDatabaseHolder.instance.initialize(this)
        startKoin { startKoinModules(this@MwcApplication, this) }
        // A debugger attached to a non-debug build ends the process.
        if (Debug.isDebuggerConnected() && !BuildInfo.isDebugBuild()) {
            try {
                Process.killProcess(Process.myPid())
            } catch (e: Throwable) {
                exitProcess(0)
            }
        }
        // This observer makes onAppForegrounded receive process ON_START events.
        ProcessLifecycleOwner.Companion.get().lifecycle.addObserver(this)
        // The instance is published before super.onCreate and the startup helpers, so code they
        // run can use getInstance.
        setInstance()
        super.onCreate()
        ProcessLifecycleOwner.Companion.get().lifecycle.addObserver(AppLifecycleObserver)
        // AppInitializer runs only in the main process, and its errors are printed rather than
        // aborting onCreate.
        if (ProcessUtils.isMainProcess(this)) {
            try {
                AppInitializer.initialize(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        StartupTasks.run()
        // Turns off the crash reporting of the HP AppPulse SDK when it is bundled.
        try {
            val aClass = Class.forName("com.hp.rum.mobile.rmservice.RMSettings")
            val declaredField = aClass.getDeclaredField("ENABLE_CRASH_REPORT")
            declaredField.set(null, 0)
        } catch (e: Exception) {
            Log.w("MwcApplication", "HP AppPulse is not present")
        }
        // Fresh-install cleanup runs before the migration. The migration then calls markForeground
        // with a flag that decides whether chat and services start.
        MigrationUtils.clearDataIfFreshInstall()
        val application = this
        MigrationUtils.migrateDatabase({ markForeground(application, it) }, getPreferences(), this)
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated process environments, so the scope is not
        // cancelled this way on real devices.
        getAppScope().cancel()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        // Ends the session and logs app_close once the UI is hidden or the app is in the background.
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN is 20, so level 40 (TRIM_MEMORY_BACKGROUND) passes while level 15
        // (TRIM_MEMORY_RUNNING_CRITICAL) does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            getSessionManager().onBackgrounded()
            Analytics.logEvent("app_close")
        }
    }

    /**
     * Returns the shared flow that initSendbird hands to SendbirdMessageCollector.
     */
    fun getStore(): MutableSharedFlow<Any?> {
        return store.value
    }

    fun initSendbird() {
        // Chat starts only when not offline, chat is enabled, and the SENDBIRD_API_KEY resource is
        // not blank. The collector is registered even when an open connection skips connecting.
        if (!getConnectionParams().isOfflineMode() && getConnectionParams().isNetworkingSendbirdEnabled()) {
            val string = resources.getString(R.string.SENDBIRD_API_KEY)
            if (!string.isNullOrBlank()) {
                if (!SendbirdChat.isConnected()) {
                    getSendbirdConnectionManager().connect()
                    getSendbirdConnectionManager().registerHandlers()
                }
                // This registration runs on each call, which means on every foreground start that
                // reaches it.
                SendbirdMessageCollector.register(getStore())
            }
        }
    }

    fun setInstance() {
        // The instance is published first, then the preferences database is touched, which
        // resolves the common state through Koin.
        instance = this
        getPreferences()
    }

    /**
     * Called from markForeground when the migration passes true. It initialises the BonaClient
     * clients before refreshing parameters.
     */
    fun connectSendbird() {
        BonaClient.initClients()
        // Blocks the calling thread for 1 second between BonaClient.initClients and service
        // initialisation.
        SystemClock.sleep(1000)
        try {
            // initializeServices runs as the refresh callback. An exception thrown by
            // refreshParameters prints its trace and resets the stored data version through
            // MigrationUtils.
            getConnectionParams().refreshParameters { initializeServices(this) }
        } catch (e: Exception) {
            e.printStackTrace()
            MigrationUtils.resetDataVersion(getPreferences(), this)
        }
    }
}
