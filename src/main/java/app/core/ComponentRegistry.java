/*
 * Builds ComponentDefinition entries for ComponentImpl. component wraps an instance made at once
 * from two strings. componentFromContext declares a required Context dependency and creates the
 * instance only when the container runs the factory, using the KeyProvider result for that Context
 * as the second string.
 */
package app.core;

import android.content.Context;

public abstract class ComponentRegistry {

    public interface KeyProvider {
        String provideKey(Object obj);
    }

    public static ComponentDefinition component(String str, String str2) {
        return ComponentDefinition.of(ComponentImpl.create(str, str2), ComponentImpl.class);
    }

    public static ComponentDefinition componentFromContext(String str, KeyProvider keyProvider) {
        return ComponentDefinition.builder(ComponentImpl.class).withDependency(ComponentDependency.required(Context.class)).factory(container -> ComponentImpl.create(str, keyProvider.provideKey((Context) container.get(Context.class)))).build();
    }
}
