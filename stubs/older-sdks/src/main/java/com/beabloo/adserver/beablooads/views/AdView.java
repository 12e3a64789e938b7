package com.beabloo.adserver.beablooads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Beabloo's AdView (an ad service; its SDK is not served). It keeps its settings, and
 * when started it reports to its listener that no ad could be loaded, as there is no ad server
 * here.
 */
public class AdView extends FrameLayout {

    public enum AdSize { SMART_BANNER, BANNER }

    public enum AdMode { MODE_SYNC, MODE_ASYNC }

    public enum AdRotationCriteria { ROUND_ROBIN, RANDOM }

    public enum AdTransitionAnimation { FADE_IN, NONE }

    public interface OnAdLoadListeners {
        void onNewAdLoaded(AdView adView);

        void onAdLoadError(AdView adView, int errorCode, String message);
    }

    /** Error code reported when no ad server answers. */
    public static final int ERROR_NO_SERVER = -1;

    private String mOrganizationKey;
    private String mLocationId;
    private String mZoneKey;
    private AdSize mSize = AdSize.SMART_BANNER;
    private AdMode mMode = AdMode.MODE_SYNC;
    private AdRotationCriteria mRotationCriteria = AdRotationCriteria.ROUND_ROBIN;
    private AdTransitionAnimation mTransition = AdTransitionAnimation.NONE;
    private int mRotationDuration;
    private int mDataSubmitTime;
    private boolean mTransparentBg;
    private OnAdLoadListeners mListener;
    private boolean mStarted;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdOrganizationKey(String key) { mOrganizationKey = key; }
    public void setAdLocationId(String id) { mLocationId = id; }
    public void setAdZoneKey(String key) { mZoneKey = key; }
    public void setAdSize(AdSize size) { mSize = size; }
    public void setAdMode(AdMode mode) { mMode = mode; }
    public void setAdRotationCriteria(AdRotationCriteria criteria) { mRotationCriteria = criteria; }
    public void setAdRotationDuration(int duration) { mRotationDuration = duration; }
    public void setAdTransitionAnimation(AdTransitionAnimation animation) { mTransition = animation; }
    public void setTransparentBg(boolean transparent) { mTransparentBg = transparent; }
    public void setDataSubmitTime(int time) { mDataSubmitTime = time; }
    public void setOnAdLoadListeners(OnAdLoadListeners listener) { mListener = listener; }

    public void startAds() {
        mStarted = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && mListener != null) {
                    mListener.onAdLoadError(AdView.this, ERROR_NO_SERVER, "no ad server for zone " + mZoneKey);
                }
            }
        });
    }

    public void stopAds() {
        mStarted = false;
    }
}
