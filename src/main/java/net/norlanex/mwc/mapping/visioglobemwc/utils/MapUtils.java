package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.app.Activity;
import android.app.AlertDialog;

import net.norlanex.mwc.R;

/**
 * Map dialogs.
 */
public class MapUtils {

    /**
     * Tells the user that no point was chosen to route from or to.
     */
    public static void showAlertNotSelectPoint(Activity pActivity) {
        new AlertDialog.Builder(pActivity)
                .setMessage(R.string.messageErrorNavigation)
                .setPositiveButton(R.string.dialog_ok, null)
                .create()
                .show();
    }
}
