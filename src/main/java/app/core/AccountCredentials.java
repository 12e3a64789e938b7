/*
 * Holds one account's user id, user name and optional email as an immutable parcelable value. The
 * constructor rejects a missing id or name, and email alone may be null. equals and hashCode both
 * use all three fields, so they stay consistent with each other. writeToParcel writes the fields
 * as numbered strings between an object-header begin and finish, and CREATOR handles reading them
 * back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountCredentials extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<AccountCredentials> CREATOR = new AccountCredentialsCreator();
    public final String userId;
    public final String userName;
    public final String email;

    public AccountCredentials(@NonNull String userId, @NonNull String userName, @Nullable String email) {
        // Id and name pass through checkNotNull before they are stored, to match their @NonNull
        // contract; email is stored as given.
        this.userId = Preconditions4.checkNotNull(userId);
        this.userName = Preconditions4.checkNotNull(userName);
        this.email = email;
    }

    public boolean equals(Object o) {
        if (!(o instanceof AccountCredentials)) {
            return false;
        } else {
            AccountCredentials other = (AccountCredentials)o;
            // Two credentials are equal only when id, name and email all match, so the same user
            // with a different email is a different value.
            return BundleUtils2.objectsEqual(this.userId, other.userId) && BundleUtils2.objectsEqual(this.userName, other.userName) && BundleUtils2.objectsEqual(this.email, other.email);
        }
    }

    public int hashCode() {
        return BundleUtils2.hashAll(this.userId, this.userName, this.email);
    }

    @Nullable
    public String getEmail() {
        return this.email;
    }

    @NonNull
    public String getUserId() {
        return this.userId;
    }

    @NonNull
    public String getUserName() {
        return this.userName;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The position returned here is what finishObjectHeader needs to close the header, so
        // every field write must sit between these two calls.
        int begin = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 2, this.getUserId(), false);
        ParcelWriter.writeString(out, 3, this.getUserName(), false);
        // Email can be null here, and it is written with the same flag as the two required fields.
        ParcelWriter.writeString(out, 4, this.getEmail(), false);
        ParcelWriter.finishObjectHeader(out, begin);
    }
}
