/*
 * Binds a message-row layout to typed fields so callers reach its child views without repeated
 * lookups. inflate builds the view from UikitResourceIds.messageItemLayout without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up each required child by id in a
 * fixed order and stops at the first one missing, throwing an exception that names that view's
 * resource. Because both come from casting rootView, root and containerLayout refer to the same
 * ConstraintLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MessageItemBinding2 implements ViewBinding {
    /**
     * Same object as root; bind fills both from the cast rootView.
     */
    public final ConstraintLayout containerLayout;

    public final LinearLayout contentLayout;

    public final View divider;

    public final Barrier firstBarrier;

    public final ConstraintLayout messageLayout;

    public final MyQuotedMessageView quotedMessageView;

    public final EmojiReactionListView reactionListView;

    public final Barrier secondBarrier;

    public final MyMessageStatusView statusView;

    public final View spacer;

    public final TextView nameText;

    public final ConstraintLayout root;

    public final TextView timeText;

    public final ImageView thumbnail;

    public final ThreadInfoView threadInfoView;

    /**
     * Stores the views as given without checks; instances made through bind have every field
     * non-null, because bind throws before construction if any view is missing.
     */
    public MessageItemBinding2(ConstraintLayout root,
                               Barrier firstBarrier,
                               Barrier secondBarrier,
                               View divider,
                               LinearLayout contentLayout,
                               ConstraintLayout messageLayout,
                               View spacer,
                               ImageView thumbnail,
                               MyMessageStatusView statusView,
                               MyQuotedMessageView quotedMessageView,
                               ConstraintLayout containerLayout,
                               EmojiReactionListView reactionListView,
                               ThreadInfoView threadInfoView,
                               TextView timeText,
                               TextView nameText) {
        this.root = root;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.messageLayout = messageLayout;
        this.spacer = spacer;
        this.thumbnail = thumbnail;
        this.statusView = statusView;
        this.quotedMessageView = quotedMessageView;
        this.containerLayout = containerLayout;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Before each lookup the id variable is set to the id being searched, so when a lookup fails,
     * id still holds exactly that view's id. Example: if the divider is absent, id is
     * IdRes.divider and the exception names its resource.
     */
    public static MessageItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Labelled block: every failed lookup breaks out to the shared error path after it, while
        // full success returns from inside the block.
        missingId: {
            id = IdRes.firstBarrier;
            Barrier firstBarrier =
                ViewBindings.findChildViewById(rootView, id);
            if (firstBarrier == null) {
                break missingId;
            }

            id = IdRes.secondBarrier;
            Barrier secondBarrier =
                ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier == null) {
                break missingId;
            }

            id = IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.messageLayout;
            ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = IdRes.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = IdRes.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = IdRes.statusView;
            MyMessageStatusView statusView =
                ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = IdRes.quotedMessageView;
            MyQuotedMessageView quotedMessageView =
                ViewBindings.findChildViewById(rootView, id);
            if (quotedMessageView == null) {
                break missingId;
            }

            // The root itself serves as the container, so it needs no lookup and cannot be
            // missing; if the root is not a ConstraintLayout, the cast throws ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = IdRes.reactionListView;
            EmojiReactionListView reactionListView =
                ViewBindings.findChildViewById(rootView, id);
            if (reactionListView == null) {
                break missingId;
            }

            id = IdRes.threadInfoView;
            ThreadInfoView threadInfoView =
                ViewBindings.findChildViewById(rootView, id);
            if (threadInfoView == null) {
                break missingId;
            }

            id = IdRes.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = IdRes.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as containerLayout.
            return new MessageItemBinding2((ConstraintLayout) rootView, firstBarrier,
                    secondBarrier, divider, contentLayout, messageLayout, spacer, thumbnail,
                    statusView, quotedMessageView, containerLayout, reactionListView,
                    threadInfoView, timeText, nameText);
        }
        // Turns the numeric id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false so bind runs on the detached root, then adds the root by
     * hand when requested; parent must be non-null when attachToParent is true, or addView throws
     * NullPointerException.
     */
    public static MessageItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(UikitResourceIds.messageItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
