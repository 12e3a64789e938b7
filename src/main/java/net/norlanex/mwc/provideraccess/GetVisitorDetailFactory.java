/*
 * Lazily creates a single GetVisitorDetailService by loading the class named in className through
 * reflection, then returns the cached instance on later calls.
 */
package net.norlanex.mwc.provideraccess;

public class GetVisitorDetailFactory {
    private static final Object syncObject = new Object();
    private static GetVisitorDetailService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetVisitorDetailServiceImpl";

    public static GetVisitorDetailService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            // Only one thread at a time can create the instance. The unlocked check above lets
            // calls after the first skip this lock.
            synchronized (syncObject) {
                if (instance != null) return instance;
                Class classCreator = Class.forName(className);
                instance = (GetVisitorDetailService)classCreator.newInstance();
                return instance;
            }
        }
    }
}
