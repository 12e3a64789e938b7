/*
 * Immutable pairing of message display data with an update time in milliseconds-style long,
 * compared and hashed by both fields together.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDisplayDataWrapper {
    public final MarkerContract messageDisplayData;
    public final long updatedAt;

    public MessageDisplayDataWrapper(MarkerContract messageDisplayData, long updatedAt) {
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        this.messageDisplayData = messageDisplayData;
        this.updatedAt = updatedAt;
    }

    public final MarkerContract getMessageDisplayData() {
        return messageDisplayData;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Two wrappers are equal only if the display data are equal and the update times match
     * exactly.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageDisplayDataWrapper)) {
            return false;
        }
        MessageDisplayDataWrapper otherWrapper = (MessageDisplayDataWrapper) other;
        if (!Intrinsics.areEqual(messageDisplayData, otherWrapper.messageDisplayData)) {
            return false;
        }
        return updatedAt == otherWrapper.updatedAt;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together by XOR. For updatedAt 5 it gives
        // 5, so the result is data.hashCode() * 31 + 5.
        return (messageDisplayData.hashCode() * 31) + Long.hashCode(updatedAt);
    }

    @Override
    public String toString() {
        return "MessageDisplayDataWrapper(messageDisplayData=" + messageDisplayData + ", updatedAt=" + updatedAt + ")";
    }
}
