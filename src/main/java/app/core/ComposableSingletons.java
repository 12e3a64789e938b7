package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one shared instance per composable lambda. Each is created once at class load, so every
 * call reuses the same object.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each key here must match the key passed to traceEventStart inside the matching lambda class.
     */
    public static TriFunction lambda1 = ComposableLambdaKt.composableLambdaInstance(-485960082, false, MapboxMapLambda1.INSTANCE);
    public static TriFunction lambda2 = ComposableLambdaKt.composableLambdaInstance(-2060339086, false, MapboxMapLambda2.INSTANCE);
    public static TriFunction lambda3 = ComposableLambdaKt.composableLambdaInstance(986695798, false, MapboxMapLambda3.INSTANCE);
    public static TriFunction lambda4 = ComposableLambdaKt.composableLambdaInstance(-2010590066, false, MapboxMapLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-965542083, false, MapboxMapLambda5.INSTANCE);

    public final TriFunction getLambda1() {
        return lambda1;
    }

    public final TriFunction getLambda2() {
        return lambda2;
    }

    public final TriFunction getLambda3() {
        return lambda3;
    }

    public final TriFunction getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }
}
