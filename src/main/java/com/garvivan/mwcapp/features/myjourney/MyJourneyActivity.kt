/*
 * Hosts the journey Compose screen and turns its view-model events into Android actions. Three
 * view models and four services are resolved from the activity's Koin scope on first use. The
 * composition provides the resource provider, applies the app theme and renders the container
 * screen with those instances. onCreate starts five collectors that run only while the activity is
 * started, and onActivityResult and onBackPressed act on the shared state flows. onDestroy closes
 * the scope.
 */
package com.garvivan.mwcapp.features.myjourney

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AppConfig
import app.core.AppTheme
import app.core.CalendarHelper
import app.core.ComposeResourceProvider
import app.core.Destination
import app.core.DialogUtils
import app.core.LocalResourceProvider
import app.core.MyJourneyContainerScreen
import app.core.MyJourneyViewModel
import app.core.MyJourneyUiStateViewModel
import app.core.MyJourneyActionsViewModel
import app.core.RegistrationLauncher
import app.core.ScreenNavigator
import app.core.ScreenState
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.beans.UserProfile
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// resolveViewModel and getKoinScope are the Koin calls behind its viewModel() and inject() delegates.
@OptIn(KoinInternalApi::class)
class MyJourneyActivity : BaseCompatActivity(), AndroidScopeComponent {
    /**
     * Koin scope tied to this activity. Every dependency below is looked up through
     * getKoinScope(), which for a scope component resolves from this scope, and onDestroy closes
     * it.
     */
    override val scope: Scope by activityScope()

    /**
     * Kept in viewModelStore, so the instance outlives configuration changes. The composition and
     * the result and back handlers all read this same instance.
     */
    private val journeyViewModel: MyJourneyUiStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MyJourneyUiStateViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    private val journeyStateViewModel: MyJourneyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MyJourneyViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    private val sessionViewModel: MyJourneyActionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MyJourneyActionsViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Looked up by class alone, with no qualifier or parameters, and resolved once on first use.
     */
    private val profileService: ScreenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ScreenNavigator::class, null, null)
    }
    private val userSessionStore: ComposeResourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ComposeResourceProvider::class, null, null)
    }
    private val navigationStore: RegistrationLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(RegistrationLauncher::class, null, null)
    }
    private val journeyRepository: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppConfig::class, null, null)
    }

    @Composable
    private fun setContentRoot() {
        // Composables under this provider read userSessionStore through LocalResourceProvider.
        CompositionLocalProvider(
            LocalResourceProvider provides userSessionStore
        ) {
            setJourneyHost()
        }
    }

    @Composable
    private fun setJourneyHost() {
        AppTheme {
            renderJourneyScreen()
        }
    }

    @Composable
    private fun renderJourneyScreen() {
        // Receives the same view model instances whose flows onCreate collects.
        MyJourneyContainerScreen(
            myJourneyUIStateViewModel = journeyViewModel,
            myJourneyFormViewModel = journeyStateViewModel,
            dayRecommendationViewModel = sessionViewModel,
            sessionNavigationManager = navigationStore,
            connectionParams = journeyRepository,
        )
    }

    // The braces end the declaration: without them the parser takes the next line's 'override' as
    // the companion's name.
    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 101 reads the current screen state once with first(). Items are synced only when
        // the screen shows content, and loading or form states are left unchanged.
        if (resultCode == 101) {
            lifecycleScope.launch {
                if (journeyViewModel.myJourneyStateFlow.first() is ScreenState.Content) {
                    journeyViewModel.syncItemsToState()
                }
            }
        }
        // Result 102 does what 101 does, then reloads the journey from the server without showing
        // the updating state and without passing items.
        if (resultCode == 102) {
            lifecycleScope.launch {
                if (journeyViewModel.myJourneyStateFlow.first() is ScreenState.Content) {
                    journeyViewModel.syncItemsToState()
                    journeyViewModel.onScreenLoad(shouldLoadFromServer = true, shouldShowOfLoading = false)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Runs on a new Default-dispatcher scope that is not tied to the lifecycle. Both states
        // are read from replay caches, so an empty cache yields null and falls through to
        // finishing.
        CoroutineScope(Dispatchers.Default).launch {
            val previous = journeyViewModel.myJourneyPreviousStateFlow.replayCache.lastOrNull()
            val current = journeyViewModel.myJourneyStateFlow.replayCache.lastOrNull()

            // Leaving the form returns to the content view instead of closing the screen
            if (previous is ScreenState.Content && current == ScreenState.FormState) {
                // Previous is set to FormState before current becomes content. A second back press
                // then sees previous as FormState and finishes: previous Content with current
                // FormState leads to this branch, and previous FormState with current Content
                // leads to the else branch.
                journeyViewModel.myJourneyPreviousStateFlow.emit(ScreenState.FormState)
                journeyViewModel.myJourneyStateFlow.emit(
                    ScreenState.Content(false, null)
                )
            } else {
                // Resets the map before the activity closes.
                journeyViewModel.triggerMapReset()
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // A logged-out user is sent to Preferences, but onCreate keeps going and still builds this
        // screen.
        if (!UserProfile.isLoggedIn()) {
            profileService.navigate(this, Destination.Preferences())
        }

        // Content is drawn into the ComposeView with id compose_view from the inflated layout.
        setContentView(R.layout.compose_view)
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            setContentRoot()
        }

        // Each collector gets its own launch because collect suspends until cancelled.
        // repeatOnLifecycle cancels collection on stop and restarts it on start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission finishes the activity, and its value is ignored.
                journeyViewModel.stateEventsFlow.collect {
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The event's title fills three argument positions, next to its id, start time and
                // end time.
                journeyViewModel.actionEventsFlow.collect { state ->
                    CalendarHelper.addSessionToCalendar(
                        state.title,
                        state.id,
                        state.title,
                        state.startTime,
                        state.endTime,
                        state.title,
                        this@MyJourneyActivity,
                        false,
                        null
                    )
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each navigation event is passed to the navigator together with this activity.
                sessionViewModel.navigationEventsFlow.collect { event ->
                    profileService.navigate(this@MyJourneyActivity, event)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The activity is passed twice, as two separate arguments, with the detail state.
                sessionViewModel.detailEventsFlow.collect { state ->
                    profileService.dispatchScreen(
                        this@MyJourneyActivity,
                        this@MyJourneyActivity,
                        state
                    )
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission opens the login dialog, and its value is ignored.
                sessionViewModel.profileEventsFlow.collect {
                    DialogUtils.showLoginDialog(
                        this@MyJourneyActivity,
                        false
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity's Koin scope is closed after super.onDestroy(), ending its scoped
        // instances.
        scope.close()
    }
}
