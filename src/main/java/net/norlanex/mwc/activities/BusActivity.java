package net.norlanex.mwc.activities;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.events.EventLoginStatusChanged;

/**
 * Base of the screens that take events from the default EventBus: the screen is registered while
 * it is in the front (onResume to onPause), so its onEvent* methods only run while it shows.
 */
public abstract class BusActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * A logout while the screen shows closes it when it needs a signed-in user.
     */
    public void onEventMainThread(EventLoginStatusChanged event) {
        closeIfNotAllowed();
    }
}
