package app.core;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import kotlin.jvm.functions.Function1;

/**
 * createScope takes a configuration function and returns a KoinApplication; get returns a
 * Koin.
 */
public interface ComponentProvider {
    KoinApplication createScope(Function1 arg0);

    Koin get();
}
