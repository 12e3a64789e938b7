/*
 * Single-method callback that receives a zzahn result and a ResponseCallback.
 */
package app.core;

import com.google.android.gms.internal.firebase_auth_api.zzahn;

public interface CompletionListener {
    void onComplete(zzahn result, ResponseCallback cb);
}
