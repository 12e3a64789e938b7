/*
 * Main-looper handler for the sync request sent when a chip is deselected: a reply whose "success"
 * flag is false or missing puts the chip back to selected and restyles it, warns when
 * "last_interest" is set, and always hides the shared dialog.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class InterestResultHandler extends Handler {

    public final InterestClickListener outer;

    public InterestResultHandler(InterestClickListener outer, Looper mainLooper) {
        super(mainLooper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        boolean success = bundle.getBoolean("success");
        boolean lastInterest = bundle.getBoolean("last_interest");
        if (!success) {
            outer.row.setSelected(true);
            ListItemViews.applyStyle(outer.screen, outer.row,outer.mode);
            if(lastInterest){
                DialogUtils.showLastInterestWarning(outer.context);
            }
        }
        ListItemViews.hideDialog();

    }
}
