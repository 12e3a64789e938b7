// Stand-in for the Sendbird Chat SDK (not served by any registry): the rating of a message feedback.
package app.core;

public enum FeedbackRating {
    UP("good"),
    DOWN("bad");

    public static final Companion INSTANCE = new Companion();
    private final String value;

    FeedbackRating(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Companion {
        /** Null when the text names no rating. */
        public FeedbackRating fromValue(String value) {
            for (FeedbackRating rating : values()) {
                if (rating.value.equalsIgnoreCase(value)) return rating;
            }
            return null;
        }
    }
}
