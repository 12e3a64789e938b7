/*
 * Wraps an IBinder as the device orientation listener, handing the binder and its interface
 * descriptor string to the zza superclass.
 */
package app.core;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class DeviceOrientationListenerStub extends zza implements EventCallback {
    public DeviceOrientationListenerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
