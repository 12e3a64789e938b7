/*
 * View binding for a quoted-message row. It holds typed references to the barriers, containers,
 * divider, thumbnail, quoted-message view, reaction list, thread info and two text views of one
 * inflated layout. inflate creates the layout and delegates to bind. bind looks up each required
 * child by id and builds the binding only when every one is found, otherwise it throws naming the
 * missing id. The root ConstraintLayout is stored as both rootLayout and bodyLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MessageQuoteBinding implements ViewBinding {
    public final Barrier barrierBottom;
    public final Barrier barrierEnd;
    public final Barrier barrierStart;
    public final View divider;
    public final FrameLayout frameContainer;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout contentLayout;
    public final TextView nameText;
    public final OtherQuotedMessageView quotedMessage;
    /**
     * Same instance as bodyLayout when the binding is built through bind.
     */
    public final ConstraintLayout rootLayout;
    public final EmojiReactionListView reactionList;
    public final ThreadInfoView threadInfo;
    public final TextView timeText;
    public final ImageView thumbnail;

    /**
     * Arguments are positional and several share a type, so swapping two Barriers or two TextViews
     * still compiles but wires the wrong views; the call in bind gives the expected order.
     */
    public MessageQuoteBinding(ConstraintLayout constraintLayout, Barrier barrier, Barrier barrier2, ConstraintLayout constraintLayout2, Barrier barrier3, FrameLayout frameLayout, View view, ImageView imageView, OtherQuotedMessageView otherQuotedMessageView, ConstraintLayout constraintLayout3, EmojiReactionListView emojiReactionListView, ThreadInfoView threadInfoView, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.barrierStart = barrier;
        this.barrierEnd = barrier2;
        this.contentLayout = constraintLayout2;
        this.barrierBottom = barrier3;
        this.frameContainer = frameLayout;
        this.divider = view;
        this.thumbnail = imageView;
        this.quotedMessage = otherQuotedMessageView;
        this.bodyLayout = constraintLayout3;
        this.reactionList = emojiReactionListView;
        this.threadInfo = threadInfoView;
        this.timeText = textView;
        this.nameText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static MessageQuoteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the root itself is returned for binding; z true adds it to
        // viewGroup afterwards, which then must not be null.
        View inflate = layoutInflater.inflate(LayoutIds.messageQuote, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MessageQuoteBinding bind(View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the
        // fall-through at the end reports exactly that id.
        int i = ViewIds.barrierStart;
        // Each lookup runs only after the previous child was found, so the order decides which
        // missing id is reported: if both barrierEnd and thumbnail are absent, barrierEnd is
        // named.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = ViewIds.barrierEnd;
            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier2 != null) {
                i = ViewIds.contentLayout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = ViewIds.barrierBottom;
                    Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(view, i);
                    if (barrier3 != null) {
                        i = ViewIds.frameContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = ViewIds.divider;
                            View findChildViewById = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById != null) {
                                i = ViewIds.thumbnail;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = ViewIds.quotedMessage;
                                    OtherQuotedMessageView otherQuotedMessageView = (OtherQuotedMessageView) ViewBindings.findChildViewById(view, i);
                                    // After this check the root is cast to ConstraintLayout before
                                    // the remaining lookups, so a root of another type fails with
                                    // ClassCastException rather than the missing-view error.
                                    if (otherQuotedMessageView != null) {
                                        // The root view doubles as the body layout
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = ViewIds.reactionList;
                                        EmojiReactionListView emojiReactionListView = (EmojiReactionListView) ViewBindings.findChildViewById(view, i);
                                        if (emojiReactionListView != null) {
                                            i = ViewIds.threadInfo;
                                            ThreadInfoView threadInfoView = (ThreadInfoView) ViewBindings.findChildViewById(view, i);
                                            if (threadInfoView != null) {
                                                i = ViewIds.timeText;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = ViewIds.nameText;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        // Reached only when all twelve child lookups have
                                                        // succeeded.
                                                        return new MessageQuoteBinding(constraintLayout, barrier, barrier2, constraintLayout2, barrier3, frameLayout, findChildViewById, imageView, otherQuotedMessageView, constraintLayout, emojiReactionListView, threadInfoView, textView, textView2);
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
        // getResourceName gives the full package:type/entry name of the last id tried, which
        // becomes the suffix of the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
