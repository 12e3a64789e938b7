/*
 * Parcelable creator that rebuilds a y81 from a parcel by reading entries until the end position
 * obtained at the start. If field 1 is absent, y81 receives null. If field 1 appears more than
 * once, the last value read wins.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.core.y81;

public final class ParcelableStringCreator implements Parcelable.Creator {
	@Override 
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.N(parcel);
		String value = null;

		// Field 1 holds the string; every other field is skipped.
		while(parcel.dataPosition() < end) {
			int header = SafeParcelReader.E(parcel);
			if (SafeParcelReader.w(header) != 1) {
				SafeParcelReader.M(parcel, header);
			} else {
				value = SafeParcelReader.q(parcel, header);
			}
		}

		SafeParcelReader.v(parcel, end);
		return new y81(value);
	}

	@Override 
	public final Object[] newArray(int size) {
		return new y81[size];
	}
}
