/*
 * Returns a new zzab as the PhoneClient for the given context on every call.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.auth_api_phone.zzab;

public abstract class PhoneClientFactory {
    public static PhoneClient create(Context context) {
        return new zzab(context);
    }
}
