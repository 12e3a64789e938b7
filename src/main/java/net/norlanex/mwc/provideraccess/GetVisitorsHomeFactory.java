/*
 * Lazily creates one shared GetVisitorsHomeService from the class named in className through
 * reflection, then reuses the cached object afterwards.
 */
package net.norlanex.mwc.provideraccess;

public class GetVisitorsHomeFactory {
    private static final Object syncObject = new Object();
    private static GetVisitorsHomeService instance;
    /**
     * Resolved with Class.forName on first use. Moving or renaming that class means changing this
     * string, or loading throws ClassNotFoundException.
     */
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetVisitorsHomeServiceImpl";

    public static GetVisitorsHomeService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                if (instance != null) return instance;
                Class classCreator = Class.forName(className);
                instance = (GetVisitorsHomeService)classCreator.newInstance();
                return instance;
            }
        }
    }
}
