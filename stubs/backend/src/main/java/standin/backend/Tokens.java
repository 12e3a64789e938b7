// Stand-in for the event organiser's back end (stubs/backend): the tokens it issues.
package standin.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: the access and refresh tokens it issues. An access
 * token lives one hour and a refresh token thirty days (on the store's clock); a refresh hands out
 * a new pair and retires the old one; a logout retires every pair of the account.
 */
public final class Tokens {
    public static final long ACCESS_LIFETIME = 60 * 60 * 1000L;
    public static final long REFRESH_LIFETIME = 30L * 24 * 60 * 60 * 1000L;

    /** One issued pair. accountId is 0 for a guest of the older edition. */
    public static final class Grant {
        public final String access;
        public final String refresh;
        public final long accountId;
        public final String deviceId;
        public final long accessExpires;
        public final long refreshExpires;

        Grant(String access, String refresh, long accountId, String deviceId, long accessExpires, long refreshExpires) {
            this.access = access;
            this.refresh = refresh;
            this.accountId = accountId;
            this.deviceId = deviceId;
            this.accessExpires = accessExpires;
            this.refreshExpires = refreshExpires;
        }

        public boolean guest() {
            return accountId == 0;
        }

        /** Seconds the access token has left at the given time. */
        public long expiresIn(long now) {
            return Math.max(0, (accessExpires - now) / 1000);
        }
    }

    /** What a presented access token turned out to be. */
    public enum Check { VALID, UNKNOWN, EXPIRED }

    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Store store;

    Tokens(Store store) {
        this.store = store;
    }

    public synchronized Grant issue(long accountId, String deviceId) {
        long now = store.now();
        Grant grant = new Grant(newToken(), newToken(), accountId, deviceId, now + ACCESS_LIFETIME, now + REFRESH_LIFETIME);
        byAccess.put(grant.access, grant);
        byRefresh.put(grant.refresh, grant);
        return grant;
    }

    public synchronized Check check(String access) {
        Grant grant = access == null ? null : byAccess.get(access);
        if (grant == null) {
            return Check.UNKNOWN;
        }
        return store.now() < grant.accessExpires ? Check.VALID : Check.EXPIRED;
    }

    /** The live grant of an access token, or null. */
    public synchronized Grant grant(String access) {
        return check(access) == Check.VALID ? byAccess.get(access) : null;
    }

    /** A new pair for a live refresh token (the old pair stops working), or null. */
    public synchronized Grant refresh(String refresh) {
        Grant old = refresh == null ? null : byRefresh.get(refresh);
        if (old == null || store.now() >= old.refreshExpires) {
            return null;
        }
        retire(old);
        return issue(old.accountId, old.deviceId);
    }

    public synchronized void retire(Grant grant) {
        byAccess.remove(grant.access);
        byRefresh.remove(grant.refresh);
    }

    /** Logout: every pair of the account stops working. */
    public synchronized void retireAll(long accountId) {
        byAccess.values().removeIf(g -> g.accountId == accountId);
        byRefresh.values().removeIf(g -> g.accountId == accountId);
    }

    private String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
