/*
 * Binds a channel cover layout, whose root is a ScrollView, to typed references for its seven
 * child views. bind looks up each child by id in a fixed order and fails with the resource name of
 * the first one it cannot find. inflate builds the layout from LayoutIds.channelCover, optionally
 * attaches it to the parent, and then runs it through bind. The constructor only stores the
 * references it is given.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverBinding2 implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final Button buttonDismiss;
    @NonNull
    public final ImageView coverIconView;
    @NonNull
    public final LinearLayout coverView;
    @NonNull
    public final ChannelCoverView defaultCoverView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView swipeView;
    @NonNull
    public final TextView titleView;

    public ChannelCoverBinding2(@NonNull ScrollView rootView, @NonNull Button buttonDismiss,
            @NonNull ImageView coverIconView, @NonNull LinearLayout coverView,
            @NonNull ChannelCoverView defaultCoverView, @NonNull TextView footerView,
            @NonNull TextView swipeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.buttonDismiss = buttonDismiss;
        this.coverIconView = coverIconView;
        this.coverView = coverView;
        this.defaultCoverView = defaultCoverView;
        this.footerView = footerView;
        this.swipeView = swipeView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelCoverBinding2 bind(@NonNull View view) {
        int id;
        // The labeled block sends every failed lookup to the one error path below, and id always
        // holds the last id tried, so the message names the view that was missing.
        missingId: {
            id = ViewIds.buttonDismiss;
            Button buttonDismiss = ViewBindings.findChildViewById(view, id);
            if (buttonDismiss != null) {
                id = ViewIds.coverIconView;
                ImageView coverIconView = ViewBindings.findChildViewById(view, id);
                if (coverIconView != null) {
                    id = ViewIds.coverView;
                    LinearLayout coverView = ViewBindings.findChildViewById(view, id);
                    if (coverView != null) {
                        id = ViewIds.defaultCoverView;
                        ChannelCoverView defaultCoverView = ViewBindings.findChildViewById(view, id);
                        if (defaultCoverView != null) {
                            id = ViewIds.footerView;
                            TextView footerView = ViewBindings.findChildViewById(view, id);
                            if (footerView != null) {
                                id = ViewIds.swipeView;
                                TextView swipeView = ViewBindings.findChildViewById(view, id);
                                if (swipeView != null) {
                                    id = ViewIds.titleView;
                                    TextView titleView = ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        // The root view is cast to ScrollView, so a layout with
                                        // another root type throws ClassCastException here, after
                                        // all children were found.
                                        return new ChannelCoverBinding2((ScrollView) view, buttonDismiss,
                                                coverIconView, coverView, defaultCoverView, footerView,
                                                swipeView, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because a full success returns from
            // inside the nested ifs.
            break missingId;
        }
        // getResourceName turns the numeric id into a readable resource name for the message, and
        // it throws if the id is not a known resource.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static ChannelCoverBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes the laid-out root the returned view, while
        // passing parent still lets the root's layout params be built from it.
        View root = inflater.inflate(LayoutIds.channelCover, parent, false);
        if (attachToParent) {
            // parent is nullable, so attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
