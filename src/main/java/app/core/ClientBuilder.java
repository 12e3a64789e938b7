/*
 * Creates the client object when the Play services API machinery asks for one. It builds an
 * ApiClientImpl from the context, looper, client settings and both connection listeners.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        ClientOptions apiOptions2 = (ClientOptions) apiOptions;
        // The third constructor argument is fixed to true, and the implementation's options are
        // derived from clientSettings through optionsFromSettings.
        return new ApiClientImpl(context, looper, true, clientSettings, ApiClientImpl.optionsFromSettings(clientSettings), connectedListener, connectionFailedListener);
    }
}
