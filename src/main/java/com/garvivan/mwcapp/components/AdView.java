/*
 * Shows a rotating advertisement image for one placement. When the view is built, readAttributes
 * loads the ads matching the placement and the current event from the database into ads.
 * onAttachedToWindow then shows the ad at currentIndex and schedules rotateTask, which moves to
 * the next ad and reposts itself after the configured refresh delay until the view is detached.
 * setAdvertisement records the shown ad and binds a click handler that logs the click and opens
 * the ad's link. onMeasure uses the recorded ad to size the view from the image's aspect ratio, or
 * collapses the view when there is none.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.Advertisement;

import java.util.List;

import app.core.AppConfig;
import app.core.Analytics;
import app.core.CurrentEvent;
import core.DelayedRunner;
import app.core.ImageLoader;
import kotlin.Lazy;
import app.core.ListUtils;
import app.core.MainDatabaseHolder;
import app.core.ParamsBuilder;
import app.core.ServiceLocator;
import app.core.StyleableIds;
import app.core.UiHelpers;

public class AdView extends AppCompatImageView {
    public boolean autoLoad;
    public Advertisement advertisement;
    public List ads;
    /**
     * This index only grows; every read wraps it by ads.size(), so 5 with 3 ads selects index 2.
     */
    public int currentIndex;
    /**
     * Resolved lazily; getValue() is cast to AppConfig to read the delay between rotations.
     */
    public Lazy delayProvider = ServiceLocator.get(AppConfig.class);
    public String placement;

    public final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // onTick switches to the next ad and onFinished reposts this task after the refresh
            // delay, so rotation repeats until onDetachedFromWindow removes it.
            DelayedRunner.runAfter(AdView.this, 200, new DelayedRunner.Callback() {
                @Override
                public void onTick() {
                    currentIndex++;
                    // With 3 ads, currentIndex 3 selects 3 % 3 = 0, wrapping back to the first ad.
                    setAdvertisement((Advertisement) ads.get(currentIndex < ads.size() ? currentIndex : currentIndex % ads.size()));
                }

                @Override
                public void onFinished() {
                    postDelayed(rotateTask, ((AppConfig) delayProvider.getValue()).getAdvertisementRefreshTimeMillis());
                }
            });
        }
    };

    public AdView(Context context) {
        super(context);
        readAttributes(null, context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
    }

    public void readAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AdView);
        // Index 0 is autoLoad, which defaults to true; index 1 is the placement passed to the
        // database query.
        autoLoad = typedArray.getBoolean(0, true);
        placement = typedArray.getString(1);
        typedArray.recycle();

        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without autoLoad the ads field stays null, so no ad is shown, rotation never starts and
        // onMeasure collapses the view.
        if (!autoLoad || isInEditMode()) {
            return;
        }
        List<Advertisement> advertisements
                = ListUtils.toList(MainDatabaseHolder.INSTANCE.getDatabase().dao().findAdvertisements(placement, CurrentEvent.now()));
        currentIndex = 0;
        ads = advertisements;
        // Requests every ad's image up front, not only the first one displayed.
        for (Advertisement advertisement : advertisements) {
            ImageLoader.loadIfNotEmpty(this, advertisement.getImageUrl());
        }
    }

    public final void handleClick(Advertisement advertisement, View view) {
        // The click is logged before the link check, so ads without a link are still counted.
        Analytics.logEvent("advert_click",
                ParamsBuilder.empty().putString("ad_advert_id", String.valueOf(advertisement.getId())).getValues());
        if (advertisement.getLinkUrl() == null) {
            return;
        }
        // URLs accepted by UiHelpers.isMwcActionUrl are sent as an ACTION_VIEW intent through the
        // view's context; all other links go to UiHelpers.openLink.
        if (UiHelpers.isMwcActionUrl(advertisement.getLinkUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisement.getLinkUrl()));
            getContext().startActivity(intent);
            return;
        }
        UiHelpers.openLink(getContext(), advertisement.getLinkUrl());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // currentIndex survives a detach, so a reattached view resumes on the ad it last showed
        // instead of the first.
        if (ads != null && !ads.isEmpty()) {
            setAdvertisement((Advertisement) ads.get(currentIndex % ads.size()));
            postDelayed(rotateTask, ((AppConfig) delayProvider.getValue()).getAdvertisementRefreshTimeMillis());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Without this, the posted task would keep swapping ads on a detached view.
        removeCallbacks(rotateTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            // The layout preview height is a quarter of the width, e.g. 400 px wide gives 100 px.
            setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth() * 50) / 200);
            return;
        }
        if (advertisement != null) {
            int adImageWidth = (int) advertisement.getImageWidth();
            int adImageHeight = (int) advertisement.getImageHeight();
            setVisibility(VISIBLE);
            // A parent with id ad_view_container is shown or hidden together with the ad.
            if (((View) getParent()).getId() == R.id.ad_view_container) {
                ((View) getParent()).setVisibility(VISIBLE);
            }
            // Height follows the image's aspect ratio: 1080 px wide with a 600 x 150 image gives
            // 1080 * 150 / 600 = 270 px.
            setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth() * adImageHeight) / adImageWidth);
            return;
        }
        // Until setAdvertisement runs, the view is GONE with zero height.
        setVisibility(GONE);
        if (((View) getParent()).getId() == R.id.ad_view_container) {
            ((View) getParent()).setVisibility(GONE);
        }
        setMeasuredDimension(getMeasuredWidth(), 0);
    }

    public void setAdvertisement(Advertisement advert) {
        advertisement = advert;
        // Black is used when the ad's background color can't be parsed.
        setBackgroundColor(UiHelpers.parseColorOrDefault(advert.getBackgroundColor(), Color.BLACK));
        ImageLoader.loadUrl(advert.getImageUrl(), this);
        // The listener captures this advert, so a click reports the ad shown when the listener was
        // bound; each call replaces the previous listener.
        setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
            handleClick( advert, view);
        }
    });
    }
}
