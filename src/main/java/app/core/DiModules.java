/*
 * Builds a single module object that registers thirty-two object definitions: sixteen of kind
 * Fx1.Singleton and sixteen of kind Fx1.Factory. Each definition pairs a key class with a lambda
 * that calls one of the create* methods below. The static module field is built once, when the
 * class initializes, by handing Qi2.b a lambda that runs createAppModule on the Ji2 it receives.
 * createAppModule only stores those lambdas; the create* methods run later, when a lambda is
 * invoked with an Ns3 and a WK2. Most create* methods just call a constructor, and a few pass
 * values returned by e() on the Ns3, cast to the requested class, into their constructors.
 */
package app.core;

import java.util.List;

import app.core.Fx1;
import app.core.Fy1;
import app.core.Hm2;
import app.core.IS0;
import app.core.Ji2;
import app.core.MW3;
import app.core.Ns3;
import app.core.Qi2;
import app.core.Ss3;
import app.core.T33;
import app.core.U41;
import app.core.UJ3;
import app.core.WK2;
import app.core.XS;
import app.core.Xi2;
import app.core.Zk4;
import app.core.pp1;
import app.core.ru;
import app.core.tM3;
import app.core.ua3;

/**
 * Abstract and made only of static members, so callers use the static module field, getModule and
 * the create* methods directly rather than an instance.
 */
public abstract class DiModules {
    /**
     * Initialized once when the class is initialized, so every getModule() call returns this same
     * Ji2. The lambda casts its argument to Ji2 before calling createAppModule, so Qi2.b must hand
     * it a Ji2 or the cast throws ClassCastException. The lambda then returns Zk4.a itself rather
     * than the result of createAppModule.
     */
    public static final Ji2 module = Qi2.b(false, koinModule -> { createAppModule((Ji2) koinModule); return Zk4.a; }, 1, null);

    /**
     * Returns the shared field as it is; it never calls createAppModule, so no definitions are
     * registered again here.
     */
    public static final Ji2 getModule() {
        return module;
    }

    // Registers every definition of the module; singletons are also handed to h() when e() is set
    public static final Zk4 createAppModule(Ji2 $this$module) {
        pp1.l($this$module, "$this$module");
        // Each definition follows the same steps: a lambda that casts the untyped scope and
        // parameters to Ns3 and WK2, a value from rootScopeHolder.a(), a ru built around the key
        // class, a wrapper (tM3 for Singleton, IS0 for Factory), and f() on the module. The lambda
        // only refers to the create* method, so none of them runs during createAppModule; the
        // casts throw ClassCastException if the lambda is later given other types.
        U41 function2 = (scope, params) -> createAppStateHolder((Ns3) scope, (WK2) params);
        Ss3.a rootScopeHolder = Ss3.e;
        MW3 asJvm = rootScopeHolder.a();
        // kind is reused by every Singleton definition below. Each definition built with it is
        // wrapped in tM3 and offered to h() when e() is set, and a new singleton should keep that
        // same pairing.
        Fx1 kind = Fx1.Singleton;
        List emptyList = XS.p();
        // ru arguments, in order: the rootScopeHolder.a() value, the key class, a qualifier (null
        // except for the five Hm2 definitions), the lambda, the kind, an XS.p() value, and the
        // trailing null, 64, null that all thirty-two definitions pass unchanged.
        ru beanDefinition = new ru(asJvm, ua3.b(AppStateHolder.class), null, function2, kind, emptyList, null, 64, null);
        tM3 singleInstanceFactory = new tM3(beanDefinition);
        $this$module.f(singleInstanceFactory);
        if ($this$module.e()) $this$module.h(singleInstanceFactory);
        new Fy1($this$module, singleInstanceFactory);
        U41 function2NetworkChecker = (scope, params) -> createNetworkCheckerImpl((Ns3) scope, (WK2) params);
        // instanceKind2 is reused by every Factory definition. Those definitions are wrapped in
        // IS0 and, unlike the singletons, are never passed to h().
        Fx1 instanceKind2 = Fx1.Factory;
        MW3 asJvm2 = rootScopeHolder.a();
        List emptyList2 = XS.p();
        // The key is the nested DefaultImpl class, not the outer NetworkChecker, and
        // createNetworkCheckerImpl builds that same class.
        ru beanDefinition2 = new ru(asJvm2, ua3.b(NetworkChecker.DefaultImpl.class), null, function2NetworkChecker, instanceKind2, emptyList2, null, 64, null);
        IS0 factoryDefinition = new IS0(beanDefinition2);
        $this$module.f(factoryDefinition);
        new Fy1($this$module, factoryDefinition);
        U41 function2DataProvider = (scope, params) -> createDataProvider((Ns3) scope, (WK2) params);
        MW3 asJvm3 = rootScopeHolder.a();
        List emptyList3 = XS.p();
        // The key is DataProvider while createDataProvider builds a DefaultDataProvider. The same
        // split between key class and built class holds for InterestRepository and Marker3 just
        // below.
        ru beanDefinition3 = new ru(asJvm3, ua3.b(DataProvider.class), null, function2DataProvider, instanceKind2, emptyList3, null, 64, null);
        IS0 factoryDefinition2 = new IS0(beanDefinition3);
        $this$module.f(factoryDefinition2);
        new Fy1($this$module, factoryDefinition2);
        U41 function2InterestRepository = (scope, params) -> createInterestRepository((Ns3) scope, (WK2) params);
        MW3 asJvm4 = rootScopeHolder.a();
        List emptyList4 = XS.p();
        // createInterestRepository reads CacheService through e(), and createAppModule registers
        // no definition keyed by CacheService.
        ru beanDefinition4 = new ru(asJvm4, ua3.b(InterestRepository.class), null, function2InterestRepository, instanceKind2, emptyList4, null, 64, null);
        IS0 factoryDefinition3 = new IS0(beanDefinition4);
        $this$module.f(factoryDefinition3);
        new Fy1($this$module, factoryDefinition3);
        U41 function2Marker3 = (scope, params) -> createMarker3((Ns3) scope, (WK2) params);
        MW3 asJvm5 = rootScopeHolder.a();
        List emptyList5 = XS.p();
        ru beanDefinition5 = new ru(asJvm5, ua3.b(Marker3.class), null, function2Marker3, instanceKind2, emptyList5, null, 64, null);
        IS0 factoryDefinition4 = new IS0(beanDefinition5);
        $this$module.f(factoryDefinition4);
        new Fy1($this$module, factoryDefinition4);
        U41 function2ScreenNavigator = (scope, params) -> createScreenNavigator((Ns3) scope, (WK2) params);
        MW3 asJvm6 = rootScopeHolder.a();
        List emptyList6 = XS.p();
        // createScreenNavigator requests DeeplinkRouter and NavigationHelper, and both are
        // registered in this module under Fx1.Factory.
        ru beanDefinition6 = new ru(asJvm6, ua3.b(ScreenNavigator.class), null, function2ScreenNavigator, instanceKind2, emptyList6, null, 64, null);
        IS0 factoryDefinition5 = new IS0(beanDefinition6);
        $this$module.f(factoryDefinition5);
        new Fy1($this$module, factoryDefinition5);
        U41 function2DeeplinkRouter = (scope, params) -> createDeeplinkRouter((Ns3) scope, (WK2) params);
        MW3 asJvm7 = rootScopeHolder.a();
        List emptyList7 = XS.p();
        ru beanDefinition7 = new ru(asJvm7, ua3.b(DeeplinkRouter.class), null, function2DeeplinkRouter, instanceKind2, emptyList7, null, 64, null);
        IS0 factoryDefinition6 = new IS0(beanDefinition7);
        $this$module.f(factoryDefinition6);
        new Fy1($this$module, factoryDefinition6);
        U41 function2NavigationHelper = (scope, params) -> createNavigationHelper((Ns3) scope, (WK2) params);
        MW3 asJvm8 = rootScopeHolder.a();
        List emptyList8 = XS.p();
        ru beanDefinition8 = new ru(asJvm8, ua3.b(NavigationHelper.class), null, function2NavigationHelper, instanceKind2, emptyList8, null, 64, null);
        IS0 factoryDefinition7 = new IS0(beanDefinition8);
        $this$module.f(factoryDefinition7);
        new Fy1($this$module, factoryDefinition7);
        U41 function2BadgeCountManager = (scope, params) -> createBadgeCountManager((Ns3) scope, (WK2) params);
        MW3 asJvm9 = rootScopeHolder.a();
        List emptyList9 = XS.p();
        // BadgeCountManager switches back to kind and tM3. Its create method requests
        // SendbirdChatHelper, which is registered a few lines below; that order is harmless here
        // because the request only happens when createBadgeCountManager runs, not while this
        // method registers definitions.
        ru beanDefinition9 = new ru(asJvm9, ua3.b(BadgeCountManager.class), null, function2BadgeCountManager, kind, emptyList9, null, 64, null);
        tM3 singleInstanceFactory2 = new tM3(beanDefinition9);
        $this$module.f(singleInstanceFactory2);
        if ($this$module.e()) $this$module.h(singleInstanceFactory2);
        new Fy1($this$module, singleInstanceFactory2);
        U41 function2SendbirdConnectionManager = (scope, params) -> createSendbirdConnectionManager((Ns3) scope, (WK2) params);
        MW3 asJvm10 = rootScopeHolder.a();
        List emptyList10 = XS.p();
        ru beanDefinition10 = new ru(asJvm10, ua3.b(SendbirdConnectionManager.class), null, function2SendbirdConnectionManager, kind, emptyList10, null, 64, null);
        tM3 singleInstanceFactory3 = new tM3(beanDefinition10);
        $this$module.f(singleInstanceFactory3);
        if ($this$module.e()) $this$module.h(singleInstanceFactory3);
        new Fy1($this$module, singleInstanceFactory3);
        U41 function2SendbirdChatHelper = (scope, params) -> createSendbirdChatHelper((Ns3) scope, (WK2) params);
        MW3 asJvm11 = rootScopeHolder.a();
        List emptyList11 = XS.p();
        ru beanDefinition11 = new ru(asJvm11, ua3.b(SendbirdChatHelper.class), null, function2SendbirdChatHelper, kind, emptyList11, null, 64, null);
        tM3 singleInstanceFactory4 = new tM3(beanDefinition11);
        $this$module.f(singleInstanceFactory4);
        if ($this$module.e()) $this$module.h(singleInstanceFactory4);
        new Fy1($this$module, singleInstanceFactory4);
        U41 function2EventRouter = (scope, params) -> createEventRouter((Ns3) scope, (WK2) params);
        MW3 asJvm12 = rootScopeHolder.a();
        List emptyList12 = XS.p();
        ru beanDefinition12 = new ru(asJvm12, ua3.b(EventRouter.class), null, function2EventRouter, kind, emptyList12, null, 64, null);
        tM3 singleInstanceFactory5 = new tM3(beanDefinition12);
        $this$module.f(singleInstanceFactory5);
        if ($this$module.e()) $this$module.h(singleInstanceFactory5);
        new Fy1($this$module, singleInstanceFactory5);
        U41 function2SessionStore = (scope, params) -> createSessionStore((Ns3) scope, (WK2) params);
        MW3 asJvm13 = rootScopeHolder.a();
        List emptyList13 = XS.p();
        ru beanDefinition13 = new ru(asJvm13, ua3.b(SessionStore.class), null, function2SessionStore, kind, emptyList13, null, 64, null);
        tM3 singleInstanceFactory6 = new tM3(beanDefinition13);
        $this$module.f(singleInstanceFactory6);
        if ($this$module.e()) $this$module.h(singleInstanceFactory6);
        new Fy1($this$module, singleInstanceFactory6);
        U41 function2StateMapper = (scope, params) -> createStateMapper((Ns3) scope, (WK2) params);
        MW3 asJvm14 = rootScopeHolder.a();
        List emptyList14 = XS.p();
        ru beanDefinition14 = new ru(asJvm14, ua3.b(StateMapper.class), null, function2StateMapper, instanceKind2, emptyList14, null, 64, null);
        IS0 factoryDefinition8 = new IS0(beanDefinition14);
        $this$module.f(factoryDefinition8);
        new Fy1($this$module, factoryDefinition8);
        U41 function2ActionTracker = (scope, params) -> createActionTracker((Ns3) scope, (WK2) params);
        MW3 asJvm15 = rootScopeHolder.a();
        List emptyList15 = XS.p();
        ru beanDefinition15 = new ru(asJvm15, ua3.b(ActionTracker.class), null, function2ActionTracker, instanceKind2, emptyList15, null, 64, null);
        IS0 factoryDefinition9 = new IS0(beanDefinition15);
        $this$module.f(factoryDefinition9);
        new Fy1($this$module, factoryDefinition9);
        U41 function2Preferences = (scope, params) -> createPreferences((Ns3) scope, (WK2) params);
        MW3 asJvm16 = rootScopeHolder.a();
        List emptyList16 = XS.p();
        ru beanDefinition16 = new ru(asJvm16, ua3.b(Preferences.class), null, function2Preferences, instanceKind2, emptyList16, null, 64, null);
        IS0 factoryDefinition10 = new IS0(beanDefinition16);
        $this$module.f(factoryDefinition10);
        new Fy1($this$module, factoryDefinition10);
        U41 function2PreferencesConfig = (scope, params) -> createPreferencesConfig((Ns3) scope, (WK2) params);
        MW3 asJvm17 = rootScopeHolder.a();
        List emptyList17 = XS.p();
        ru beanDefinition17 = new ru(asJvm17, ua3.b(PreferencesConfig.class), null, function2PreferencesConfig, instanceKind2, emptyList17, null, 64, null);
        IS0 factoryDefinition11 = new IS0(beanDefinition17);
        $this$module.f(factoryDefinition11);
        new Fy1($this$module, factoryDefinition11);
        U41 function2EmptyMarker3 = (scope, params) -> createEmptyMarker3((Ns3) scope, (WK2) params);
        MW3 asJvm18 = rootScopeHolder.a();
        List emptyList18 = XS.p();
        ru beanDefinition18 = new ru(asJvm18, ua3.b(EmptyMarker3.class), null, function2EmptyMarker3, instanceKind2, emptyList18, null, 64, null);
        IS0 factoryDefinition12 = new IS0(beanDefinition18);
        $this$module.f(factoryDefinition12);
        new Fy1($this$module, factoryDefinition12);
        U41 function2ResourceResolver = (scope, params) -> createResourceResolver((Ns3) scope, (WK2) params);
        MW3 asJvm19 = rootScopeHolder.a();
        List emptyList19 = XS.p();
        ru beanDefinition19 = new ru(asJvm19, ua3.b(ResourceResolver.class), null, function2ResourceResolver, instanceKind2, emptyList19, null, 64, null);
        IS0 factoryDefinition13 = new IS0(beanDefinition19);
        $this$module.f(factoryDefinition13);
        new Fy1($this$module, factoryDefinition13);
        U41 function2AppStateStore = (scope, params) -> createAppStateStore((Ns3) scope, (WK2) params);
        MW3 asJvm20 = rootScopeHolder.a();
        List emptyList20 = XS.p();
        ru beanDefinition20 = new ru(asJvm20, ua3.b(AppStateStore.class), null, function2AppStateStore, kind, emptyList20, null, 64, null);
        tM3 singleInstanceFactory7 = new tM3(beanDefinition20);
        $this$module.f(singleInstanceFactory7);
        if ($this$module.e()) $this$module.h(singleInstanceFactory7);
        new Fy1($this$module, singleInstanceFactory7);
        U41 function2AuthTokenLoader = (scope, params) -> createAuthTokenLoader((Ns3) scope, (WK2) params);
        MW3 asJvm21 = rootScopeHolder.a();
        List emptyList21 = XS.p();
        ru beanDefinition21 = new ru(asJvm21, ua3.b(AuthTokenLoader.class), null, function2AuthTokenLoader, instanceKind2, emptyList21, null, 64, null);
        IS0 factoryDefinition14 = new IS0(beanDefinition21);
        $this$module.f(factoryDefinition14);
        new Fy1($this$module, factoryDefinition14);
        // The five Hm2 definitions share the key class Hm2, so the string passed through T33.b,
        // given as the third ru argument, is the only thing that tells them apart. Two entries
        // with the same string would also share the same key class and qualifier.
        MW3 qualifierCreateQualifiedName = T33.b("networkingSharedFlow");
        U41 function2NetworkingFlow = (scope, params) -> createNetworkingFlow((Ns3) scope, (WK2) params);
        MW3 asJvm22 = rootScopeHolder.a();
        List emptyList22 = XS.p();
        ru beanDefinition22 = new ru(asJvm22, ua3.b(Hm2.class), qualifierCreateQualifiedName, function2NetworkingFlow, kind, emptyList22, null, 64, null);
        tM3 singleInstanceFactory8 = new tM3(beanDefinition22);
        $this$module.f(singleInstanceFactory8);
        if ($this$module.e()) $this$module.h(singleInstanceFactory8);
        new Fy1($this$module, singleInstanceFactory8);
        MW3 qualifierCreateQualifiedName2 = T33.b("timezoneSharedFlow");
        U41 function2TimezoneFlow = (scope, params) -> createTimezoneFlow((Ns3) scope, (WK2) params);
        MW3 asJvm23 = rootScopeHolder.a();
        List emptyList23 = XS.p();
        ru beanDefinition23 = new ru(asJvm23, ua3.b(Hm2.class), qualifierCreateQualifiedName2, function2TimezoneFlow, kind, emptyList23, null, 64, null);
        tM3 singleInstanceFactory9 = new tM3(beanDefinition23);
        $this$module.f(singleInstanceFactory9);
        if ($this$module.e()) $this$module.h(singleInstanceFactory9);
        new Fy1($this$module, singleInstanceFactory9);
        MW3 qualifierCreateQualifiedName3 = T33.b("sendbirdMessagesSharedFlow");
        U41 function2SendbirdMessagesFlow = (scope, params) -> createSendbirdMessagesFlow((Ns3) scope, (WK2) params);
        MW3 asJvm24 = rootScopeHolder.a();
        List emptyList24 = XS.p();
        ru beanDefinition24 = new ru(asJvm24, ua3.b(Hm2.class), qualifierCreateQualifiedName3, function2SendbirdMessagesFlow, kind, emptyList24, null, 64, null);
        tM3 singleInstanceFactory10 = new tM3(beanDefinition24);
        $this$module.f(singleInstanceFactory10);
        if ($this$module.e()) $this$module.h(singleInstanceFactory10);
        new Fy1($this$module, singleInstanceFactory10);
        MW3 qualifierCreateQualifiedName4 = T33.b("syncSharedFlow");
        U41 function2SyncFlow = (scope, params) -> createSyncFlow((Ns3) scope, (WK2) params);
        MW3 asJvm25 = rootScopeHolder.a();
        List emptyList25 = XS.p();
        ru beanDefinition25 = new ru(asJvm25, ua3.b(Hm2.class), qualifierCreateQualifiedName4, function2SyncFlow, kind, emptyList25, null, 64, null);
        tM3 singleInstanceFactory11 = new tM3(beanDefinition25);
        $this$module.f(singleInstanceFactory11);
        if ($this$module.e()) $this$module.h(singleInstanceFactory11);
        new Fy1($this$module, singleInstanceFactory11);
        MW3 qualifierCreateQualifiedName5 = T33.b("resetMapSharedFlow");
        // resetMapSharedFlow is the only one of the five whose create method passes different
        // arguments to UJ3.b; see createResetMapFlow.
        U41 function2ResetMapFlow = (scope, params) -> createResetMapFlow((Ns3) scope, (WK2) params);
        MW3 asJvm26 = rootScopeHolder.a();
        List emptyList26 = XS.p();
        ru beanDefinition26 = new ru(asJvm26, ua3.b(Hm2.class), qualifierCreateQualifiedName5, function2ResetMapFlow, kind, emptyList26, null, 64, null);
        tM3 singleInstanceFactory12 = new tM3(beanDefinition26);
        $this$module.f(singleInstanceFactory12);
        if ($this$module.e()) $this$module.h(singleInstanceFactory12);
        new Fy1($this$module, singleInstanceFactory12);
        U41 function2NoopContinuation = (scope, params) -> createNoopContinuation((Ns3) scope, (WK2) params);
        MW3 asJvm27 = rootScopeHolder.a();
        List emptyList27 = XS.p();
        ru beanDefinition27 = new ru(asJvm27, ua3.b(NoopContinuation.class), null, function2NoopContinuation, kind, emptyList27, null, 64, null);
        tM3 singleInstanceFactory13 = new tM3(beanDefinition27);
        $this$module.f(singleInstanceFactory13);
        if ($this$module.e()) $this$module.h(singleInstanceFactory13);
        new Fy1($this$module, singleInstanceFactory13);
        U41 function2DateFormatter = (scope, params) -> createDateFormatter((Ns3) scope, (WK2) params);
        MW3 asJvm28 = rootScopeHolder.a();
        List emptyList28 = XS.p();
        ru beanDefinition28 = new ru(asJvm28, ua3.b(DateFormatter.class), null, function2DateFormatter, kind, emptyList28, null, 64, null);
        tM3 singleInstanceFactory14 = new tM3(beanDefinition28);
        $this$module.f(singleInstanceFactory14);
        if ($this$module.e()) $this$module.h(singleInstanceFactory14);
        new Fy1($this$module, singleInstanceFactory14);
        U41 function2AppConfig = (scope, params) -> createAppConfig((Ns3) scope, (WK2) params);
        MW3 asJvm29 = rootScopeHolder.a();
        List emptyList29 = XS.p();
        // createDeeplinkRouter, createMessageNotificationHandler and
        // createSendbirdConnectionManager each request AppConfig through e(), and this is the only
        // AppConfig definition in the module.
        ru beanDefinition29 = new ru(asJvm29, ua3.b(AppConfig.class), null, function2AppConfig, kind, emptyList29, null, 64, null);
        tM3 singleInstanceFactory15 = new tM3(beanDefinition29);
        $this$module.f(singleInstanceFactory15);
        if ($this$module.e()) $this$module.h(singleInstanceFactory15);
        new Fy1($this$module, singleInstanceFactory15);
        U41 function2BonaRequester = (scope, params) -> createBonaRequester((Ns3) scope, (WK2) params);
        MW3 asJvm30 = rootScopeHolder.a();
        List emptyList30 = XS.p();
        ru beanDefinition30 = new ru(asJvm30, ua3.b(BonaRequester.class), null, function2BonaRequester, instanceKind2, emptyList30, null, 64, null);
        IS0 factoryDefinition15 = new IS0(beanDefinition30);
        $this$module.f(factoryDefinition15);
        new Fy1($this$module, factoryDefinition15);
        U41 function2RegistrationLauncher = (scope, params) -> createRegistrationLauncher((Ns3) scope, (WK2) params);
        MW3 asJvm31 = rootScopeHolder.a();
        List emptyList31 = XS.p();
        ru beanDefinition31 = new ru(asJvm31, ua3.b(RegistrationLauncher.class), null, function2RegistrationLauncher, instanceKind2, emptyList31, null, 64, null);
        IS0 factoryDefinition16 = new IS0(beanDefinition31);
        $this$module.f(factoryDefinition16);
        new Fy1($this$module, factoryDefinition16);
        U41 function2MessageNotificationHandler = (scope, params) -> createMessageNotificationHandler((Ns3) scope, (WK2) params);
        MW3 asJvm32 = rootScopeHolder.a();
        List emptyList32 = XS.p();
        // The last definition, a singleton. Its create method requests RequestHandler, which
        // createAppModule registers no definition for, and AppConfig.
        ru beanDefinition32 = new ru(asJvm32, ua3.b(MessageNotificationHandler.class), null, function2MessageNotificationHandler, kind, emptyList32, null, 64, null);
        tM3 singleInstanceFactory16 = new tM3(beanDefinition32);
        $this$module.f(singleInstanceFactory16);
        if ($this$module.e()) $this$module.h(singleInstanceFactory16);
        new Fy1($this$module, singleInstanceFactory16);
        return Zk4.a;
    }

    /**
     * Registered under Fx1.Singleton. Both arguments go to pp1.l with their parameter names, then
     * a no-argument constructor runs; nothing else is read from the Ns3.
     */
    public static final AppStateHolder createAppStateHolder(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new AppStateHolder();
    }

    /**
     * Registered under Fx1.Factory with NetworkChecker.DefaultImpl as its key, and it builds
     * exactly that class with no arguments.
     */
    public static final NetworkChecker.DefaultImpl createNetworkCheckerImpl(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new NetworkChecker.DefaultImpl();
    }

    /**
     * Registered as a singleton. createBadgeCountManager casts the e() result for
     * SendbirdChatHelper.class to this type, so the key and the built class must stay
     * SendbirdChatHelper.
     */
    public static final SendbirdChatHelper createSendbirdChatHelper(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new SendbirdChatHelper();
    }

    /**
     * Registered as a singleton, and createSendbirdConnectionManager requests it through e().
     */
    public static final EventRouter createEventRouter(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new EventRouter();
    }

    /**
     * Singleton with a no-argument constructor; no create method in this class requests
     * SessionStore through e().
     */
    public static final SessionStore createSessionStore(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new SessionStore();
    }

    /**
     * Registered under Fx1.Factory, and each run of this method constructs a new StateMapper.
     */
    public static final StateMapper createStateMapper(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new StateMapper();
    }

    /**
     * Same shape as createStateMapper: a factory definition whose method calls a no-argument
     * constructor.
     */
    public static final ActionTracker createActionTracker(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new ActionTracker();
    }

    /**
     * Factory definition with a no-argument constructor; it is registered separately from
     * PreferencesConfig.
     */
    public static final Preferences createPreferences(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new Preferences();
    }

    public static final PreferencesConfig createPreferencesConfig(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new PreferencesConfig();
    }

    /**
     * Registered under its own key, EmptyMarker3, apart from Marker3, and it builds EmptyMarker3
     * rather than a DefaultMarker3.
     */
    public static final EmptyMarker3 createEmptyMarker3(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new EmptyMarker3();
    }

    /**
     * Factory definition with a no-argument constructor and no lookups.
     */
    public static final ResourceResolver createResourceResolver(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new ResourceResolver();
    }

    /**
     * Singleton with a no-argument constructor, registered separately from AppStateHolder.
     */
    public static final AppStateStore createAppStateStore(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new AppStateStore();
    }

    /**
     * Returns a DefaultDataProvider typed as DataProvider, matching the key class used for this
     * definition in createAppModule.
     */
    public static final DataProvider createDataProvider(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new DefaultDataProvider();
    }

    /**
     * Factory definition; it takes nothing from the Ns3.
     */
    public static final AuthTokenLoader createAuthTokenLoader(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new AuthTokenLoader();
    }

    /**
     * The flows registered as networkingSharedFlow, timezoneSharedFlow, sendbirdMessagesSharedFlow
     * and syncSharedFlow are all made by this same UJ3.b(0, 0, null, 7, null) call, each from its
     * own create method.
     */
    public static final Hm2 createNetworkingFlow(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return UJ3.b(0, 0, null, 7, null);
    }

    /**
     * Same arguments as createNetworkingFlow; it is registered under the timezoneSharedFlow
     * qualifier.
     */
    public static final Hm2 createTimezoneFlow(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return UJ3.b(0, 0, null, 7, null);
    }

    /**
     * Same arguments as createNetworkingFlow; it is registered under the
     * sendbirdMessagesSharedFlow qualifier.
     */
    public static final Hm2 createSendbirdMessagesFlow(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return UJ3.b(0, 0, null, 7, null);
    }

    /**
     * Same arguments as createNetworkingFlow; it is registered under the syncSharedFlow qualifier.
     */
    public static final Hm2 createSyncFlow(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return UJ3.b(0, 0, null, 7, null);
    }

    /**
     * The one Hm2 built with different arguments: UJ3.b(1, 1, null, 4, null) instead of (0, 0,
     * null, 7, null). Editing these values affects only the resetMapSharedFlow definition.
     */
    public static final Hm2 createResetMapFlow(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return UJ3.b(1, 1, null, 4, null);
    }

    /**
     * Singleton built with a no-argument constructor.
     */
    public static final NoopContinuation createNoopContinuation(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new NoopContinuation();
    }

    /**
     * Passes (null, 1, null) to the DateFormatter constructor, the same argument pattern that
     * createAppConfig uses for AppConfig.
     */
    public static final DateFormatter createDateFormatter(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new DateFormatter(null, 1, null);
    }

    /**
     * Builds AppConfig with (null, 1, null). Three create methods cast e() results for
     * AppConfig.class to AppConfig, so what this method returns must stay an AppConfig.
     */
    public static final AppConfig createAppConfig(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new AppConfig(null, 1, null);
    }

    /**
     * Factory definition with a no-argument constructor.
     */
    public static final BonaRequester createBonaRequester(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new BonaRequester();
    }

    /**
     * Registered under InterestRepository but builds InterestsRepository, with the extra s. Its
     * one argument is the e() result for CacheService.class cast to CacheService, and any other
     * type there throws ClassCastException.
     */
    public static final InterestRepository createInterestRepository(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new InterestsRepository((CacheService) $this$factory.e(ua3.b(CacheService.class), null, null));
    }

    /**
     * Factory definition with a no-argument constructor.
     */
    public static final RegistrationLauncher createRegistrationLauncher(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new RegistrationLauncher();
    }

    /**
     * Singleton built from two e() lookups, RequestHandler first and then AppConfig, each with
     * null for the two trailing arguments and each cast to the requested class.
     */
    public static final MessageNotificationHandler createMessageNotificationHandler(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new MessageNotificationHandler((RequestHandler) $this$single.e(ua3.b(RequestHandler.class), null, null), (AppConfig) $this$single.e(ua3.b(AppConfig.class), null, null));
    }

    /**
     * Keyed by Marker3 but builds DefaultMarker3.
     */
    public static final Marker3 createMarker3(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new DefaultMarker3();
    }

    /**
     * Looks up DeeplinkRouter and then NavigationHelper, in the constructor's argument order; both
     * casts throw ClassCastException if e() returns another type.
     */
    public static final ScreenNavigator createScreenNavigator(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new ScreenNavigator((DeeplinkRouter) $this$factory.e(ua3.b(DeeplinkRouter.class), null, null), (NavigationHelper) $this$factory.e(ua3.b(NavigationHelper.class), null, null));
    }

    /**
     * The literal "mwcaction" is the first constructor argument and is the same for every
     * DeeplinkRouter built here. InterestRepository and AppConfig come from e() lookups cast to
     * those types.
     */
    public static final DeeplinkRouter createDeeplinkRouter(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new DeeplinkRouter("mwcaction", (InterestRepository) $this$factory.e(ua3.b(InterestRepository.class), null, null), (AppConfig) $this$factory.e(ua3.b(AppConfig.class), null, null));
    }

    /**
     * Factory definition with a no-argument constructor; createScreenNavigator requests it.
     */
    public static final NavigationHelper createNavigationHelper(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new NavigationHelper();
    }

    /**
     * The first constructor argument is whatever Xi2.b returns for this Ns3; the second is the
     * SendbirdChatHelper from e(). Both this class and that helper are registered as singletons.
     */
    public static final BadgeCountManager createBadgeCountManager(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new BadgeCountManager(Xi2.b($this$single), (SendbirdChatHelper) $this$single.e(ua3.b(SendbirdChatHelper.class), null, null));
    }

    /**
     * Uses the same Xi2.b first argument as createBadgeCountManager, followed by EventRouter and
     * AppConfig lookups in constructor order. The manager, EventRouter and AppConfig are all
     * registered as singletons.
     */
    public static final SendbirdConnectionManager createSendbirdConnectionManager(Ns3 $this$single, WK2 it) {
        pp1.l($this$single, "$this$single");
        pp1.l(it, "it");
        return new SendbirdConnectionManager(Xi2.b($this$single), (EventRouter) $this$single.e(ua3.b(EventRouter.class), null, null), (AppConfig) $this$single.e(ua3.b(AppConfig.class), null, null));
    }
}
