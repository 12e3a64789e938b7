/*
 * Lazily builds one shared GetSessionsService by loading the class named in className through
 * reflection, then returns that cached instance on every later call.
 */
package net.norlanex.mwc.provideraccess;

public class GetSessionsFactory {
    private static final Object syncObject = new Object();
    private static GetSessionsService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetSessionsHomeServiceImpl";

    public static GetSessionsService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                // Checked again under the lock so that a thread which waited here returns the
                // instance another thread has just created.
                if (instance != null) return instance;
                Class classCreator = Class.forName(className);
                instance = (GetSessionsService)classCreator.newInstance();
                return instance;
            }
        }
    }
}
