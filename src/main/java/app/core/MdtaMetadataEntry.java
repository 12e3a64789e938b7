/*
 * Holds one metadata entry made of a key, raw value bytes, a locale and a type indicator, and lets
 * it travel in an Android Parcel. CREATOR rebuilds the entry through the Parcel constructor, which
 * reads fields in the same order writeToParcel writes them. Equality requires the exact class and
 * compares the value bytes by content. toString turns the bytes into readable text chosen by the
 * type indicator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MdtaMetadataEntry implements MetadataHolder.MetadataEntry {
    public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public MdtaMetadataEntry createFromParcel(Parcel parcel) {
            return new MdtaMetadataEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MdtaMetadataEntry[] newArray(int size) {
            return new MdtaMetadataEntry[size];
        }
    };
    public final String key;
    public final int locale;
    public final int typeIndicator;
    public final byte[] value;

    public MdtaMetadataEntry(String key, byte[] value, int locale, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.locale = locale;
        this.typeIndicator = typeIndicator;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MdtaMetadataEntry.class == obj.getClass()) {
            MdtaMetadataEntry mdtaMetadataEntry = (MdtaMetadataEntry) obj;
            // Arrays.equals compares the byte contents, so two entries with equal but distinct
            // arrays are equal.
            if (this.key.equals(mdtaMetadataEntry.key) && Arrays.equals(this.value, mdtaMetadataEntry.value) && this.locale == mdtaMetadataEntry.locale && this.typeIndicator == mdtaMetadataEntry.typeIndicator) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // The 527 seed equals 17 * 31; the value array is hashed by content, which matches equals.
        return ((((((this.key.hashCode() + 527) * 31) + Arrays.hashCode(this.value)) * 31) + this.locale) * 31) + this.typeIndicator;
    }

    public String toString() {
        String valueText;
        int indicator = this.typeIndicator;
        // Indicator 1 is shown as UTF-8 text, 23 as a float, 67 as an integer, and any other value
        // as hex.
        if (indicator == 1) {
            valueText = BuildInfo.fromUtf8Bytes(this.value);
        } else if (indicator == 23) {
            valueText = String.valueOf(BuildInfo.toFloat(this.value));
        } else if (indicator != 67) {
            valueText = BuildInfo.toHexString(this.value);
        } else {
            valueText = String.valueOf(BuildInfo.toInteger(this.value));
        }
        return "mdta: key=" + this.key + ", value=" + valueText;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order of key, value, locale and type must stay the same as the read order in
        // the Parcel constructor.
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.locale);
        parcel.writeInt(this.typeIndicator);
    }

    public MdtaMetadataEntry(Parcel parcel) {
        // Reading in the write order matters, because a Parcel holds no field names.
        this.key = (String) BuildInfo.castNonNull(parcel.readString());
        this.value = (byte[]) BuildInfo.castNonNull(parcel.createByteArray());
        this.locale = parcel.readInt();
        this.typeIndicator = parcel.readInt();
    }
}
