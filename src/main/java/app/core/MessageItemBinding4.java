/*
 * Typed holder for every view in the message item layout, built from a fresh inflation or from an
 * existing root. inflate inflates the layout without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up each required child by id in a fixed order and
 * builds the holder only when all are found; the first missing one stops the search, and its
 * resource name goes into a NullPointerException. getRoot returns the same root view the binding
 * was built from.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.widgets.FeedbackView;

public final class MessageItemBinding4 implements ViewBinding {

    /**
     * The layout root returned by getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final Barrier startBarrier;

    public final ConstraintLayout contentLayout;

    public final Barrier endBarrier;

    public final View divider;

    public final FeedbackView feedback;

    public final ImageView icon;

    public final View separator;

    public final FrameLayout container;

    public final OtherQuotedMessageView quotedMessage;

    /**
     * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
     */
    public final ConstraintLayout root;

    public final EmojiReactionListView reactions;

    /**
     * Held as the ViewStub itself; once the stub is inflated it leaves the hierarchy, so this
     * reference no longer points at a view on screen.
     */
    public final ViewStub stub;

    public final ThreadInfoView threadInfo;

    public final AutoLinkTextView messageText;

    public final TextView timeText;

    public final TextView nameText;

    /**
     * Only stores the views; every lookup and null check happens in bind.
     */
    public MessageItemBinding4(ConstraintLayout rootView,
                               Barrier startBarrier,
                               ConstraintLayout contentLayout,
                               Barrier endBarrier,
                               View divider,
                               FeedbackView feedback,
                               ImageView icon,
                               View separator,
                               FrameLayout container,
                               OtherQuotedMessageView quotedMessage,
                               ConstraintLayout root,
                               EmojiReactionListView reactions,
                               ViewStub stub,
                               ThreadInfoView threadInfo,
                               AutoLinkTextView messageText,
                               TextView timeText,
                               TextView nameText) {
        this.rootView = rootView;
        this.startBarrier = startBarrier;
        this.contentLayout = contentLayout;
        this.endBarrier = endBarrier;
        this.divider = divider;
        this.feedback = feedback;
        this.icon = icon;
        this.separator = separator;
        this.container = container;
        this.quotedMessage = quotedMessage;
        this.root = root;
        this.reactions = reactions;
        this.stub = stub;
        this.threadInfo = threadInfo;
        this.messageText = messageText;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than the parent, which
        // bind needs; passing the parent still builds the root's layout params for it.
        View root = inflater.inflate(Layouts.messageItem, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView, not rootView itself, and a wrong view type there fails
     * with a ClassCastException rather than the missing-view error.
     */
    public static MessageItemBinding4 bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails and the nesting falls
        // through it names the missing view; if contentLayout is absent, id stays
        // Ids.contentLayout and the message reports that name.
        int id = Ids.startBarrier;
        Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (startBarrier != null) {
            id = Ids.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Ids.endBarrier;
                Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (endBarrier != null) {
                    id = Ids.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = Ids.feedback;
                        FeedbackView feedback = (FeedbackView) ViewBindings.findChildViewById(rootView, id);
                        if (feedback != null) {
                            id = Ids.icon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = Ids.separator;
                                View separator = ViewBindings.findChildViewById(rootView, id);
                                if (separator != null) {
                                    id = Ids.container;
                                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (container != null) {
                                        id = Ids.quotedMessage;
                                        OtherQuotedMessageView quotedMessage = (OtherQuotedMessageView) ViewBindings.findChildViewById(rootView, id);
                                        if (quotedMessage != null) {
                                            // No lookup here: the root fills the root field, so it
                                            // can never be the missing view.
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            id = Ids.reactions;
                                            EmojiReactionListView reactions = (EmojiReactionListView) ViewBindings.findChildViewById(rootView, id);
                                            if (reactions != null) {
                                                id = Ids.stub;
                                                ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                if (stub != null) {
                                                    id = Ids.threadInfo;
                                                    ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(rootView, id);
                                                    if (threadInfo != null) {
                                                        id = Ids.messageText;
                                                        AutoLinkTextView messageText = (AutoLinkTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (messageText != null) {
                                                            id = Ids.timeText;
                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (timeText != null) {
                                                                id = Ids.nameText;
                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (nameText != null) {
                                                                    // Reached only when all fifteen child lookups
                                                                    // succeeded.
                                                                    return new MessageItemBinding4((ConstraintLayout) rootView, startBarrier, contentLayout, endBarrier, divider, feedback, icon, separator, container, quotedMessage, root, reactions, stub, threadInfo, messageText, timeText, nameText);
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
            }
        }
        // getResourceName gives the package-qualified name of the last id tried, which is the
        // first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
