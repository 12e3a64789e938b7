/*
 * Holds a feedback entry with an id, a required rating and an optional comment, and converts it to
 * and from a Gson JsonObject under the keys id, rating and comment. Equality and hashing cover all
 * three fields. fromJson returns null rather than throwing when the id or rating can't be read.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Feedback {

    public static final Companion INSTANCE = new Companion(null);
    public final String comment;
    public final long id;
    public final FeedbackRating rating;

    public Feedback(long id, FeedbackRating rating, String comment) {
        Intrinsics.checkNotNullParameter(rating, "rating");
        this.id = id;
        this.rating = rating;
        this.comment = comment;
    }

    public final String getComment() {
        return this.comment;
    }

    public final long getId() {
        return this.id;
    }

    public final FeedbackRating getRating() {
        return this.rating;
    }

    public final JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", Long.valueOf(this.id));
        // The rating is written in its getValue form, which fromJson maps back through
        // FeedbackRating.fromValue.
        jsonObject.addProperty("rating", this.rating.getValue());
        JsonUtils.addString(jsonObject, "comment", this.comment);
        return jsonObject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feedback)) {
            return false;
        }
        Feedback feedback = (Feedback) obj;
        if (this.id != feedback.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, feedback.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, feedback.comment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, rating and comment with 31 as the multiplier. A null comment adds 0, which
        // matches equals treating two null comments as equal.
        int hash = ((Long.hashCode(this.id) * 31) + this.rating.hashCode()) * 31;
        String str = this.comment;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "Feedback(id=" + this.id + ", rating=" + this.rating + ", comment=" + this.comment + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null when id is absent, when rating is absent, or when fromValue doesn't
         * recognise the rating. For example, an object with id 3 and an unrecognised rating gives
         * null. The comment is passed on as getString returns it, so it may be null.
         */
        public final Feedback fromJson(JsonObject obj) {
            Feedback feedback;
            Intrinsics.checkNotNullParameter(obj, "obj");
            Long idValue = JsonUtils.getLong(obj, "id");
            if (idValue != null) {
                long id = idValue.longValue();
                String ratingValue = JsonUtils.getString(obj, "rating");
                if (ratingValue != null) {
                    FeedbackRating rating = FeedbackRating.INSTANCE.fromValue(ratingValue);
                    if (rating != null) {
                        feedback = new Feedback(id, rating, JsonUtils.getString(obj, "comment"));
                    } else {
                        feedback = null;
                    }
                    if (feedback != null) {
                        return feedback;
                    }
                }
            }
            return null;
        }
    }
}
