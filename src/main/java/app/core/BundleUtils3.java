/*
 * Reads an IBinder from a Bundle by key. On SDK 18 and above it uses the public Bundle.getBinder;
 * below that it calls Bundle's getIBinder method through reflection. The reflected Method is
 * looked up once and cached in a shared static field. A failed lookup or invocation is logged and
 * returns null instead of throwing.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BundleUtils3 {
    public static Method getIBinderMethod;

    public static IBinder getBinder(Bundle bundle, String key) {
        if (Assertions.SDK_INT >= 18) {
            return bundle.getBinder(key);
        }
        return getBinderReflective(bundle, key);
    }

    // Older platforms only expose the hidden getIBinder method.
    public static IBinder getBinderReflective(Bundle bundle, String key) {
        if (getIBinderMethod == null) {
            try {
                Method declaredMethod = Bundle.class.getMethod("getIBinder", String.class);
                getIBinderMethod = declaredMethod;
                // The field is assigned before setAccessible runs. A failed lookup returns before
                // assignment and leaves the field null, so the next call tries the lookup again.
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Logger9.logInfoThrown("BundleUtil", "Failed to retrieve getIBinder method", e);
                return null;
            }
        }
        try {
            return (IBinder) getIBinderMethod.invoke(bundle, key);
        } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e2) {
            Logger9.logInfoThrown("BundleUtil", "Failed to invoke getIBinder via reflection", e2);
            return null;
        }
    }
}
