package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import io.github.g00fy2.quickie.QRScannerActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Launches QRScannerActivity and maps its result code to a ScanResult.
 */
public final class QrScanContract extends ActivityResultContract {

    @NotNull
    @Override
    public Intent createIntent(@NotNull Context context, Object input) {
        // The input is unused. Any non-null argument fails the cast to Void.
        return createIntent(context, (Void) input);
    }

    @NotNull
    public Intent createIntent(@NotNull Context context, Void input) {
        Checks.checkNotNullParameter(context, "context");
        return new Intent(context, QRScannerActivity.class);
    }

    @NotNull
    @Override
    public ScanResult parseResult(int resultCode, Intent intent) {
        ScanResult result;

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Unknown codes become an Error
        // instead of throwing, so callers always get a ScanResult.
        switch (resultCode) {
            case -1: {
                result = new ScanResult.Success(ScanResultExtras.readContent(intent));
                break;
            }
            case 0: {
                result = ScanResult.Canceled.INSTANCE;
                break;
            }
            case 2: {
                result = ScanResult.Unavailable.INSTANCE;
                break;
            }
            case 3: {
                result = new ScanResult.Error(ScanResultExtras.readError(intent));
                break;
            }
            default: {
                result = new ScanResult.Error(new IllegalStateException("Unknown activity result code " + resultCode));
            }
        }
        return result;
    }
}
