/*
 * Creates an Android CreateCredentialRequest.Builder, passing the type string and both bundles
 * through unchanged.
 */
package app.core;

import android.credentials.CreateCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequestBuilders {
    public static CreateCredentialRequest.Builder newBuilder(String str, Bundle bundle, Bundle bundle2) {
        return new CreateCredentialRequest.Builder(str, bundle, bundle2);
    }
}
