/*
 * Lazily creates one shared VisitorRolesService by reflectively instantiating the class named in
 * className, and caches it for later calls.
 */
package net.norlanex.mwc.provideraccess;

public class VisitorRolesFactory {
    private static final Object syncObject = new Object();
    private static VisitorRolesService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetVisitorRolesServiceImpl";

    public static VisitorRolesService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                if (instance != null) return instance;
                Class classCreator = Class.forName(className);
                // The cast fails with ClassCastException if the loaded class does not implement
                // VisitorRolesService.
                instance = (VisitorRolesService)classCreator.newInstance();
                return instance;
            }
        }
    }


}
