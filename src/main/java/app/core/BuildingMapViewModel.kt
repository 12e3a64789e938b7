package app.core

import androidx.lifecycle.ViewModel
import com.garvivan.mwcapp.domainentities.entities.Building
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuildingMapViewModel : ViewModel() {
    private val mutableFlow = MutableStateFlow<List<UserNote>>(emptyList())
    val items: Flow<List<UserNote>> = mutableFlow.asStateFlow()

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
        // Each call starts another collection in its own scope; collections from earlier calls
        // keep running alongside it.
        CoroutineScope(Dispatchers.IO).launch {
            // collectLatest cancels an unfinished publish when a newer list arrives, so only the
            // latest list is emitted.
            mapManager.itemsFor(it).collectLatest { list ->
                // Publish each result on the main thread
                withContext(Dispatchers.Main) {
                    mutableFlow.emit(list)
                }
            }
        }
    }
}
