/*
 * Holds one page of fetched messages together with two optional flags, hasNext and isContinuous,
 * either of which may be null when unknown. The messages list is mandatory, so hashCode and
 * toString can read it directly.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessagesPage {
    public final List messages;
    public final Boolean hasNext;
    public final Boolean isContinuous;

    public final List getMessages() {
        return this.messages;
    }

    public final Boolean getHasNext() {
        return this.hasNext;
    }

    public final Boolean getIsContinuous() {
        return this.isContinuous;
    }

    public MessagesPage(List<? extends BaseMessage> messages, Boolean hasNext, Boolean isContinuous) {
        // messages must be non-null; the two Boolean flags are left nullable.
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.messages = messages;
        this.hasNext = hasNext;
        this.isContinuous = isContinuous;
    }

    public MessagesPage(List messages, Boolean hasNext, Boolean isContinuous, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls hasNext and bit 4 nulls isContinuous. For example, mask 6 clears both flags,
        // and bit 1 is not tested, so messages always passes through. The marker is ignored.
        this(messages, (mask & 2) != 0 ? null : hasNext, (mask & 4) != 0 ? null : isContinuous);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MessagesPage)) {
            return false;
        } else {
            MessagesPage other = (MessagesPage) o;
            if (!Intrinsics.areEqual(this.messages, other.messages)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hasNext, other.hasNext)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isContinuous, other.isContinuous);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from the list hash times 31, then folds in each flag with 0 for null, mirroring
        // the three fields that equals compares.
        int result = this.messages.hashCode() * 31;
        Boolean hasNextValue = this.hasNext;
        result = (result + (hasNextValue == null ? 0 : hasNextValue.hashCode())) * 31;
        Boolean isContinuousValue = this.isContinuous;
        return result + (isContinuousValue != null ? isContinuousValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints only the message count, not the message contents. For example, 20 messages with
        // hasNext true give "messages: 20, hasNext: true, isContinuous: null".
        return "messages: " + this.messages.size() + ", hasNext: " + this.hasNext + ", isContinuous: " + this.isContinuous;
    }
}
