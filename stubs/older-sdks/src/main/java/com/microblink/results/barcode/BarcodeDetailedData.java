package com.microblink.results.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Microblink's BarcodeDetailedData (the scanner SDK is not served): the raw bytes of
 * a scanned barcode.
 */
public class BarcodeDetailedData implements Parcelable {
    private final byte[] mData;

    public BarcodeDetailedData(byte[] data) {
        mData = data;
    }

    public byte[] getAllData() {
        return mData;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : mData) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mData);
    }

    public static final Parcelable.Creator<BarcodeDetailedData> CREATOR = new Parcelable.Creator<BarcodeDetailedData>() {
        @Override
        public BarcodeDetailedData createFromParcel(Parcel source) {
            return new BarcodeDetailedData(source.createByteArray());
        }

        @Override
        public BarcodeDetailedData[] newArray(int size) {
            return new BarcodeDetailedData[size];
        }
    };
}
