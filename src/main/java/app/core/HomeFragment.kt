/*
 * Hosts the Home screen in a Compose fragment whose ViewModel comes from Koin and whose state
 * events are bound once in onCreate.
 */
package app.core

import android.os.Bundle
import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : ComposeFragment() {
    // ViewModel instance scoped to this Fragment
    val viewModel: HomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here ties it to the fragment's creation rather than to each recomposition of
        // Content.
        bindEvents(viewModel.state)
    }

    @Composable
    override fun Content() {
        HomeScreen(viewModel)
    }
}
