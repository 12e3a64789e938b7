package app.core

import android.graphics.Color
import app.core.IntentLauncherKt.launchFirstIntent
import common.SessionCleaner
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin

/**
 * Root abstract Activity for Compose-based screens.
 *
 * Provides:
 *  - event flow collection (navigation + intents)
 *  - logout signal detection from SignalRelay, with a confirmation dialog
 *  - a top-level GenericDialogsHandler overlay (dialogs on top of all content)
 *  - Koin injection via lazy delegates
 *  - [ComposeResourceProvider] available to all subclasses via [resourceProvider]
 *
 * Subclasses must implement [Content] to provide their Compose UI;
 * setContent { } is called here in onCreate.
 */
abstract class ComposeActivity : AppCompatActivity() {

    /**
     * Each dependency is resolved from Koin on first use only; SYNCHRONIZED matters because
     * controllers is first read on an IO thread during logout.
     */
    private val resourceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ComposeResourceProvider>() }
    private val navigatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ScreenNavigator>() }
    private val eventBusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<EventBusHolder>() }
    private val controllersLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AppControllers>() }
    private val dialogRequesterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<DialogRequester>() }

    private val controllers get() = controllersLazy.value
    private val dialogRequester get() = dialogRequesterLazy.value
    private val eventBus get() = eventBusLazy.value
    private val navigator get() = navigatorLazy.value

    /** Context-bound resource provider. */
    val resourceProvider: ComposeResourceProvider get() = resourceProviderLazy.value

    /**
     * Override this to return the root @Composable for this screen.
     * Called inside [setContent { }] inside [onCreate].
     */
    @Composable
    abstract fun Content()

    /**
     * Each emitted destination is navigated to with this activity as the starting point.
     */
    fun Flow<Destination>.observeEvents() {
        collectWhileStarted(this@ComposeActivity) { navigator.navigate(this@ComposeActivity, it) }
    }

    // Shows the loading dialog, runs the logout work in the background, then leaves the screen on the main thread.
    private fun performLogoutSequence() {
        // The loading dialog is shown before the background work starts, so it stays visible
        // throughout.
        dialogRequester.show(DialogModel.LoadingDialog(null, null))
        lifecycleScope.launch(Dispatchers.IO) {
            SessionCleaner.clear(controllers.commonState)
            // Clearing the dialog, navigating and finishing touch the UI, so they run back on the
            // main thread.
            withContext(Dispatchers.Main) {
                dialogRequester.dismissDialog()
                navigator.navigate(this@ComposeActivity, Destination.UserSessionExpired.INSTANCE)
                finish()
            }
        }
    }

    private fun showLogoutDialog() {
        // performLogoutSequence runs only when the dialog invokes this callback, not when the
        // dialog is shown.
        dialogRequester.show(DialogModel.factory.createSessionExpiredDialog(resourceProvider, ::performLogoutSequence))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))

        // Both collectors are registered in onCreate, so each new instance of this activity adds
        // its own.
        eventBus.eventFlow.collectWhileStarted(this) { launchFirstIntent(this, it) }
        // Every signal emission shows the logout dialog again.
        SignalRelay.signalFlow.collectWhileStarted(this) {
            showLogoutDialog()
        }

        setContent {
            // The screens read AppTheme's colours, sizes and type, which only AppTheme provides.
            ProvideComposeResources(service = resourceProvider) { AppTheme {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Content()
                    // Box draws later children above earlier ones, so dialogs cover the screen
                    // content.
                    GenericDialogsHandler(dialogRequester)
                }
            } }
        }
    }
}
