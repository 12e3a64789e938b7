/*
 * Parcelable creator that decodes a ResultHolder from a SafeParcel-encoded parcel. Fields 1 to 6
 * are read into locals by id, in whatever order they appear. Unknown ids are skipped. The id of
 * each field read is recorded in a set, so the holder can tell a field that was sent from one left
 * at its default.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;
import java.util.Set;

public final class ResultCreator3 implements Parcelable.Creator<ResultHolder> {
    @Override
    public final ResultHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Records which ids were present. For example, a parcel with only fields 1 and 3 yields
        // {1, 3}: code and flags hold the values read, while text, payload, pendingIntent and
        // extra stay null.
        Set<Integer> set = new HashSet<>();
        int code = 0;
        String text = null;
        int flags = 0;
        byte[] payload = null;
        PendingIntent pendingIntent = null;
        ExtraData extra = null;
        while (parcel.dataPosition() < end) {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i)) {
                case 1 -> {
                    code = SafeParcelReader.readInt(parcel, i);
                    set.add(1);
                }
                case 2 -> {
                    text = SafeParcelReader.createString(parcel, i);
                    set.add(2);
                }
                case 3 -> {
                    flags = SafeParcelReader.readInt(parcel, i);
                    set.add(3);
                }
                case 4 -> {
                    payload = SafeParcelReader.createByteArray(parcel, i);
                    set.add(4);
                }
                case 5 -> {
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, i, PendingIntent.CREATOR);
                    set.add(5);
                }
                case 6 -> {
                    extra = (ExtraData) SafeParcelReader.createParcelable(parcel, i, ExtraData.CREATOR);
                    set.add(6);
                }
                default -> SafeParcelReader.skipUnknownField(parcel, i);
            }
        }
        // The loop stops once the position reaches or passes end. Landing past it means the last
        // field overran the declared size, so a ParseException is thrown instead of returning
        // partial data.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new ResultHolder(set, code, text, flags, payload, pendingIntent, extra);
    }

    @Override
    public final ResultHolder[] newArray(int size) {
        return new ResultHolder[size];
    }
}
