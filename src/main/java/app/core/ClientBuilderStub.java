/*
 * A Play services client builder whose buildClient never returns a client. It passes the options
 * object to CastGuard.throwIfNotNull, reads ClientConstants.code, and then throws
 * NullPointerException on every call that gets that far.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientBuilderStub extends Api.AbstractClientBuilder {
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    CastGuard.throwIfNotNull(o);
    int code = ClientConstants.code;
    throw new NullPointerException();
  }
}
