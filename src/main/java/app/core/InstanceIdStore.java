/*
 * Keeps one random UUID in the com.google.mlkit.internal shared preferences under
 * ml_sdk_instance_id. The first request creates and stores it, and later requests return the
 * stored value. COMPONENT declares this class to the component system with MlKitContext and
 * Context as dependencies.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

public class InstanceIdStore {
    public static final Component COMPONENT = Component.c(InstanceIdStore.class).b(ComponentDependency.of(MlKitContext.class)).b(ComponentDependency.of(Context.class)).f(new InstanceIdStoreFactory()).d();
    public final Context context;

    public InstanceIdStore(@NonNull Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("com.google.mlkit.internal", 0);
    }

    /**
     * Synchronized so that two concurrent first calls cannot each generate and store a different
     * UUID.
     */
    public synchronized String getOrCreateInstanceId() {
        String str;
        str = getPreferences().getString("ml_sdk_instance_id", null);
        if (str == null) {
            str = UUID.randomUUID().toString();
            getPreferences().edit().putString("ml_sdk_instance_id", str).apply();
        }
        return str;
    }
}
