/*
 * Stores which barcode types a ZXing-backed recognizer should look for, plus an inverted-image
 * option, as boolean entries in the inherited mSettingsBundle. Each getter reads its key with a
 * default of false, so a newly constructed instance enables no barcode type and no inverse
 * scanning until a setter is called. The public constructor tags the bundle with a "type" entry of
 * "zxingenabled". The Parcel constructor and CREATOR rebuild an instance through the superclass,
 * and writeToParcel adds nothing to what the superclass writes, so every option travels only
 * through that shared bundle.
 */
package com.microblink.recognizers.barcode.zxing;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

public class ZXingRecognizerSettings extends RecognizerSettings {

    /**
     * Each getter/setter pair shares one string key, and both sides must spell it identically; a
     * mismatch would make the getter quietly fall back to false.
     */
    public boolean shouldScanAztecCode() {
        return mSettingsBundle.getBoolean("aztec", false);
    }


    public void setScanAztecCode(boolean scanAztecCode) {
        mSettingsBundle.putBoolean("aztec", scanAztecCode);
    }

    public boolean shouldScanCode128() {
        return mSettingsBundle.getBoolean("code128", false);
    }


    public void setScanCode128(boolean scanCode128) {
        mSettingsBundle.putBoolean("code128", scanCode128);
    }

    public boolean shouldScanCode39() {
        return mSettingsBundle.getBoolean("code39", false);
    }


    public void setScanCode39(boolean scanCode39) {
        mSettingsBundle.putBoolean("code39", scanCode39);
    }

    public boolean shouldScanDataMatrixCode() {
        return mSettingsBundle.getBoolean("datamatrix", false);
    }


    public void setScanDataMatrixCode(boolean scanDataMatrixCode) {
        mSettingsBundle.putBoolean("datamatrix", scanDataMatrixCode);
    }

    public boolean shouldScanEAN13Code() {
        return mSettingsBundle.getBoolean("ean13", false);
    }


    public void setScanEAN13Code(boolean scanEAN13Code) {
        mSettingsBundle.putBoolean("ean13", scanEAN13Code);
    }

    public boolean shouldScanEAN8Code() {
        return mSettingsBundle.getBoolean("ean8", false);
    }


    public void setScanEAN8Code(boolean scanEAN8Code) {
        mSettingsBundle.putBoolean("ean8", scanEAN8Code);
    }

    public boolean shouldScanITFCode() {
        return mSettingsBundle.getBoolean("itf", false);
    }


    public void setScanITFCode(boolean scanITFCode) {
        mSettingsBundle.putBoolean("itf", scanITFCode);
    }

    public boolean shouldScanQRCode() {
        return mSettingsBundle.getBoolean("qrcode", false);
    }


    public void setScanQRCode(boolean scanQRCode) {
        mSettingsBundle.putBoolean("qrcode", scanQRCode);
    }

    public boolean shouldScanUPCACode() {
        return mSettingsBundle.getBoolean("upca", false);
    }


    public void setScanUPCACode(boolean scanUPCACode) {
        mSettingsBundle.putBoolean("upca", scanUPCACode);
    }

    public boolean shouldScanUPCECode() {
        return mSettingsBundle.getBoolean("upce", false);
    }


    public void setScanUPCECode(boolean scanUPCECode) {
        mSettingsBundle.putBoolean("upce", scanUPCECode);
    }

    /**
     * <p>
     * If set to <code>true</code>, recognizer can try to perform recognition on image
     * by inverting it: black pixels transformed to white, and white pixels transformed to black.
     * </p>
     *
     * @param enable set to <code>true</code> to allow scanning inversed codes
     */
    public void setInverseScanning(boolean enable) {
        // Shares the "scaninverse" key with isInverseScanMode below, whose default is false.
        mSettingsBundle.putBoolean("scaninverse", enable);
    }



    /**
     * Method for getting information about inverse scan mode
     * @return <code>true</code> if inverse scanning is considered, <code>false</code> otherwise
     */
    public boolean isInverseScanMode() {
        return mSettingsBundle.getBoolean("scaninverse", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No extra fields are written, so createFromParcel only needs the superclass Parcel
        // constructor to read the state back.
        super.writeToParcel(dest, flags);
    }

    public ZXingRecognizerSettings() {
        // The Parcel constructor below does not set this tag itself and relies on super(in) for
        // the restored state.
        mSettingsBundle.putString("type", "zxingenabled");
    }

    private ZXingRecognizerSettings(Parcel in) {
        super(in);
    }

    /**
     * Parcelable requires this so Android can recreate instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<ZXingRecognizerSettings> CREATOR = new Parcelable.Creator<ZXingRecognizerSettings>() {
        @Override
        public ZXingRecognizerSettings createFromParcel(Parcel source) {
            return new ZXingRecognizerSettings(source);
        }

        @Override
        public ZXingRecognizerSettings[] newArray(int size) {
            return new ZXingRecognizerSettings[size];
        }
    };
}
