/*
 * Builds a barcode scanner for the given options through the factory registered in the shared ML
 * Kit context.
 */
package app.core;

public abstract class BarcodeScanning {
    public static BarcodeScanner getClient(TaskOptions taskOptions) {
        Checks.checkNotNull(taskOptions, "You must provide a valid BarcodeScannerOptions.");
        return ((BarcodeScannerFactory) MlKitContext.getInstance().get(BarcodeScannerFactory.class)).create(taskOptions);
    }
}
