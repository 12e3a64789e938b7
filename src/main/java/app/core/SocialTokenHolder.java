package app.core;

/**
 * A token from a social sign-in that, while held, is sent in place of the stored user token
 * (AuthInterceptor). It lives in memory only.
 */
public final class SocialTokenHolder {
    public static final SocialTokenHolder INSTANCE = new SocialTokenHolder();

    private volatile String socialToken;

    private SocialTokenHolder() {
    }

    public boolean hasSocialToken() {
        return socialToken != null;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }
}
