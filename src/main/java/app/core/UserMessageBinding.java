/*
 * Binds the user message layout to typed fields for its barriers, spacer, content, status, icons,
 * quoted message, reactions, thread info and time text. inflate inflates R.layout.user_message
 * unattached, adds it to the parent only when z is true, and then calls bind. bind looks up each
 * required child by id in a fixed order and returns a binding only when every lookup succeeds;
 * otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class UserMessageBinding implements ViewBinding {
    /**
     * root and containerLayout are the same object, because bind passes the cast root view for
     * both.
     */
    public final ConstraintLayout root;
    public final Barrier startBarrier;
    public final Barrier endBarrier;
    public final View timeSpacer;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final MyMessageStatusView statusView;
    public final RoundCornerView roundCornerView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final MyQuotedMessageView quotedMessageView;
    public final ConstraintLayout containerLayout;
    public final EmojiReactionListView reactionList;
    public final ThreadInfoView threadInfoView;
    public final TextView timeText;

    /**
     * Fields are assigned as given; the constructor does no lookups or checks, so bind is where
     * the presence of every view is enforced.
     */
    public UserMessageBinding(ConstraintLayout root, Barrier startBarrier, Barrier endBarrier, View timeSpacer, ConstraintLayout contentLayout, View divider, MyMessageStatusView statusView, RoundCornerView roundCornerView, ImageView leftIcon, ImageView rightIcon, MyQuotedMessageView quotedMessageView, ConstraintLayout containerLayout, EmojiReactionListView reactionList, ThreadInfoView threadInfoView, TextView timeText) {
        this.root = root;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.timeSpacer = timeSpacer;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.statusView = statusView;
        this.roundCornerView = roundCornerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.quotedMessageView = quotedMessageView;
        this.containerLayout = containerLayout;
        this.reactionList = reactionList;
        this.threadInfoView = threadInfoView;
        this.timeText = timeText;
    }

    /**
     * i tracks the id being looked up, and every failure falls through the nested ifs to the
     * single throw, which reports whichever id was last assigned.
     */
    public static UserMessageBinding bind(View view) {
        int i = R.id.message_start_barrier;
        Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(view, i);
        if (startBarrier != null) {
            i = R.id.message_end_barrier;
            Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (endBarrier != null) {
                i = R.id.message_time_spacer;
                // The spacer and divider are read as plain View, so any view type with those ids
                // is accepted without a cast.
                View timeSpacer = ViewBindings.findChildViewById(view, i);
                if (timeSpacer != null) {
                    i = R.id.message_content;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (contentLayout != null) {
                        i = R.id.message_divider;
                        View divider = ViewBindings.findChildViewById(view, i);
                        if (divider != null) {
                            i = R.id.message_status;
                            MyMessageStatusView statusView = (MyMessageStatusView) ViewBindings.findChildViewById(view, i);
                            if (statusView != null) {
                                i = R.id.message_round_corner;
                                RoundCornerView roundCornerView = (RoundCornerView) ViewBindings.findChildViewById(view, i);
                                if (roundCornerView != null) {
                                    i = R.id.message_left_icon;
                                    ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (leftIcon != null) {
                                        i = R.id.message_right_icon;
                                        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (rightIcon != null) {
                                            i = R.id.message_quoted;
                                            MyQuotedMessageView quotedMessageView = (MyQuotedMessageView) ViewBindings.findChildViewById(view, i);
                                            if (quotedMessageView != null) {
                                                // The root is cast partway through the chain, after
                                                // the quoted view is found; a root that is not a
                                                // ConstraintLayout throws ClassCastException here,
                                                // before reactions, thread info and time are
                                                // checked.
                                                ConstraintLayout containerLayout = (ConstraintLayout) view;
                                                i = R.id.message_reactions;
                                                EmojiReactionListView reactionList = (EmojiReactionListView) ViewBindings.findChildViewById(view, i);
                                                if (reactionList != null) {
                                                    i = R.id.message_thread_info;
                                                    ThreadInfoView threadInfoView = (ThreadInfoView) ViewBindings.findChildViewById(view, i);
                                                    if (threadInfoView != null) {
                                                        i = R.id.message_time;
                                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (timeText != null) {
                                                            return new UserMessageBinding(containerLayout, startBarrier, endBarrier, timeSpacer, contentLayout, divider, statusView, roundCornerView, leftIcon, rightIcon, quotedMessageView, containerLayout, reactionList, threadInfoView, timeText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if message_thread_info is missing, eleven lookups succeed, i holds
        // message_thread_info, and the time text is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static UserMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; when z is true, viewGroup must be non-null for addView.
        View view = layoutInflater.inflate(R.layout.user_message, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
