package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The home tab's view model and the parts it resolves: its promoted content (highlights, banners,
 * promoted exhibitors, recommendations, made with the parent's scope and navigation channel) and
 * their data sources. It joins homeModule (includes) once these classes are in the build.
 * HomeScreenModule.java and HomeViewModelFactory.java are its decompiled form (Koin's internals under
 * renamed names, for constructors of an older shape) and stay out of the build.
 */
val homeScreenModule = module {
    factory { AdvertisementDataSource() }
    factory { RecommendationsDataSource() }
    factory<InboxDataSource> { GsmaInboxDataSource() }
    factory { (scope: CoroutineScope, events: Channel<Any?>) ->
        HomePromotedContentViewModel(get(), scope, events, get(), get(), get(), get())
    }
    viewModel { HomeViewModel(get(), get(), get(), get()) }
}
