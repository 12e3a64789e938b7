package net.norlanex.mwc.provideraccess;

/**
 *
 * Retrieve the instance of the provider access implementation
 *
 */
public class GetPoiTypeFactory {

    private static GetPoiTypeService instance = null;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetPoiTypeServiceImpl";
    private static final Object syncObject = new Object();

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of GetPoiTypeService
     */
    public static GetPoiTypeService getInstance() {
        // Once the instance exists, it is returned without the lock.
        if (instance != null) {
            return instance;
        }
        synchronized (syncObject) {
            // Re-checked under the lock, because another caller may have created the instance
            // while this one waited.
            if (instance != null) {
                return instance;
            }
            // A missing class or an inaccessible constructor is rethrown unchecked, and instance
            // stays null.
            try {
                instance = (GetPoiTypeService) Class.forName(className).newInstance();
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
