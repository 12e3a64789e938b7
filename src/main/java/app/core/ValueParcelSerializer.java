/*
 * Writes a Value to a Parcel as its JSON string and reads it back by parsing that string, so reads
 * must come in the same order as writes.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;

import com.mapbox.bindgen.Value;

import org.jetbrains.annotations.NotNull;

public final class ValueParcelSerializer {
  public static final ValueParcelSerializer INSTANCE = new ValueParcelSerializer();

  public ValueParcelSerializer() {
  }

  @NotNull
  public Value readValue(@NotNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String str = parcel.readString();
      // A null string, or a parse that yields no value, throws NullPointerException here instead
      // of returning null.
      Intrinsics.checkNotNull(str);
      Object value = Value.fromJson(str).getValue();
      Intrinsics.checkNotNull(value);
      return (Value) value;
  }

  public void writeValue(@NotNull Value value, @NotNull Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(value.toJson());
  }
}
