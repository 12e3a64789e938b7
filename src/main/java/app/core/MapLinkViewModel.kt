/*
 * Exposes map state to a view through LiveData: a place loaded by numeric id through a repository
 * callback, a link target looked up by string id, and the selected item. It also observes an
 * external MapLinkItem LiveData and forwards items that carry a poi to selectedLiveData. It sets
 * the completion flag whenever the reset flow emits. Callers must pair observe with stopObserving.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.beans.MapLinkItem
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MapLinkViewModel(private val mapsRepository: LocationRepository, private val resetMapSharedFlow: SharedFlow<Boolean>) : ViewModel(),
    Observer<MapLinkItem> {
    val placeLiveData = MutableLiveData<Venue>()
    val linkLiveData = MutableLiveData<Venue>()
    val selectedLiveData = MutableLiveData<MapLinkItem>()
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val completedLiveData = MutableLiveData<Boolean>(false)

    init {
        // Every reset emission marks the map as completed
        viewModelScope.launch {
            resetMapSharedFlow.collectLatest {
                completedLiveData.postValue(true)
            }
        }
    }

    override fun onChanged(value: MapLinkItem) {
        // LiveData observer
        // The shared link's empty item (a closed map's reset) carries no link: it does not replace this map's own target.
        if (value.poi != null) {
            setSelectedItem(value)
        }
    }

    fun setSelectedItem(value: MapLinkItem) {
        selectedLiveData.postValue(value)
    }

    fun loadPlacesFor(id: Long?) {
        // Null, zero and negative ids are ignored, so no query runs and placeLiveData keeps its
        // last value.
        if (id != null && id > 0) {
            // Results arrive through a callback, and postValue lets that callback deliver from any
            // thread.
            mapsRepository.queryLocationWithProperties(id.toString()) { places ->
                run {
                    handlePlaces(places)
                }
            }
        }
    }

    private fun handlePlaces(list: List<VenuePlace>) {
        // An empty result posts nothing. Only the first place becomes a Venue, and any others are
        // dropped.
        if (list.isNotEmpty()) {
            val place = list.first()
            val venue = MapEntities.createMapEntity(place)
            placeLiveData.postValue(venue)
        }
    }

    fun loadLinkFor(id: String?) {
        if (id != null) {
            // A lookup miss returns null and leaves linkLiveData unchanged.
            val location = mapsRepository.getLocationById(id)
            if (location != null) {
                val venue = MapEntities.createMapEntity(location)
                linkLiveData.postValue(venue)
            }
        }
    }

    fun observe(liveData: MutableLiveData<MapLinkItem>) {
        // observeForever is not tied to a lifecycle, so this ViewModel stays registered until
        // stopObserving is called with the same LiveData.
        liveData.observeForever(this)
    }

    fun stopObserving(liveData: MutableLiveData<MapLinkItem>) {
        liveData.removeObserver(this)
    }
}
