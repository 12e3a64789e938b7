/*
 * Builds an Engine from nine javax.inject Providers kept as raw types. get() asks each provider
 * for a value, casts it to the type in the matching position of Engine's constructor and passes
 * the result to newInstance. create wraps the providers in a factory, and newInstance can build an
 * Engine from values that are already resolved. Because the providers are untyped, a provider
 * bound in the wrong position only fails with a ClassCastException when get() runs.
 */
package app.core;

import javax.inject.Provider;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Factory that builds an {@link Engine} from its providers.
 */
public final class EngineFactory implements PoiFoodMenuListener {
    /**
     * Each Provider is paired with an Engine constructor parameter only by its position in get().
     */
    public final Provider contextProvider;
    public final Provider dataProviderB;
    public final Provider dataProviderC;
    public final Provider dataProviderD;
    public final Provider dataProviderE;
    public final Provider dataProviderF;
    public final Provider dataProviderG;
    public final Provider dataProviderH;
    public final Provider dataProviderI;

    public EngineFactory(Provider contextProvider, Provider dataProviderB, Provider dataProviderC, Provider dataProviderD, Provider dataProviderE, Provider dataProviderF, Provider dataProviderG, Provider dataProviderH, Provider dataProviderI) {
        this.contextProvider = contextProvider;
        this.dataProviderB = dataProviderB;
        this.dataProviderC = dataProviderC;
        this.dataProviderD = dataProviderD;
        this.dataProviderE = dataProviderE;
        this.dataProviderF = dataProviderF;
        this.dataProviderG = dataProviderG;
        this.dataProviderH = dataProviderH;
        this.dataProviderI = dataProviderI;
    }

    /**
     * Every call queries all nine providers again. Whether two Engines share dependencies
     * therefore depends on what those providers return.
     */
    @Override
    public Engine get() {
        // The seventh and eighth values are both cast to TimestampProvider, so swapping
        // dataProviderG and dataProviderH would compile and run without any error.
        return newInstance((Context) this.contextProvider.get(), (ValueSource) this.dataProviderB.get(), (Dispatcher) this.dataProviderC.get(), (ClientService) this.dataProviderD.get(), (Executor) this.dataProviderE.get(), (Scheduler) this.dataProviderF.get(), (TimestampProvider) this.dataProviderG.get(), (TimestampProvider) this.dataProviderH.get(), (Cache2) this.dataProviderI.get());
    }

    public static EngineFactory create(Provider contextProvider, Provider dataProviderB, Provider dataProviderC, Provider dataProviderD, Provider dataProviderE, Provider dataProviderF, Provider dataProviderG, Provider dataProviderH, Provider dataProviderI) {
        return new EngineFactory(contextProvider, dataProviderB, dataProviderC, dataProviderD, dataProviderE, dataProviderF, dataProviderG, dataProviderH, dataProviderI);
    }

    /**
     * Passes its arguments to the Engine constructor in the same order they are received.
     */
    public static Engine newInstance(Context context, ValueSource valueSource, Dispatcher dispatcher, ClientService clientService, Executor executor, Scheduler scheduler, TimestampProvider timestampProvider, TimestampProvider timestampProvider2, Cache2 cache2) {
        return new Engine(context, valueSource, dispatcher, clientService, executor, scheduler, timestampProvider, timestampProvider2, cache2);
    }
}
