/*
 * Callback contract that receives a one-argument Kotlin function through onResult.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface ResultCallback3 {
    void onResult(Function1 unaryCallback);
}
