/*
 * Lazily creates one shared FirstLevelInterestsService from its implementation class name via
 * reflection, returning that object on later calls.
 */
package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class FirstLevelInterestsFactory {

    private static FirstLevelInterestsService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetFirstLevelInterestsServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of FirstLevelInterestsService
     */
    public static FirstLevelInterestsService getInstance() {
        // Fast path: once created, the instance is returned without taking the lock.
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            // A thread that waited on the lock finds the instance set by the first one and returns
            // it instead of building a second.
            if (instance != null) {
                return instance;
            }
            // Checked reflection failures are rethrown unchecked, leaving instance null.
            try {
                instance = (FirstLevelInterestsService) Class.forName(className).newInstance();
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
