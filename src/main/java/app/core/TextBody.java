/*
 * Message body holding text taken from any object's toString, a flag, and an optional descriptor
 * that must be inline. Equality and hashing use only the flag and the text, and toString passes
 * flagged text through TextFormatting.
 */
package app.core;

public final class TextBody extends MessageBody {
    public final boolean flagged;
    public final SerialDescriptor inlineContent;
    public final String text;

    public TextBody(Object body, boolean flagged, SerialDescriptor serialDescriptor, int mask, DefaultConstructorMarker marker) {
        // When the 4 bit of mask is set, the descriptor was left out and is replaced with null;
        // other bits are ignored.
        this(body, flagged, (mask & 4) != 0 ? null : serialDescriptor);
    }

    public TextBody(Object body, boolean flagged, SerialDescriptor serialDescriptor) {
        super(null);
        Intrinsics.checkNotNullParameter(body, "body");
        this.flagged = flagged;
        this.inlineContent = serialDescriptor;
        // The body is converted to text once, so later changes to a mutable body object do not
        // show up here.
        this.text = body.toString();
        // A null descriptor is allowed; a non-inline one throws, even though the fields are
        // already assigned.
        if (serialDescriptor != null && !serialDescriptor.isInline()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override // app.core.MessageBody
    public boolean isFlagged() {
        return this.flagged;
    }

    public final SerialDescriptor getInlineContent() {
        return this.inlineContent;
    }

    @Override // app.core.MessageBody
    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || TextBody.class != other.getClass()) {
            return false;
        }
        TextBody textBody = (TextBody) other;
        // inlineContent is ignored, so two bodies that differ only in their descriptor are equal;
        // hashCode uses the same two values to stay consistent.
        return isFlagged() == textBody.isFlagged() && Intrinsics.areEqual(getText(), textBody.getText());
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(isFlagged()) * 31) + getText().hashCode();
    }

    @Override
    public String toString() {
        if (isFlagged()) {
            StringBuilder builder = new StringBuilder();
            // Flagged text is written out through TextFormatting instead of being returned as it
            // is.
            TextFormatting.appendFormatted(builder, getText());
            return builder.toString();
        }
        return getText();
    }
}
