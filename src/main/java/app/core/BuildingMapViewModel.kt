/*
 * Holds the notes shown for a map selection and republishes what a MapCameraController yields for
 * a point of interest. loadItems collects the controller's flow on the IO dispatcher and writes
 * each list into a state flow, which callers read only through items. A single collection is
 * tracked in loadJob, which onCleared cancels.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.garvivan.mwcapp.domainentities.entities.Building
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuildingMapViewModel : ViewModel() {
    private val mutableFlow = MutableStateFlow<List<UserNote>>(emptyList())
    /**
     * Starts as an empty list; as a state flow it skips a list equal to the current one.
     */
    val items: Flow<List<UserNote>> = mutableFlow.asStateFlow()
    private var loadJob: Job? = null

    fun selectBuilding(
        mapManager: MapCameraController,
        building: Building
    ) {
        mapManager.select(building)
    }

    fun loadItems(
        mapManager: MapCameraController,
        it: PoiItem
    ) {
        // Each call starts another collection in its own scope; the collection from the earlier
        // call is cancelled first.
        loadJob?.cancel()
        // This scope is not tied to the ViewModel, so only the cancel in onCleared stops it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // collectLatest drops an unfinished emit when a newer list arrives.
            mapManager.itemsFor(it).collectLatest { list ->
                // Publish each result on the main thread
                withContext(Dispatchers.Main) {
                    mutableFlow.emit(list)
                }
            }
        }
    }

    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }
}
