/*
 * Binds a channel info layout: a LinearLayout root holding a cover view, top and bottom dividers,
 * and title, subtitle and footer text views. inflate builds the layout without attaching, adds it
 * to the parent when asked, and hands it to bind. bind resolves the six children in a fixed order
 * and builds the binding only when every one exists.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelInfoBinding implements ViewBinding {

    public final ChannelCoverView coverView;

    public final View dividerBottom;

    public final View dividerTop;

    public final TextView footerView;

    public final LinearLayout rootView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ChannelInfoBinding(LinearLayout rootView, ChannelCoverView coverView, View dividerTop, View dividerBottom, TextView titleView, TextView subtitleView, TextView footerView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Each nested check moves to the next child only after the previous one was found. On the
     * first miss, the else branches copy that child's id into id, so the message names the first
     * missing view in the order cover, top divider, bottom divider, title, subtitle, footer. If
     * the cover is missing, id already holds its id.
     */
    public static ChannelInfoBinding bind(View rootView) {
        int id = IdRes.infoChannelCover;
        ChannelCoverView channelCoverView = (ChannelCoverView) ViewBindings.findChildViewById(rootView, id);
        if (channelCoverView != null) {
            int id2 = IdRes.infoDividerTop;
            View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id2);
            if (viewFindChildViewById != null) {
                int id3 = IdRes.infoDividerBottom;
                View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, id3);
                if (viewFindChildViewById2 != null) {
                    int id4 = IdRes.infoTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (textView != null) {
                        int id5 = IdRes.infoSubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id5);
                        if (textView2 != null) {
                            int id6 = IdRes.infoFooter;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id6);
                            if (textView3 != null) {
                                // Casting the root to LinearLayout throws ClassCastException if
                                // the layout's top view has another type.
                                return new ChannelInfoBinding((LinearLayout) rootView, channelCoverView, viewFindChildViewById, viewFindChildViewById2, textView, textView2, textView3);
                            }
                            id = id6;
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ChannelInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflation itself never attaches. Attaching happens below through addView, which needs a
        // non-null parent when attachToParent is true.
        final View viewInflate = inflater.inflate(UikitResourceIds.channelInfoLayout, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
