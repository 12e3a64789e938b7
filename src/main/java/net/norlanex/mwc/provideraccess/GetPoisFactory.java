package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class GetPoisFactory {

    private static GetPoisService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetPoisServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetPoisService
     */
    public static GetPoisService getInstance() {
        // Once the instance is built, it is returned without locking.
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            // Second check under the lock keeps a waiting caller from creating another instance.
            if (instance != null) {
                return instance;
            }
            // Reflection failures become unchecked exceptions, and instance stays null for a
            // retry.
            try {
                instance = (GetPoisService) Class.forName(className).newInstance();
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
