/*
 * Function0 adapter whose every invoke asks DependencyGraph.Provider.provide for a value from the
 * stored graph.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ItemProvider2 implements Function0 {

    public final DependencyGraph source;

    public ItemProvider2(DependencyGraph source) {
        this.source = source;
    }

    @Override
    public Object invoke() {

        return DependencyGraph.Provider.provide(source);
    }

}
