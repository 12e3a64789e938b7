/*
 * Interface for classes that expose SharedPreferences, with a nested class of static read, write,
 * remove and clear routines that take the store as their first argument. Each routine fetches the
 * preferences anew and does nothing when they are null. Every routine except clear checks its key
 * for null first, and putString also checks its value. Reads return null rather than a default
 * when the key is absent, so a missing entry stays distinct from a stored false, 0 or empty
 * string. Writes use apply, which updates memory at once and disk in the background.
 */
package app.core;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public interface PreferenceStore2 {

    /**
     * Each helper reaches the store only through getPreferences, so an implementation that returns
     * null turns the helpers into no-ops.
     */
    abstract class PreferenceHelper {
        /**
         * Removes every entry in the preferences file, not only keys written through these
         * helpers; a null preferences object or editor makes it a no-op.
         */
        public static void clear(PreferenceStore2 preferenceStore2) {
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.clear();
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }


        /**
         * Because contains is checked first, the false default is never returned for a missing
         * key; null means either no preferences or no entry.
         */
        public static Boolean getBoolean(PreferenceStore2 preferenceStore2, String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                if (!sharedPreferences.contains(str)) {
                    return null;
                }
                return Boolean.valueOf(sharedPreferences.getBoolean(str, false));
            }
            return null;

        }

        /**
         * Same contains-then-read pattern for ints: a stored 0 gives Integer 0, while a missing
         * key gives null.
         */
        public static Integer getInt(PreferenceStore2 preferenceStore2, String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                ensureReady(preferenceStore2);
                if (!sharedPreferences.contains(str)) {
                    return null;
                }
                return Integer.valueOf(sharedPreferences.getInt(str, 0));
            }
            return null;

        }

        /**
         * Long variant; the 0L default is never returned for a missing key.
         */
        public static Long getLong(PreferenceStore2 preferenceStore2, String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                if (!sharedPreferences.contains(str)) {
                    return null;
                }
                return Long.valueOf(sharedPreferences.getLong(str, 0L));
            }
            return null;


        }

        /**
         * String variant; a missing key gives null, not the "" default.
         */
        public static String getString(PreferenceStore2 preferenceStore2, String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                if (!sharedPreferences.contains(str)) return null;

                return sharedPreferences.getString(str, "");


            }
            return null;

        }

        // Runs before every preference access; currently does nothing.
        public static void ensureReady(PreferenceStore2 preferenceStore2) {
        }

        /**
         * A read right after this call sees the new value even though the disk write is still
         * pending; a null editor drops the write.
         */
        public static void putBoolean(PreferenceStore2 preferenceStore2, String str, boolean z) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putBoolean(str, z);
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }

        /**
         * Int counterpart of putBoolean; replaces whatever value is stored under the key.
         */
        public static void putInt(PreferenceStore2 preferenceStore2, String str, int i) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putInt(str, i);
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }

        public static void putLong(PreferenceStore2 preferenceStore2, String str, long j) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putLong(str, j);
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }

        /**
         * The value is required to be non-null as well, so a null string fails here instead of
         * reaching the editor.
         */
        public static void putString(PreferenceStore2 preferenceStore2, String str, String value) {
            Intrinsics.checkNotNullParameter(str, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putString(str, value);
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }


        /**
         * Skips opening an editor when the key is absent, so removing a missing key writes
         * nothing.
         */
        public static void remove(PreferenceStore2 preferenceStore2, String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            ensureReady(preferenceStore2);
            SharedPreferences sharedPreferences = preferenceStore2.getPreferences();
            if (sharedPreferences != null) {
                if (!sharedPreferences.contains(str)) {
                    return;
                }
                sharedPreferences.edit().remove(str).apply();
            }
        }
    }

    SharedPreferences getPreferences();

    Boolean readBoolean(String str);

    String readString(String str);

}
