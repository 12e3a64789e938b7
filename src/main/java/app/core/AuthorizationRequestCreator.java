/*
 * Rebuilds an AuthorizationRequest from a Parcel written in the SafeParcel format, and supplies
 * typed arrays for the Parcelable machinery. createFromParcel reads a header to learn where the
 * object's data ends. It then reads tagged fields, in whatever order they appear, until it reaches
 * that point. Any field absent from the parcel keeps its starting default.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthorizationRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute parcel position where this object's data
        // stops. The loop below stops there, and ensureAtEnd checks against the same value.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Scope> brands = null;
        boolean isOfflineAccessRequested = false;
        boolean partnerCallbackUrl = false;
        boolean isIdTokenRequested = false;
        String brandId = null;
        Account account = null;
        String audienceType = null;
        String str = null;
        // Fields are keyed by id rather than position, so they may arrive in any order. A field
        // missing from the parcel stays null or false when passed to the constructor.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    brands = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 2:
                    brandId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    isOfflineAccessRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    partnerCallbackUrl = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 6:
                    audienceType = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    isIdTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Any id outside 1 to 8 is skipped using the length in its header, so the
                    // following fields are still read from the right offsets.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads did not land exactly on the end offset, which catches a declared
        // length that disagrees with the data actually read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthorizationRequest(brands, brandId, isOfflineAccessRequested, partnerCallbackUrl, account, audienceType, str, isIdTokenRequested);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthorizationRequest[size];
    }
}
