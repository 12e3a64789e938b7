/*
 * EventBusActivity ties EventBus registration to the resume/pause cycle, so subclasses receive
 * events only while resumed.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

public class EventBusActivity extends BaseFragment {

    @Override public void onPause() {
        // Unregistering in onPause balances the register in onResume, so repeated pause/resume
        // cycles never register twice.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
