/*
 * Rebuilds an ItemsParcel from a SafeParcel Parcel. Field 1 is an int, field 2 is a list of Item
 * read with Item.CREATOR, and unknown fields are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemsParcelCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Defaults for absent fields: 0 for the int, and null rather than an empty list for the
      // items.
      int value = 0;
      ArrayList items = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if(fieldId != 1) {
            if(fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               // If a field id appears more than once, the last occurrence overwrites earlier
               // ones.
               items = SafeParcelReader.createTypedList(parcel, header, Item.CREATOR);
            }
         } else {
            value = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ItemsParcel(value, items);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ItemsParcel[size];
   }
}
