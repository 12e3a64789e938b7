/*
 * Holds whether a conversation is resolved and what determined it, and reads and writes the same
 * two JSON keys, is_resolved and determined_by. equals and hashCode both compare the two fields,
 * so two instances built from equal JSON are equal and hash alike.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationResolution {
    public final boolean resolved;
    public final String determinedBy;


    public ConversationResolution(boolean resolved, String determinedBy) {
        Intrinsics.checkNotNullParameter(determinedBy, "determinedBy");
        this.resolved = resolved;
        this.determinedBy = determinedBy;
    }

    public ConversationResolution(JsonObject obj) {
        // Missing keys default to false and an empty string; checkedObj runs the null check on obj
        // before either value is read, because the delegating this(...) call must come first.
        this(JsonUtils2.getBoolean(checkedObj(obj), "is_resolved", false), JsonUtils2.getString(obj, "determined_by", ""));
    }

    private static JsonObject checkedObj(JsonObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj;
    }


    public final JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_resolved", Boolean.valueOf(this.resolved));
        jsonObject.addProperty("determined_by", this.determinedBy);
        return jsonObject;
    }

    @Override
    public int hashCode() {
        // A resolved value of true adds 31 to the string's hash and false adds 0, so both the flag
        // and the string feed the result, in line with equals.
        int resolved = (this.resolved ? 1 : 0) * 31;

        return resolved + this.determinedBy.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ConversationResolution)) {
            return false;
        }

        ConversationResolution that = (ConversationResolution) other;
        if (this.resolved != that.resolved)
            return false;

        if (!Intrinsics.areEqual(this.determinedBy, that.determinedBy))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "ConversationResolution(isResolved=" + this.resolved + ", determinedBy=" + this.determinedBy + ")";
    }
}
