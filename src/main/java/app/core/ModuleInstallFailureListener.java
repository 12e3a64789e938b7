/*
 * Logs any failure of an optional module install request as an error with its exception, without
 * rethrowing or retrying.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ModuleInstallFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", it);
    }
}
