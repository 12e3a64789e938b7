package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class GetCountriesFactory {

    private static GetCountriesService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetCountriesServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetCountriesService
     */
    public static GetCountriesService getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            if (instance != null) {
                return instance;
            }
            // Every Exception is caught, including a failed cast or a checked exception from the
            // constructor. All are rethrown unchecked, and instance stays null for a retry.
            try {
                instance = (GetCountriesService) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }
}
