package com.microblink.recognizers.barcode.pdf417;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.results.barcode.BarcodeDetailedData;

/**
 * Stand-in for Microblink's Pdf417ScanResult (the scanner SDK is not served): what a PDF417 scan
 * read, as text and as raw bytes.
 */
public class Pdf417ScanResult implements Parcelable {
    private final String mStringData;
    private final BarcodeDetailedData mRawData;
    private final boolean mUncertain;

    public Pdf417ScanResult(String stringData, BarcodeDetailedData rawData, boolean uncertain) {
        mStringData = stringData;
        mRawData = rawData;
        mUncertain = uncertain;
    }

    public String getStringData() { return mStringData; }
    public BarcodeDetailedData getRawData() { return mRawData; }
    public boolean isUncertain() { return mUncertain; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStringData);
        dest.writeParcelable(mRawData, flags);
        dest.writeInt(mUncertain ? 1 : 0);
    }

    public static final Parcelable.Creator<Pdf417ScanResult> CREATOR = new Parcelable.Creator<Pdf417ScanResult>() {
        @Override
        public Pdf417ScanResult createFromParcel(Parcel in) {
            return new Pdf417ScanResult(in.readString(), in.<BarcodeDetailedData>readParcelable(BarcodeDetailedData.class.getClassLoader()), in.readInt() != 0);
        }

        @Override
        public Pdf417ScanResult[] newArray(int size) {
            return new Pdf417ScanResult[size];
        }
    };
}
