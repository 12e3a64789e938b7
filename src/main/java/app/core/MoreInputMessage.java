package app.core;

/**
 * Shared instance with no state; invoke always returns the same fixed message.
 */
public final class MoreInputMessage implements Action {
    public static final MoreInputMessage INSTANCE = new MoreInputMessage();

    @Override
    public final String invoke() {
        return "There is more input to consume";
    }
}
