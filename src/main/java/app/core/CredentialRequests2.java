/*
 * Static helper that builds a BeginGetCredentialOption from an id, a credential type and a
 * candidate-query Bundle.
 */
package app.core;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public abstract class CredentialRequests2 {

   public static BeginGetCredentialOption createGetOption(String id, String type, Bundle candidateQueryData) {
      return new BeginGetCredentialOption(id, type, candidateQueryData);
   }
}
