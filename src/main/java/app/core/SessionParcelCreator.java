/*
 * Rebuilds a SessionParcel from a Parcel by walking SafeParcelReader fields and storing each one
 * by the number that w gives. Numbers 1 to 11 fill eight strings, two booleans and one int, which
 * go to the constructor in number order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField6 = null;
        String stringField8 = null;
        String stringField10 = null;
        String stringField11 = null;
        boolean booleanField5 = false;
        boolean booleanField7 = false;
        // These starting values remain for any number that never appears: null for strings, false
        // for booleans and 0 for the int.
        int intField9 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Each of 1 to 11 maps to one local, and a number seen twice keeps its later value.
            // Any other number goes to SafeParcelReader.M.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    stringField1 = SafeParcelReader.q(parcel, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.q(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.q(parcel, header);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.x(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.q(parcel, header);
                    break;
                case 7:
                    booleanField7 = SafeParcelReader.x(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.q(parcel, header);
                    break;
                case 9:
                    intField9 = SafeParcelReader.G(parcel, header);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.q(parcel, header);
                    break;
                case 11:
                    stringField11 = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        // Runs once after the loop, with the same end value that N returned before it.
        SafeParcelReader.v(parcel, end);
        // The argument order follows the numbers 1 to 11, so booleanField5 sits between the fourth
        // and sixth strings. This order must stay in step with the SessionParcel constructor.
        return new SessionParcel(stringField1, stringField2, stringField3, stringField4, booleanField5, stringField6, booleanField7, stringField8, intField9, stringField10, stringField11);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SessionParcel[size];
    }
}
