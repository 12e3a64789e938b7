/*
 * Backs an account that has no credentials, so the system account manager has an authenticator to
 * bind to. onCreate builds one Authenticator and onBind returns its binder, which relies on
 * Android calling onCreate before onBind. getAccount only wraps a name and a type in an Account.
 */
package net.norlanex.mwc.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The authenticator of the app's sync account (type net.norlanex.mwc.account). The account only
 * gives the sync adapter something to run for: it has no password or token, so the authenticator
 * supports none of the account operations.
 */
public class GenericAccountService extends Service {

    /**
     * Created once per service instance in onCreate and shared by every bind.
     */
    private Authenticator authenticator;

    /**
     * The sync account of the given type and name.
     */
    public static Account getAccount(String accountType, String accountName) {
        // The parameters come type first and name second, but Account's constructor takes the name
        // first, so the order is swapped here: getAccount("t", "n") yields an Account named n of
        // type t.
        return new Account(accountName, accountType);
    }

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Throws instead of returning a bundle, so any request to edit account properties
            // fails.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            // Returns null instead of throwing, so a request to add an account raises no exception
            // from here, and nothing here creates an account.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
                throws NetworkErrorException {
            // Gives the same null result for credential checks, since the account holds no
            // credentials to confirm.
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) throws NetworkErrorException {
            // No tokens are ever issued: token, token-label, credential-update and feature queries
            // all throw UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
                throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }
    }
}
