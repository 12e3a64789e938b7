/*
 * Stand-in for Fabric (io.fabric.sdk.android), which no public repository serves: a kit that
 * Fabric.with starts. Crash reporting has no server here.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected void onStart(Context context) {
    }
}
