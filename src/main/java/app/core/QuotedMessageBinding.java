/*
 * Holds typed references to the views of one inflated quoted-message layout, so callers read
 * fields instead of searching the view tree. inflate builds the hierarchy from the layout resource
 * and hands its root to bind. bind looks up each required child by id in a fixed order and, at the
 * first one not found, throws with that id's resource name. The root must be a ConstraintLayout
 * and fills both rootView and contentLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class QuotedMessageBinding implements ViewBinding {
    /**
     * The inflated layout root; getRoot returns it, and bind also passes this same object as
     * contentLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Set from the constructor argument named barrier, which bind finds under
     * ViewIds.parentBarrier.
     */
    public final Barrier parentBarrier;

    public final Barrier bottomBarrier;

    public final LinearLayout replyLayout;

    public final ConstraintLayout bodyLayout;

    public final Barrier footerBarrier;

    public final View divider;

    public final ImageView avatarImage;

    public final ImageView statusImage;

    public final OtherQuotedMessageView quotedMessageView;

    /**
     * Not a separate child: bind passes the root itself here, so no lookup can fail for it.
     */
    public final ConstraintLayout contentLayout;

    public final EmojiReactionListView reactionListView;

    public final ThreadInfoView threadInfoView;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView dateText;

    /**
     * Stores each of the sixteen arguments as given, with no null checks; bind calls it only after
     * every lookup has succeeded.
     */
    public QuotedMessageBinding(ConstraintLayout rootView, Barrier barrier,
                                Barrier bottomBarrier, LinearLayout replyLayout,
                                ConstraintLayout bodyLayout, Barrier footerBarrier,
                                View divider, ImageView avatarImage,
                                ImageView statusImage, OtherQuotedMessageView quotedMessageView,
                                ConstraintLayout contentLayout, EmojiReactionListView reactionListView,
                                ThreadInfoView threadInfoView, TextView nameText,
                                TextView timeText, TextView dateText) {
        this.rootView = rootView;
        this.parentBarrier = barrier;
        this.bottomBarrier = bottomBarrier;
        this.replyLayout = replyLayout;
        this.bodyLayout = bodyLayout;
        this.footerBarrier = footerBarrier;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.quotedMessageView = quotedMessageView;
        this.contentLayout = contentLayout;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.dateText = dateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QuotedMessageBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view; it is added by hand only when asked, and bind runs either way.
        View root = inflater.inflate(UikitResourceIds.quotedMessageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the child views in declaration order and stops at the first missing id, so only one
     * missing view is ever reported.
     */
    public static QuotedMessageBinding bind(View rootView) {
        int id;
        // The labeled block is a single failure exit: each lookup writes its id to id first, so a
        // break leaves id holding the view that was not found.
        missingId: {
            id = ViewIds.parentBarrier;
            Barrier parentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (parentBarrier == null) {
                break missingId;
            }

            id = ViewIds.bottomBarrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = ViewIds.replyLayout;
            LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.footerBarrier;
            Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (footerBarrier == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // Typed as plain View, so a view of any class with this id passes the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.statusImage;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = ViewIds.quotedMessageView;
            // The lookup's generic result is cast to the variable's type, so a view of another
            // class under this id throws ClassCastException here rather than giving null.
            OtherQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
            if (quotedMessageView == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout this cast throws ClassCastException before the
            // remaining lookups run.
            ConstraintLayout contentLayout = ((ConstraintLayout) rootView);

            id = ViewIds.reactionListView;
            EmojiReactionListView reactionListView = ViewBindings.findChildViewById(rootView, id);
            if (reactionListView == null) {
                break missingId;
            }

            id = ViewIds.threadInfoView;
            ThreadInfoView threadInfoView = ViewBindings.findChildViewById(rootView, id);
            if (threadInfoView == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Argument order must match the constructor parameters; rootView and contentLayout
            // receive the same object.
            return new QuotedMessageBinding((ConstraintLayout) rootView, parentBarrier, bottomBarrier,
                    replyLayout, bodyLayout, footerBarrier, divider, avatarImage, statusImage,
                    quotedMessageView, contentLayout, reactionListView, threadInfoView, nameText,
                    timeText, dateText);
        }
        // Runs only after a break; getResourceName turns the numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
