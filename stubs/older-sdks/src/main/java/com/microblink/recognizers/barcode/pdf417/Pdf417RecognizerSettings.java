package com.microblink.recognizers.barcode.pdf417;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Stand-in for Microblink's Pdf417RecognizerSettings (the scanner SDK is not served).
 */
public class Pdf417RecognizerSettings extends RecognizerSettings {

    public Pdf417RecognizerSettings() {
        mSettingsBundle.putString("type", "pdf417");
    }

    private Pdf417RecognizerSettings(Parcel in) {
        super(in);
    }

    public void setNullQuietZoneAllowed(boolean allowed) {
        mSettingsBundle.putBoolean("nullquietzone", allowed);
    }

    public boolean isNullQuietZoneAllowed() {
        return mSettingsBundle.getBoolean("nullquietzone", false);
    }

    public static final Parcelable.Creator<Pdf417RecognizerSettings> CREATOR = new Parcelable.Creator<Pdf417RecognizerSettings>() {
        @Override
        public Pdf417RecognizerSettings createFromParcel(Parcel source) {
            return new Pdf417RecognizerSettings(source);
        }

        @Override
        public Pdf417RecognizerSettings[] newArray(int size) {
            return new Pdf417RecognizerSettings[size];
        }
    };
}
