/*
 * Keeps one process-wide Koin application and its scope in static fields. startKoin builds the
 * application, registers it, applies the caller's declaration and completes it. get returns the
 * stored scope.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.error.KoinApplicationAlreadyStartedException;

public final class KoinHolder implements ComponentProvider {
    public static KoinScope koin;
    public static KoinSetup koinApplication;
    public static final KoinHolder instance = new KoinHolder();

    @Override
    public KoinSetup startKoin(UnaryCallback appDeclaration) {
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        KoinSetup koinSetup;
        // Creation, registration, the declaration callback and complete all run under one lock on
        // this holder.
        synchronized (this) {
            koinSetup = KoinSetup.Companion.create();
            // The scope is stored before appDeclaration runs, so code in the declaration can
            // already reach it through get.
            instance.registerKoinApplication(koinSetup);
            appDeclaration.invoke(koinSetup);
            koinSetup.complete();
        }
        return koinSetup;
    }

    public final void registerKoinApplication(KoinSetup koinApplication) {
        try {
            // Once a scope is stored, any later registration throws, so a second startKoin fails.
            if (koin != null) {
                throw new KoinApplicationAlreadyStartedException("A Koin Application has already been started");
            }
            KoinHolder.koinApplication = koinApplication;
            koin = koinApplication.getKoinScope();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.core.ComponentProvider
    public KoinScope get() {
        KoinScope koinScope = koin;
        if (koinScope == null) {
            // Calling get before startKoin has registered an application throws here.
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return koinScope;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass through undeclared.
        throw (T) thrown;
    }
}
