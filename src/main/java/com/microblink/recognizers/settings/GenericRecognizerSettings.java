/*
 * Configures a generic recognizer through integer and boolean entries in the inherited
 * mSettingsBundle: a mode chosen from three constants, whether one image may produce several
 * results, and a timeout in milliseconds. Missing entries fall back to RECOGNITION_MODE, false and
 * 10000 respectively. The constructor tags the bundle with type "generic", and Parcel round trips
 * go entirely through the superclass.
 */
package com.microblink.recognizers.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings used for configuration of generic recognizer.
 */
public class GenericRecognizerSettings extends RecognizerSettings  {

    /**
     * Generic recognition mode
     */
    public static final int RECOGNITION_MODE = 0;

    /**
     * Generic recognition in Test mode
     */
    public static final int RECOGNITION_TEST_MODE = 1;

    /**
     * Generic detection in Test mode
     */
    public static final int DETECTION_TEST_MODE = 2;

    public int getRecognitionMode() {
        // The mode is stored under the "photopaymode" key, and setRecognitionMode writes any int
        // without checking it, so a value other than 0, 1 or 2 comes back as is.
        return mSettingsBundle.getInt("photopaymode", RECOGNITION_MODE);
    }

    /**
     *
     * @param recogMode Type of generic recognizer mode: RECOGNITION_MODE, RECOGNITION_TEST_MODE
     *                  or DETECTION_TEST_MODE
     */
    public void setRecognitionMode(int recogMode) {
        mSettingsBundle.putInt("photopaymode", recogMode);
    }

    public boolean shouldAllowMultipleScanResultsOnSingleImage() {
        return mSettingsBundle.getBoolean("allowmultiresults", false);
    }

    public void setAllowMultipleScanResultsOnSingleImage(boolean enabled) {
        mSettingsBundle.putBoolean("allowmultiresults", enabled);
    }

    /**
     * Sets the number of milliseconds before timeout.
     *
     * @param numMsBeforeTimeout number of milliseconds before timeout
     */
    public void setNumMsBeforeTimeout(int numMsBeforeTimeout) {
        mSettingsBundle.putInt("nummsbeforetimeout", numMsBeforeTimeout);
    }

    public int getNumMsBeforeTimeout() {
        // 10000 ms, that is 10 seconds, applies until setNumMsBeforeTimeout is called; zero or
        // negative values are stored without checks.
        return mSettingsBundle.getInt("nummsbeforetimeout", 10000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GenericRecognizerSettings() {
        mSettingsBundle.putString("type", "generic");
    }

    private GenericRecognizerSettings(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GenericRecognizerSettings> CREATOR = new Parcelable.Creator<GenericRecognizerSettings>() {
        @Override
        public GenericRecognizerSettings createFromParcel(Parcel source) {
            // Both overrides forward to public helpers on the anonymous Creator, and those helpers
            // do the same work the overrides would otherwise do.
            return createSettingsFromParcel(source);
        }

        public GenericRecognizerSettings createSettingsFromParcel(Parcel source) {
            return new GenericRecognizerSettings(source);
        }

        @Override
        public GenericRecognizerSettings[] newArray(int size) {
            return createSettingsArray(size);
        }

        public GenericRecognizerSettings[] createSettingsArray(int size) {
            return new GenericRecognizerSettings[size];
        }
    };
}
