package app.core

import android.os.Bundle
import app.core.IntentLauncherKt.launchFirstIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.android.inject

abstract class ComposeFragment : Fragment() {

    private val eventBusHolder: EventBusHolder by inject()
    private val screenNavigator: ScreenNavigator by inject()
    val resourceProvider: ComposeResourceProvider by inject()

    /**
     * Content rendered inside the fragment's [ComposeView].
     */
    @Composable
    abstract fun Content()

    /**
     * Does nothing when the host is not an AppCompatActivity.
     */
    fun bindEvents(events: Flow<Any?>) {
        (activity as? AppCompatActivity)?.let { activity ->
            events.collectWhileStarted(this) { event ->
                context?.let { screenNavigator.navigate(it, event as Destination) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection follows this fragment's started state and ends when it is destroyed. The
        // activity is read inside the callback, so events that arrive after detach are dropped.
        eventBusHolder.eventFlow.collectWhileStarted(this) { eventOnClick ->
            (activity as? AppCompatActivity)?.let { activity ->
                launchFirstIntent(activity, eventOnClick)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it
            // follows the view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideComposeResources(resourceProvider) {
                    // The screens read AppTheme's colours, sizes and type, which only AppTheme provides.
                    AppTheme {
                        // Inside apply a bare Content() is ComposeView's own, which recomposes itself.
                        this@ComposeFragment.Content()
                    }
                }
            }
        }
    }
}
