package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Factory that builds an {@link Engine} from its providers.
 */
public final class EngineFactory implements PoiFoodMenuListener {
    /**
     * Providers are matched by position. get() casts each one to the type newInstance expects in
     * that slot, so a provider in the wrong slot fails with ClassCastException at get time.
     */
    public final Provider2 contextProvider;
    public final Provider2 dataProviderB;
    public final Provider2 dataProviderC;
    public final Provider2 dataProviderD;
    public final Provider2 dataProviderE;
    public final Provider2 dataProviderF;
    public final Provider2 dataProviderG;
    public final Provider2 dataProviderH;
    public final Provider2 dataProviderI;

    public EngineFactory(Provider2 contextProvider, Provider2 dataProviderB, Provider2 dataProviderC, Provider2 dataProviderD, Provider2 dataProviderE, Provider2 dataProviderF, Provider2 dataProviderG, Provider2 dataProviderH, Provider2 dataProviderI) {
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
     * Calls get() on every provider each time, and builds a new Engine per call.
     */
    @Override
    public Engine get() {
        return newInstance((Context) this.contextProvider.get(), (ValueSource) this.dataProviderB.get(), (Dispatcher) this.dataProviderC.get(), (ClientService) this.dataProviderD.get(), (Executor) this.dataProviderE.get(), (Scheduler) this.dataProviderF.get(), (TimestampProvider) this.dataProviderG.get(), (TimestampProvider) this.dataProviderH.get(), (Cache2) this.dataProviderI.get());
    }

    /**
     * Same as calling the constructor with the same arguments in the same order.
     */
    public static EngineFactory create(Provider2 contextProvider, Provider2 dataProviderB, Provider2 dataProviderC, Provider2 dataProviderD, Provider2 dataProviderE, Provider2 dataProviderF, Provider2 dataProviderG, Provider2 dataProviderH, Provider2 dataProviderI) {
        return new EngineFactory(contextProvider, dataProviderB, dataProviderC, dataProviderD, dataProviderE, dataProviderF, dataProviderG, dataProviderH, dataProviderI);
    }

    /**
     * Both timestampProvider parameters have the same type. Swapping them still compiles but
     * changes which one the Engine receives in each slot.
     */
    public static Engine newInstance(Context context, ValueSource valueSource, Dispatcher dispatcher, ClientService clientService, Executor executor, Scheduler scheduler, TimestampProvider timestampProvider, TimestampProvider timestampProvider2, Cache2 cache2) {
        return new Engine(context, valueSource, dispatcher, clientService, executor, scheduler, timestampProvider, timestampProvider2, cache2);
    }
}
