package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        // Fields absent from the parcel keep these defaults: null, or 0 for field1 and field8.
        long field8 = 0;
        int field1 = 0;
        // Fields may arrive in any order, since each is dispatched by its id; a repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Ids 1 to 12 map one to one onto the constructor arguments below; field8 is read as a
            // long, 6 as a Uri, 10 as a list of Scope, and the rest as strings except field1.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    field1 = SafeParcelReader.G(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.q(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.q(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.q(parcel, header);
                    break;
                case 6:
                    uri = (Uri) SafeParcelReader.p(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.q(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.I(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.q(parcel, header);
                    break;
                case 10:
                    scopes = SafeParcelReader.u(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.q(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    // Any other id goes to this branch instead of failing the switch.
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        // Argument order must follow the field ids; swapping two strings would go unnoticed at
        // compile time.
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }
}
