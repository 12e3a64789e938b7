/*
 * Converts an Android IBinder into an object that callers must cast.
 */
package app.core;

import android.os.IBinder;

public interface BinderAdapter {
   Object fromBinder(IBinder binder);
}
