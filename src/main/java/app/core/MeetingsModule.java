/*
 * Builds one module object at class initialisation and fills it through defineModule. Top-level
 * definitions cover two view models, the reservation API and remote source, the meetings and
 * profiles data sources, an Hm2 channel qualified update_meetings, and the list and detail view
 * models. A second block declares definitions inside a scope keyed on MeetingCreationActivity: a
 * coordinator, a back stack holder, a state store, three view models, and three G41 entry
 * providers keyed by destination. The factory classes in this package and the static create
 * methods below supply the bodies that build each instance.
 */
package app.core;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garvivan.mwcapp.features.meetings.create.MeetingCreateViewModel;
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationActivity;
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationDestinations;
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationApi;
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationRemoteSource;
import com.garvivan.mwcapp.features.meetings.data.MeetingReservationRemoteSourceImpl;
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource;
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSourceImpl;

import java.util.Map;

public abstract class MeetingsModule {

    /**
     * Qi2.b receives a lambda that runs defineModule on the module object it is given. getModule
     * returns this same instance every time.
     */
    public static final Ji2 module = Qi2.b(false, koinModule -> defineModule((Ji2) koinModule), 1, null);

    public static final Ji2 getModule() {
        return module;
    }

    /**
     * Each definition follows one pattern. An ru record is built from a scope value, a type token,
     * an optional qualifier, the body, a kind, XS.p() and the fixed trailing null, 64, null. It is
     * wrapped in IS0 for the Factory kind, tM3 for Singleton or Ws3 for Scoped, handed to f on the
     * owning module, and then wrapped in Fy1.
     */
    public static final Zk4 defineModule(Ji2 module) {
        pp1.l(module, "$this$module");
        // The lambda is only stored here, not called, so it may refer to the update_meetings Hm2
        // definition declared further down.
        U41 updateViewModelDefinition = (scope, params) -> createUpdateViewModel((Ns3) scope, (WK2) params);
        Ss3.a scopeRegistry = Ss3.e;
        Fx1 factoryKind = Fx1.Factory;
        IS0 updateViewModelInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingViewModel.class), null, updateViewModelDefinition, factoryKind, XS.p(), null, 64, null));
        module.f(updateViewModelInstanceFactory);
        new Fy1(module, updateViewModelInstanceFactory);

        // Its body reads parameter index 0 with the String token, so requests for
        // MeetingsSourceViewModel have to supply a String first.
        U41 sourceViewModelDefinition = (scope, params) -> createMeetingsSourceViewModel((Ns3) scope, (WK2) params);
        IS0 sourceViewModelInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingsSourceViewModel.class), null, sourceViewModelDefinition, factoryKind, XS.p(), null, 64, null));
        module.f(sourceViewModelInstanceFactory);
        new Fy1(module, sourceViewModelInstanceFactory);

        U41 reservationApiDefinition = (scope, params) -> createReservationApi((Ns3) scope, (WK2) params);
        Fx1 singletonKind = Fx1.Singleton;
        tM3 reservationApiInstanceFactory = new tM3(new ru(scopeRegistry.a(), ua3.b(MeetingReservationApi.class), null, reservationApiDefinition, singletonKind, XS.p(), null, 64, null));
        module.f(reservationApiInstanceFactory);
        // Only the two Singleton definitions get this extra h call, and only when e() returns
        // true.
        if (module.e()) {
            module.h(reservationApiInstanceFactory);
        }
        new Fy1(module, reservationApiInstanceFactory);

        // Its body fetches MeetingReservationApi, which the Singleton definition above supplies.
        U41 remoteSourceDefinition = (scope, params) -> createRemoteSource((Ns3) scope, (WK2) params);
        IS0 remoteSourceInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingReservationRemoteSource.class), null, remoteSourceDefinition, factoryKind, XS.p(), null, 64, null));
        module.f(remoteSourceInstanceFactory);
        new Fy1(module, remoteSourceInstanceFactory);

        MeetingsDataSourceFactory meetingsDataSourceFactory = new MeetingsDataSourceFactory();
        // The definition is keyed on the Impl class.
        IS0 dataSourceInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingsDataSourceImpl.class), null, meetingsDataSourceFactory, factoryKind, XS.p(), null, 64, null));
        module.f(dataSourceInstanceFactory);
        // MeetingsDataSource is the type that both use-case factories,
        // CreateMeetingViewModelFactory and createMeetingsSourceViewModel request. The token
        // handed to rq0.a must stay that interface.
        rq0.a(gH2.a(new Fy1(module, dataSourceInstanceFactory), null), ua3.b(MeetingsDataSource.class));

        RemoteStoreFactory remoteStoreFactory = new RemoteStoreFactory();
        IS0 profilesSourceInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(ProfilesSourceImpl.class), null, remoteStoreFactory, factoryKind, XS.p(), null, 64, null));
        module.f(profilesSourceInstanceFactory);
        // GuestSelectionViewModelFactory requests ProfilesSource rather than ProfilesSourceImpl.
        rq0.a(gH2.a(new Fy1(module, profilesSourceInstanceFactory), null), ua3.b(ProfilesSource.class));

        // createUpdateViewModel and createMeetingsSourceViewModel both request Hm2 with T33.b of
        // this exact text, so the three strings must stay identical.
        MW3 updateMeetingsQualifier = T33.b("update_meetings");
        U41 updateChannelDefinition = (scope, params) -> createUpdateChannel((Ns3) scope, (WK2) params);
        tM3 updateChannelInstanceFactory = new tM3(new ru(scopeRegistry.a(), ua3.b(Hm2.class), updateMeetingsQualifier, updateChannelDefinition, singletonKind, XS.p(), null, 64, null));
        module.f(updateChannelInstanceFactory);
        if (module.e()) {
            module.h(updateChannelInstanceFactory);
        }
        new Fy1(module, updateChannelInstanceFactory);

        MeetingsUseCaseFactory meetingsUseCaseFactory = new MeetingsUseCaseFactory();
        IS0 meetingListInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingListViewModel.class), null, meetingsUseCaseFactory, factoryKind, XS.p(), null, 64, null));
        module.f(meetingListInstanceFactory);
        // The list and detail view models go through gH2.a without extra type tokens, unlike the
        // data and profile sources.
        gH2.a(new Fy1(module, meetingListInstanceFactory), null);

        ReservationUseCaseFactory reservationUseCaseFactory = new ReservationUseCaseFactory();
        IS0 meetingDetailInstanceFactory = new IS0(new ru(scopeRegistry.a(), ua3.b(MeetingDetailViewModel.class), null, reservationUseCaseFactory, factoryKind, XS.p(), null, 64, null));
        module.f(meetingDetailInstanceFactory);
        gH2.a(new Fy1(module, meetingDetailInstanceFactory), null);

        // Definitions that live in the scope of the meeting creation activity
        bj4 creationScopeQualifier = new bj4(ua3.b(MeetingCreationActivity.class));
        // From here on, creationScope.b() is the first ru argument instead of scopeRegistry.a().
        // Each definition goes to creationScope.a() rather than to module.
        Qs3 creationScope = new Qs3(creationScopeQualifier, module);
        ScopedRepositoryFactory scopedRepositoryFactory = new ScopedRepositoryFactory();
        Fx1 scopedKind = Fx1.Scoped;
        Ws3 coordinatorInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(MeetingCreationCoordinator.class), null, scopedRepositoryFactory, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(coordinatorInstanceFactory);
        // CreateMeetingViewModelFactory asks for MeetingCreationChannel, which is one of the two
        // extra tokens attached to the coordinator here.
        rq0.b(gH2.a(new Fy1(creationScope.a(), coordinatorInstanceFactory), null), new fv1[]{ua3.b(MeetingCreationViewModel.class), ua3.b(MeetingCreationChannel.class)});

        U41 backStackDefinition = (scope, params) -> createSnapshotStateProvider((Ns3) scope, (WK2) params);
        // CreateMeetingViewModelFactory, GuestSelectionViewModelFactory and
        // MeetingLocationViewModelFactory all request BackStackHolder from this scope.
        Ws3 backStackInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(BackStackHolder.class), null, backStackDefinition, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(backStackInstanceFactory);
        new Fy1(creationScope.a(), backStackInstanceFactory);

        ScopedStateFactory scopedStateFactory = new ScopedStateFactory();
        Ws3 stateStoreInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(SnapshotStateStore.class), null, scopedStateFactory, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(stateStoreInstanceFactory);
        // The guest and location view models request ParamSink, one of the two tokens the state
        // store is exposed under.
        rq0.b(gH2.a(new Fy1(creationScope.a(), stateStoreInstanceFactory), null), new fv1[]{ua3.b(ParamSink.class), ua3.b(ParamSource.class)});

        CreateMeetingViewModelFactory createMeetingViewModelFactory = new CreateMeetingViewModelFactory();
        Ji2 createMeetingModule = creationScope.a();
        // This definition uses the Factory kind even though it sits inside the creation scope.
        IS0 createMeetingInstanceFactory = new IS0(new ru(creationScope.b(), ua3.b(MeetingCreateViewModel.class), null, createMeetingViewModelFactory, factoryKind, XS.p(), null, 64, null));
        createMeetingModule.f(createMeetingInstanceFactory);
        gH2.a(new Fy1(createMeetingModule, createMeetingInstanceFactory), null);

        GuestSelectionViewModelFactory guestSelectionViewModelFactory = new GuestSelectionViewModelFactory();
        Ji2 guestSelectionModule = creationScope.a();
        IS0 guestSelectionInstanceFactory = new IS0(new ru(creationScope.b(), ua3.b(GuestSelectionViewModel.class), null, guestSelectionViewModelFactory, factoryKind, XS.p(), null, 64, null));
        guestSelectionModule.f(guestSelectionInstanceFactory);
        gH2.a(new Fy1(guestSelectionModule, guestSelectionInstanceFactory), null);

        MeetingLocationViewModelFactory meetingLocationViewModelFactory = new MeetingLocationViewModelFactory();
        Ji2 meetingLocationModule = creationScope.a();
        IS0 meetingLocationInstanceFactory = new IS0(new ru(creationScope.b(), ua3.b(MeetingLocationViewModel.class), null, meetingLocationViewModelFactory, factoryKind, XS.p(), null, 64, null));
        meetingLocationModule.f(meetingLocationInstanceFactory);
        gH2.a(new Fy1(meetingLocationModule, meetingLocationInstanceFactory), null);

        ContentRegistry contentRegistry = ContentRegistry.INSTANCE;
        X41 createMeetingContent = contentRegistry.createMeetingContent();
        Map createMeetingMetadata = KV1.i();
        bj4 formQualifier = new bj4(ua3.b(MeetingCreationDestinations.Form.class));
        CreateMeetingEntryFactory createMeetingEntryFactory = new CreateMeetingEntryFactory(createMeetingMetadata, createMeetingContent);
        // All three entry definitions pass G41's token as their type. They differ only in the
        // qualifier built from their destination class and in their factory, so each destination
        // needs its own qualifier.
        Ws3 formEntryInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(G41.class), formQualifier, createMeetingEntryFactory, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(formEntryInstanceFactory);
        new Fy1(creationScope.a(), formEntryInstanceFactory);

        X41 reservationContent = contentRegistry.reservationContent();
        Map reservationMetadata = KV1.i();
        bj4 attendeesQualifier = new bj4(ua3.b(MeetingCreationDestinations.Attendees.class));
        ReservationEntryFactory reservationEntryFactory = new ReservationEntryFactory(reservationMetadata, reservationContent);
        // This definition uses the Attendees qualifier with ReservationEntryFactory.
        Ws3 attendeesEntryInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(G41.class), attendeesQualifier, reservationEntryFactory, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(attendeesEntryInstanceFactory);
        new Fy1(creationScope.a(), attendeesEntryInstanceFactory);

        X41 detailContent = contentRegistry.detailContent();
        Map detailMetadata = KV1.i();
        bj4 locationQualifier = new bj4(ua3.b(MeetingCreationDestinations.Location.class));
        DetailEntryFactory detailEntryFactory = new DetailEntryFactory(detailMetadata, detailContent);
        // This definition uses the Location qualifier with DetailEntryFactory.
        Ws3 locationEntryInstanceFactory = new Ws3(new ru(creationScope.b(), ua3.b(G41.class), locationQualifier, detailEntryFactory, scopedKind, XS.p(), null, 64, null), false, 2, null);
        creationScope.a().f(locationEntryInstanceFactory);
        new Fy1(creationScope.a(), locationEntryInstanceFactory);

        // Runs after every creation-scope definition is declared, adding the scope's qualifier to
        // the collection that module.d() returns.
        module.d().add(creationScopeQualifier);
        return Zk4.a;
    }

    public static final MeetingViewModel createUpdateViewModel(Ns3 viewModel, WK2 it) {
        pp1.l(viewModel, "$this$viewModel");
        pp1.l(it, "it");
        // Passes My0.c() and My0.a() first, then the Hm2 fetched under the update_meetings
        // qualifier.
        return new MeetingViewModel(My0.c(), My0.a(), (Hm2) viewModel.e(ua3.b(Hm2.class), T33.b("update_meetings"), null));
    }

    public static final MeetingsSourceViewModel createMeetingsSourceViewModel(Ns3 factory, WK2 it) {
        pp1.l(factory, "$this$viewModel");
        pp1.l(it, "<destruct>");
        // Reads index 0 of the parameters with the String token. The label passed to pp1.l above
        // is <destruct>.
        String str = (String) it.a(0, ua3.b(String.class));
        return new MeetingsSourceViewModel(My0.c(), My0.a(), (MeetingsDataSource) factory.e(ua3.b(MeetingsDataSource.class), null, null), str, (Hm2) factory.e(ua3.b(Hm2.class), T33.b("update_meetings"), null));
    }

    public static final BackStackHolder createSnapshotStateProvider(Ns3 scoped, WK2 it) {
        pp1.l(scoped, "$this$scoped");
        pp1.l(it, "it");
        // Wraps the SnapshotStateList fetched from the scope in a DestinationBackStack, which its
        // consumers see only as BackStackHolder.
        return new DestinationBackStack((SnapshotStateList) scoped.e(ua3.b(SnapshotStateList.class), null, null));
    }

    public static final MeetingReservationApi createReservationApi(Ns3 single, WK2 it) {
        pp1.l(single, "$this$single");
        pp1.l(it, "it");
        // Calls b with the MeetingReservationApi class on the Lh3 fetched under the TRUSTED_USER
        // qualifier. The result is passed to pp1.k before the cast.
        Object objCreate = ((Lh3) single.e(ua3.b(Lh3.class), T33.b("TRUSTED_USER"), null)).b(MeetingReservationApi.class);
        pp1.k(objCreate, "create(...)");
        return (MeetingReservationApi) objCreate;
    }

    public static final MeetingReservationRemoteSource createRemoteSource(Ns3 factory, WK2 it) {
        pp1.l(factory, "$this$factory");
        pp1.l(it, "it");
        // The remote source wraps the API object from the Singleton definition.
        return new MeetingReservationRemoteSourceImpl((MeetingReservationApi) factory.e(ua3.b(MeetingReservationApi.class), null, null));
    }

    public static final Hm2 createUpdateChannel(Ns3 single, WK2 it) {
        pp1.l(single, "$this$single");
        pp1.l(it, "it");
        // Takes nothing from the scope. This is the qualified definition that both view model
        // bodies above request.
        return UJ3.b(0, 0, null, 7, null);
    }
}
