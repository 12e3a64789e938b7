package app.core;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class SingletonCache {

    @GuardedBy("instances")
    private final Map instances = new HashMap();

    public abstract Object create(@NonNull Object key);

    @NonNull
    public Object get(@NonNull Object key) {
        Object instance;
        // create runs while holding the lock, so each key is created at most once, but a slow
        // create blocks every other lookup.
        synchronized (this.instances) {
            // containsKey rather than a null check, so a stored null counts as cached and is not
            // recreated.
            if (this.instances.containsKey(key)) {
                instance = this.instances.get(key);
            } else {
                Object created = create(key);
                this.instances.put(key, created);
                instance = created;
            }
        }
        return instance;
    }
}
