/*
 * Parcelable wrapper for a list of integers, written as field 1 inside an object header and
 * rebuilt through IntListParcelCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class IntListParcel extends AbstractParcelable {
   public static final Parcelable.Creator<IntListParcel> CREATOR = new IntListParcelCreator();
   public final List values;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      List values = this.values;
      // The value returned here marks where the header begins and must be handed to
      // finishObjectHeader once all fields are written.
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeIntegerList(parcel, 1, values, false);
      ParcelWriter.finishObjectHeader(parcel, header);
   }

   public IntListParcel(List values) {
      this.values = values;
   }

   // Only the first code is stored.
   public static IntListParcel ofCodes(IntCode... codes) {
      List list = new ArrayList(1);
      // An empty codes array throws ArrayIndexOutOfBoundsException here.
      list.add(Integer.valueOf(codes[0].getCode()));
      return new IntListParcel(list);
   }
}
