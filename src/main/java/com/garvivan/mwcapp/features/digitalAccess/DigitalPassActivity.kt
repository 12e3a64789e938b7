/*
 * Shows the holder's digital access pass and swaps the screen for each state that
 * DigitalAccessPresenter reports through DigitalAccessListener. The presenter calls
 * onDigitalAccessStateChanged, screenFor maps the badge state to a screen state, and
 * navigateToState builds the matching fragment with a DigitalBadgeModel in its arguments and puts
 * it in the single container. A pass that was shown is saved in DigitalPassViewModel, and that
 * saved copy can be shown again marked offline. FLAG_SECURE is set while the face or pass
 * fragments are attached. Brightness is restored to its value at creation on pause or destroy, and
 * toolbar refreshes are rate-limited by a cooldown.
 */
package com.garvivan.mwcapp.features.digitalAccess

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.beans.UserProfile
import app.core.AppConfig
import app.core.AppControllers
import app.core.BrightnessUtils
import app.core.DigitalAccessErrorFragment
import common.DigitalAccessListener
import app.core.DigitalAccessLoadingFragment
import common.DigitalAccessModel
import common.DigitalAccessNameModel
import app.core.DigitalBadgeFragment
import app.core.DigitalAccessNotAvailableModel
import common.DigitalAccessPassState
import app.core.DigitalAccessPresenter
import app.core.DigitalAccessState
import app.core.DigitalAccessSponsorFragment
import app.core.DigitalBadgeModel
import app.core.DigitalPassFaceFragment
import app.core.DigitalPassTheme
import app.core.DigitalPassUiState
import app.core.DigitalPassViewModel
import common.ErrorState
import app.core.FaceRecognitionErrorFragment
import app.core.FaceRecognitionFragment
import app.core.FaceRecognitionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.WindowInsetsHelper

/**
 * Activity for displaying and managing the digital pass.
 * Handles UI state, brightness management, and user interactions.
 */
internal class DigitalPassActivity : BaseCompatActivity(), DigitalAccessListener {
    /**
     * Resolved on first use through PassViewModelLookup, so it comes from the activity's
     * ViewModelStore and the saved pass outlives a recreated activity instance.
     */
    private val passViewModel: DigitalPassViewModel by lazy(LazyThreadSafetyMode.NONE, PassViewModelLookup(this, null, null, null))
    private val presenter: DigitalAccessPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterLookup(this, null, null))
    private val repository: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RepositoryLookup(this, null, null))
    private lateinit var context: Context
    /**
     * Read once when the activity is constructed, which forces the repository lookup before
     * onCreate runs.
     */
    private val refreshIntervalMs = repository.getRefreshTimeMillis()
    /**
     * Gates the toolbar refresh item; startRefreshCooldown turns it off and a delayed coroutine
     * turns it back on.
     */
    private var refreshEnabled = MutableStateFlow(true)
    /**
     * Holds the last state given to createFragmentForState; onPause and shouldRefresh decide from
     * it.
     */
    private var passState = MutableStateFlow<DigitalAccessPassState>(DigitalAccessPassState.Loading)
    private var digitalAccessModel = DigitalAccessModel()
    /**
     * Used only until onCreate reads the real screen brightness, which later pause and destroy
     * restore.
     */
    private var originalBrightness = 80
    private val appControllers: AppControllers by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoggerLookup(this, null, null))
    /**
     * Created when the activity is constructed, which forces the AppControllers lookup at that
     * point.
     */
    private val logger = appControllers.createTracker("DAP")
    /**
     * Matched by exact class name, so a subclass of either fragment would not trigger FLAG_SECURE.
     */
    private val secureFragmentNames = listOf(FaceRecognitionFragment::class.java.name, DigitalPassFaceFragment::class.java.name)

    companion object {}

    /**
     * Replaces whatever is in the container with a fresh fragment tagged by the state. It commits
     * now and allowing state loss, so the new screen is in place before the progress bar is
     * hidden, even after the state was saved.
     */
    override fun navigateToState(state: DigitalAccessPassState) {
        logger.logEvent("moveToState", "Navigating to: ${state.tag}")

        val fragment = createFragmentForState(state)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.digital_access_pass_main_fragment_container, fragment, state.tag)
            .commitNowAllowingStateLoss()

        hideProgress()
    }

    /**
     * Records the state, builds the badge model the target screen needs from the latest
     * DigitalAccessModel, and picks the fragment. The model goes into the fragment's arguments
     * under "DIGITAL_BADGE_MODEL".
     */
    private fun createFragmentForState(state: DigitalAccessPassState): Fragment {
        // Create the appropriate badge model with the current state
        passState.value = state
        // A var because the fallback branch below can swap this model for the saved pass.
        var badgeModel = when (state) {
            DigitalAccessPassState.Loading -> {
                DigitalBadgeModel()
            }

            DigitalAccessPassState.Sponsor -> {
                val nameModel = DigitalAccessNameModel(
                    firstname = digitalAccessModel.firstname,
                    surname = digitalAccessModel.surname,
                    job = digitalAccessModel.job,
                    company = digitalAccessModel.company
                )
                DigitalBadgeModel(nameModel = nameModel)
            }

            DigitalAccessPassState.FaceRecognition -> {
                DigitalBadgeModel()
            }

            DigitalAccessPassState.NotAvailable -> {
                val notAvailableModel = DigitalAccessNotAvailableModel(
                    digitalAccessModel.surname
                )
                DigitalBadgeModel(notAvailableModel = notAvailableModel)
            }

            DigitalAccessPassState.Pass, DigitalAccessPassState.CachedPass -> {
                // For example, currentTime 1,000,000 with recommendedRefresh 30,000 gives
                // qrExpiresAt 1,030,000; the device clock is used only when the middleware sent no
                // time. The theme is NOT_VALID whenever the presenter reports the badge as not
                // enabled.
                val uiState = DigitalPassUiState(
                    qrUrl = digitalAccessModel.qrCodeUrl,
                    qrBase64 = digitalAccessModel.qrCodeBase64,
                    secondaryCodeBase64 = digitalAccessModel.entranceImageBase64,
                    holderName = digitalAccessModel.userName,
                    holderSubtitle = UserProfile.getInstance().getCompanyName() ?: "",
                    profileImageUrl = digitalAccessModel.userPhotoUrl,
                    logoUrl = digitalAccessModel.sponsorUrl,
                    statusLabel = digitalAccessModel.digitalBadgeMessage,
                    // Use presenter for formatted strings
                    expiryLabel = presenter.formatCreatedDate(digitalAccessModel),
                    showFirstBadge = digitalAccessModel.hasEarlyAccess,
                    showSecondBadge = digitalAccessModel.hasOvernightAccess,
                    showThirdBadge = digitalAccessModel.hasMinisterialFlag,
                    showFourthBadge = digitalAccessModel.hasSecurityFlag,
                    showFifthBadge = digitalAccessModel.hasSpeakerFlag,
                    showSixthBadge = digitalAccessModel.hasInvestorFlag,
                    showImageBadge = digitalAccessModel.hasKdFlag,
                    imageBadgeUrl = digitalAccessModel.kdIconUrl,
                    serverTimestamp = digitalAccessModel.currentTime,
                    // The QR is due again after the middleware's recommended refresh, counted
                    // from its clock.
                    qrExpiresAt = (digitalAccessModel.currentTime ?: System.currentTimeMillis()) + digitalAccessModel.recommendedRefresh,
                    theme = if (presenter.isBadgeEnabled()) DigitalPassTheme.VALID else DigitalPassTheme.NOT_VALID
                )
                DigitalBadgeModel(uiState = uiState)
            }

            is DigitalAccessPassState.FaceRecognitionError -> {
                // The error screen shows the error's texts and is handed the error itself.
                val errorModel = DigitalAccessState(
                    title = state.errorType.title,
                    message = state.errorType.message,
                    primaryButtonText = state.errorType.buttonText,
                    secondaryButtonText = state.errorType.secondaryButtonText,
                    errorState = state.errorType
                )
                DigitalBadgeModel(badgeDetails = errorModel)
            }

            else -> DigitalBadgeModel()
        }

        // Create fragment based on state
        val fragment = when (state) {
            DigitalAccessPassState.Loading -> DigitalAccessLoadingFragment()
            DigitalAccessPassState.Sponsor -> DigitalAccessSponsorFragment()
            DigitalAccessPassState.FaceRecognition -> FaceRecognitionFragment()
            DigitalAccessPassState.NotAvailable -> DigitalBadgeFragment()
            DigitalAccessPassState.Pass, DigitalAccessPassState.CachedPass -> {
                // Cache the successful model for future use
                passViewModel.savePass(badgeModel)
                DigitalPassFaceFragment()
            }

            is DigitalAccessPassState.FaceRecognitionError -> FaceRecognitionErrorFragment()
            else -> createDefaultFragment().apply {
                // Only when a saved pass exists does the fallback give a pass fragment; it then
                // shows that saved model flagged offline instead of the empty model built above.
                if (this is DigitalPassFaceFragment) {
                    // createDefaultFragment returned a pass fragment only because hasPass() was
                    // true.
                    badgeModel = passViewModel.getPass()!!
                    badgeModel.uiState.isOnline = false
                }
            }
        }

        // Set the arguments for the fragment
        fragment.arguments = Bundle().apply {
            // The key each target fragment reads its model from; the model is stored as a
            // Parcelable.
            putParcelable("DIGITAL_BADGE_MODEL", badgeModel)
        }
        return fragment
    }

    /**
     * Updates the face recognition data in the presenter.
     */
    fun updateFaceData(faceRecognitionDataModel: FaceRecognitionResult) {
        presenter.setCallback(faceRecognitionDataModel)
    }

    /**
     * Used for states with no screen of their own. The saved pass is shown when there is one;
     * otherwise the generic error screen is shown.
     */
    private fun createDefaultFragment(): Fragment {
        return if (passViewModel.hasPass()) {
            DigitalPassFaceFragment()
        } else {
            DigitalAccessErrorFragment()
        }
    }

    /**
     * Only the two pass screens count; onDigitalAccessStateChanged sets FLAG_SECURE early for
     * them.
     */
    private fun isSecureState(state: DigitalAccessPassState): Boolean {
        return state == DigitalAccessPassState.Pass || state == DigitalAccessPassState.CachedPass
    }

    /**
     * Shows the saved model unchanged under the CachedPass tag. It does not update passState,
     * which keeps its Loading value until navigateToState runs.
     */
    private fun showCachedPass() {
        val model = passViewModel.getPass()
        val fragment = DigitalPassFaceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("DIGITAL_BADGE_MODEL", model)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.digital_access_pass_main_fragment_container, fragment, DigitalAccessPassState.CachedPass.tag)
            .commitNowAllowingStateLoss()

        hideProgress()
    }

    fun hideProgress() {
        findViewById<LinearProgressIndicator>(R.id.progressBar).visibility = View.INVISIBLE
    }

    fun showProgressAndReload() {
        showProgress()
        // Clears the presenter's enabled flag, which requestManualRefresh reads as "no load in
        // progress".
        presenter.setEnabled(false)
    }

    /**
     * Executes the provided [action] if the app has permission to write system settings.
     * Otherwise, does nothing.
     */
    private fun runIfCanWriteSettings(action: () -> Unit) {
        // Brightness can be written only with the WRITE_SETTINGS grant; without it the restore is
        // skipped silently.
        if (Settings.System.canWrite(this)) {
            action()
        }
    }

    /**
     * Reloads the digital access data unless a load is already in progress.
     */
    fun requestManualRefresh() {
        // An enabled presenter counts as a load in progress, so the request is dropped. Otherwise
        // clear() starts the reload and the progress bar is shown until navigateToState hides it.
        logger.logEvent("action", "Manual refresh requested")

        // Skip if already refreshing
        if (presenter.isEnabled()) return

        presenter.clear()
        showProgress()
    }

    private fun startRefreshCooldown() {
        // Disable the refresh action until the refresh interval has passed
        refreshEnabled.value = false

        // Each call schedules its own reset. With a 10,000 ms interval and taps at 0 and 5,000 ms,
        // the timer from the first tap re-enables refresh at 10,000 ms.
        CoroutineScope(Dispatchers.Default).launch {
            delay(refreshIntervalMs)
            refreshEnabled.value = true
        }
    }

    /**
     * The order matters: fragment callbacks are registered before any fragment is added here, and
     * the listener is set before clear() so that the presenter's answer reaches this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register lifecycle callback to handle fragment flags
        registerFragmentFlagCallbacks()

        context = this
        setContentView(R.layout.activity_digital_id)

        presenter.setListener(this)

        // A recent saved pass is shown at once; the clear() that follows still runs, so a fresh
        // load is requested either way.
        if (passViewModel.hasPass() && passViewModel.isPassRecent()) {
            logger.logEvent("init", "Showing cached DAP")
            showCachedPass()
        }

        // This is the same call requestManualRefresh makes to reload.
        presenter.clear()
        originalBrightness = BrightnessUtils.getScreenBrightness(this)

        setupToolbar()
        setupStatusBar()
        // The app bar gets system-bar padding because setupStatusBar lets the layout draw under
        // the status bar.
        WindowInsetsHelper.applyTopBottomPadding(findViewById(R.id.appbar), null)
    }

    fun showProgressAndFetch() {
        // Can be called from any thread: the progress bar is shown on Main, then the presenter is
        // marked as loading, which makes requestManualRefresh ignore further requests.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { showProgress() }
            presenter.setEnabled(true)
        }
    }

    fun showProgress() {
        findViewById<LinearProgressIndicator>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyActionBarIcon(R.drawable.ic_icon_arrow, R.color.white)
        setToolbarTitle()
    }

    /**
     * Each attach sets or clears FLAG_SECURE, so the most recently attached fragment decides the
     * flag. Because of the recursive argument (true), nested child fragments count as well.
     */
    private fun registerFragmentFlagCallbacks() {
        // Blocks screenshots while a face recognition or pass fragment is attached
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                super.onFragmentAttached(fm, fragment, context)

                val isSecure = secureFragmentNames.contains(fragment.javaClass.name)

                if (isSecure) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }, true)
    }

    fun setToolbarTitle(title: String = "") {
        supportActionBar?.title = title
        findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        // Lets content extend under the transparent status bar; onCreate pads the app bar to
        // compensate.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Keeps the model for createFragmentForState. For pass screens, FLAG_SECURE is set before the
     * transaction, ahead of the attach callback.
     */
    override fun onDigitalAccessStateChanged(digitalAccessModel: DigitalAccessModel, badgeState: DigitalAccessPassState) {
        this.digitalAccessModel = digitalAccessModel
        val digitalAccessPassState = screenFor(badgeState)

        if (isSecureState(digitalAccessPassState)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        navigateToState(digitalAccessPassState)
    }

    /**
     * The screen for the badge state the presenter decided: an Expired badge waits for a face
     * check; a matched one, and a blocked or denied one (themed not valid), shows the pass; any
     * other state (Unknown: the cached pass or the error) is a screen of its own.
     */
    private fun screenFor(badgeState: DigitalAccessPassState): DigitalAccessPassState = when (badgeState) {
        DigitalAccessPassState.Expired -> DigitalAccessPassState.FaceRecognition
        DigitalAccessPassState.Match, DigitalAccessPassState.FaceMatch,
        DigitalAccessPassState.Blocked, DigitalAccessPassState.Denied -> DigitalAccessPassState.Pass
        else -> badgeState
    }

    /**
     * Called when a face recognition error occurs.
     * Maps ErrorState to appropriate DigitalAccessPassState for display.
     * Shows progress indicator while updating UI.
     */
    fun onFaceRecognitionError(faceRecognitionErrorType: ErrorState) {
        // Hops to Main, so it can be called from a background thread. The presenter is told of the
        // error state, then the error screen replaces the current one, and navigateToState hides
        // the progress bar again.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                showProgress()
                presenter.addObserver(DigitalAccessPassState.FaceRecognitionError(faceRecognitionErrorType))
                navigateToState(DigitalAccessPassState.FaceRecognitionError(faceRecognitionErrorType))
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Brightness is restored only when a pass screen was last shown.
        if (passState.value == DigitalAccessPassState.Pass || passState.value == DigitalAccessPassState.CachedPass) {
            runIfCanWriteSettings { BrightnessUtils.setScreenBrightness(this, originalBrightness) }
            hideProgress()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the activity reloads only from screens that shouldRefresh allows.
        if (shouldRefresh()) {
            this.requestManualRefresh()
        }
    }

    /**
     * Refresh is blocked while face recognition, loading, sponsor or a face recognition error
     * screen is showing; pass, cached pass and not-available screens allow it.
     */
    private fun shouldRefresh() = passState.value != DigitalAccessPassState.FaceRecognition &&
            passState.value != DigitalAccessPassState.Loading &&
            passState.value != DigitalAccessPassState.Sponsor &&
            passState.value !is DigitalAccessPassState.FaceRecognitionError

    override fun onDestroy() {
        // Restores the brightness captured in onCreate before the activity goes away.
        runIfCanWriteSettings { BrightnessUtils.setScreenBrightness(this, originalBrightness) }
        hideProgress()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_refresh_digital_id -> {
            // The cooldown starts on every tap, even when the refresh itself is skipped because of
            // the cooldown or the current screen.
            if (refreshEnabled.value) {
                if (shouldRefresh()) requestManualRefresh()
            }
            startRefreshCooldown()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
