package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class GetBuildingFactory {

    private static GetBuildingService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetBuildingServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetBuildingService
     */
    public static GetBuildingService getInstance() {
        // Once the instance is built, it is returned without the lock.
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            // Second check under the lock, so a caller that blocked here reuses the instance
            // created meanwhile.
            if (instance != null) {
                return instance;
            }
            try {
                // A bad class name or an inaccessible constructor is rethrown unchecked, and
                // instance remains null.
                instance = (GetBuildingService) Class.forName(className).newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

}
