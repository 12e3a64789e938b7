/*
 * Indexes a set of bindings into a map from remote service class to its value provider.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteServiceRegistry {
    public final Map bindings;

    public static class Binding {
        public final Class remoteClass;
        public final ValueProvider factory;

        public final ValueProvider getFactory() {
            return this.factory;
        }

        public final Class getRemoteClass() {
            return this.remoteClass;
        }

        public <RemoteT extends RemoteService> Binding(@NonNull Class<RemoteT> cls, @NonNull ValueProvider valueProvider) {
            this.remoteClass = cls;
            this.factory = valueProvider;
        }
    }

    public RemoteServiceRegistry(@NonNull Set<Binding> set) {
        HashMap map = new HashMap();
        this.bindings = map;
        // HashMap.put replaces earlier entries, so when two bindings share a class the one
        // iterated last wins, and the set's iteration order decides which that is.
        for (Binding binding : set) {
            map.put(binding.getRemoteClass(), binding.getFactory());
        }
    }
}
