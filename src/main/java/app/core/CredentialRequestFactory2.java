/*
 * Creates a fresh, empty Android BeginGetCredentialRequest builder for callers to configure.
 */
package app.core;

import android.service.credentials.BeginGetCredentialRequest;

public abstract class CredentialRequestFactory2 {
    public static BeginGetCredentialRequest.Builder newBuilder() {
        return new BeginGetCredentialRequest.Builder();
    }
}
