/*
 * Holds five Compose lambda wrappers, each built once when the class loads from the singleton
 * INSTANCE of a matching MapboxMapLambda class. The getters hand out those same objects, so
 * callers reuse them instead of allocating a new lambda on every call. The first four take three
 * arguments and the fifth takes two.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * The integer key matches the one the wrapped lambda passes to traceEventStart, and false
     * creates the instance untracked.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-485960082, false, MapboxMapLambda1.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-2060339086, false, MapboxMapLambda2.INSTANCE);
    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(986695798, false, MapboxMapLambda3.INSTANCE);
    public static Function3 lambda4 = ComposableLambdaKt.composableLambdaInstance(-2010590066, false, MapboxMapLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-965542083, false, MapboxMapLambda5.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final Function3 getLambda3() {
        return lambda3;
    }

    public final Function3 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }
}
