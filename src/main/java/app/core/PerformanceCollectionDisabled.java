/*
 * Describes one config flag by its name with a default of false, handing out a shared instance.
 */
package app.core;

/**
 * Config flag for deactivating performance collection.
 */
public final class PerformanceCollectionDisabled extends ConfigFlag {
    /**
     * Created on the first getInstance call. Because that method is synchronized, concurrent first
     * calls through it create only one object.
     */
    public static PerformanceCollectionDisabled instance;

    public static synchronized PerformanceCollectionDisabled getInstance() {
        if (instance == null) {
            instance = new PerformanceCollectionDisabled();
        }
        return instance;
    }

    @Override
    public String getFlagName() {
        return "firebase_performance_collection_deactivated";
    }

    public Boolean getDefaultEnabled() {
        return Boolean.FALSE;
    }
}
