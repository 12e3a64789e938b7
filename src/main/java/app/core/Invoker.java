/*
 * Deferred builder as a Function0: each invoke passes the stored factory and config to
 * Config.Factory.build and returns its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class Invoker implements Function0 {

    public final Config.Factory factory;
    public final Config config;

    public Invoker(Config.Factory factory, Config config) {
        this.factory = factory;
        this.config = config;
    }

    @Override
    public Object invoke() {

        var result = Config.Factory.build(factory, config);
        return result;
    }
}
