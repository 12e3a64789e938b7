/*
 * Holds one nullable template list token as a small value object; equality, hashing and the text
 * form all depend on that single field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AgentInfo {
    public final String templateListToken;

    public AgentInfo() {
        // Passes mask 1 to the three-argument constructor, so the token defaults to null.
        this(null, 1, null);
    }

    public AgentInfo(String templateListToken) {
        this.templateListToken = templateListToken;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgentInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.templateListToken, ((AgentInfo) other).templateListToken);
    }

    public int hashCode() {
        String templateListToken = this.templateListToken;
        // A null token hashes to 0, which fits equals treating two null tokens as equal.
        if (templateListToken == null) {
            return 0;
        }
        return templateListToken.hashCode();
    }

    public String toString() {
        return "AIAgentInfo(templateListToken=" + this.templateListToken + ")";
    }

    /**
     * Bit 0 of the mask picks the default: when it is set the given string is ignored and null is
     * stored, so (s, 1, null) keeps null and (s, 0, null) keeps s.
     */
    public AgentInfo(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str);
    }
}
