/*
 * Immutable title-and-content value whose equality, hash and string form all come from both
 * fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UserNote {
    public final String content;
    public final String title;

    public UserNote(String title, String content) {
        // These checks throw on null, so both fields are always non-null and hashCode calls them
        // without null tests.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.title = title;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserNote)) {
            return false;
        }
        UserNote otherNote = (UserNote) other;
        // Compares both fields by value, not identity.
        if (!Intrinsics.areEqual(this.title, otherNote.title) || !Intrinsics.areEqual(this.content, otherNote.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For title "a" and content "b" this gives 97*31+98 = 3105.
        return (this.title.hashCode() * 31) + this.content.hashCode();
    }

    @Override 
    public String toString() {
        return "UserNote(title=" + this.title + ", content=" + this.content + ")";
    }
}
