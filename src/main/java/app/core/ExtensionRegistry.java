/*
 * Maps a containing message and a field number to a generated extension, so find can return the
 * extension that add stored for that pair. Keys compare the containing object by identity, so a
 * lookup must pass the same instance that the extension reported as its containing type. EMPTY is
 * backed by an immutable empty map, so add on it throws, while newInstance gives a mutable
 * registry.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    public final Map extensionsByKey;

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap();
    }

    /**
     * The boolean is ignored; any registry made through this constructor is backed by the
     * immutable empty map.
     */
    public ExtensionRegistry(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getEmpty() {
        return EMPTY;
    }

    public static ExtensionRegistry newInstance() {
        return new ExtensionRegistry();
    }

    public final void add(GeneratedMessage.GeneratedExtension extension) {
        // A second extension with the same containing type and number replaces the first one.
        this.extensionsByKey.put(new IdentityKey(extension.getContainingType(), extension.getNumber()), extension);
    }

    public GeneratedMessage.GeneratedExtension find(ProtoMessage containingMessage, int number) {
        // Returns null when nothing was added for that pair.
        return (GeneratedMessage.GeneratedExtension)extensionsByKey.get(new IdentityKey(containingMessage, number));
    }

    // Compares the containing object by identity, not by equals().
    public static final class IdentityKey {
        public final Object object;
        public final int number;

        public IdentityKey(Object object, int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public boolean equals(Object that) {
            if (!(that instanceof IdentityKey)) {
                return false;
            } else {
                IdentityKey key = (IdentityKey) that;
                return this.object == key.object && this.number == key.number;
            }
        }

        @Override
        public int hashCode() {
            // Identity hash times 65535 plus the number: identity hash 2 and number 5 give 131075.
            // Equal keys share object and number, so they always hash alike; overflow only wraps.
            return System.identityHashCode(this.object) * '\uffff' + this.number;
        }
    }
}
