/*
 * Answers timestamp lookups by passing the timestamp straight to the profile DAO of the shared
 * database, which is fetched from MainDatabaseHolder on each call.
 */
package app.core;

import app.core.hZ0;

public final class ProfileRepository implements TimedValueProvider {
    public final ProfilesDataSource profilesDataSource;

    public ProfileRepository(ProfilesDataSource profilesDataSource) {
        this.profilesDataSource = profilesDataSource;
    }

    /**
     * @see TimedValueProvider#getValueAt(long)
     */
    @Override
    public hZ0 getValueAt(long timestamp) {
        // Whatever the DAO returns, including null, is passed back unchanged.
        return MainDatabaseHolder.instance.getDatabase().profileDao().getValueAt(timestamp);
    }

    /**
     * @see TimedValueProvider#getValueAfter(long)
     */
    @Override
    public hZ0 getValueAfter(long timestamp) {
        return MainDatabaseHolder.instance.getDatabase().profileDao().getValueAfter(timestamp);
    }
}
