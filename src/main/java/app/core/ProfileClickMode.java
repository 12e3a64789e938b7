package app.core;

/**
 * What tapping a row of a profile list opens (ProfileListAdapter): the profile, or the chat with
 * that user.
 */
public enum ProfileClickMode {
    PROFILE,
    CHAT
}
