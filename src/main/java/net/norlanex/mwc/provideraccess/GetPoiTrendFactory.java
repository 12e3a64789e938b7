package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class GetPoiTrendFactory {

    private static GetPoiTrendService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetPoiTrendServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetPoiTrendService
     */
    public static GetPoiTrendService getInstance() {
        // Once the instance exists, it is returned without locking.
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            // Checked again under the lock, so callers that queued on it reuse one instance.
            if (instance != null) {
                return instance;
            }
            // Reflection failures are rethrown unchecked. The instance is left null, and a later
            // call tries again.
            try {
                instance = (GetPoiTrendService) Class.forName(className).newInstance();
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
