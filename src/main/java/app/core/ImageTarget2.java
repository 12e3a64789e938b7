/*
 * Extends Glide's LifecycleListener with target callbacks for a load starting, succeeding with a
 * Filter, failing and being cleared, each of the last three given a Drawable. It also has
 * accessors for the associated request and Playable.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

public interface ImageTarget2 extends LifecycleListener {
    Playable getRequest();

    void setRequest(RangeConsumer rangeConsumer);

    void onResourceReady(Object obj, Filter filter);

    void setPlayable(Playable playable);

    void clearRequest(RangeConsumer rangeConsumer);

    void onLoadStarted(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadCleared(Drawable drawable);
}
