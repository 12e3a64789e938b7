/*
 * Declares the Koin bindings the planner screens resolve. Singletons cover two named shared flows
 * handed to the meeting view models, one SnapshotStateStore and the server access wrapper.
 * Factories build the meeting data sources, and view models are built, some with parameters given
 * when they are resolved. A scope tied to MeetingCreationActivity holds the creation flow's own
 * instances. Private helpers build a networking API of a given version for the current event, and
 * turn the legacy meetings response into a typed list.
 */
package app.core

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garvivan.mwcapp.features.meetings.create.MeetingCreateViewModel
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationActivity
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationDestinations
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationApi
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationRemoteSource
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationRemoteSourceImpl
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSourceImpl
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the planner screens (My Event, My Calendar, networking tab, legacy meetings, notes) resolve;
 * meetingsModule includes it.
 */
val plannerModule = module {
    // A single instance, so every view model that asks for "update_meetings" shares one flow; with
    // no replay, an emission reaches only collectors active at that moment.
    single<MutableSharedFlow<Any?>>(named("update_meetings")) { MutableSharedFlow() }
    single<MutableSharedFlow<Any?>>(named("networkingSharedFlow")) { MutableSharedFlow() }
    single { SnapshotStateStore() }
    // The wrapper gets a lambda that builds NetworkingV2Api for whatever version it passes, and a
    // reference to legacyMeetings for the untyped legacy call.
    single { ServerAccessWrapper({ version -> networkingApi(version, NetworkingV2Api::class.java) }, ::legacyMeetings) }
    factory<MeetingReservationRemoteSource> { MeetingReservationRemoteSourceImpl(networkingApi(NetworkingVersion.V2, MeetingReservationApi::class.java)) }
    // As a factory, each resolve creates a new DaoProvider and AppDispatchers around the two
    // injected dependencies.
    factory<MeetingsDataSource> { MeetingsDataSourceImpl(get(), get(), DaoProvider(), AppDispatchers(Dispatchers.Main, Dispatchers.Default, Dispatchers.IO)) }
    factory { NoopContinuation() }
    factory { BadgeSyncController(get(), get(), get()) }
    viewModel { MeetingViewModel(Dispatchers.Main, Dispatchers.IO, get(named("update_meetings"))) }
    // The type string is not in the graph; the caller supplies it as a parameter when resolving
    // this view model.
    viewModel { (type: String) -> MeetingsSourceViewModel(Dispatchers.Main, Dispatchers.IO, get(), type, get(named("update_meetings"))) }
    viewModel { (params: MeetingParams, store: SnapshotStateStore) -> MeetingCreateViewModel(get(), params, store, get(), get()) }
    viewModel { MeetingListViewModel(get(), get(), get(), get()) }
    viewModel { (meetingId: Long) -> MeetingDetailViewModel(get(), meetingId, get(), get(), get()) }
    viewModel {
        // The database comes from MainDatabaseHolder at each creation, not from Koin, and supplies
        // the two DAOs passed positionally.
        val database = MainDatabaseHolder.instance.getDatabase()
        MeetingsCalendarViewModel(get(), get(), database.eventDayDao(), database.relationAttributesSessionDao(), get(), get())
    }
    // Outside the creation activity's scope the guest picker gets NoResultCallback as its
    // navigator, so its cancel and result calls do nothing.
    viewModel { (guests: List<SelectedGuestNavItem>) -> MeetingGuestsViewModel(guests, get(), ProfilesRepository(), get<SnapshotStateStore>(), NoResultCallback) }
    // The meeting-creation flow: its link to the activity, and its screens' view models, on the
    // activity's back stack and MeetingParams (MeetingCreationActivity declares both in its scope).
    scope<MeetingCreationActivity> {
        // Scoped means one MeetingCreationViewModel per activity scope, shared by the screens
        // resolved within it.
        scoped { MeetingCreationViewModel() }
        viewModel { MeetingCreateViewModel(get(), get(), get(), get(), get(), get(), get<SnapshotStateList<MeetingCreationDestinations>>()) }
        // The same view model class as the unscoped guest picker, but here the caller passes the
        // navigator that carries the result back.
        viewModel { (guests: List<SelectedGuestNavItem>, back: MeetingCreationNavigator) -> MeetingGuestsViewModel(guests, get(), ProfilesRepository(), get<SnapshotStateStore>(), back) }
        viewModel { (location: MeetingLocation?, back: MeetingCreationNavigator) -> MeetingLocationViewModel(location, get(), PoiDataSource(DaoProvider()), get<SnapshotStateStore>(), back) }
    }
    viewModel { MyEventNotesViewModel(get(), get(), NotesInteractor(), NotesInteractor(), NotesExporter(ReportFormatter(), get()), get()) }
}

/** The guest picker opened as a screen of its own answers with its activity's result alone. */
private object NoResultCallback : MeetingCreationNavigator {
    override fun onCancelled() = Unit

    override fun onResult(obj: Any?) = Unit
}

/** The event's networking service of that version, as the Bona client builds its APIs. */
private fun <T> networkingApi(version: NetworkingVersion, api: Class<T>): T =
    api.cast(BonaClient.createApi(api, UrlBuilder.buildVersioned(ServiceType.NETWORKING, CurrentEvent.getEventId(), version), false, false))

/**
 * One Gson instance serves every call of legacyMeetings.
 */
private val gson = Gson()

/** The legacy meetings; the networking API hands them on untyped, so they are read as RestMeetingLegacy here. */
private fun legacyMeetings(): BonaResponse<List<RestMeetingLegacy>> {
    // Success flag and error data are copied across as they are; only the payload changes type.
    val response = BonaClient.fetchMeetings()
    val typed = BonaResponse<List<RestMeetingLegacy>>()
    typed.isSuccess = response.isSuccess
    typed.errorData = response.errorData
    // A null payload leaves the typed response's data unset rather than an empty list.
    response.responseData?.let {
        // Serialising the untyped payload to a JSON tree and reading it back converts whatever
        // objects it holds into RestMeetingLegacy; the anonymous TypeToken keeps the List element
        // type that erasure would otherwise lose.
        typed.responseData = gson.fromJson(gson.toJsonTree(it), object : TypeToken<List<RestMeetingLegacy>>() {}.type)
    }
    return typed
}
