/*
 * Builds Element instances from an id. build returns what a fresh Builder produces; buildWith
 * first lets the callback configure the Builder, so the callback's changes appear in the returned
 * Element.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementFactory {
    public static final Element build(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return new Element.Builder(id).build();
    }

    public static final Element buildWith(String id, Function1 callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(callback, "block");
        Element.Builder builder = new Element.Builder(id);
        callback.invoke(builder);
        return builder.build();
    }
}
