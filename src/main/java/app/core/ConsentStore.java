package app.core;

/**
 * The user's consent to the privacy policy: given once the landing screen's privacy dialog is
 * accepted (LandingActivity stores privacy_policy_dialog_shown then).
 */
public final class ConsentStore {
    public static final ConsentStore INSTANCE = new ConsentStore();

    private ConsentStore() {
    }

    public final boolean isConsentGiven() {
        return Preferences.getBoolean("privacy_policy_dialog_shown", false);
    }
}
