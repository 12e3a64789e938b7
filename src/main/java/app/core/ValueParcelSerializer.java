package app.core;

import android.os.Parcel;

import com.mapbox.bindgen.Value;

import org.jetbrains.annotations.NotNull;

/**
 * Stores a Value in a Parcel as its JSON string. readValue reverses writeValue, so both must keep
 * the same format.
 */
public final class ValueParcelSerializer {
  public static final ValueParcelSerializer INSTANCE = new ValueParcelSerializer();

  public ValueParcelSerializer() {
  }

  @NotNull
  public Value readValue(@NotNull Parcel parcel) {
      Checks.checkNotNullParameter(parcel, "parcel");
      // A null string, for example from a parcel written differently, fails the check below.
      String str = parcel.readString();
      Checks.checkNotNull(str);
      Object value = Value.fromJson(str).getValue();
      Checks.checkNotNull(value);
      return (Value) value;
  }

  public void writeValue(@NotNull Value value, @NotNull Parcel parcel, int flags) {
      Checks.checkNotNullParameter(value, "<this>");
      Checks.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(value.toJson());
  }
}
