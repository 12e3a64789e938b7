/*
 * Lazily creates a single GetSpeakerDetailService from the implementation class named in className
 * using reflection, and caches it in a static field.
 */
package net.norlanex.mwc.provideraccess;

public class GetSpeakerDetailFactory {
    private static final Object syncObject = new Object();
    private static GetSpeakerDetailService instance;
    private static final String className = "net.norlanex.mwc.provideraccess.impl.GetSpeakerDetailServiceImpl";

    public static GetSpeakerDetailService getInstance() throws Exception {
        if (instance != null)
            return instance;
        else {
            synchronized (syncObject) {
                if (instance != null) return instance;
                Class classCreator = Class.forName(className);
                // newInstance needs an accessible no-arg constructor. A loaded class that does not
                // implement GetSpeakerDetailService fails this cast with ClassCastException.
                instance = (GetSpeakerDetailService)classCreator.newInstance();
                return instance;
            }
        }
    }
}
