/*
 * Rebuilds a PartThree from a Parcel in SafeParcel format, reading each field by its numeric id
 * and not by position. Six strings and one nested zzait value are collected into locals, fields
 * with unknown ids are skipped, and the values are passed to the constructor in id order. A field
 * missing from the parcel stays null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzait;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset where this object's data ends; the loop reads headers until it
        // reaches that offset.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        zzait nestedValue = null;
        String fourthString = null;
        String fifthString = null;
        String sixthString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Id 4 holds the nested parcelable, so ids 5 to 7 fill the fourth to sixth strings.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    nestedValue = SafeParcelReader.createParcelable(parcel, header, zzait.CREATOR);
                    break;
                case 5:
                    fourthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    fifthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    sixthString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that has extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the field reads did not stop exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PartThree(firstString, secondString, thirdString, nestedValue, fourthString, fifthString, sixthString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new PartThree[size];
    }
}
