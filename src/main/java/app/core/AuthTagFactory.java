/*
 * Builds an AuthTag labelled "Auth" from any number of tag strings.
 */
package app.core;

public abstract class AuthTagFactory {
    public static final AuthTag create(String... tags) {
        return new AuthTag("Auth", tags);
    }
}
