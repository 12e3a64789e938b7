/*
 * Singleton PreferenceStore backed by a static SharedPreferences field. initialize starts a load
 * of that field on a new single thread named "ulcp_init". getString, getBoolean, putValue and
 * clearPreferences delegate to PreferenceHelper, which receives this store. getPreferences returns
 * null until the background load has assigned the field. loadPreferences, initialize and
 * getPreferences all lock the same INSTANCE monitor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserLifecyclePreferences implements PreferenceStore {
    public static final UserLifecyclePreferences INSTANCE = new UserLifecyclePreferences();
    public static SharedPreferences preferences;

    /**
     * Runs on the worker thread. Mode 0 is Context.MODE_PRIVATE, and the application context is
     * used so that the loaded preferences keep no reference to the caller's context.
     */
    public static final Unit loadPreferences(UserLifecyclePreferences this$0, Context $context) {
        Intrinsics.checkNotNullParameter(this$0,"this$0")  ;
        Intrinsics.checkNotNullParameter($context,"$context");
        synchronized (this$0) {
            SharedPreferences pref = $context.getApplicationContext().getSharedPreferences(UserLifecyclePreferences.INSTANCE.getPreferenceName(), 0);
            Intrinsics.checkNotNullExpressionValue(pref, "context.applicationConte\u2026PRIVATE\n                )");
            preferences = pref;
            return Unit.INSTANCE;
        }
    }


    public String getPreferenceName() {
        return "com.sendbird.sdk.messaging.user_lifecycle_preference";
    }

    public void putValue(String key, String defValue) {
        PreferenceStore.PreferenceHelper.putValue(this, key, defValue);
    }


    @Override
    public synchronized SharedPreferences getPreferences() {
        SharedPreferences prefs = preferences;
        if (preferences != null) {
            prefs = preferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
            }
        }

        return prefs;
    }

    /**
     * Returns true at once in both branches, whether or not the preferences are loaded yet. A call
     * made while an earlier load is still pending finds the field null and submits another load.
     */
    public synchronized boolean initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (preferences != null) {
            return true;
        } else {
            // The preferences are loaded on a separate thread
            ExecutorProvider provider = ExecutorProvider.INSTANCE;
            UserLifecyclePreferences self = this;
            ExecutorExtensions.submitToNewSingleThread(provider, "ulcp_init", () -> loadPreferences(self, context));
            return true;
        }
    }


    @Override
    public  String getString(String key) {
        return PreferenceStore.PreferenceHelper.getString(this, key);
    }

    @Override
    public Boolean getBoolean(String key) {
        return PreferenceStore.PreferenceHelper.getBoolean(this, key);
    }

    public void clearPreferences() {
        PreferenceStore.PreferenceHelper.clearPreferences(this);
    }
}
