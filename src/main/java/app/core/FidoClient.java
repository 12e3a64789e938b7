/*
 * Creates its static objects once, at class load; the single key instance goes into both clientKey
 * and the u2fZeroPartyApi constructor, alongside the name "Fido.U2F_ZERO_PARTY_API" and a new
 * zzab. newClient passes the Activity to a new ApiClient and returns it.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.internal.fido.zzaa;
import com.google.android.gms.internal.fido.zzab;

public abstract class FidoClient {
    public static final com.google.android.gms.common.api.a.g clientKey;
    public static final com.google.android.gms.common.api.a u2fZeroPartyApi;
    public static final zzaa zeroPartyAdapter;

    static {
        com.google.android.gms.common.api.a.g key = new com.google.android.gms.common.api.a.g();
        clientKey = key;
        u2fZeroPartyApi = new com.google.android.gms.common.api.a("Fido.U2F_ZERO_PARTY_API", new zzab(), key);
        zeroPartyAdapter = new zzaa();
    }

    public static ApiClient newClient(Activity activity) {
        return new ApiClient(activity);
    }
}
