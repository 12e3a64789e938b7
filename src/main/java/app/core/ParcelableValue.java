/*
 * Defines two Parcelable value types: NumberValue holding a long and TextValue holding a non-null
 * String. Each has value equality and its own Parcelable.Creator. Each subclass writes exactly one
 * field in writeToParcel, and its creator reads that one field back, so the two must stay in step.
 * ValueFactory converts a set of numbers or a set of strings into a set of the matching wrappers.
 * Because equality is by value, duplicates collapse.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParcelableValue implements Parcelable {
   /**
    * Shared factory instance; its methods hold no state.
    */
   public static final ParcelableValue.ValueFactory FACTORY = new ParcelableValue.ValueFactory((DefaultConstructorMarker)null);

   public ParcelableValue() {
   }

   public ParcelableValue(DefaultConstructorMarker marker) {
      this();
   }

   public static final class NumberValue extends ParcelableValue {
      /**
       * Android finds the creator through a public static field named CREATOR, so the field name
       * must not change.
       */
      public static final Parcelable.Creator<ParcelableValue.NumberValue> CREATOR = new ParcelableValue.NumberValue.NumberValueCreator();
      public static final int valueSize;
      public final long value;

      static {
         valueSize = 8;
      }

      public NumberValue(long value) {
         super((DefaultConstructorMarker)null);
         this.value = value;
      }

      public final long getValue() {
         return this.value;
      }

      @Override
      public final int describeContents() {
         // Returns 0 because the parcel holds no file descriptors.
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof ParcelableValue.NumberValue)) {
            return false;
         } else {
            ParcelableValue.NumberValue that = (ParcelableValue.NumberValue)other;
            // Equality depends only on the stored long. NumberValue(5) equals another
            // NumberValue(5), and never equals a TextValue("5").
            return this.value == that.value;
         }
      }

      @Override
      public int hashCode() {
         return Long.hashCode(this.value);
      }

      @Override
      public String toString() {
         return "Number(value=" + this.value + ")";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         Intrinsics.checkNotNullParameter(dest, "dest");
         // Writes a single long. createFromParcel below reads exactly one long back, so the two
         // must change together.
         dest.writeLong(this.value);
      }

      public static final class NumberValueCreator implements Parcelable.Creator {
         @Override
         public final ParcelableValue.NumberValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the one long written by writeToParcel and wraps it.
            return new ParcelableValue.NumberValue(parcel.readLong());
         }

         @Override
         public final ParcelableValue.NumberValue[] newArray(int size) {
            return new ParcelableValue.NumberValue[size];
         }
      }
   }

   public static final class TextValue extends ParcelableValue {
      public static final Parcelable.Creator<ParcelableValue.TextValue> CREATOR = new ParcelableValue.TextValue.TextValueCreator();
      public static final int valueSize;
      public final String value;

      static {
         valueSize = 8;
      }

      public TextValue(String value) {
         super((DefaultConstructorMarker)null);
         // A null value throws here, so every TextValue holds a real string.
         Intrinsics.checkNotNullParameter(value, "value");
         this.value = value;
      }

      public final String getValue() {
         return this.value;
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof ParcelableValue.TextValue)) {
            return false;
         } else {
            ParcelableValue.TextValue that = (ParcelableValue.TextValue)other;
            if(!Intrinsics.areEqual(this.value, that.value)) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public int hashCode() {
         return this.value.hashCode();
      }

      @Override
      public String toString() {
         return "Text(value=" + this.value + ")";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         Intrinsics.checkNotNullParameter(dest, "dest");
         // Writes a single string. The creator reads it back with readString in the same position.
         dest.writeString(this.value);
      }

      public static final class TextValueCreator implements Parcelable.Creator {
         @Override
         public final ParcelableValue.TextValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The result goes through the constructor's null check, so a parcel carrying a null
            // string throws instead of yielding a TextValue.
            return new ParcelableValue.TextValue(parcel.readString());
         }

         @Override
         public final ParcelableValue.TextValue[] newArray(int size) {
            return new ParcelableValue.TextValue[size];
         }
      }
   }

   public static final class ValueFactory {
      public ValueFactory() {
      }

      public ValueFactory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Converts each element with longValue, which truncates fractions. For example, {1, 1.5}
       * produces one NumberValue(1), because both map to 1 and equal wrappers merge in the set. An
       * empty input yields an empty set. toSet keeps the input's iteration order.
       */
      public final Set fromNumbers(Set numbers) {
         Intrinsics.checkNotNullParameter(numbers, "numbers");
         Iterable iterable = (Iterable)numbers;
         // Sized to the input set up front. collectionSizeOrDefault uses 10 only for
         // non-Collection iterables, which a Set never is.
         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            Number number = (Number)iterator.next();
            long value = number.longValue();
            destination.add(new ParcelableValue.NumberValue(value));
         }

         return CollectionsKt.toSet(destination);
      }

      /**
       * Wraps each string in a TextValue. A null element throws in the TextValue constructor, and
       * equal strings merge into one element.
       */
      public final Set fromStrings(Set strings) {
         Intrinsics.checkNotNullParameter(strings, "strings");
         Iterable iterable = (Iterable)strings;
         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            String it = (String)iterator.next();
            destination.add(new ParcelableValue.TextValue(it));
         }

         return CollectionsKt.toSet(destination);
      }
   }
}
