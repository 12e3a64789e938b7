/*
 * Wraps a ChatEventType as a labeled message context. The label is the event type's name() and
 * isFromEvent defers to the event type, so both follow the value the constructor received.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseMessageContext implements Labeled {
    public final ChatEventType collectionEventSource;

    /**
     * Kotlin synthetic overload: the marker is ignored and construction goes to the one-argument
     * form.
     */
    public BaseMessageContext(ChatEventType chatEventType, DefaultConstructorMarker defaultConstructorMarker) {
        this(chatEventType);
    }

    @Override
    public String getLabel() {
        return this.collectionEventSource.name();
    }

    public final ChatEventType getCollectionEventSource() {
        return this.collectionEventSource;
    }

    public boolean isFromEvent() {
        return this.collectionEventSource.isFromEvent();
    }

    @Override
    public String toString() {
        return "BaseMessageContext(collectionEventSource=" + this.collectionEventSource + ", traceName='" + getLabel() + "', isFromEvent=" + isFromEvent() + ")";
    }

    public BaseMessageContext(ChatEventType chatEventType) {
        this.collectionEventSource = chatEventType;
    }
}
