/*
 * A GitHub sign-in credential holding one non-empty token. It is written to a parcel as a single
 * string field and can be turned into a zzait object for the Firebase auth API. The provider id
 * and the sign-in method are both the fixed string "github.com".
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzait;

public class GithubCredential extends AbstractCredential {
    @NonNull
    public static final Parcelable.Creator<GithubCredential> CREATOR = new ParcelableStringCreator();
    public String token;

    public GithubCredential(String token) {
        this.token = Preconditions4.checkNotEmpty(token);
    }

    /**
     * Only the token, the provider id and extra are filled in, and every other argument is null.
     */
    public static zzait toFirebaseCredential(GithubCredential githubCredential, String extra) {
        Preconditions4.checkNotNull(githubCredential);
        return new zzait(null, githubCredential.token, githubCredential.getProviderId(), null, null, null, extra, null, null);
    }

    @Override
    public String getProviderId() {
        return "github.com";
    }

    @Override
    public String getSignInMethod() {
        return "github.com";
    }

    @Override
    public final AbstractCredential copy() {
        // The copy goes through the constructor, so the token is checked for emptiness again.
        return new GithubCredential(this.token);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        // The token is written as field 1 inside the header-framed parcel block.
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
