/*
 * Feeds DiffUtil the old and new message lists so it can compute the changes between them. Items
 * count as the same message when their ids match. Contents count as unchanged only when content,
 * timestamp, status and derived state all match, and the message lies on the same side of its
 * list's cutoff in both lists.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class MessageDiffCallback extends DiffUtil.Callback {
    /**
     * Timestamps above this value in the new list are treated as past the cutoff; it defaults to 0
     * through the mask constructor.
     */
    public final long newCutoff;
    public final List<? extends BaseMessage3> newMessages;
    public final long oldCutoff;
    public final List<? extends BaseMessage3> oldMessages;

    /**
     * Mask bit 4 resets oldCutoff to 0 and bit 8 resets newCutoff to 0; with mask 12 both cutoffs
     * become 0 regardless of the values passed.
     */
    public MessageDiffCallback(List oldMessages, List newMessages, long oldCutoff, long newCutoff, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(oldMessages, newMessages, (mask & 4) != 0 ? 0L : oldCutoff, (mask & 8) != 0 ? 0L : newCutoff);
    }

    @Override
    public int getOldListSize() {
        return this.oldMessages.size();
    }

    @Override
    public int getNewListSize() {
        return this.newMessages.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares ids with ==, so identity across lists rests only on getId, not on content.
        return this.oldMessages.get(oldItemPosition).getId() == this.newMessages.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BaseMessage3 baseMessage = this.oldMessages.get(oldItemPosition);
        BaseMessage3 baseMessage2 = this.newMessages.get(newItemPosition);
        // Returns false on the first differing field; content uses null-tolerant equality, while
        // timestamp, status and state use ==.
        if (!Intrinsics.areEqual(baseMessage.getContent(), baseMessage2.getContent()) || baseMessage.getTimestamp() != baseMessage2.getTimestamp() || baseMessage.getStatus() != baseMessage2.getStatus() || MessageUtils2.stateOf(baseMessage) != MessageUtils2.stateOf(baseMessage2)) {
            return false;
        }
        // Both timestamps are equal by this point, so only the cutoffs differ. Example: timestamp
        // 150 with oldCutoff 100 and newCutoff 200 gives true against false, so the item is
        // reported as changed; with both cutoffs 0, any positive timestamp is above both.
        return (baseMessage.getTimestamp() > this.oldCutoff) == (baseMessage2.getTimestamp() > this.newCutoff);
    }

    public MessageDiffCallback(List<? extends BaseMessage3> oldMessages, List<? extends BaseMessage3> newMessages, long oldCutoff, long newCutoff) {
        // Null lists are rejected here rather than later in getOldListSize or getNewListSize.
        Intrinsics.checkNotNullParameter(oldMessages, "oldMessageList");
        Intrinsics.checkNotNullParameter(newMessages, "newMessageList");
        this.oldMessages = oldMessages;
        this.newMessages = newMessages;
        this.oldCutoff = oldCutoff;
        this.newCutoff = newCutoff;
    }
}
