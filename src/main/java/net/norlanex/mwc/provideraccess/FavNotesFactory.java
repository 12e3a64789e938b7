/*
 * Lazily builds one shared FavNotesService by loading its implementation class by name through
 * reflection.
 */
package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the FavNotes interface implementation
 *
 */
public class FavNotesFactory {
    private static final String className = "net.norlanex.mwc.provideraccess.impl.FavNotesServiceImpl";
    private static final Object syncObject = new Object();
    /**
     * Volatile, so the unlocked first check never returns a partly built object.
     */
    private static volatile FavNotesService instance = null;

    /**
     * Retrieve the instance of the provider access implementation
     *
     * @return Returns and instance of FavNotesService
     */
    public static FavNotesService getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecked under the lock, so threads that raced past the first check create only one
        // instance.
        synchronized (syncObject) {
            if (instance != null) {
                return instance;
            }
            // Reflection failures become RuntimeException, so callers need no throws clause;
            // instance stays null and a later call tries again.
            try {
                instance = (FavNotesService) Class.forName(className).newInstance();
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
