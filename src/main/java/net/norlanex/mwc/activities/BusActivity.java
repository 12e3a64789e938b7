package net.norlanex.mwc.activities;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.events.EventLoginStatusChanged;

/**
 * Base of the screens that take events from the default EventBus. A screen asks for its data in
 * onCreate and the answers are posted at once, so it is registered from onCreate; it stays
 * registered while it is visible (onStart to onStop), so a screen hidden behind another does not
 * act on the events of the one in front; one that finishes in onCreate is let go in onDestroy.
 */
public abstract class BusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
    }

    @Override
    protected void onStart() {
        super.onStart();
        register();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A screen that finishes in onCreate goes straight to onDestroy, without onStop. */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A logout while the screen shows closes it when it needs a signed-in user.
     */
    public void onEventMainThread(EventLoginStatusChanged event) {
        closeIfNotAllowed();
    }
}
