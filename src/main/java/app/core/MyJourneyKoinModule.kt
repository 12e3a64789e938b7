package app.core

import com.garvivan.mwcapp.features.myjourney.MyJourneyActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the journey screen resolves through its activity scope: its three view models and the
 * flows they share, one set for each screen (the state and the previous state, replayed to late
 * readers such as onBackPressed; whether the options can be refreshed). resetMapSharedFlow is
 * mapModule's. It joins viewModelModule (includes) once the screens are in the build.
 */
val myJourneyModule = module {
    factory<JourneyRepository> { JourneyRepositoryImpl(get()) }
    factory { ActionTracker() }
    factory { BonaRequester() }
    scope<MyJourneyActivity> {
        scoped(named("myJourneyStateFlow")) { MutableSharedFlow<ScreenState>(replay = 1) }
        scoped(named("myJourneyPreviousStateFlow")) { MutableSharedFlow<ScreenState>(replay = 1) }
        scoped(named("myJourneyCanRefresh")) { MutableSharedFlow<Boolean>(replay = 1) }
        viewModel {
            MyJourneyUiStateViewModel(
                get(), get(), get(),
                get(named("myJourneyStateFlow")), get(named("myJourneyPreviousStateFlow")),
                get(named("myJourneyCanRefresh")), get(named("resetMapSharedFlow"))
            )
        }
        viewModel {
            MyJourneyViewModel(
                get(), get(), get(), get(),
                get(named("myJourneyStateFlow")), get(named("myJourneyCanRefresh"))
            )
        }
        viewModel {
            MyJourneyActionsViewModel(get(), get(), get(), get(), get<MutableSharedFlow<Boolean>>(named("myJourneyCanRefresh")))
        }
    }
}
