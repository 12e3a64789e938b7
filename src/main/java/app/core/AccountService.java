/*
 * Android IInterface contract for setting an account and turning an enabled flag on or off.
 */
package app.core;

import android.accounts.Account;
import android.os.IInterface;

public interface AccountService extends IInterface {

    void setAccount(Account account);

    void setEnabled(boolean enabled);
}
