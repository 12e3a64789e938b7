/*
 * Parcelable creator that rebuilds a PublicKeyCredentialDescriptor field by field from a
 * SafeParcel-encoded Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class PublicKeyDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String type = null;
        byte[] id = null;
        ArrayList transports = null;

        // Each header's field number picks the slot: 2 fills type, 3 fills id, 4 fills transports
        // through Transport.CREATOR, and any other number is handed to M so reading carries on
        // past it. Fields absent from the parcel stay null.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 2:
                    type = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    id = SafeParcelReader.g(parcel, header);
                    break;
                case 4:
                    transports = SafeParcelReader.u(parcel, header, Transport.CREATOR);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }

        // Called with the same end value after the loop and before the descriptor is built.
        SafeParcelReader.v(parcel, end);
        return new PublicKeyCredentialDescriptor(type, id, transports);
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates a typed array of the requested size with every slot null.
        return new PublicKeyCredentialDescriptor[size];
    }
}
