/*
 * Renders the transport screen. TransportScreen collects the view model's state flows and passes
 * their current values, along with the view model's handlers, into the stateless
 * TransportScreenContent. TransportScreenContent draws a top bar and a tab row, then picks exactly
 * one body by priority. EmptyList and ErrorMessage are centred, full-size text fallbacks used by
 * that choice.
 */
package app.core

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.garvivan.mwcapp.features.transport.ui.entities.TabType
import com.garvivan.mwcapp.features.transport.ui.entities.TransportLookAndFeel2
import com.garvivan.mwcapp.features.transport.ui.entities.TransportTab

@Composable
fun TransportScreen(
    transportViewModel: TransportViewModel
) {
    // collectAsState subscribes for as long as this composable is in the composition; each
    // emission recomposes it and reaches the content as a plain value.
    val tabs by transportViewModel.tabs.collectAsState()
    val checkingTicket by transportViewModel.checkingTicket.collectAsState()
    // The spinner is driven only by checkingTicket, so it shows whenever that flow is true,
    // whatever the other flows hold.
    val isLoading = checkingTicket
    val isError by transportViewModel.loading.collectAsState()
    val errorMessage by transportViewModel.errorMessage.collectAsState()
    val selectedTab by transportViewModel.selectedTab.collectAsState()
    val transportDataList by transportViewModel.transportList.collectAsState()
    val lookAndFeel by transportViewModel.lookAndFeel.collectAsState()
    val isBuyTicketInstalled by transportViewModel.hasTicket.collectAsState()
    val header = transportViewModel.poiList.collectAsState().value

    // Method references send tab taps, map clicks and close straight to the view model, so the
    // content keeps no state of its own.
    TransportScreenContent(
        header = header,
        transportItems = transportDataList,
        listTabs = tabs,
        transportLookAndFeel = lookAndFeel,
        loading = isLoading,
        error = isError,
        errorMessage = errorMessage,
        selectedTab = selectedTab,
        hasTicket = isBuyTicketInstalled,
        onClose = transportViewModel::resetMap,
        onTabSelected = transportViewModel::selectTab,
        onGoToMapClicked = transportViewModel::selectPoi
    )
}

/**
 * All data arrives as parameters, so fixed values are enough to preview or test every body branch.
 */
@Composable
fun TransportScreenContent(
    header: BackgroundInfo?,
    transportItems: List<ListItem>,
    listTabs: List<TransportTab>,
    transportLookAndFeel: TransportLookAndFeel2,
    loading: Boolean,
    error: Boolean,
    errorMessage: String,
    selectedTab: TransportTab?,
    hasTicket: Boolean?,
    onClose: () -> Unit = {},
    onTabSelected: (Int, TransportTab) -> Unit,
    onGoToMapClicked: (Long, String) -> Unit = { _, _ -> }
) {
    ColoredTopBarScaffold(
        title = getResString("smarttransport.title"),
        uiParams = ColoredTopBarScaffoldDefaults.defaults.uiParams(header),
        exitNavigation = ExitNavigation.Back,
        onExitNavigation = onClose
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The tab row sits above the body in every state, loading and error included, so tabs
            // stay usable while content loads.
            TransportTabs(
                tabItems = listTabs,
                isClaimed = hasTicket,
                onTabSelected = { index, tab ->
                    onTabSelected(index, tab)
                }
            )

            // Branches are tested in order: loading outranks error, and error outranks empty, so
            // with both flags true only the spinner shows.
            when {
                loading -> {
                    Log.d("asdd", "isLoading $loading")
                    MaxSizeLoadingIndicator()
                }

                error -> {
                    Log.d("asdd", "isError $error")
                    ErrorMessage(errorMessage)
                }
                // Empty is shown only when the list is empty and at least one look-and-feel text
                // is missing; with no items but both texts present, control falls to the tab
                // content instead.
                transportItems.isEmpty() && (transportLookAndFeel.primaryText().isNullOrEmpty() || transportLookAndFeel.secondaryText().isNullOrEmpty()) ->  {
                    Log.d("asdd", "isEmpty")
                    EmptyList()
                }

                else -> {
                    Log.d("asdd", "LoadTabs")

                    // A null selectedTab, or any tab type not listed, leaves the area below the
                    // tabs blank.
                    when (selectedTab?.tabType()) {
                        TabType.INFOTR -> {
                            // hasTicket?.not() maps false to true and true to false, and keeps
                            // null as null.
                            TransportTicketsContent(transportItems = transportItems, transportLookAndFeel = transportLookAndFeel, useDefaultBanner = hasTicket?.not(), onTicketClicked = onGoToMapClicked)
                        }
                        TabType.PUBLIC -> {
                            PublicTransportContent(transportItems = transportItems, transportLookAndFeel = transportLookAndFeel, onItemClick = onGoToMapClicked)
                        }
                        TabType.PRIVATE -> {
                            LazyColumn {
                                // Private entries go into a lazy list, and each item gets
                                // onGoToMapClicked as its map action.
                                addItemsWithMapButton(transportItems, onGoToMapClicked)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads the text through the LocalResourceProvider composition local, so it follows whichever
 * provider encloses this call.
 */
@Composable
fun EmptyList() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = LocalResourceProvider.current.getString("common.search.no_results"),
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 15.sp)
        )
    }
}

/**
 * Shows the message as given, so an empty string leaves a blank centred area.
 */
@Composable
fun ErrorMessage(message: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 15.sp)
        )
    }
}
