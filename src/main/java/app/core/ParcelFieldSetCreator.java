/*
 * Parcelable.Creator that rebuilds a ParcelFieldSet from a parcel in SafeParcel layout. It reads
 * the object header to learn where the object ends. It then walks the field headers until that
 * position, decoding field ids 2 to 11, each with its own type's CREATOR. Any other id is skipped,
 * and fields missing from the parcel stay null. After the loop the end is checked, and the ten
 * values go to the constructor in id order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelFieldSetCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the parcel position where this object's data ends.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ParcelField2 field2 = null;
      ParcelField3 field3 = null;
      ParcelField4 field4 = null;
      BooleanValue2 field5 = null;
      ParcelField6 field6 = null;
      ParcelField7 field7 = null;
      ParcelField8 field8 = null;
      ParcelField9 field9 = null;
      BooleanValue3 field10 = null;
      ByteArrayPayload field11 = null;

      while(parcel.dataPosition() < end) {
         // Each header holds a field id and the size of its data.
         int header = SafeParcelReader.readHeader(parcel);
         // For example, a header with id 5 decodes a BooleanValue2 into field5. A header with id 1
         // or 12 falls to the default branch. When an id repeats, the later value overwrites the
         // earlier one.
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            field2 = (ParcelField2)SafeParcelReader.createParcelable(parcel, header, ParcelField2.CREATOR);
            break;
         case 3:
            field3 = (ParcelField3)SafeParcelReader.createParcelable(parcel, header, ParcelField3.CREATOR);
            break;
         case 4:
            field4 = (ParcelField4)SafeParcelReader.createParcelable(parcel, header, ParcelField4.CREATOR);
            break;
         case 5:
            field5 = (BooleanValue2)SafeParcelReader.createParcelable(parcel, header, BooleanValue2.CREATOR);
            break;
         case 6:
            field6 = (ParcelField6)SafeParcelReader.createParcelable(parcel, header, ParcelField6.CREATOR);
            break;
         case 7:
            field7 = (ParcelField7)SafeParcelReader.createParcelable(parcel, header, ParcelField7.CREATOR);
            break;
         case 8:
            field8 = (ParcelField8)SafeParcelReader.createParcelable(parcel, header, ParcelField8.CREATOR);
            break;
         case 9:
            field9 = (ParcelField9)SafeParcelReader.createParcelable(parcel, header, ParcelField9.CREATOR);
            break;
         case 10:
            field10 = (BooleanValue3)SafeParcelReader.createParcelable(parcel, header, BooleanValue3.CREATOR);
            break;
         case 11:
            field11 = (ByteArrayPayload)SafeParcelReader.createParcelable(parcel, header, ByteArrayPayload.CREATOR);
            break;
         default:
            // Skipping moves past the unknown field's data, so the next readHeader starts on a
            // real header.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the object's end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelFieldSet(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
   }

   @Override
   public final Object[] newArray(int size) {
      // Parcelable arrays start with every element null.
      return new ParcelFieldSet[size];
   }
}
