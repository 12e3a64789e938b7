/*
 * Hosts a Compose navigation flow whose back stack of BnetworkDestinations is restored from saved
 * instance state, copied into a plain list whenever it changes, and saved as JSON when instance
 * state is saved. Each destination maps to a screen whose view model comes from the activity's
 * Koin scope, together with callbacks that either finish the activity or post a URL action to an
 * event bus. savedBackStack is lateinit and is assigned only by restoreBackStack in onCreate, so
 * Content must not read it before then.
 */
package com.garvivan.mwcapp.features.bnetwork

import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.NavDisplay
import app.core.BnetworkDetailScreen
import app.core.BnetworkDetailViewModel
import app.core.BnetworkLoadingScreen
import app.core.BnetworkLoadingViewModel
import app.core.BnetworkPermissionsScreen
import app.core.BnetworkPermissionsViewModel
import app.core.BnetworkRedirectController
import app.core.BnetworkRedirectScreen
import app.core.ComposeActivity
import app.core.EventBusHolder
import app.core.IntentAction
import app.core.RedirectParams
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.scope.activityScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class BnetworkActivity : ComposeActivity(), AndroidScopeComponent {

    @Composable
    override fun Content() {
        // The state list is seeded from savedBackStack once, and remember keeps it across
        // recompositions, so later writes to savedBackStack never flow back into the live stack.
        val backStack = remember {
            mutableStateListOf<BnetworkDestinations>(*savedBackStack.toTypedArray())
        }
        // Make the live back stack resolvable from the activity scope
        scope.declare(backStack)

        // Copies the live stack into savedBackStack, which onSaveInstanceState serializes. For
        // example, after HotelDetail is pushed onto [Loading], savedBackStack becomes [Loading,
        // HotelDetail].
        fun propagateState() {
            savedBackStack.clear()
            savedBackStack.addAll(backStack)
        }
        // A fresh copy is a new value whenever the contents change, so the LaunchedEffect key
        // differs and the copy into savedBackStack runs again.
        val currentBackStack = backStack.toList()
        LaunchedEffect(currentBackStack) { propagateState() }

        // onBack pops the top entry, and removeLastOrNull does nothing on an empty list. Pushes
        // use the forward slide, while pops and predictive back gestures use the mirrored slides.
        NavDisplay(
            backStack = backStack,
            entryDecorators = emptyList(),
            onBack = { backStack.removeLastOrNull() },
            transitionSpec = { buildForwardTransition() },
            popTransitionSpec = { buildPopTransition() },
            predictivePopTransitionSpec = { buildBackwardTransition() },
            entryProvider = screenEntries()
        )
    }

    @Composable
    private fun screenEntries(): (BnetworkDestinations) -> NavEntry<BnetworkDestinations> {
        return { key -> buildScreenEntry(key) }
    }

    /**
     * The when is exhaustive over the four destinations. Loading and HotelDetail carry data for
     * their view models, while Permissions and InformRedirect are matched as single values.
     */
    private fun buildScreenEntry(key: BnetworkDestinations): NavEntry<BnetworkDestinations> {
        return when (key) {
            is BnetworkDestinations.Loading -> NavEntry(key) { composeWebEntry(key) }
            is BnetworkDestinations.HotelDetail -> NavEntry(key) { composeNetworkEntry(key) }
            BnetworkDestinations.Permissions -> NavEntry(key) { composeDetailEntry() }
            BnetworkDestinations.InformRedirect -> NavEntry(key) { composeStatusEntry() }
        }
    }

    @Composable
    private fun composeWebEntry(key: BnetworkDestinations.Loading) {
        // The view model is keyed by the destination's string form, so Loading entries whose
        // string forms differ get separate view model instances.
        val hiltViewModel = koinViewModel<BnetworkLoadingViewModel>(
            key = key.toString(),
            scope = scope,
            parameters = { parametersOf(key.shouldCheckReservationFlag, ::onClose) }
        )
        BnetworkLoadingScreen(viewModel = hiltViewModel)
    }

    @Composable
    private fun composeNetworkEntry(key: BnetworkDestinations.HotelDetail) {
        // The reservation and the close and open-URL callbacks reach the view model as Koin
        // parameters, in that order.
        val hiltViewModel = koinViewModel<BnetworkDetailViewModel>(
            scope = scope,
            parameters = { parametersOf(
                key.hotelReservation,
                RedirectParams(
                    onCloseRedirect = ::onClose,
                    onOpenUrl = ::onOpenUrl
                )
            ) }
        )
        BnetworkDetailScreen(viewModel = hiltViewModel)
    }

    @Composable
    private fun composeDetailEntry() {
        val hiltViewModel = koinViewModel<BnetworkPermissionsViewModel>(
            scope = scope,
            parameters = { parametersOf(
                RedirectParams(
                    onCloseRedirect = ::onClose,
                    onOpenUrl = ::onOpenUrl
                )
            ) }
        )
        BnetworkPermissionsScreen(viewModel = hiltViewModel)
    }

    @Composable
    private fun composeStatusEntry() {
        val hiltViewModel = koinViewModel<BnetworkRedirectController>(
            scope = scope,
            parameters = { parametersOf(
                RedirectParams(
                    onCloseRedirect = ::onClose,
                    onOpenUrl = ::onOpenUrl
                )
            ) }
        )
        BnetworkRedirectScreen(viewModel = hiltViewModel)
    }

    /**
     * Closing from any screen finishes the whole activity rather than popping one entry off the
     * back stack.
     */
    private fun onClose() {
        finish()
    }

    /**
     * The URL is not opened here. An IntentAction.UrlAction is posted to the injected event bus
     * for its listeners to handle.
     */
    private fun onOpenUrl(url: String) {
        eventBus.post(IntentAction.UrlAction(url))
    }

    override val scope: Scope by activityScope()
    private val eventBus: EventBusHolder by inject()
    /**
     * This is assigned in restoreBackStack and then refreshed by propagateState. It is the list
     * that onSaveInstanceState writes out.
     */
    private lateinit var savedBackStack: MutableList<BnetworkDestinations>

    private fun restoreBackStack(savedInstanceState: Bundle?) {
        val savedStateJson = savedInstanceState?.getString("back_stack_state")
        // Any missing JSON or decode exception falls back to a single default Loading entry, so
        // the stack always starts with at least one destination.
        savedBackStack = if (savedStateJson != null) {
            try {
                Json.decodeFromString<List<BnetworkDestinations>>(savedStateJson).toMutableList()
            } catch (e: Exception) {
                mutableListOf(BnetworkDestinations.Loading())
            }
        } else {
            mutableListOf(BnetworkDestinations.Loading())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreBackStack(savedInstanceState)
        val activityWindow = window
        // A light status bar appearance asks the system to draw dark status bar icons.
        WindowCompat.getInsetsController(activityWindow, activityWindow.decorView).isAppearanceLightStatusBars = true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Encoding failures are swallowed and nothing is stored, so the next restore starts
            // again from Loading.
            val json = Json.encodeToString<List<BnetworkDestinations>>(savedBackStack.toList())
            outState.putString("back_stack_state", json)
        } catch (e: Exception) {
        }
    }

    companion object {
        private fun androidx.compose.animation.AnimatedContentTransitionScope<*>.buildForwardTransition():
            ContentTransform {
            // The entering screen starts one sixth of its width to the right and fades in while
            // the old one moves one sixth left. At a width of 1080 px, that is 180 px each way.
            return slideInHorizontally(initialOffsetX = { it / 6 }) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = { -it / 6 })
        }

        private fun androidx.compose.animation.AnimatedContentTransitionScope<*>.buildBackwardTransition():
            ContentTransform {
            // This mirrors the forward transition, so new content arrives from the left and the
            // old content leaves to the right.
            return slideInHorizontally(initialOffsetX = { -it / 6 }) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = { it / 6 })
        }

        private fun androidx.compose.animation.AnimatedContentTransitionScope<*>.buildPopTransition():
            ContentTransform {
            // This is identical to buildBackwardTransition, so a button pop and a predictive back
            // gesture animate the same way.
            return slideInHorizontally(initialOffsetX = { -it / 6 }) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = { it / 6 })
        }
    }
}
