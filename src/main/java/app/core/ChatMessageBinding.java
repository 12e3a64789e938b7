/*
 * Holds typed references to the children of the layout UikitResourceIds.myVoiceMessageLayout, so
 * callers don't look them up again. inflate creates that layout and passes it to bind. bind finds
 * every required child by ID and throws as soon as one is absent. The root ConstraintLayout serves
 * as both rootView and bodyLayout, and the other fields are views found below it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class ChatMessageBinding implements ViewBinding {

    /**
     * Same object as bodyLayout, because bind passes the root view for both.
     */
    public final ConstraintLayout rootView;
    public final Barrier endBarrier;
    public final Barrier startBarrier;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final View headerLayout;
    public final MyMessageStatusView messageStatusView;
    public final MyQuotedMessageView quotedMessageView;
    public final EmojiReactionListView reactionListView;
    public final ThreadInfoView threadInfoView;
    public final TextView timeTextView;
    public final VoiceMessageView voiceMessageView;
    public final View spacerView;

    /**
     * The parameter order differs from the field order: spacerView is fourth and bodyLayout tenth,
     * and bind passes its arguments in this order.
     */
    public ChatMessageBinding(ConstraintLayout rootView, Barrier endBarrier, Barrier startBarrier,
                              View spacerView, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
                              View headerLayout, MyMessageStatusView messageStatusView, MyQuotedMessageView quotedMessageView,
                              ConstraintLayout bodyLayout, EmojiReactionListView reactionListView,
                              ThreadInfoView threadInfoView, TextView timeTextView, VoiceMessageView voiceMessageView) {
        super();
        this.rootView = rootView;
        this.endBarrier = endBarrier;
        this.startBarrier = startBarrier;
        this.spacerView = spacerView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.messageStatusView = messageStatusView;
        this.quotedMessageView = quotedMessageView;
        this.bodyLayout = bodyLayout;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.timeTextView = timeTextView;
        this.voiceMessageView = voiceMessageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks children up in a fixed order and stops at the first missing one. id always holds the
     * ID of the lookup in progress, so a null result falls through to the exception below with
     * that ID. The root itself is cast, not looked up, so a root that isn't a ConstraintLayout
     * throws ClassCastException instead.
     */
    public static ChatMessageBinding bind(View view) {
        int id = ViewIds.endBarrier;
        // findChildViewById searches below view for the ID; if the ID matched a view of another
        // type, the cast here would throw.
        Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(view, id);

        if (endBarrier != null) {
            id = ViewIds.startBarrier;
            Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(view, id);

            if (startBarrier != null) {
                id = ViewIds.spacerView;
                View spacerView = ViewBindings.findChildViewById(view, id);
                if (spacerView != null) {
                    id = ViewIds.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

                    if (contentLayout != null) {
                        id = ViewIds.footerLayout;
                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

                        if (footerLayout != null) {
                            id = ViewIds.headerLayout;
                            View headerLayout = ViewBindings.findChildViewById(view, id);

                            if (headerLayout != null) {
                                id = ViewIds.messageStatusView;
                                MyMessageStatusView messageStatusView = (MyMessageStatusView) ViewBindings.findChildViewById(view, id);

                                if (messageStatusView != null) {
                                    id = ViewIds.quotedMessageView;
                                    MyQuotedMessageView quotedMessageView = (MyQuotedMessageView) ViewBindings.findChildViewById(view, id);

                                    if (quotedMessageView != null) {
                                        // The root is not searched for. It is cast directly and
                                        // later becomes rootView as well.
                                        ConstraintLayout bodyLayout = (ConstraintLayout) view;
                                        id = ViewIds.reactionListView;
                                        EmojiReactionListView reactionListView = (EmojiReactionListView) ViewBindings.findChildViewById(view, id);

                                        if (reactionListView != null) {
                                            id = ViewIds.threadInfoView;
                                            ThreadInfoView threadInfoView = (ThreadInfoView) ViewBindings.findChildViewById(view, id);

                                            if (threadInfoView != null) {
                                                id = ViewIds.timeTextView;
                                                TextView timeTextView = (TextView) ViewBindings.findChildViewById(view, id);

                                                if (timeTextView != null) {
                                                    id = ViewIds.voiceMessageView;
                                                    VoiceMessageView voiceMessageView = (VoiceMessageView) ViewBindings.findChildViewById(view, id);

                                                    // All twelve lookups succeeded; bodyLayout is passed
                                                    // twice, as rootView and as bodyLayout.
                                                    if (voiceMessageView != null)
                                                        return new ChatMessageBinding(bodyLayout, endBarrier, startBarrier, spacerView, contentLayout, footerLayout, headerLayout, messageStatusView, quotedMessageView, bodyLayout, reactionListView, threadInfoView, timeTextView, voiceMessageView);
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

        // Only reached when a view is missing. Example: endBarrier and startBarrier are found but
        // spacerView is not, so id still equals ViewIds.spacerView and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false so inflate returns the new view rather than parent, which
     * bind needs; parent still supplies layout params. When attachToParent is true the view is
     * added afterwards, so parent must then be non-null.
     */
    public static ChatMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(UikitResourceIds.myVoiceMessageLayout, parent, false);

        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
