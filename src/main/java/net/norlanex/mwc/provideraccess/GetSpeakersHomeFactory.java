/*
 * Lazily creates one shared GetSpeakersHomeService by reflectively instantiating the class named
 * in className, and returns the cached object on later calls.
 */
package net.norlanex.mwc.provideraccess;

public class GetSpeakersHomeFactory {
	private static final Object syncObject = new Object();
    private static GetSpeakersHomeService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetSpeakerHomeServiceImpl";

    public static GetSpeakersHomeService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                if (instance != null) return instance;
                // Any failure to load, build or cast propagates to the caller and leaves instance
                // null, so the next call tries again.
                Class classCreator = Class.forName(className);
                instance = (GetSpeakersHomeService)classCreator.newInstance();
                return instance;
            }
        }
    }
}
