/*
 * Rebuilds a ParcelItem from a SafeParcel-format Parcel and supplies typed arrays for the
 * Parcelable machinery. createFromParcel finds the object's end offset from its header, then reads
 * tagged fields in any order until it reaches that offset. Ints default to 0, booleans to false
 * and objects to null when their field is absent.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop and is checked again by ensureAtEnd.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String categoryName = null;
        SmartReply smartReply = null;
        int field1 = 0;
        int field2 = 0;
        boolean isCategory = false;
        int field4 = 0;
        boolean isSmartReply = false;
        int categoryIcon = 0;
        // Fields are matched by id rather than position, so the writer may emit them in any order
        // or leave some out.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    isCategory = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    isSmartReply = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    categoryIcon = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    categoryName = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    smartReply = (SmartReply) SafeParcelReader.createParcelable(parcel, header, SmartReply.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by the length in their header, keeping later fields
                    // aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped short of, or ran past, the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 through 9 in order, so adding a field means updating both
        // the switch and this call.
        return new ParcelItem(field1, field2, isCategory, field4, isSmartReply, title, categoryIcon, categoryName, smartReply);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
