/*
 * Calls the abstract autoUpdateLocation in two ways. A timer calls it every 10 seconds while the
 * fragment is resumed. A broadcast receiver calls it once, on the first "naoLocationUpdated"
 * action. The receiver is registered through NaoUtil when the view is created and unregistered
 * when the view is destroyed, so the two calls must stay paired.
 */
package net.norlanex.mwc.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.norlanex.mwc.indoorlocation.NaoUtil;

public abstract class LocationAwareFragment extends SmartFoodAndTransportBaseFragment {
    /**
     * Only ever changes from true to false, so only the first location broadcast triggers an
     * update; later updates come from the timer.
     */
    private boolean firstTimeUpdate = true;

    private Handler autoUpdateHandler = new Handler();
    private Runnable autoUpdateRunner = new Runnable() {
        @Override
        public void run() {
            autoUpdateLocation();
            // Removing pending callbacks before reposting keeps at most one scheduled run in the
            // queue.
            autoUpdateHandler.removeCallbacks(autoUpdateRunner);
            autoUpdateHandler.postDelayed(autoUpdateRunner, 10000);
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("naoLocationUpdated") && firstTimeUpdate){
                firstTimeUpdate = false;
                autoUpdateLocation();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NaoUtil.registerBroadcastIntentsForLocation(getActivity(), broadcastReceiver);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first timed update comes 10 seconds after resume, not immediately.
        autoUpdateHandler.postDelayed(autoUpdateRunner, 10000);
    }

    @Override
    public void onPause() {
        // Stops the timer so no update runs while paused; onResume starts it again.
        autoUpdateHandler.removeCallbacks(autoUpdateRunner);
        super.onPause();
    }

    protected abstract void autoUpdateLocation();

}
