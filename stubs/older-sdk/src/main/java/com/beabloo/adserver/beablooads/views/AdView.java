/*
 * Stand-in for the Beabloo ad banner (com.beabloo.adserver, not served by any public repository).
 * There is no ad server here: the view keeps its settings, shows an empty banner, and startAds
 * reports that no ad could be loaded.
 */
package com.beabloo.adserver.beablooads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public enum AdSize { SMART_BANNER, BANNER }

    public enum AdMode { MODE_SYNC, MODE_ASYNC }

    public enum AdRotationCriteria { ROUND_ROBIN, RANDOM }

    public enum AdTransitionAnimation { FADE_IN, NONE }

    public interface OnAdLoadListeners {
        void onNewAdLoaded(AdView adView);

        void onAdLoadError(AdView adView, int errorCode, String message);
    }

    public static final int ERROR_NO_AD_SERVER = 1;

    private String organizationKey;
    private String locationId;
    private String zoneKey;
    private OnAdLoadListeners listeners;
    private boolean running;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdOrganizationKey(String organizationKey) {
        this.organizationKey = organizationKey;
    }

    public void setAdLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdZoneKey(String zoneKey) {
        this.zoneKey = zoneKey;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdMode(AdMode mode) {
    }

    public void setAdRotationCriteria(AdRotationCriteria criteria) {
    }

    public void setAdRotationDuration(int seconds) {
    }

    public void setAdTransitionAnimation(AdTransitionAnimation animation) {
    }

    public void setTransparentBg(boolean transparent) {
        if (transparent) {
            setBackgroundColor(0);
        }
    }

    public void setDataSubmitTime(int seconds) {
    }

    public void setOnAdLoadListeners(OnAdLoadListeners listeners) {
        this.listeners = listeners;
    }

    public void startAds() {
        running = true;
        if (listeners != null) {
            listeners.onAdLoadError(this, ERROR_NO_AD_SERVER, "No ad server for " + organizationKey + "/" + locationId + "/" + zoneKey);
        }
    }

    public void stopAds() {
        running = false;
    }
}
