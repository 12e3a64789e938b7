/*
 * Main-looper handler for the removal request sent when a chip becomes selected: a true "success"
 * flag sets the chip selected and restyles it, and every reply hides the shared dialog.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class InterestSelectHandler extends Handler {

    public final InterestClickListener outer;

    public InterestSelectHandler(InterestClickListener outer, Looper mainLooper) {
        super(mainLooper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        boolean success = bundle.getBoolean("success");
        if (success) {
            outer.row.setSelected(true);
            ListItemViews.applyStyle(outer.screen, outer.row,outer.mode);
        }
        ListItemViews.hideDialog();
    }

}
