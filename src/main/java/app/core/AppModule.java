/*
 * Builds a dependency-injection module that registers one singleton JSON format and one singleton
 * Retrofit per ClientType entry. defineModule runs when the module is built and registers each
 * definition in the root scope. Each registration wraps its factory in a SingleInstanceFactory and
 * also queues it for eager creation when the module is eager. Each Retrofit factory builds its
 * HTTP client for its own client type and pulls the shared JSON format from the same scope. So the
 * unnamed JSON definition must be resolvable whenever a Retrofit is first requested.
 */
package app.core;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public abstract class AppModule {

    /**
     * The module is built once, when the class is initialised, by running defineModule on the new
     * module.
     */
    public static final KoinModule appModule = KoinDsl.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            return AppModule.defineModule((KoinModule) obj);
        }
    }, 1, null);

    public static final KoinModule getAppModule() {
        return appModule;
    }

    public static final Unit defineModule(KoinModule koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        Function2 jsonFactory = new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return AppModule.provideJson((Scope2) obj, (ParametersHolder) obj2);
            }
        };
        Qualifier scopeQualifier = KoinPlatform.companion.rootQualifier();
        InstanceKind instanceKind = InstanceKind.Singleton;
        List secondaryTypes = Lists.empty();
        // The null qualifier leaves this definition unnamed, which is how provideRetrofit finds it
        // with scope2.get(JsonElement2, null, null).
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.kotlinClass(JsonElement2.class), null, jsonFactory, instanceKind, secondaryTypes, null, 64, null);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        koinModule.register(singleInstanceFactory);
        // Eager modules also create this singleton at startup instead of on first lookup.
        if (koinModule.isEager()) {
            koinModule.addEager(singleInstanceFactory);
        }
        new InstanceReference(koinModule, singleInstanceFactory);
        for (final ClientType clientType : (Iterable<ClientType>) ClientType.getEntries()) {
            // Naming each Retrofit after its enum constant keeps the Retrofit definitions for
            // different client types from colliding under one type key.
            Qualifier clientQualifier = NameFactory.createQualifiedName(clientType.name());
            Function2 retrofitFactory = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // clientType is captured per loop pass, so each named singleton builds its
                    // client for its own entry.
                    return AppModule.provideRetrofit(clientType, (Scope2) obj, (ParametersHolder) obj2);
                }
            };
            Qualifier scopeQualifier2 = KoinPlatform.companion.rootQualifier();
            InstanceKind instanceKind2 = InstanceKind.Singleton;
            List secondaryTypes2 = Lists.empty();
            BeanDefinition beanDefinition2 = new BeanDefinition(scopeQualifier2, Reflection.kotlinClass(Retrofit.class), clientQualifier, retrofitFactory, instanceKind2, secondaryTypes2, null, 64, null);
            SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(beanDefinition2);
            koinModule.register(singleInstanceFactory2);
            if (koinModule.isEager()) {
                koinModule.addEager(singleInstanceFactory2);
            }
            new InstanceReference(koinModule, singleInstanceFactory2);
        }
        return Unit.INSTANCE;
    }

    public static final JsonElement2 provideJson(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return JsonFactory.create(null, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return AppModule.configureJson((JsonBuilder) obj);
            }
        }, 1, null);
    }

    public static final Unit configureJson(JsonBuilder jsonBuilder) {
        Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
        // Unknown keys are dropped, lenient syntax is accepted, and invalid values are coerced to
        // defaults instead of failing decoding.
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setLenient(true);
        jsonBuilder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    }

    public static final Retrofit provideRetrofit(ClientType clientType, Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The base URL is read when each singleton is first built, so later changes to it do not
        // reach an existing Retrofit.
        OkHttpClient okHttpClient = ApiClients.createClient(clientType);
        String baseUrl = DevTools.getBaseUrl();
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addAdapterFactory(PrimitiveAdapterFactory.create()).addConverterFactory(JsonConverterFactory.create((JsonFormat) scope2.get(Reflection.kotlinClass(JsonElement2.class), null, null), MediaType.Companion.get("application/json"))).build();
    }
}
