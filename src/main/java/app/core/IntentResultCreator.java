/*
 * IntentResultCreator rebuilds an IntentResult from a parcel written in tagged-field form. It
 * reads field by field until the parcel's data position reaches the end value taken at the start,
 * then builds the result.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults, so an absent request or result code
        // reads as 0 and an absent intent as null.
        int end = SafeParcelReader.N(parcel);
        int requestCode = 0;
        int resultCode = 0;
        Intent intent = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Field 1 is the request code, 2 the result code and 3 the Intent; any other field id
            // goes to the default call, so unknown fields do not stop the loop.
            switch(SafeParcelReader.w(header)) {
                case 1:
                    requestCode = SafeParcelReader.G(parcel, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.G(parcel, header);
                    break;
                case 3:
                    intent = (Intent)SafeParcelReader.p(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
            }
        }

        SafeParcelReader.v(parcel, end);
        return new IntentResult(requestCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
