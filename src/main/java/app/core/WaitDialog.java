/*
 * Builds a spinner progress dialog that neither the back key nor outside touches can dismiss,
 * showing a localized please-wait message.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(StringResources.getString("common.message.please_wait"));
    }
}
