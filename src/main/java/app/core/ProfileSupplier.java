/*
 * Action that, when invoked, returns the profile that UserCache.getProfile computes from the
 * stored cache.
 */
package app.core;

public class ProfileSupplier implements Action {

    public final UserCache source;

    public ProfileSupplier(UserCache userCache) {
        this.source = userCache;
    }

    @Override
    public Object invoke() {
        return UserCache.getProfile(this.source);
    }
}
