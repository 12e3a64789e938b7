/*
 * Builds the platform ClearCredentialStateException, passing type and message straight to its
 * constructor.
 */
package app.core;

import android.credentials.ClearCredentialStateException;

public abstract class CredentialErrors {
    public static ClearCredentialStateException newClearStateException(String type, String errorMessage) {
        return new ClearCredentialStateException(type, errorMessage);
    }
}
