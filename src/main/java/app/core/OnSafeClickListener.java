package app.core;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a tap on to onSafeClick only when the interval (in seconds) has
 * passed since the last tap it passed on, so a double tap does not start the same action twice.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {
    private final long intervalMillis;
    private long lastClickTime = -1;

    public OnSafeClickListener() {
        this(1);
    }

    public OnSafeClickListener(int intervalSeconds) {
        this.intervalMillis = intervalSeconds * 1000L;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
