package app.core

import com.garvivan.mwcapp.features.meetings.create.MeetingCreateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the planner screens (My Event, networking tab, legacy meetings, notes) resolve. It joins
 * meetingsModule (includes) once these classes are in the build.
 */
val plannerModule = module {
    single<MutableSharedFlow<Any?>>(named("update_meetings")) { MutableSharedFlow() }
    single<MutableSharedFlow<Any?>>(named("networkingSharedFlow")) { MutableSharedFlow() }
    single { SnapshotStateStore() }
    single { DateFormatter() }
    factory { NoopContinuation() }
    factory { BadgeSyncController(get(), get(), get()) }
    viewModel { MeetingViewModel(Dispatchers.Main, Dispatchers.IO, get(named("update_meetings"))) }
    viewModel { (type: String) -> MeetingsSourceViewModel(Dispatchers.Main, Dispatchers.IO, get(), type, get(named("update_meetings"))) }
    viewModel { (params: MeetingParams, store: SnapshotStateStore) -> MeetingCreateViewModel(get(), params, store, get(), get()) }
    viewModel { MyEventNotesViewModel(get(), get(), NotesInteractor(), NotesInteractor(), NotesExporter(ReportFormatter(), get()), get()) }
}
