package app.core

import android.content.Context
import android.net.ConnectivityManager
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.bnetwork.BnetworkActivity
import com.garvivan.mwcapp.features.bnetwork.BnetworkDestinations
import com.garvivan.mwcapp.features.bnetwork.HotelReservation
import com.garvivan.mwcapp.features.bnetwork.data.ReservationApi
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.synchro.EventManager
import com.garvivan.mwcapp.synchro.SynchroManager
import core.BonaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/*
 * The Koin modules MwcApplication.startKoin names, one for each area of the app. Each part of the
 * app adds its definitions to the module of its area as its classes join the build; the module
 * code of the tree under other names joins here too: AppModule (Retrofit clients) in networkModule,
 * AppModule2 (preferences, string resources) in preferencesModule, DependencyModule in
 * repositoryModule, DependencyModules and ExoPlayerModules (video cache, player) in mediaModule,
 * CoreModule.kt (dispatchers, app scope, dialogs; included) and DiModules (navigation, app config,
 * session, the shared flows) in useCaseModule, HomeScreenModule in homeModule, MeetingsModule(2) in meetingsModule and
 * calendarModule, MapKoinModule and AppModules in mapModule, SynchroModule in eventsModule,
 * ServiceModules (digital access) in ticketModule, ViewModelModule(2, s) in viewModelModule and
 * badgeModule.
 */
val networkModule = module {
    // Whether an online page may open now (MwLiveActivity asks it at each tap).
    factory<NetworkChecker.Service> { NetworkChecker.DefaultImpl() }
}
val apiModule = module { }
val databaseModule = module { }
val repositoryModule = module {
    // The hotel reservation (BNetwork partner) through the event's registration service, on the user's client.
    factory<BNetworkDataSource> {
        ReservationRepository(::reservationApi, AppDispatchers(Dispatchers.Main, Dispatchers.Default, Dispatchers.IO))
    }
}

/** The registration service's hotel reservation calls for the current event, as the Bona client builds its APIs. */
private fun reservationApi(): ReservationApi =
    BonaClient.createApi(ReservationApi::class.java, UrlBuilder.build(ServiceType.REGISTRATION, CurrentEvent.getEventId()), false, false) as ReservationApi
val preferencesModule = module {
    single { CacheServiceFactory().create(this, it) as CacheService }
    // AppModule2's definitions (decompiled over Koin's classes, out of the build): the engine; the
    // app's texts, LocalizedStrings, a factory bound as the ComposeResourceProvider, whose app getter
    // looks the controllers up only when a text is first asked (AppControllers takes a provider
    // itself); the one AppControllers as CoreServiceFactory builds it, on the one CacheService; the bus.
    single<Engine> { ProGoogleConfig() }
    factory { LocalizedStrings { get<AppControllers>() } } bind ComposeResourceProvider::class
    single { CoreServiceFactory().create(this, it) as AppControllers }
    single { SimpleStateFactory().create(this, it) as EventBusHolder }
}
val agendaModule = module {
    single { DateFormatter() }
    factory { (eventId: Long) -> EventListViewModel(get(), eventId) }
}
val exhibitorsModule = module { }
val analyticsModule = module {
    single { RecommendationRepository(get()) }
    single { RecommendationTracker(androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, get(), get()) }
    single { AnalyticsLogger.Companion().create({ CurrentEvent.getEventId() }, { UserProfile.getInstance()?.userId }, emptyArray(), true) }
}
val sendbirdModule = module { }
val loginModule = module {
    factory { AppControllerState(get()) }
}
val chatModule = module {
    single { SendbirdChatHelper() }
    factory { ChatMeetingViewModel(get<AppControllers>().resourceProvider) }
    single { EventRouter() }
}
val settingsModule = module {
    // The advanced settings' dialogs are drawn by its own screen, so it gets a requester of its own.
    viewModel { AdvancedSettingsViewModel(get(), DialogManager()) }
    viewModel { DsactViewModel(get()) }
}
val useCaseModule = module {
    includes(getModule())
    single { AppConfig() }
    single { BadgeCountManager(androidContext(), get()) }
    single { SendbirdConnectionManager(androidContext(), get(), get()) }
    single<RequestHandler> { UnreadBadgeHandler(get()) }
    single { MessageNotificationHandler(get(), get()) }
    single<MutableSharedFlow<Any?>>(named("sendbirdMessagesSharedFlow")) { MutableSharedFlow() }
    single<MutableSharedFlow<Any?>>(named("timezoneSharedFlow")) { MutableSharedFlow() }
    factory<InterestRepository> { InterestsRepository(get()) }
    factory { ScreenNavigator(get(), get()) }
    factory { RegistrationLauncher() }
    factory { DeeplinkRouter("mwcaction", get(), get()) }
    factory { NavigationHelper() }
}
val speakersModule = module { }
val sessionsModule = module {
    includes(sessionDetailModule)
}
val profileModule = module {
    single { AttendeeController(get(), FreshDataCache()) }
    single { DateChangeChecker(get(), get()) }
    viewModel { unnamed.InterestsViewModel(get()) }
    viewModel { ProfileEditViewModel(get()) }
    viewModel { AllInterestsViewModel(get(), get()) }
}
val ticketModule = module {
    includes(ServiceModules.servicesModule)
    factory { DigitalAccessPresenter() }
    viewModel { DigitalPassViewModel(get()) }
}
val calendarModule = module { }
val homeModule = module {
    includes(homeScreenModule)
    // The home tab's parts: the current event's sessions carousel, topics and banners.
    factory<UpcomingEventsDataSource> { UpcomingEventsRepository(DaoProvider()) }
    factory<TopicSource> { UpcomingTopicRepository(DaoProvider()) }
    factory { FavoriteUseCase() }
    factory { ServiceBundle(get()) }
    // The organiser's upcoming events, from the database that sync fills.
    @Suppress("UNCHECKED_CAST")
    factory {
        UpcomingEventsSource {
            DaoProvider().upcomingEventDaoFlow().flatMapLatest { dao ->
                (dao?.observeAll() as Flow<List<UpcomingEventEntity>>?) ?: flowOf(emptyList())
            }
        }
    }
    viewModel { (selected: BonaEventId) -> UpcomingEventsViewModel(selected, get(), get()) }
    factory { (scope: CoroutineScope, events: Channel<Any?>) ->
        HomeCurrentEventInfoViewModel(get(), scope, events, get(), get(), get(), get(), get<AppControllers>().intentEmitter, get())
    }
}
val meetingsModule = module {
    includes(plannerModule)
}
val newsModule = module { }
val mapModule = module {
    single<MutableSharedFlow<Boolean>>(named("resetMapSharedFlow")) { MutableSharedFlow() }
    single { CameraConfig() }
    // The dynamic map's definitions of AppModules.java (decompiled, out: it is written over Koin's
    // classes under other names): the map screens look up the resolver and both view models by the
    // screen's name, "landing" (the landing's map tab) or "maps" (MapsActivity); the coroutine
    // scope is useCaseModule's.
    factory { PermissionState(get()) }
    factory { LocationRepository() }
    // The map tab's watch on the device's location services (one receiver per map screen).
    factory { TrackingProvider() }
    for (name in listOf("maps", "landing")) {
        single<CoreResolver>(named(name)) { QuadaRixMapResolver(androidApplication(), get(), get()) }
        viewModel(named(name)) { MapScreenViewModel(get(), get(), get()) }
        single(named(name)) { MapLinkViewModel(get(), get<MutableSharedFlow<Boolean>>(named("resetMapSharedFlow"))) }
    }
    factory { TransportRepository(get()) }
    viewModel { TransportViewModel(get(), get(named("resetMapSharedFlow")), get()) }
}
val favoritesModule = module { }
val searchModule = module { }
val partnersModule = module { }
val notificationsModule = module { }
val viewModelModule = module {
    includes(myJourneyModule)
    // The hotel reservation's screens (BnetworkActivity): the partner's token URL, the hotel's detail and the redirect page.
    factory { BNetworkTokenUrlHandler(get(), get(), get()) }
    viewModel { (reservation: HotelReservation, params: RedirectParams) ->
        BnetworkDetailViewModel(get(), get(), reservation, params, get(), get())
    }
    viewModel { (params: RedirectParams) -> BnetworkRedirectController(get(), params, get(), get()) }
    viewModel { (params: RedirectParams) -> BnetworkPermissionsViewModel(get(), params) }
    // The loading step moves the activity's back stack, which BnetworkActivity declares in its scope.
    scope<BnetworkActivity> {
        factory<Navigator<BnetworkDestinations>> { BackStackNavigator(get()) }
        viewModel { (checkReservation: Boolean, onBack: () -> Unit) ->
            BnetworkLoadingViewModel(get(), checkReservation, get(), get(), onBack)
        }
    }
    // The common filter screen asks for the base type with the FilterEvent it was opened with; the
    // event's kind picks the filter view model (ViewModelModule.java is the decompiled form of
    // this dispatch, for every list's filter).
    viewModel<BaseFilterViewModel> { params ->
        when (val event = params.get<FilterEvent>()) {
            // The event's params follow the event the list filters, on a scope that ends with the
            // view model; the filter screen's state survives the process through the view model's
            // SavedStateHandle.
            is FilterEvent.Sessions -> withEventParams(event.secondArg) { params ->
                SessionFilterViewModel(get(), event.filter, event.secondArg, params, SavedStateFlowStore(get()), get())
            }
            is FilterEvent.Exhibitors -> withEventParams(event.secondArg) { params ->
                FilterViewModel(get(), event.filter, event.secondArg, params, SavedStateFlowStore(get()), get())
            }
            is FilterEvent.Speakers -> SpeakersFilterViewModel(get(), event.filter, event.secondArg, SavedStateFlowStore(get()), get())
            is FilterEvent.Food -> FoodFilterViewModel(get(), event.filter, SavedStateFlowStore(get()), get())
            is FilterEvent.Attendees -> AttendeesFilterViewModel(get(), event.filter, get(), ProfileEventsSource(AppDispatchers(Dispatchers.Main, Dispatchers.Default, Dispatchers.IO)), SavedStateFlowStore(get()), get())
        }
    }
}
/** A filter view model given the params of the event it filters, held while the view model lives. */
private fun org.koin.core.scope.Scope.withEventParams(
    event: BonaEventMapper,
    create: (ParamsHolder) -> BaseFilterViewModel,
): BaseFilterViewModel {
    val paramsScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val eventId = (event as? BonaEventMapper.Fixed)?.eventId ?: -1L
    return create(ParamsHolder(eventId, paramsScope, get())).also { it.addCloseable { paramsScope.cancel() } }
}

val accountModule = module { }
val authModule = module { }
val pushModule = module {
    single { PushManager() }
}
val eventsModule = module {
    single { SynchroManager() }
    single { SyncManager() }
    single { EventManager() }
}
val feedModule = module { }
val mediaModule = module { }
val onboardingModule = module { }
val scannerModule = module { }
val permissionsModule = module { }
val venueModule = module { }
val productsModule = module { }
val contactsModule = module { }
val badgeModule = module { }
