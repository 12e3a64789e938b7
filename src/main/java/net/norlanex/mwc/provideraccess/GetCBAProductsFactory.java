package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetCBAProducts interface implementation
 *
 */
public class GetCBAProductsFactory {
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetCBAProductsServiceImpl";
    private static final Object syncObject = new Object();
    private static GetCBAProductsService instance = null;
    
    /**
     * Retrieve the instance of the provider access implementation
     * @return Returns and instance of GetCBAProductsService
     * @throws Exception
     */
    public static GetCBAProductsService getInstance() throws Exception {
        // Once the instance exists, it is returned without taking the lock.
        if (instance!=null) {
            return instance;
        }

        synchronized (syncObject) {
            if (instance!=null) {
                return instance;
            }
            // The name must match the implementation's full class name. Failures reach the caller
            // as checked exceptions, and the next call retries.
            instance = (GetCBAProductsService)Class.forName(className).newInstance();
        }

        return instance;
    }

}
