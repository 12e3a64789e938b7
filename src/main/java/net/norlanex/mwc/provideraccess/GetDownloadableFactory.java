package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetDownloadable interface implementation
 *
 */
public class GetDownloadableFactory {
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetDownloadableServiceImpl";
    private static final Object syncObject = new Object();
    private static GetDownloadableService instance = null;

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetDownloadableService
     * @throws Exception
     */
    public static GetDownloadableService getInstance() throws Exception {
        if (instance != null) {
            return instance;
        }

        synchronized (syncObject) {
            if (instance != null) {
                return instance;
            }
            // Loaded by name, so a renamed class fails only at runtime. Exceptions reach the
            // caller checked, and instance stays null until a call succeeds.
            instance = (GetDownloadableService) Class.forName(className).newInstance();
        }

        return instance;
    }

}
