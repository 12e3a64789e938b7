/*
 * Rebuilds a PrfExtensionOutput from a parcel by walking fields until the parcel position reaches
 * the computed end. Field id 1 supplies the flag, field id 2 the bytes, and any other id goes to
 * M.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBytesCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.N(parcel);
      byte[] bytes = null;
      // If a field is absent from the parcel, its default is kept: false for the flag and null for
      // the bytes.
      boolean flag = false;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.E(parcel);
         int fieldId = SafeParcelReader.w(header);
         // Fields may arrive in any order. A repeated id overwrites the earlier value.
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.M(parcel, header);
            } else {
               bytes = SafeParcelReader.g(parcel, header);
            }
         } else {
            flag = SafeParcelReader.x(parcel, header);
         }
      }

      SafeParcelReader.v(parcel, end);
      return new PrfExtensionOutput(flag, bytes);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed array, so callers receive PrfExtensionOutput elements.
      return new PrfExtensionOutput[size];
   }
}
