/*
 * Wraps every screen's content in a shared root that adds a floating DAB button and a full-size
 * Compose overlay, which renders dialogs requested through the injected dialogRequester. It
 * enforces login by sending the user to LandingActivity when a subclass requires login and nobody
 * is logged in. onResume registers EventBus, an airplane-mode receiver and the event and sync
 * observers, and onPause undoes each of these in turn. The event observer stores the must-update
 * flag and starts a sync. The sync observer then may show a sync-success dialog and track a daily
 * login, and VersionCheckTask turns a server status into a version dialog or a data sync.
 */
package com.garvivan.mwcapp.activities

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.BonaEventsContainer
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.components.DABView
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import com.garvivan.mwcapp.synchro.EventManager
import com.garvivan.mwcapp.synchro.SynchroManager
import common.ActivityResultHost
import app.core.ActivityResultRouter
import common.AirplaneModeReceiver
import app.core.AnalyticsHelper
import app.core.AppConfig
import app.core.AppControllers
import app.core.AppLifecycleObserver
import common.AppResumeTracker
import app.core.AppTheme
import app.core.UiHelpers
import common.CheckVersionDialogFragment
import common.CheckVersionRequestTask
import common.DabClickEvent
import common.DabNavigation
import app.core.DailyLoginTracker
import common.DataObserver
import app.core.Destination
import common.DialogActionListener
import app.core.DialogFactory
import app.core.DialogModel
import app.core.DialogRequester
import app.core.DialogUtils
import app.core.EntityType
import app.core.GenericDialogsHandler
import app.core.IntentHelper
import common.LoginStateChangedEvent
import app.core.MenuUtils
import app.core.MessageNotificationHandler
import app.core.Preferences
import app.core.ProfileCompletionChecker
import app.core.ProfileUpdateEvent
import app.core.RecommendationTracker
import app.core.RequestHandler
import app.core.ScreenNavigator
import common.SessionCleaner
import app.core.SignalRelay
import app.core.StringResources
import app.core.SyncManager
import app.core.SyncRunResult
import common.ViewFocusHelper
import app.core.collectWhileStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * syncOnResume set to false makes onResume skip registering the event and sync observers and
 * starting the event worker; onPause removes them either way.
 */
abstract class BaseCompatActivity(private val syncOnResume: Boolean = true) : AppCompatActivity(),
    CheckVersionDialogFragment.Listener, ActivityResultHost {
    private val appSettings: AppConfig by inject()
    val dialogRequester: DialogRequester by inject()
    /**
     * Set by the events observer when the "version_update_available" preference is on; onPause
     * cancels it and clears it, so a late onPostExecute sees isCancelled and does nothing.
     */
    var versionCheckTask: VersionCheckTask? = null
    /**
     * Holds the sync-success dialog built by handleSyncResult; onPause dismisses it if showing and
     * always resets it to null.
     */
    var dialog: Dialog? = null

    /**
     * Receives launches and registrations for this activity; onDestroy calls unregisterAll on it
     * so nothing registered here outlives the activity.
     */
    private val activityDelegate = ActivityResultRouter(this)

    private val navigator: ScreenNavigator by inject()
    private val eventTracker: RequestHandler by inject()
    private val cacheCleaner: MessageNotificationHandler by inject()

    private val appState: AppControllers by inject()

    /**
     * Runs as the action of the session-expired dialog: shows a loading dialog, clears the session
     * off the main thread, then dismisses the loader before navigating to the session-expired
     * destination. Because it runs in lifecycleScope, the work is cancelled if the activity is
     * destroyed first.
     */
    private fun performLogoutSequence() {
        dialogRequester.show(DialogModel.LoadingDialog(null, null))
        this.lifecycleScope.launch(Dispatchers.IO) {
            SessionCleaner.clear(appState.commonState)
            withContext(Dispatchers.Main) {
                dialogRequester.dismissDialog()
                navigator.navigate(this@BaseCompatActivity, Destination.UserSessionExpired.INSTANCE)
            }
        }
    }

    /**
     * onCreate calls this with 101; it does not ask for permissions itself but registers this
     * activity with the result router under that code, and subclasses may override it.
     */
    open fun requestPermissions2(requestCode: Int) {
        this.activityDelegate.registerForActivity(this, requestCode)
    }

    /**
     * The DAB is shown only when visible is true and transport is enabled; otherwise it is GONE.
     * With no DAB view in the layout (for example after the plain-layout fallback in
     * setContentView) nothing happens, and focus goes to dab_layout whenever visible is true.
     */
    fun setDabVisible(visible: Boolean) {
        val dabContainer = findViewById<DABView?>(R.id.dab_floating)

        if (dabContainer != null) {
            if (appSettings.isTransportEnabled) {
                dabContainer.visibility = if (visible) View.VISIBLE else View.GONE
            } else {
                dabContainer.visibility = View.GONE
            }

            if (visible) {
                ViewFocusHelper.requestFocus(null, findViewById(R.id.dab_layout))
            }
        }
    }

    /**
     * Creates and configures the loading Snackbar for pagination.
     */
    open fun createLoadingSnackbar(): Snackbar {
        // The snackbar is LENGTH_INDEFINITE, so the caller must dismiss it when loading ends.
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            StringResources.getString("common.pagination.loading_more"),
            Snackbar.LENGTH_INDEFINITE
        )

        // Set text color
        val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // The color is resolved against the application theme, not this activity's theme.
        snackbarTextView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.white, MwcApplication.getInstance()!!.theme)
        )

        // Add progress bar to snackbar
        val snackbarView = snackbar.view as Snackbar.SnackbarLayout
        val progressBar = ProgressBar(this)
        // Multiplying by 0xFF000000 zeroes the red, green and blue channels, and adding 0xFFFFFF
        // raises each of them to 255, so the spinner always draws white.
        progressBar.indeterminateDrawable.setColorFilter(
            LightingColorFilter(-0x1000000, 0xffffff)
        )
        // The bar is appended after the snackbar's own children, so it sits after the message
        // text.
        snackbarView.addView(progressBar)

        return snackbar
    }

    /**
     * Inflates the layout inside dabRoot and then adds the DAB and the Compose overlay, in that
     * order. If any step throws, the plain layout is set instead, with no DAB and no dialog
     * overlay.
     */
    override fun setContentView(layoutResId: Int) {
        try {
            super.setContentView(R.layout.dab_root_layout)
            val dabRoot = findViewById<ViewGroup>(R.id.dabRoot)
            LayoutInflater.from(this)
                .inflate(layoutResId, dabRoot, true)
            addDabFloatingButton(dabRoot)
            addComposeOverlayToRoot(dabRoot)
        } catch (e: Exception) {
            e.printStackTrace()
            super.setContentView(layoutResId)
        }
    }

    /**
     * The caller's view is added first and the DAB and overlay after it, so both draw above it.
     * Unlike the resource-id version, failures here are not caught.
     */
    override fun setContentView(view: View?) {
        val container = LayoutInflater.from(this)
            .inflate(R.layout.dab_root_layout, null, true) as ViewGroup
        super.setContentView(container)
        container.addView(view)
        addDabFloatingButton(container)
        addComposeOverlayToRoot(container)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val container = LayoutInflater.from(this)
            .inflate(R.layout.dab_root_layout, null, true) as ViewGroup
        super.setContentView(container)
        container.addView(view, params)
        addDabFloatingButton(container)
        addComposeOverlayToRoot(container)
    }

    /**
     * resolveThemeAttr returns 0 for any attribute the theme does not map to a resource, so
     * styling happens only when all three are present. The title color reuses the arrow color.
     */
    private fun applyToolbarTheme() {
        val resolvedBackgroundColor = resolveThemeAttr(R.attr.toolbarBackgroundColor)
        val resolvedArrowColor = resolveThemeAttr(R.attr.toolbarArrowColor)
        val resolvedArrowDrawable = resolveThemeAttr(R.attr.toolbarArrowDrawable)


        if (resolvedArrowDrawable > 0 && resolvedArrowColor > 0 && resolvedBackgroundColor > 0) {
            applyActionBarStyle(resolvedArrowDrawable, resolvedArrowColor, resolvedBackgroundColor)
            val toolbar = findViewById<Toolbar?>(R.id.toolbar)
            toolbar?.setTitleTextColor(ContextCompat.getColor(this, resolvedArrowColor))
        }
    }

    /**
     * Passes -1 so applyActionBarStyle leaves the action bar background as it is.
     */
    fun applyActionBarIcon(iconRes: Int, colorRes: Int) {
        applyActionBarStyle(iconRes, colorRes, -1)
    }

    /**
     * Does nothing when there is no support action bar, so it must run after setSupportActionBar.
     * The icon is tinted with SRC_ATOP, which recolors its opaque pixels and keeps their shape.
     */
    private fun applyActionBarStyle(iconRes: Int, colorRes: Int, backgroundRes: Int) {
        if (this.supportActionBar != null) {
            val icon = ContextCompat.getDrawable(this, iconRes)
            icon?.setColorFilter(
                ContextCompat.getColor(this, colorRes),
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            this.supportActionBar?.setHomeAsUpIndicator(icon)
            this.supportActionBar?.setHomeActionContentDescription(StringResources.getString("common.accessibility.back"))

            if (backgroundRes != -1) {
                this.supportActionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this,
                            backgroundRes
                        )
                    )
                )
            }
        }
    }

    /**
     * resourceId is 0 when the attribute is missing or holds an inline value instead of a
     * reference.
     */
    private fun resolveThemeAttr(attrRes: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Forwards every result to onActivityResultReceived, an empty hook that subclasses override.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultReceived(requestCode, resultCode, data)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
    }
    override fun launchForResult(intent: Intent, start: Int, options: Bundle?) {
        this.activityDelegate.launch(intent, start, options)
    }

    private val eventManager: EventManager by inject()

    private val syncManager: SyncManager by inject()
    /**
     * Both observers are built during construction, but they read mustUpdateLiveData, which is
     * declared further down, only inside onChanged. That runs after registration in onResume, by
     * which time the field is initialized.
     */
    private val eventsObserver: DataObserver<BonaEventsContainer> = this.createEventsObserver()
    private val syncObserver: DataObserver<SyncRunResult> = this.createSyncObserver()

    /**
     * Goes edge-to-edge before anything else. Even when redirectToLanding finishes the activity,
     * registration and the logout collector still run.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        redirectToLanding()
        this.requestPermissions2(101)


        this.launchStartupWork()
    }

    // Shows the logout dialog each time the relay emits.
    private fun launchStartupWork() {
        // Every emission of the signal flow shows the session-expired dialog again; collection is
        // tied to this activity.
        SignalRelay.signalFlow.collectWhileStarted(this) {
            observeLogout()
        }
    }

    /**
     * Subclasses return true to require a login; it is checked in onCreate, in every onResume and
     * on each LoginStateChangedEvent.
     */
    open fun isLoginRequired(): Boolean {
        return false
    }

    /**
     * The developer warning appears only when UiHelpers.isPrimaryFlagOff() is true. The redirect
     * clears the task, so LandingActivity becomes its only activity, and this one finishes.
     */
    private fun redirectToLanding() {
        if (this.isLoginRequired() && !UserProfile.isLoggedIn()) {
            if (UiHelpers.isPrimaryFlagOff()) {
                DialogFactory.create(
                    this,
                    "DEV-ONLY WARNING: The activity needs to be logged to execute"
                )
                    .show()
            }

            val intent = Intent(this, LandingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The action-link flag is read now, but handlePushIntent runs 150 ms later on the main looper.
     * The posted call is not cancelled if the activity stops in the meantime.
     */
    public override fun onStart() {
        super.onStart()
        val intentIsActionLink = this.isMwcActionLink
        Handler(Looper.getMainLooper()).postDelayed({
            this.handlePushIntent(
                intentIsActionLink,
                this
            )
        }, 150)
    }

    /**
     * Hides the DAB on every resume. EventBus registration here pairs with the unregister in
     * onPause, which keeps the activity from being registered twice.
     */
    public override fun onResume() {
        super.onResume()
        setDabVisible(false)

        EventBus.getDefault().register(this)

        // A new receiver is created on each resume and replaces the one that onPause unregistered.
        airplaneModeReceiver = AirplaneModeReceiver()
        registerReceiver(
            airplaneModeReceiver,
            IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED),
            RECEIVER_EXPORTED
        )

        // Checked again because the user may have logged out while this activity was paused.
        this.redirectToLanding()
        AppResumeTracker.onActivityResumed(this.resumeSource)

        if (this.syncOnResume) {
            this.eventManager.register(this.eventsObserver, true)
            this.synchronizer.register(this.syncObserver, true)
            this.eventManager.startEventWorker()
        }
    }

    /**
     * Mirrors onResume. Unregistering a receiver that was never registered throws, and that
     * exception is swallowed here.
     */
    public override fun onPause() {
        try {
            unregisterReceiver(airplaneModeReceiver)
        } catch (e: Exception) {
        }
        if (versionCheckTask != null) {
            versionCheckTask!!.cancel(true)
        }
        versionCheckTask = null
        EventBus.getDefault().unregister(this)
        AppResumeTracker.onActivityPaused()

        // The dialog is dismissed and then cancelled, each after a fresh null check, and the field
        // is always cleared.
        if (dialog != null && dialog!!.isShowing) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            if (dialog != null) {
                dialog!!.cancel()
            }
        }
        dialog = null

        // Removed so that sync and event updates stop reaching this activity while it is paused.
        this.synchronizer.removeObserver(this.syncObserver)
        this.eventManager.removeListener(this.eventsObserver)

        super.onPause()
    }

    /**
     * Acts only when the app has just come to the foreground, and it clears that flag first, so
     * later onStart calls skip it until the flag is set again. Deep links with the mwcaction
     * scheme and intents carrying an "intentFromPush" extra use up the flag without the profile
     * check. Any other intent leads to ProfileCompletionChecker.
     */
    private fun handlePushIntent(isActionLink: Boolean, activity: BaseCompatActivity) {
        val foregroundObserver = AppLifecycleObserver
        if (!foregroundObserver.isForeground) {
            return
        }

        foregroundObserver.setForeground(false)
        if (isActionLink) {
            return
        }

        if (activity.intent.getStringExtra("intentFromPush") != null) {
            return
        }

        ProfileCompletionChecker.checkAndNavigate(appSettings, navigator, activity)
    }

    /**
     * True only when the intent has data whose scheme equals "mwcaction" exactly; the comparison
     * is case-sensitive.
     */
    private val isMwcActionLink: Boolean
        get() {
            val intentData = intent.data
            return intentData != null && ("mwcaction" == intentData.scheme)
        }

    /**
     * Each update from the event manager stores the container's must-update flag in
     * mustUpdateLiveData, starts a sync with the container's events, and may start a version
     * check.
     */
    private fun createEventsObserver(): DataObserver<BonaEventsContainer> {
        return object : DataObserver<BonaEventsContainer> {
            override fun onChanged(value: BonaEventsContainer) {
                // startSync reads back the value just stored with !!, so a null must-update flag
                // from the container throws here.
                mustUpdateLiveData.value = value.getMustUpdateEvent()

                synchronizer.startSync(
                    mustUpdateLiveData.getValue()!!,
                    value.getListEvents()
                )

                // A one-shot flag: it is cleared before the task starts, so each time the
                // preference is set, at most one check runs.
                if (Preferences.getBoolean("version_update_available", false)) {
                    Preferences.putBoolean("version_update_available", false)
                    versionCheckTask = VersionCheckTask()
                    versionCheckTask?.execute()
                }
            }
        }
    }

    /**
     * syncOnConnect runs for every result. The rest runs on the main thread only when the sync
     * succeeded and the last must-update flag was true, in a scope that is not tied to this
     * activity's lifecycle.
     */
    private fun createSyncObserver(): DataObserver<SyncRunResult> {
        return object : DataObserver<SyncRunResult> {
            override fun onChanged(syncResult: SyncRunResult) {
                cacheCleaner.syncOnConnect(this@BaseCompatActivity.applicationContext)
                CoroutineScope(Dispatchers.Main).launch {
                    if (syncResult.success && mustUpdateLiveData.value == true) {
                        Log.d("NEW_SYNC", "Sending new event true")
                        handleSyncResult(syncResult)

                        val userId =
                            com.garvivan.mwcapp.beans.UserProfile.getInstance().getUserId()

                        // A login is tracked only for a non-null user id that DailyLoginTracker
                        // accepts, and only while the application instance exists.
                        if (userId != null && DailyLoginTracker.shouldTrackLogin(userId)) {
                            MwcApplication.getInstance()
                                ?.let {
                                    DailyLoginTracker.trackLogin(
                                        this@BaseCompatActivity.lifecycleScope,
                                        it,
                                        userId
                                    )
                                }
                        }
                    }
                }
            }
        }
    }

    override fun onVersionDialogDismissed() {
    }

    /**
     * Starts as false. The events observer writes it and the sync observer reads it to decide
     * whether to react.
     */
    val mustUpdateLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    // Shows the sync dialog when the current event has been downloaded successfully.
    private fun handleSyncResult(syncResult: SyncRunResult) {
        // If a dialog is still showing after the activity has started finishing, it is closed.
        // Otherwise, while the activity is alive, a dialog is built only for a current
        // DownloadableEvent whose id maps to true in mapSuccess. For example, a current event with
        // id 5 and mapSuccess {5: true} builds the dialog, while {5: false} or a missing key does
        // not. Any exception is printed and dropped.
        try {
            if (dialog != null && dialog!!.isShowing && !isAlive()) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
                if (dialog != null) {
                    dialog!!.cancel()
                }
            } else if (isAlive()) {
                syncResult.listDownloadables?.filterIsInstance<DownloadableEvent>()
                    ?.filter { it.current }
                    ?.find { syncResult.mapSuccess?.get(it.id) == true }
                    ?.let { dialog = createSyncDialog(syncResult) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The home/up button finishes this activity instead of navigating up the hierarchy.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passed to AppResumeTracker on each resume; subclasses override it to report a different
     * source.
     */
    open val resumeSource: AppResumeTracker.Source
        get() = AppResumeTracker.Source.PUSH_ACTIVITY_APP_RESUME

    fun isAlive(): Boolean {
        return !this.isFinishing && !this.isDestroyed
    }

    /**
     * Menu contents come from MenuUtils for this activity, and the menu is always displayed.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.inflateMenuForActivity(this, menu)

        return true
    }

    /**
     * Releases every registration the router holds once the activity is gone.
     */
    public override fun onDestroy() {
        super.onDestroy()
        this.activityDelegate.unregisterAll()
    }

    /**
     * The tag lookup stops a second version dialog from stacking on one already showing, and
     * nothing is shown once the activity is finishing or destroyed. isOptional is true only for
     * status 1 from VersionCheckTask.
     */
    fun showVersionDialog(serverMessage: String, isOptional: Boolean) {
        if (supportFragmentManager.findFragmentByTag("CheckVersionDialogFragment") == null) {
            if (isAlive()) {
                val dialog = CheckVersionDialogFragment.newInstance(serverMessage, isOptional)
                dialog.show(supportFragmentManager, "CheckVersionDialogFragment")
            }
        }
    }

    private val synchronizer: SynchroManager by inject()
    private val dataRepository: RecommendationTracker by inject()

    /**
     * Toolbar theming needs the support action bar to exist, so it runs only after the superclass
     * has set it.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        this.applyToolbarTheme()
    }

    /**
     * Assigned in each onResume and unregistered in onPause.
     */
    var airplaneModeReceiver: AirplaneModeReceiver? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ProfileUpdateEvent?) {
    }

    /**
     * Calls with a null entityType are ignored; eventId and value are passed on even when null.
     */
    fun recordSyncEvent(
        eventId: Long?, entityType: EntityType?,
        value: Boolean?
    ) {
        if (entityType != null) {
            dataRepository.trackRecommendation(eventId, entityType, value)
        }
    }

    /**
     * A login state change re-runs the landing check, so a screen that requires login closes on
     * logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LoginStateChangedEvent?) {
        this.redirectToLanding()
    }

    /**
     * On confirm, the sync result is processed before it is cleared, and only then is the screen
     * opened. Reversing the first two steps would process an already cleared result.
     */
    private fun createSyncDialog(syncResult: SyncRunResult): Dialog {
        return DialogUtils.createSyncSuccessDialog(this, object : DialogActionListener() {
            override fun onConfirm() {
                synchronizer.processSyncResult(syncResult)
                synchronizer.clearSyncResult()

                IntentHelper.openScreen(true)
            }
        })
    }

    /**
     * Shows the session-expired dialog, whose action is performLogoutSequence.
     */
    private fun observeLogout() {
        dialogRequester.show(
            DialogModel.factory.createSessionExpiredDialog(
                appState.resourceProvider,
                this::performLogoutSequence
            )
        )
    }

    /**
     * The overlay fills the root and has elevation 999 so it draws above the content and the DAB.
     * It hosts GenericDialogsHandler bound to the same dialogRequester that the logout flow uses,
     * and its composition is disposed when the view tree's lifecycle is destroyed.
     */
    private fun addComposeOverlayToRoot(root: ViewGroup) {
        val composeView = ComposeView(root.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            elevation = 999f
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    GenericDialogsHandler(dialogRequester)
                }
            }
        }
        root.addView(composeView)
    }

    /**
     * Inflating with attachToRoot false and then calling addView applies layout params from root.
     * The button starts INVISIBLE and stays so until setDabVisible sets it to VISIBLE or GONE.
     */
    private fun addDabFloatingButton(root: ViewGroup) {
        val container = LayoutInflater.from(this)
            .inflate(R.layout.dab_button_container, root, false)
        root.addView(container)
        val button = container.findViewById<DABView?>(R.id.dab_floating)
        button?.let {
            it.visibility = View.INVISIBLE
            it.isClickable = true
            it.isFocusable = true
            // Logs the tap for the current user and opens the DAB screen.
            it.setOnClickListener {
                AnalyticsHelper.logEvent(
                    DabClickEvent(appState.commonState.userProfile.value.profileId),
                    appState.analyticsLogger
                )
                navigator.navigate(this, DabNavigation.destination())
            }
        }
    }

    /**
     * Status 0 clears the "checkVersionWhenConnected" preference and syncs data types off the main
     * thread. Status 1 shows an optional update dialog. Any other value, null included, shows the
     * mandatory one; for example, responseData 2 gives the non-optional "must_update" dialog.
     * Cancelled, null or unsuccessful responses are ignored.
     */
    inner class VersionCheckTask : CheckVersionRequestTask() {
        override fun onPostExecute(response: BonaResponse<*>?) {
            super.onPostExecute(response)
            if (isCancelled || response == null || !response.isSuccess) {
                return
            }
            val versionStatus = response.responseData as Int?
            if (versionStatus != null && versionStatus == 0) {
                Preferences.putBoolean("checkVersionWhenConnected", false)

                CoroutineScope(Dispatchers.IO).launch {
                    syncManager.syncDataTypes(null)
                }
            } else if (versionStatus != null && versionStatus == 1) {
                showVersionDialog(StringResources.getString("visitor.new_version_available.message"), true)
            } else {
                showVersionDialog(StringResources.getString("visitor.must_update.message"), false)
            }
        }
    }
}
