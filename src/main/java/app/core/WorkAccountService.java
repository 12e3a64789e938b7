/*
 * Binder interface for registering or unregistering an account through an AccountService and for
 * toggling auto sync; each call may throw RemoteException.
 */
package app.core;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface WorkAccountService extends IInterface {
    void registerAccount(AccountService accountService,Account account) throws RemoteException;
    void unregisterAccount(AccountService accountService,String accountName) throws RemoteException;
    void setAutoSync(boolean on) throws RemoteException;
}
