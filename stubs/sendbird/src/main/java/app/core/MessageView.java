// Stand-in for the Sendbird UIKit (not served by any registry): the body of the UIKit's toasts, a
// text with a colour for success or error.
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class MessageView extends TextView {
    public enum Status {
        SUCCESS,
        ERROR
    }

    private Status status = Status.SUCCESS;

    public MessageView(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.WHITE);
        setStatus(Status.SUCCESS);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setBackgroundColor(status == Status.ERROR ? Color.rgb(0xBF, 0x07, 0x11) : Color.rgb(0x1B, 0x5E, 0x20));
    }
}
