// Stand-in for the Sendbird UIKit (not served by any registry): a channel's cover. It keeps the
// image urls it was given and shows a plain placeholder (image loading is the real view's job).
package com.sendbird.uikit.internal.ui.channels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelCoverView extends View {
    private List<String> urls = new ArrayList<>();

    public ChannelCoverView(Context context) {
        this(context, null);
    }

    public ChannelCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** The default cover. */
    public void e() {
        urls = new ArrayList<>();
    }

    /** One image. */
    public void g(String url) {
        urls = Collections.singletonList(url);
    }

    /** Up to four member images. */
    public void h(List<String> images) {
        urls = new ArrayList<>(images);
    }

    public List<String> getImageUrls() {
        return urls;
    }
}
