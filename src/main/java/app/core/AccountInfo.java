/*
 * Holds an account's version, type, name and Account object and writes them into a Parcel as
 * numbered fields; CREATOR rebuilds instances.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class AccountInfo extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();
    public final int version;
    public int type;
    public String accountName;
    public Account account;

    public AccountInfo() {
        this.version = 1;
    }

    public AccountInfo(int version, int type, String accountName, Account account) {
        this.version = version;
        this.type = type;
        this.accountName = accountName;
        // An Account is built from the name only when none is passed and the name is non-empty;
        // e.g. (1, 0, "user", null) gets an Account named "user" with the fixed type string, while
        // an empty name leaves account null.
        if (account != null || TextUtils.isEmpty(accountName)) {
            this.account = account;
        } else {
            this.account = new Account(this.accountName, "com.google");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field writes must stay between these two calls, since finishObjectHeader takes the value
        // beginObjectHeader returned.
        int size = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, version);
        ParcelWriter.writeInt(dest, 2, type);
        ParcelWriter.writeString(dest, 3, accountName, false);
        ParcelWriter.writeParcelable(dest, 4, account, flags, false);
        ParcelWriter.finishObjectHeader(dest, size);
    }
}
