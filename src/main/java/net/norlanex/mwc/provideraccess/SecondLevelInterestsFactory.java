/*
 * Lazily creates one shared SecondLevelInterestsService from the class named in className through
 * reflection, then reuses it. Unlike the sibling factories, it turns the checked reflection
 * failures into unchecked ones.
 */
package net.norlanex.mwc.provideraccess;

public class SecondLevelInterestsFactory {
    private static final Object syncObject = new Object();
    private static SecondLevelInterestsService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetSecondLevelInterestsServiceImpl";

    public static SecondLevelInterestsService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                if (instance != null) return instance;
                try {
                    Class classCreator = Class.forName(className);
                    instance = (SecondLevelInterestsService)classCreator.newInstance();
                } catch (InstantiationException | IllegalAccessException |
                        ClassNotFoundException e) {
                    // The caller gets a RuntimeException carrying the cause, and instance stays
                    // null, so a later call retries. A failed cast is not caught here and
                    // propagates unchanged.
                    throw new RuntimeException(e);
                }
                return instance;
            }
        }
    }
}
