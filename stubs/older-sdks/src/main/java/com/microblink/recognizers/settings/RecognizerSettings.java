package com.microblink.recognizers.settings;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Microblink's RecognizerSettings (the PDF417.mobi scanner SDK is not served): the
 * base of the recognizer settings, kept in a bundle that travels in a parcel.
 */
public abstract class RecognizerSettings implements Parcelable {
    protected Bundle mSettingsBundle;

    protected RecognizerSettings() {
        mSettingsBundle = new Bundle();
    }

    protected RecognizerSettings(Parcel in) {
        mSettingsBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(mSettingsBundle);
    }
}
