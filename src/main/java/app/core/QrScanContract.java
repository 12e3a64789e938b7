package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import io.github.g00fy2.quickie.QRResult;
import io.github.g00fy2.quickie.QRScannerActivity;
import io.github.g00fy2.quickie.extensions.IntentExtensionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Launches QRScannerActivity and maps its result code to a QRResult (quickie's, with its reading of
 * the result extras).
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, QRScannerActivity.class);
    }

    @NotNull
    @Override
    public QRResult parseResult(int resultCode, Intent intent) {
        QRResult result;

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Unknown codes become an Error
        // instead of throwing, so callers always get a QRResult.
        switch (resultCode) {
            case -1: {
                result = new QRResult.QRSuccess(IntentExtensionsKt.toQuickieContentType(intent));
                break;
            }
            case 0: {
                result = QRResult.QRUserCanceled.INSTANCE;
                break;
            }
            case 2: {
                result = QRResult.QRMissingPermission.INSTANCE;
                break;
            }
            case 3: {
                result = new QRResult.QRError(IntentExtensionsKt.getRootException(intent));
                break;
            }
            default: {
                result = new QRResult.QRError(new IllegalStateException("Unknown activity result code " + resultCode));
            }
        }
        return result;
    }
}
