package com.microblink.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Microblink's Pdf417ScanActivity (a camera barcode scanner; the SDK is not served).
 * There is no scanner engine, so the screen ends at once, cancelled, with no result.
 */
public class Pdf417ScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
