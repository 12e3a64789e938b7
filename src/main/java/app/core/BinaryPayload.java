/*
 * Parcelable value pairing a label with a byte array, rebuilt through CREATOR and the Parcel
 * constructor; equality and hashing go by content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryPayload extends LabeledParcelable {
   public static final Parcelable.Creator<BinaryPayload> CREATOR = new Creator();
   public final byte[] payload;

   public BinaryPayload(String label, byte[] payload) {
      super(label);
      this.payload = payload;
   }

   public BinaryPayload(Parcel parcel) {
      // Reads must follow writeToParcel's order, label then bytes, or each field would come from
      // the wrong position.
      super((String) Assertions.checkNotNull(parcel.readString()));
      this.payload = (byte[]) Assertions.checkNotNull(parcel.createByteArray());
   }

   @Override
   public boolean equals(Object o) {
      boolean var2 = true;
      if (this == o) {
         return true;
      } else {
         if (o != null) {
            // The class must match exactly, so a subclass is never equal; bytes compare element by
            // element, so separate arrays with the same content are equal.
            if (BinaryPayload.class == o.getClass()) {
               BinaryPayload payload = (BinaryPayload)o;
               if (this.label.equals(payload.label) && Arrays.equals(this.payload, payload.payload)) {
                  return var2;
               }
            }
         }

         var2 = false;
         return var2;
      }
   }

   @Override
   public int hashCode() {
      // For label hash h and array hash a this is 31h + 16337 + a, since 527 × 31 = 16337, which
      // keeps it consistent with equals.
      return (527 + this.label.hashCode()) * 31 + Arrays.hashCode(this.payload);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.label);
      parcel.writeByteArray(this.payload);
   }

   private static final class Creator implements Parcelable.Creator<BinaryPayload> {
      @Override
      public BinaryPayload createFromParcel(Parcel parcel) {
         return new BinaryPayload(parcel);
      }

      @Override
      public BinaryPayload[] newArray(int size) {
         return new BinaryPayload[size];
      }
   }
}
