/*
 * Answers whether the device has the Bluetooth LE system feature and whether its Bluetooth adapter
 * is switched on, and can switch the adapter on. Both adapter methods check the feature first, so
 * the Bluetooth system service is only looked up on LE-capable devices.
 */
package net.norlanex.mwc.indoorlocation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class BLEUtil {

    /**
     * Returns if the device supports Bluetooth LE.
    */
    public static boolean isBleAvailable(Context ctx) {
        return (ctx.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE));
    }

    /**
     * Returns if the bluetooth is enabled
     */
    public static boolean isBleEnabled(Context ctx) {
        boolean bleIsAvailable = isBleAvailable(ctx);
        boolean bleStatus = false;
        if (bleIsAvailable) {
            final BluetoothManager mBluetoothManager =  (BluetoothManager) ctx
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
            // A null adapter counts as disabled, so a device without a usable adapter reads as
            // off.
            bleStatus = (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled());
        }
        return bleStatus;
    }

    public static void enableBle(Context ctx) {
        boolean bleIsAvailable = isBleAvailable(ctx);
        if (bleIsAvailable) {
            final BluetoothManager mBluetoothManager =  (BluetoothManager) ctx
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
            // enable() is only requested when the adapter exists and is off; it returns before the
            // adapter is on, so isBleEnabled may still read false right after.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
        }
    }

}
