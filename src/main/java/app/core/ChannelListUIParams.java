/*
 * An immutable pair of flags for the channel list, typing indicator and message receipt status,
 * compared by value. The four-argument constructor fills in defaults: each set bit of mask
 * replaces the matching argument with a value from Yj4.c(). Bit 1 uses c() for typing and bit 2
 * uses a() for receipts. The no-argument constructor passes mask 3, so both flags come from
 * Yj4.c().
 */
package app.core;

import app.core.Tm0;
import app.core.Yj4;

public final class ChannelListUIParams {

    public final boolean enableTypingIndicator;
    public final boolean enableMessageReceiptStatus;

    public ChannelListUIParams() {
        this(false, false, 3, null);
    }

    public ChannelListUIParams(boolean enableTypingIndicator, boolean enableMessageReceiptStatus) {
        this.enableTypingIndicator = enableTypingIndicator;
        this.enableMessageReceiptStatus = enableMessageReceiptStatus;
    }

    public ChannelListUIParams(boolean enableTypingIndicator, boolean enableMessageReceiptStatus, int mask, Tm0 marker) {

        // For example, mask 2 with typing true keeps typing true and takes receipts from
        // Yj4.c().a().
        this((mask & 1) != 0 ? Yj4.c().c() : enableTypingIndicator, (mask & 2) != 0 ? Yj4.c().a() : enableMessageReceiptStatus);
    }

    public final boolean isEnableMessageReceiptStatus() {
        return this.enableMessageReceiptStatus;
    }

    public final boolean isEnableTypingIndicator() {
        return this.enableTypingIndicator;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (!(obj instanceof ChannelListUIParams)) {
            return false;
        } else {
            ChannelListUIParams channelListUIParams = (ChannelListUIParams) obj;
            if (this.enableTypingIndicator != channelListUIParams.enableTypingIndicator) {
                return false;
            }
            return this.enableMessageReceiptStatus == channelListUIParams.enableMessageReceiptStatus;
        }
    }

    @Override
    public int hashCode() {

        int typingHash = this.enableTypingIndicator ? 1 : 0;
        int receiptHash = this.enableMessageReceiptStatus ? 1 : 0;

        // For example, typing true and receipts false give 1 * 31 + 0 = 31. The four combinations
        // hash to 0, 1, 31 and 32.
        return typingHash * 31 + receiptHash;
    }

    @Override
    public String toString() {
        return "ChannelListUIParams(enableTypingIndicator=" + this.enableTypingIndicator + ", enableMessageReceiptStatus=" + this.enableMessageReceiptStatus + ")";
    }
}
