package app.core;

/**
 * What LocalizedStrings reaches once its app getter has run: the app's controllers and its string
 * store, StringResources (the current event's literals, then the bundled resources_strings_android).
 */
public final class AppHolder {
    public final AppControllers app;
    private final Strings strings = new Strings();

    public AppHolder(AppControllers app) {
        this.app = app;
    }

    public Strings getStrings() {
        return strings;
    }

    /** The text of a key, formatted with the caller's arguments. */
    public static final class Strings {
        public String format(String id, Object... args) {
            return StringResources.getString(id, args);
        }
    }
}
