/*
 * Writes and reads the message type as a parcel holding one Bundle under field id 2, and supplies
 * typed arrays for the Parcelable.Creator contract.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class RemoteMessageCreator implements Parcelable.Creator<com.google.firebase.messaging.d> {

    public static void write(com.google.firebase.messaging.d message, Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // Field id 2 here must match the id createFromParcel looks for, or payload stays null on
        // read.
        ParcelWriter.writeBundle(out, 2, message.a_4, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public com.google.firebase.messaging.d createFromParcel(Parcel in) {
        int end = SafeParcelReader.N(in);
        Bundle payload = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.E(in);
            // Headers with any other id go to SafeParcelReader.M. If id 2 appears more than once
            // the last Bundle wins, and with none the message gets a null payload.
            if (SafeParcelReader.w(header) != 2) {
                SafeParcelReader.M(in, header);
            } else {
                payload = SafeParcelReader.f(in, header);
            }
        }
        SafeParcelReader.v(in, end);
        return new com.google.firebase.messaging.d(payload);
    }

    @Override
    public com.google.firebase.messaging.d[] newArray(int size) {
        return new com.google.firebase.messaging.d[size];
    }
}
